/*
 * Shows home-page sections (Catalog objects) as vertical rows. Each row has a title, two accent
 * views and a horizontal child list of products. Only sections with pageSize 680 get an
 * ItemHomeAdapter for the child list; the others have it cleared. Taps on the child list are
 * handled by a RecyclerClickListener set up once per holder, which opens DetailedItemActivity for
 * the tapped product. When the tapped child row exposes an image, the screen opens with a
 * shared-element transition.
 */
package qa.wellcare.online.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import app.format.RecyclerClickListener;
import app.model.Catalog;

import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.R;

public class ParentHomeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Catalog> sections;

    public Context context;

    public ParentHomeContentAdapter(List<Catalog> sections, Context context){
        this.sections = sections;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ParentHomeContentViewHolder parentHomeContentViewHolder = (ParentHomeContentViewHolder) holder;
        parentHomeContentViewHolder.contentTitle.setText(sections.get(position).name);
        // The accent color is chosen by name prefix: Seasonal uses subColor and Featured uses
        // navColor. Any other name leaves the colors from the holder's previous binding.
        if(sections.get(position).name.startsWith("Seasonal")){
            parentHomeContentViewHolder.view1.setBackgroundColor(context.getColor(R.color.subColor));
            parentHomeContentViewHolder.view2.setBackgroundColor(context.getColor(R.color.subColor));
        }else if(sections.get(position).name.startsWith("Featured")){
            parentHomeContentViewHolder.view1.setBackgroundColor(context.getColor(R.color.navColor));
            parentHomeContentViewHolder.view2.setBackgroundColor(context.getColor(R.color.navColor));
        }
        // Only sections of type 680 carry a product list
        if(sections.get(position).pageSize == 680) {
            ItemHomeAdapter itemHomeAdapter = new ItemHomeAdapter(sections.get(position).items, context);
            parentHomeContentViewHolder.childRecyclerView.setAdapter(itemHomeAdapter);
            // The section position is stored as the child list's tag.
            parentHomeContentViewHolder.childRecyclerView.setTag(position);
            itemHomeAdapter.notifyDataSetChanged();
        } else {
            // The adapter is cleared so a recycled holder does not go on showing products from a
            // section bound earlier.
            parentHomeContentViewHolder.childRecyclerView.setAdapter(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ParentHomeContentViewHolder(LayoutInflater.from(context).inflate(R.layout.parent_home_content_layout, parent, false));
    }

    public class ParentHomeContentViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.contentTitle)
        public TextView contentTitle;

        @BindView(R.id.childHomeContentView)
        public RecyclerView childRecyclerView;

        @BindView(R.id.view1)
        public View view1;

        @BindView(R.id.view)
        public View view2;

        public ParentHomeContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The child list scrolls horizontally and is not reversed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            childRecyclerView.setLayoutManager(linearLayoutManager);

            // RecyclerClickListener turns touches on the child list into clicks that carry the
            // child position.
            childRecyclerView.addOnItemTouchListener(new RecyclerClickListener(itemView.getContext(), childRecyclerView, new RecyclerClickListener.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The outer holder's current position picks the section, and the click's
                    // position picks the product within it. The same pageSize check as in binding
                    // keeps taps on other sections from doing anything.
                    if(sections.get(getAdapterPosition()).pageSize == 680){
                        Intent intent = new Intent(itemView.getContext(), DetailedItemActivity.class);
                        intent.putExtra("itemModel", sections.get(getAdapterPosition()).items.get(position));
                        // The shared-element transition is used only when the tapped child's
                        // holder is an ItemAdapter.ItemViewHolder; any other holder, or none,
                        // falls back to a plain start.
                        if(childRecyclerView.findViewHolderForAdapterPosition(position) instanceof ItemAdapter.ItemViewHolder){
                            ItemAdapter.ItemViewHolder itemViewHolder = (ItemAdapter.ItemViewHolder) childRecyclerView.findViewHolderForAdapterPosition(position);
                            // The cast requires the adapter's context to be an Activity whenever
                            // this branch runs. The product image is shared under the name "item".
                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, itemViewHolder.itemImage, "item");
                            intent.putExtra("isAnimation", true);
                            context.startActivity(intent, options.toBundle());
                        }else{
                            itemView.getContext().startActivity(intent);
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));
        }
    }
}
