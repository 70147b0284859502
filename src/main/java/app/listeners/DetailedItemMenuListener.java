/*
 * Click listener that forwards a tap to DetailedItemActivity.onOptionsItemSelected with the
 * MenuItem stored at construction, so the view acts as that menu entry.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.DetailedItemActivity;

public final class DetailedItemMenuListener implements View.OnClickListener {

    public final DetailedItemActivity activity;
    public final MenuItem menuItem;

    public DetailedItemMenuListener(DetailedItemActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionsItemSelected(menuItem);
    }
}
