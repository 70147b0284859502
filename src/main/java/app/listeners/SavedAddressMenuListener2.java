/*
 * Forwards a view click to SavedAddressActivity.onOptionsItemSelected with the MenuItem captured
 * at construction, so a custom action view acts like selecting that menu item.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.SavedAddressActivity;

public final class SavedAddressMenuListener2 implements View.OnClickListener {
    public final SavedAddressActivity activity;
    public final MenuItem menuItem;

    public SavedAddressMenuListener2(SavedAddressActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        activity.onOptionsItemSelected(menuItem);
    }


}
