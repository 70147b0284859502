/*
 * Sends the user from the review screen to login. It dismisses the dialog, then starts
 * LoginActivity for a result with request code 1007 and shouldNavigateToReview set to true, so the
 * result comes back to this activity under that code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import qa.wellcare.online.LoginActivity;
import qa.wellcare.online.ViewReviewActivity;

public final class ViewReviewLoginListener implements View.OnClickListener {

    public final ViewReviewActivity activity;
    public final AlertDialog dialog;

    public ViewReviewLoginListener(ViewReviewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.activity, LoginActivity.class);
        intent.putExtra("shouldNavigateToReview", true);
        this.activity.startActivityForResult(intent, 1007);
    }
}
