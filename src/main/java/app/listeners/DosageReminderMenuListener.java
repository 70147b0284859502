/*
 * Routes a click on a view to DosageReminderActivity.onOptionsItemSelected with the menu item
 * captured at construction, so tapping the view follows the same path as choosing that item.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.DosageReminderActivity;

public final class DosageReminderMenuListener implements View.OnClickListener {
    public final DosageReminderActivity activity;
    public final MenuItem menuItem;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menuItem);
    }

    public DosageReminderMenuListener(DosageReminderActivity dosageReminderActivity, MenuItem menuItem) {
        this.activity = dosageReminderActivity;
        this.menuItem = menuItem;
    }
}
