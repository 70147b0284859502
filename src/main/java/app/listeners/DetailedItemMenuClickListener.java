/*
 * Forwards a click on a view to DetailedItemActivity.onOptionsItemSelected with the captured
 * MenuItem, so that an action view behaves like an ordinary menu selection.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.DetailedItemActivity;

/**
 * View.OnClickListener on MenuItem in DetailedItemActivity
 */
public final class DetailedItemMenuClickListener implements View.OnClickListener {

    public final MenuItem menuItem;
    public final DetailedItemActivity activity;

    public DetailedItemMenuClickListener(DetailedItemActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        // The MenuItem is bound at construction; each menu item needs its own listener instance.
        activity.onOptionsItemSelected(menuItem);
    }
}
