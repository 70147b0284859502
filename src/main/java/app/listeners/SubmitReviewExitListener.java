package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import c.b.c.e_2;
import qa.wellcare.online.SubmitReviewActivity;

/**
 * Leaves the review screen. The dialog is dismissed before the activity finishes so it does not
 * outlive its window.
 */
public final class SubmitReviewExitListener implements View.OnClickListener {

    public final SubmitReviewActivity activity;
    public final e_2 dialog;

    public SubmitReviewExitListener(SubmitReviewActivity activity, e_2 dialog) {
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
