/*
 * Forwards a click on a view to OffersActivity.onOptionsItemSelected with the MenuItem it was
 * built with. An action view click then runs the same handling as a menu selection.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.OffersActivity;

/**
 * View.OnClickListener on MenuItem in OffersActivity
 */
public final class OffersMenuClickListener implements View.OnClickListener {

    public final MenuItem menuItem;
    public final OffersActivity activity;

    public OffersMenuClickListener(OffersActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        // Each instance always forwards the same MenuItem.
        activity.onOptionsItemSelected(menuItem);
    }
}
