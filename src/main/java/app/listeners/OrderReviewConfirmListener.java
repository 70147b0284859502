/*
 * Confirms the order: dismisses the dialog, disables the given button, then calls submitOrder with
 * the activity's imageNames.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;

import androidx.appcompat.app.AlertDialog;
import qa.wellcare.online.OrderReviewActivity;

public final class OrderReviewConfirmListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final AppCompatButton button;
    public final OrderReviewActivity activity;

    @Override
    public final void onClick(View view) {
        OrderReviewActivity activity = this.activity;
        Dialog dialog = this.dialog;
        Button button = this.button;
        dialog.dismiss();
        // The button is disabled before submitOrder so further taps on it cannot start another
        // submission; nothing here enables it again.
        button.setEnabled(false);
        activity.submitOrder(activity.imageNames);
    }

    public OrderReviewConfirmListener(OrderReviewActivity activity, AlertDialog dialog, AppCompatButton button) {
        this.activity = activity;
        this.dialog = dialog;
        this.button = button;
    }
}
