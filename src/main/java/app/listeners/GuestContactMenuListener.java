/*
 * Routes a click on a view to the guest contact screen's onOptionsItemSelected with the stored
 * MenuItem, so that view triggers the same handling as the menu entry.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.GuestContactInfoActivity;

public final class GuestContactMenuListener implements View.OnClickListener {
    public final GuestContactInfoActivity activity;
    public final MenuItem menuItem;

    public GuestContactMenuListener(GuestContactInfoActivity guestContactInfoActivity , MenuItem item){
        activity = guestContactInfoActivity;
        menuItem = item;
    }

    @Override
    public final void onClick(View view){
        activity.onOptionsItemSelected(menuItem);
    }
}
