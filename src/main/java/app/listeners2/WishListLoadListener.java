package app.listeners2;

import android.graphics.drawable.Drawable;

import qa.wellcare.online.adapter.WishListAdapter;

/**
 * Both callbacks return false and change nothing on screen. The adapter argument is not kept.
 */
public class WishListLoadListener implements e.d.a.q.e_2 {

    public WishListLoadListener(WishListAdapter adapter){
    }

    @Override
    public boolean m(e.d.a.m.s.r e, Object model, e.d.a.q.i.h_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean i(Object resource, Object model, e.d.a.q.i.h_2 target, e.d.a.m.a dataSource, boolean isFirstResource) {
        // Throws ClassCastException if resource is not a Drawable.
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
