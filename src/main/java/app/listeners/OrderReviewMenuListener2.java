/*
 * Forwards a view click to OrderReviewActivity.onOptionsItemSelected with the MenuItem captured at
 * construction, so a custom action view acts like selecting that menu item.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.OrderReviewActivity;

public final class OrderReviewMenuListener2 implements View.OnClickListener {
    public final OrderReviewActivity activity;
    public final MenuItem menuItem;

    public OrderReviewMenuListener2(OrderReviewActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        activity.onOptionsItemSelected(menuItem);
    }


}
