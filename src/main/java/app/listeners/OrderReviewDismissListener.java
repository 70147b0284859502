/*
 * On click, closes the dialog passed to the constructor and does nothing else; no
 * OrderReviewActivity state or order data is touched.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import c.b.c.e_2;
import qa.wellcare.online.OrderReviewActivity;

public final class OrderReviewDismissListener implements View.OnClickListener {
    public final e_2 dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int defaultFlag = OrderReviewActivity.DEFAULT_FLAG;
        dialog.dismiss();
    }

    public OrderReviewDismissListener(e_2 dialog) {
        this.dialog = dialog;
    }
}
