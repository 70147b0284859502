/*
 * A click on the attached view calls EmptyWishListActivity.onOptionsItemSelected with the stored
 * MenuItem, reusing the activity's menu handling instead of a separate click path.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.EmptyWishListActivity;

public final class EmptyWishListMenuListener implements View.OnClickListener{
    public final EmptyWishListActivity activity;
    public final MenuItem menu;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menu);
    }

    public EmptyWishListMenuListener(EmptyWishListActivity activity, MenuItem menu){
        this.activity = activity;
        this.menu = menu;
    }
}
