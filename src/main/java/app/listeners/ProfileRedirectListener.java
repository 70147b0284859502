/*
 * Dialog button handler for EditInfoActivity. It dismisses the dialog, opens ProfileActivity and
 * finishes the edit screen, so back navigation skips it.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import qa.wellcare.online.EditInfoActivity;
import qa.wellcare.online.ProfileActivity;

public final class ProfileRedirectListener implements View.OnClickListener {
    public final EditInfoActivity activity;
    public final AlertDialog dialog;

    public ProfileRedirectListener(EditInfoActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Activity host = this.activity;
        Dialog popup = this.dialog;
        // Dismissing first keeps the dialog from outliving the activity that finish() closes.
        popup.dismiss();
        host.startActivity(new Intent(host, ProfileActivity.class));
        host.finish();
    }
}
