/*
 * Routes a click on any view to ChildCatActivity.onOptionsItemSelected with the stored MenuItem,
 * so the click takes the same path as choosing that item from the options menu.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.ChildCatActivity;

public final class ChildCatMenuClickListener implements View.OnClickListener {
    public final ChildCatActivity activity;
    public final MenuItem menu;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menu);
    }

    public ChildCatMenuClickListener(ChildCatActivity activity, MenuItem menu) {

        this.activity = activity;
        this.menu = menu;
    }
}
