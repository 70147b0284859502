/*
 * Closes the dialog and then finishes the RequestProductActivity it was built with, so one click
 * both removes the popup and leaves the screen.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import androidx.appcompat.app.AlertDialog;
import qa.wellcare.online.RequestProductActivity;

public final class DismissAndFinishListener implements View.OnClickListener {
    public final RequestProductActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        Activity host = this.activity;
        Dialog popup = this.dialog;
        Objects.requireNonNull(host);
        // The dialog is dismissed while its activity is still running, before finish() is called.
        popup.dismiss();
        host.finish();
    }

    public DismissAndFinishListener(RequestProductActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
