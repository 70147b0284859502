/*
 * Forwards a click on a view to MainActivity.onOptionsItemSelected with the captured MenuItem, so
 * an action view is handled like a normal menu selection.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.MainActivity;

/**
 * View.OnClickListener on MenuItem in MainActivity
 */
public final class MainMenuClickListener implements View.OnClickListener {

    public final MenuItem menuItem;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        // The item is fixed at construction; one listener is needed per menu item.
        activity.onOptionsItemSelected(menuItem);
    }
}
