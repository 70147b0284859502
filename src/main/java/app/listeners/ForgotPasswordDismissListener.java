/*
 * Performs the same close sequence for a popup of type e_2, used through its Dialog type: the
 * dialog is dismissed first, then the forgot-password activity is finished.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import c.b.c.e_2;
import qa.wellcare.online.ForgotPasswordActivity;

public final class ForgotPasswordDismissListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;
    public final e_2 dialog;

    public ForgotPasswordDismissListener(ForgotPasswordActivity forgotPasswordActivity , e_2 popupDialog){
        activity = forgotPasswordActivity;
        dialog = popupDialog;
    }

    @Override
    public final void onClick(View view){
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        activity.finish();
    }
}
