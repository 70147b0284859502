/*
 * Relays a click on a view to SavedAddressActivity.onOptionsItemSelected with the captured menu
 * item, so both triggers take one path in the activity.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.SavedAddressActivity;

public final class SavedAddressMenuListener implements View.OnClickListener {
    public final SavedAddressActivity activity;
    public final MenuItem menuItem;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menuItem);
    }

    public SavedAddressMenuListener(SavedAddressActivity savedAddressActivity, MenuItem menuItem) {
        this.activity = savedAddressActivity;
        this.menuItem = menuItem;
    }
}
