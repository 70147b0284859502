/*
 * Closes the forgot-password popup and then finishes the activity behind it, so one tap ends both
 * the dialog and the screen.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import androidx.appcompat.app.AlertDialog;
import qa.wellcare.online.ForgotPasswordActivity;

public final class ForgotPasswordCloseListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;
    public final AlertDialog dialog;

    public ForgotPasswordCloseListener(ForgotPasswordActivity forgotPasswordActivity , AlertDialog popupDialog){
        activity = forgotPasswordActivity;
        dialog = popupDialog;
    }

    @Override
    public final void onClick(View view){
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        // The dialog is dismissed before finish so that it is closed while its owning activity
        // still exists.
        dialog.dismiss();
        activity.finish();
    }
}
