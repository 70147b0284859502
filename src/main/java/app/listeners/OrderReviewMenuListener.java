/*
 * Sends a click on a view to OrderReviewActivity.onOptionsItemSelected with the captured menu
 * item, so the view and the menu entry share one handler.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.OrderReviewActivity;

public final class OrderReviewMenuListener implements View.OnClickListener {
    public final OrderReviewActivity activity;
    public final MenuItem menuItem;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menuItem);
    }

    public OrderReviewMenuListener(OrderReviewActivity orderReviewActivity, MenuItem menuItem) {
        this.activity = orderReviewActivity;
        this.menuItem = menuItem;
    }
}
