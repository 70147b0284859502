/*
 * Forwards a click on a view to AddressOfUserActivity.onOptionsItemSelected with the MenuItem
 * given at construction. The tap is then handled by the same code as an ordinary menu selection.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.AddressOfUserActivity;

/**
 * View.OnClickListener on MenuItem in AddressOfUserActivity
 */
public final class AddressOfUserMenuListener implements View.OnClickListener {

    public final MenuItem menuItem;
    public final AddressOfUserActivity activity;

    public AddressOfUserMenuListener(AddressOfUserActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        // The MenuItem is fixed when the listener is built, so each menu item needs its own
        // listener instance.
        activity.onOptionsItemSelected(menuItem);
    }
}
