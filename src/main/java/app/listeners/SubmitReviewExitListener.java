/*
 * Click listener for a dialog's exit action. It dismisses the dialog, then finishes
 * SubmitReviewActivity. Dismissing first keeps the dialog window from outliving the activity it
 * belongs to.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import qa.wellcare.online.SubmitReviewActivity;

public final class SubmitReviewExitListener implements View.OnClickListener {

    public final SubmitReviewActivity activity;
    public final AlertDialog dialog;

    public SubmitReviewExitListener(SubmitReviewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Dialog dialog = this.dialog;

        dialog.dismiss();
        activity.finish();
    }
}
