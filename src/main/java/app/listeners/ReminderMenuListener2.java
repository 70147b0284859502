/*
 * Click listener that forwards a tap to ReminderActivity.onOptionsItemSelected with its stored
 * MenuItem, so the view is handled as that menu entry.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.ReminderActivity;

public final class ReminderMenuListener2 implements View.OnClickListener {

    public final ReminderActivity activity;
    public final MenuItem menuItem;

    public ReminderMenuListener2(ReminderActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionsItemSelected(menuItem);
    }
}
