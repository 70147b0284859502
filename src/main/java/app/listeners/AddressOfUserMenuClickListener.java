/*
 * Forwards a click on a view inside AddressOfUserActivity to the activity's onOptionsItemSelected
 * with the stored MenuItem. This lets a custom action view behave like a normal menu selection.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.AddressOfUserActivity;

/**
 * View.OnClickListener on Menu item in AddressOfUserActivity
 */
public final class AddressOfUserMenuClickListener implements View.OnClickListener {

    public final AddressOfUserActivity activity;
    public final MenuItem menuItem;

    public AddressOfUserMenuClickListener(AddressOfUserActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        // Android does not route clicks on an action view to onOptionsItemSelected by itself, so
        // the call is made by hand with the captured item.
        activity.onOptionsItemSelected(menuItem);
    }
}
