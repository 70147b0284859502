/*
 * Sends a click on the attached view to SearchActivity.onOptionsItemSelected with the stored
 * MenuItem. The view thus acts exactly like selecting that menu item.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.SearchActivity;

public final class SearchMenuClickListener implements View.OnClickListener {

    public final SearchActivity activity;
    public final MenuItem menuItem;

    public SearchMenuClickListener(SearchActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        activity.onOptionsItemSelected(menuItem);
    }
}
