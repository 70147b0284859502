/*
 * Opens or closes a filter row's subtitle list on click. The visibility of filterSubtitleView is
 * the only state checked: GONE becomes VISIBLE with the ic_remove icon. Any other state, including
 * INVISIBLE, becomes GONE with ic_add, so the icon always matches the list after a click.
 */
package app.listeners2;

import android.view.View;

import qa.wellcare.online.R;
import qa.wellcare.online.adapter.AdvancedFilterAdapter;

public final class FilterToggleClickListener implements View.OnClickListener {
    public final AdvancedFilterAdapter.AdvancedFilterViewHolder viewHolder;
    public final View itemView;

    @Override
    public final void onClick(View view) {
        AdvancedFilterAdapter.AdvancedFilterViewHolder holder = this.viewHolder;
        View v = this.itemView;
        if (holder.filterSubtitleView.getVisibility() == View.GONE) {
            holder.addFilter.setImageDrawable(v.getContext().getDrawable(R.drawable.ic_remove));// set drawable image here
            holder.filterSubtitleView.setVisibility(View.VISIBLE);
        } else {
            holder.addFilter.setImageDrawable(v.getContext().getDrawable(R.drawable.ic_add));// set drawable image here
            holder.filterSubtitleView.setVisibility(View.GONE);
        }
    }

    public FilterToggleClickListener(AdvancedFilterAdapter.AdvancedFilterViewHolder viewHolder, View itemView) {
        this.viewHolder = viewHolder;
        this.itemView = itemView;
    }
}
