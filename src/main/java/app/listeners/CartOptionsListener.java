/*
 * Routes a view click to CartActivity.onOptionsItemSelected with the MenuItem fixed at
 * construction. Its code matches CartMenuListener, so both classes produce the same result for the
 * same activity and item.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.CartActivity;

public final class CartOptionsListener implements View.OnClickListener {

    public final CartActivity activity;
    public final MenuItem menuItem;

    public CartOptionsListener(CartActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionsItemSelected(menuItem);
    }
}
