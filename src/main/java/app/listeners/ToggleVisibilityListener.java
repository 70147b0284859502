/*
 * Expands or collapses a RecyclerView section. A click on a hidden list shows it with the remove
 * icon, and a click on a shown list hides it with the add icon. Both cases go through
 * Helpers.setToggleState.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.Item;
import app.util.Helpers;
import qa.wellcare.online.OffersActivity;
import qa.wellcare.online.R;

public final class ToggleVisibilityListener implements View.OnClickListener {
    public final RecyclerView list;
    public final View target;
    public final AppCompatImageView icon;

    public ToggleVisibilityListener(RecyclerView recyclerView, AppCompatImageView imageView, View view) {
        this.list = recyclerView;
        this.icon = imageView;
        this.target = view;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView recyclerView = this.list;
        AppCompatImageView icon = this.icon;
        View target = this.target;
        List<Item> displayedItems = OffersActivity.displayedItems;
        // Shows or hides the list, switching the toggle icon
        if (recyclerView.getVisibility() == View.GONE) {
            // Only GONE counts as hidden, so a list that is INVISIBLE is treated as shown and gets
            // collapsed; the 0 passed here is View.VISIBLE.
            Helpers.setToggleState(target, R.drawable.ic_remove, icon, recyclerView, 0);
        } else {
            Helpers.setToggleState(target, R.drawable.ic_add, icon, recyclerView, View.GONE);
        }
    }
}
