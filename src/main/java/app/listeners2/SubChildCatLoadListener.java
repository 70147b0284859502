package app.listeners2;

import android.graphics.drawable.Drawable;
import android.view.View;

import qa.wellcare.online.adapter.SubChildCatAdapterHome;

/**
 * Hides the child category row's progress bar when i runs. m leaves the bar visible.
 */
public class SubChildCatLoadListener implements e.d.a.q.e_2 {
    public final SubChildCatAdapterHome.ChildCatViewHolder holder;

    public SubChildCatLoadListener(SubChildCatAdapterHome adapter, SubChildCatAdapterHome.ChildCatViewHolder holder){
        this.holder = holder;
    }

    @Override
    public boolean m(e.d.a.m.s.r e, Object model, e.d.a.q.i.h_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean i(Object resource, Object model, e.d.a.q.i.h_2 target, e.d.a.m.a dataSource, boolean isFirstResource) {
        // The cast throws ClassCastException if resource is not a Drawable.
        Drawable drawable = (Drawable) resource;
        holder.progress_bar.setVisibility(View.GONE);
        return false;
    }
}
