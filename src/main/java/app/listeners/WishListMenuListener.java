/*
 * Turns a view click on the wish-list screen into a menu selection by passing the stored MenuItem
 * to the activity's onOptionsItemSelected.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.WishListUserActivity;

public final class WishListMenuListener implements View.OnClickListener {
    public final WishListUserActivity activity;
    public final MenuItem menuItem;

    public WishListMenuListener(WishListUserActivity wishListUserActivity , MenuItem item){
        activity = wishListUserActivity;
        menuItem = item;
    }

    @Override
    public final void onClick(View view){
        activity.onOptionsItemSelected(menuItem);
    }
}
