/*
 * Dismisses the dialog and resets the order review's stock-check state: the received-details
 * counter goes back to 0 and the out-of-stock list is emptied.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import qa.wellcare.online.OrderReviewActivity;

public final class OrderReviewClearListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final OrderReviewActivity activity;

    @Override
    public final void onClick(View view) {
        OrderReviewActivity activity = this.activity;
        Dialog dialog = this.dialog;
        dialog.dismiss();
        // Counter and list are reset together so a later check starts from an empty state.
        activity.detailsReceivedCount = 0;
        activity.outOfStockItems.clear();
    }

    public OrderReviewClearListener(OrderReviewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
