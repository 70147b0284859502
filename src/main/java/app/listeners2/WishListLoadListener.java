/*
 * A Glide request listener that acts on neither outcome. Each callback returns false, so Glide
 * keeps its own handling of a failed load or a ready image.
 */
package app.listeners2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import qa.wellcare.online.adapter.WishListAdapter;

public class WishListLoadListener implements RequestListener {

    public WishListLoadListener(WishListAdapter adapter){
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast throws ClassCastException if the loaded resource is not a Drawable.
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
