/*
 * Click listener that passes the MenuItem given at construction to
 * CartActivity.onOptionsItemSelected, so tapping the view is handled the same way as choosing that
 * menu item.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.CartActivity;

public final class CartMenuListener implements View.OnClickListener {

    public final CartActivity activity;
    public final MenuItem menuItem;

    public CartMenuListener(CartActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionsItemSelected(menuItem);
    }
}
