/*
 * Forwards a click on the view it is attached to into EditInfoActivity.onOptionsItemSelected with
 * the stored MenuItem. The click is therefore handled exactly like selecting that menu item.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.EditInfoActivity;

public final class EditInfoMenuClickListener implements View.OnClickListener {

    public final EditInfoActivity activity;
    public final MenuItem menuItem;

    public EditInfoMenuClickListener(EditInfoActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        activity.onOptionsItemSelected(menuItem);
    }
}
