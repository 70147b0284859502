/*
 * Routes a click on the attached view to UserOrdersActivity.onOptionsItemSelected with the saved
 * MenuItem, so it is handled as a selection of that item in the options menu.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.UserOrdersActivity;

public final class UserOrdersMenuClickListener implements View.OnClickListener {
    public final UserOrdersActivity activity;
    public final MenuItem menu;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menu);
    }

    public UserOrdersMenuClickListener(UserOrdersActivity activity, MenuItem menu) {
        this.activity = activity;
        this.menu = menu;
    }
}
