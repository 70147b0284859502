/*
 * Forwards a click to EmptyWishListActivity.onOptionsItemSelected with the MenuItem captured when
 * the listener was built, so the click is handled exactly as selecting that menu item.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.EmptyWishListActivity;

public final class EmptyWishListMenuClickListener implements View.OnClickListener {
    public final EmptyWishListActivity activity;
    public final MenuItem menu;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menu);
    }

    public EmptyWishListMenuClickListener(EmptyWishListActivity activity, MenuItem menu){
        this.activity = activity;
        this.menu = menu;
    }
}
