/*
 * Closes the dialog and returns to MainActivity from order review as a fresh task.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import qa.wellcare.online.MainActivity;
import qa.wellcare.online.OrderReviewActivity;

public final class GoHomeClickListener implements View.OnClickListener {

    public final OrderReviewActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public GoHomeClickListener(OrderReviewActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing activities, so back does not
        // return to order review.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
