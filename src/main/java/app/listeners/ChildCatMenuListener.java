/*
 * A click on the attached view is handed to ChildCatActivity.onOptionsItemSelected with the
 * MenuItem captured at construction; which view was clicked is ignored.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.ChildCatActivity;

public final class ChildCatMenuListener implements View.OnClickListener {
    public final ChildCatActivity activity;
    public final MenuItem menu;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menu);
    }

    public ChildCatMenuListener(ChildCatActivity activity, MenuItem menu) {

        this.activity = activity;
        this.menu = menu;
    }
}
