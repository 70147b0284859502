/*
 * Passes a click on a view to NotificationActivity.onOptionsItemSelected with the menu item given
 * at construction, reusing the activity's menu handling unchanged.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.NotificationActivity;

public final class NotificationMenuListener implements View.OnClickListener {
    public final NotificationActivity activity;
    public final MenuItem menuItem;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menuItem);
    }

    public NotificationMenuListener(NotificationActivity notificationActivity, MenuItem menuItem) {
        this.activity = notificationActivity;
        this.menuItem = menuItem;
    }
}
