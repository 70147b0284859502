/*
 * Forwards a click on a view to WishListUserActivity.onOptionsItemSelected with the MenuItem it
 * holds, so a custom action view triggers the normal menu handling.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.WishListUserActivity;

/**
 * View.OnClickListener on MenuItem in WishListUserActivity
 */
public final class WishListMenuClickListener implements View.OnClickListener {

    public final MenuItem menuItem;
    public final WishListUserActivity activity;

    public WishListMenuClickListener(WishListUserActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        // The item is captured at construction, so each menu item needs its own listener.
        activity.onOptionsItemSelected(menuItem);
    }
}
