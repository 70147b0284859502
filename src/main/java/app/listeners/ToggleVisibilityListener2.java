/*
 * Toggles a collapsible section: a click expands the hidden RecyclerView or collapses the shown
 * one, with Helpers.setToggleState updating the list, icon and container together.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.R;

public final class ToggleVisibilityListener2 implements View.OnClickListener {
    /**
     * The list whose visibility is the toggle state; no separate flag is kept, so the view itself
     * is the source of truth.
     */
    public final RecyclerView recyclerView;
    public final AppCompatImageView iconView;
    public final View container;

    @Override
    public final void onClick(View clicked) {
        RecyclerView view = this.recyclerView;
        AppCompatImageView iconview = this.iconView;
        View cardview = this.container;
        int defaultZero = ItemsActivity.DEFAULT_INDEX;
        // Expands the list when hidden, collapses it otherwise, and swaps the icon to match.
        if (view.getVisibility() == View.GONE) {
            Helpers.setToggleState(cardview, R.drawable.ic_remove, iconview, view, View.VISIBLE);
        } else {
            Helpers.setToggleState(cardview, R.drawable.ic_add, iconview, view, View.GONE);
        }
    }

    public ToggleVisibilityListener2(RecyclerView recyclerView, AppCompatImageView iconView, View container) {
        this.recyclerView = recyclerView;
        this.iconView = iconView;
        this.container = container;
    }

}
