/*
 * Passes a view click to ReminderActivity.onOptionsItemSelected with the stored menu item, so the
 * view acts like selecting that option.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.ReminderActivity;

public final class ReminderMenuListener implements View.OnClickListener {
    public final ReminderActivity activity;
    public final MenuItem menuItem;

    public ReminderMenuListener(ReminderActivity reminderActivity, MenuItem menuItem) {
        this.activity = reminderActivity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menuItem);
    }
}
