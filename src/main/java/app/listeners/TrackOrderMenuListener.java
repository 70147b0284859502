/*
 * Forwards a click on a view to TrackOrderActivity.onOptionsItemSelected with the captured menu
 * item, so the view behaves like choosing that menu entry.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.TrackOrderActivity;

public final class TrackOrderMenuListener implements View.OnClickListener {
    public final TrackOrderActivity activity;
    public final MenuItem menuItem;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menuItem);
    }

    public TrackOrderMenuListener(TrackOrderActivity trackOrderActivity, MenuItem menuItem) {
        this.activity = trackOrderActivity;
        this.menuItem = menuItem;
    }
}
