/*
 * Forwards a view click to TrackOrderActivity.onOptionsItemSelected with the MenuItem captured at
 * construction, so a custom action view acts like selecting it.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.TrackOrderActivity;

public final class TrackOrderMenuListener2 implements View.OnClickListener {
    public final TrackOrderActivity activity;
    public final MenuItem menuItem;

    public TrackOrderMenuListener2(TrackOrderActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        activity.onOptionsItemSelected(menuItem);
    }


}
