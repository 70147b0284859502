/*
 * A Glide request listener for a single ItemAdapter row's view holder; it changes only that
 * holder's progress bar and lets Glide place the thumbnail.
 */
package app.listeners2;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import qa.wellcare.online.adapter.ItemAdapter;

/**
 * Hides the item thumbnail's progress bar when onResourceReady runs. onLoadFailed leaves it showing.
 */
public class ItemThumbLoadListener implements RequestListener {
    public final ItemAdapter.ItemViewHolder holder;

    public ItemThumbLoadListener(ItemAdapter adapter, ItemAdapter.ItemViewHolder holder){
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // false lets Glide apply its default failure handling, such as an error placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast throws ClassCastException if the request produces anything other than a
        // Drawable.
        Drawable drawable = (Drawable) resource;
        holder.progress_bar.setVisibility(View.GONE);
        // false keeps Glide's normal step of setting the image on the target.
        return false;
    }
}
