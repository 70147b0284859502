/*
 * Forwards a view click to DosageReminderActivity.onOptionsItemSelected with the MenuItem captured
 * at construction, so a custom action view acts like selecting that menu item.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.DosageReminderActivity;

public final class DosageReminderMenuListener2 implements View.OnClickListener {
    public final DosageReminderActivity activity;
    public final MenuItem menuItem;

    public DosageReminderMenuListener2(DosageReminderActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        activity.onOptionsItemSelected(menuItem);
    }


}
