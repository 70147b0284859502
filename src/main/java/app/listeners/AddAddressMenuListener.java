/*
 * Lets a plain view trigger a menu action on the add-address screen: on click, the stored MenuItem
 * is handed to the activity's onOptionsItemSelected unchanged.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.AddAddressActivity;

public final class AddAddressMenuListener implements View.OnClickListener {
    public final AddAddressActivity activity;
    public final MenuItem menuItem;

    public AddAddressMenuListener(AddAddressActivity addressActivity , MenuItem item){
        activity = addressActivity;
        menuItem = item;
    }

    @Override
    public final void onClick(View view){
        activity.onOptionsItemSelected(menuItem);
    }
}
