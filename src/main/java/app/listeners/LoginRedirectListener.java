/*
 * Closes the given dialog, then moves from MainActivity to LoginActivity.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import qa.wellcare.online.LoginActivity;
import qa.wellcare.online.MainActivity;

public final class LoginRedirectListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final MainActivity activity;

    public LoginRedirectListener(MainActivity mainActivity, androidx.appcompat.app.AlertDialog alertDialog) {
        this.activity = mainActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Activity mainActivity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(mainActivity);
        // The dialog is dismissed before MainActivity finishes. finish removes this MainActivity,
        // so pressing Back on the login screen does not return to it.
        dialog.dismiss();
        mainActivity.startActivity(new Intent(mainActivity, LoginActivity.class));
        mainActivity.finish();
    }
}
