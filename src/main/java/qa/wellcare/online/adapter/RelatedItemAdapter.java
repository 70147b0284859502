/*
 * Shows related Item entries as RecyclerView rows, each with an image, a name, a price and either
 * an offer badge or a cart button. onCreateViewHolder inflates related_items_view into a
 * RelatedItemViewHolder, and onBindViewHolder fills that holder from items at the given position,
 * choosing the badge text from the item's variant. The list is held as given, so changes to it
 * appear only after the owner notifies the adapter.
 */
package qa.wellcare.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import app.listeners2.RelatedItemLoadListener;
import app.model.Item;

public class RelatedItemAdapter extends RecyclerView.Adapter {
    
    /**
     * Read by index on every bind; getItemCount returns its size.
     */
    public List<Item> items;
    
    public Context context;
    
    public RelatedItemAdapter(List<Item> items, Context context) {
        this.items = items;
        this.context = context;
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates RelatedItemViewHolder
        // instances.
        RelatedItemViewHolder viewHolder = (RelatedItemViewHolder) holder;
        // The badge is chosen by variant unitName. For "FOC", minStock 2 and maxStock 1 give "BUY
        // 2 GET 1 FREE". Every offer branch shows the badge and hides the cart button, and the
        // final else does the reverse, so a recycled row never keeps the previous item's state.
        if (items.get(position).variant != null && items.get(position).variant.unitName.equals("FOC")) {
            viewHolder.offerImage.setText("BUY " + items.get(position).variant.minStock + " GET " + items.get(position).variant.maxStock + " FREE");
            viewHolder.offerImage.setVisibility(View.VISIBLE);
            viewHolder.cartButton.setVisibility(View.GONE);
        } else if (items.get(position).variant != null && items.get(position).variant.unitName.equals("DISCOUNT")) {
            viewHolder.offerImage.setText("FLAT\n" + items.get(position).variant.decimals + "%\nOFF");
            viewHolder.offerImage.setVisibility(View.VISIBLE);
            viewHolder.cartButton.setVisibility(View.GONE);
        } else if (items.get(position).variant != null && items.get(position).variant.unitName.equals("HALFPRICE")) {
            // With both stock counts above zero, e.g. 2 and 1 with decimals 50, the text is "BUY 2
            // GET 1@ 50% OFF"; otherwise only "50%" and "OFF" are shown.
            if (items.get(position).variant != null && items.get(position).variant.unitName.equals("HALFPRICE") && items.get(position).variant.minStock > 0 && items.get(position).variant.maxStock > 0) {
                viewHolder.offerImage.setText("BUY " + items.get(position).variant.minStock + " GET " + items.get(position).variant.maxStock + "@ " + items.get(position).variant.decimals + "% OFF");
                viewHolder.offerImage.setVisibility(View.VISIBLE);
                viewHolder.cartButton.setVisibility(View.GONE);
            } else {
                viewHolder.offerImage.setText(items.get(position).variant.decimals + "%\nOFF");
                viewHolder.offerImage.setVisibility(View.VISIBLE);
                viewHolder.cartButton.setVisibility(View.GONE);
            }
        } else {
            viewHolder.offerImage.setVisibility(View.GONE);
            viewHolder.cartButton.setVisibility(View.VISIBLE);
        }
        
        // The progress bar is shown before the load starts, and the listener receives both this
        // adapter and the holder. With no image path, the Glide request for the view is cleared,
        // so a recycled row neither shows nor later receives the previous item's image.
        if (items.get(position).defaultImagePath != null && items.get(position).defaultImagePath.length() > 0) {
            viewHolder.progress_bar.setVisibility(View.VISIBLE);
            Glide.with(context).load("https://shop.example/img/products/" + items.get(position).itemId + "/" + items.get(position).defaultImagePath)
                    .listener(new RelatedItemLoadListener(this, viewHolder)).into(viewHolder.itemImage);
        } else {
            Glide.with(context).clear(viewHolder.itemImage);
            viewHolder.progress_bar.setVisibility(View.GONE);
        }
        
        viewHolder.itemName.setText(items.get(position).getDisplayName());
        // The price is the riyals string resource followed directly by getPriceText, with no
        // separator added here.
        viewHolder.itemPrice.setText(context.getString(qa.wellcare.online.R.string.riyals) + items.get(position).getPriceText());
        
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(qa.wellcare.online.R.layout.related_items_view, parent, false);
        return new RelatedItemViewHolder(view);
    }
    
    /**
     * Static, so it holds no adapter reference; its fields are filled by the matching _ViewBinding
     * class.
     */
    public static class RelatedItemViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(qa.wellcare.online.R.id.itemImage)
        public ImageView itemImage;
        
        @BindView(qa.wellcare.online.R.id.itemName)
        public TextView itemName;
        
        @BindView(qa.wellcare.online.R.id.itemPrice)
        public TextView itemPrice;
        
        @BindView(qa.wellcare.online.R.id.progress_bar)
        public ProgressBar progress_bar;
        
        @BindView(qa.wellcare.online.R.id.offerImage)
        public TextView offerImage;
        
        @BindView(qa.wellcare.online.R.id.cartButton)
        public AppCompatImageView cartButton;
        
        public RelatedItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
