/*
 * Hides the progress bar of one ItemAdapter row's view holder when i is called; m returns false
 * and changes nothing.
 */
package app.listeners2;

import android.graphics.drawable.Drawable;
import android.view.View;

import qa.wellcare.online.adapter.ItemAdapter;

public class ItemImageLoadListener implements e.d.a.q.e_2 {
    public final ItemAdapter.ItemViewHolder holder;

    public ItemImageLoadListener(ItemAdapter adapter, ItemAdapter.ItemViewHolder holder){
        this.holder = holder;
    }

    @Override
    public boolean m(e.d.a.m.s.r e, Object model, e.d.a.q.i.h_2 target, boolean isFirstResource) {
        // All arguments are ignored and the bar keeps its state.
        return false;
    }

    @Override
    public boolean i(Object resource, Object model, e.d.a.q.i.h_2 target, e.d.a.m.a dataSource, boolean isFirstResource) {
        // The cast throws ClassCastException when resource is not a Drawable.
        Drawable drawable = (Drawable) resource;
        holder.progress_bar.setVisibility(View.GONE);
        return false;
    }
}
