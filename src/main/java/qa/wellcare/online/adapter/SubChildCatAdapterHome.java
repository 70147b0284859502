/*
 * Shows a list of Category records as rows, each with a trimmed display label and an image fetched
 * from Firebase Storage through Glide. The constructor keeps the list and context and resolves the
 * storage root once. onCreateViewHolder inflates a row whose views ChildCatViewHolder binds, and
 * onBindViewHolder fills them by position. The list is kept by reference, so the row count follows
 * the caller's list once the adapter is notified.
 */
package qa.wellcare.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.List;

import app.listeners2.SubChildCatLoadListener;
import app.model.Category;

import qa.wellcare.online.R;

public class SubChildCatAdapterHome extends RecyclerView.Adapter {
    public Context context;
    public FirebaseStorage prefs;
    public StorageReference prefsStorage;
    public List<Category> items;

    /**
     * The storage root is resolved once here, so each bind only appends child paths to it.
     */
    public SubChildCatAdapterHome(List<Category> result, Context mContext) {
        this.items = result;
        this.context = mContext;
        prefs = FirebaseStorage.getInstance();
        prefsStorage = prefs.getReference();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        ChildCatViewHolder holder = (ChildCatViewHolder) viewHolder;

        //image loading
        if (items.get(i).photoStoragePath != null && items.get(i).photoStoragePath.length() > 0) {
            // Reached only for a non-null, non-empty path; the path is trimmed and placed under
            // liveCategories, so " icons/a.png " becomes liveCategories/icons/a.png.
            StorageReference assetRef = prefsStorage.child("liveCategories").child(items.get(i).photoStoragePath.trim());
            // The spinner is shown before the request starts; the load listener is given this
            // adapter and the holder.
            holder.progress_bar.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(assetRef)
                    .listener(new SubChildCatLoadListener(this, holder))
                    .into(holder.childCatImage);
        }

        //item name
        holder.childCatName.setText(items.get(i).getDisplayLabel().trim());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.child_category_view_home, parent, false);
        return new ChildCatViewHolder(itemView);
    }

    public static class ChildCatViewHolder extends RecyclerView.ViewHolder {
        /*views*/
        @BindView(R.id.childCatImage)
        public AppCompatImageView childCatImage;
        @BindView(R.id.childCatName)
        public TextView childCatName;
        @BindView(R.id.progress_bar)
        public ProgressBar progress_bar;

        public ChildCatViewHolder(View itemView) {
            super(itemView);
            //view binder
            ButterKnife.bind(this, itemView);
        }
    }
}
