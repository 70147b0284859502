/*
 * Expands or collapses a list section when it is clicked. The RecyclerView's current visibility
 * picks the branch. SharedHelpers.toggleSection then receives the header, the icon drawable to
 * show, the toggle icon, the list and the visibility value to apply.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import common.support.util.helpers.SharedHelpers;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.R;

public final class ExpandToggleListener2 implements View.OnClickListener {
    public final RecyclerView recyclerView;
    public final AppCompatImageView toggleIcon;
    public final View header;

    @Override
    public final void onClick(View view) {
        RecyclerView recyclerView = this.recyclerView;
        AppCompatImageView toggleIcon = this.toggleIcon;
        View header = this.header;
        int viewMode = ItemsActivity.viewMode;
        // A list reporting 8 gets the remove icon and the value 0. Any other value gets the add
        // icon and 8, so the next click takes the opposite branch.
        if (recyclerView.getVisibility() == 8) {
            SharedHelpers.toggleSection(header, R.drawable.ic_remove, toggleIcon, recyclerView, 0);
        } else {
            SharedHelpers.toggleSection(header, R.drawable.ic_add, toggleIcon, recyclerView, 8);
        }
    }

    public ExpandToggleListener2(RecyclerView recyclerView, AppCompatImageView toggleIcon, View header) {
        this.recyclerView = recyclerView;
        this.toggleIcon = toggleIcon;
        this.header = header;
    }
}
