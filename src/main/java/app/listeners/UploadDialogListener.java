/*
 * Dialog button handler owned by an UploadActivity.UploadTask. It dismisses the dialog, starts
 * MainActivity from the task's activity and then finishes that activity.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import qa.wellcare.online.MainActivity;
import qa.wellcare.online.UploadActivity;

public final class UploadDialogListener implements View.OnClickListener {
    public final UploadActivity.UploadTask owner;
    public final AlertDialog dialog;

    public UploadDialogListener(UploadActivity.UploadTask owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        UploadActivity.UploadTask task = this.owner;
        Dialog popup = this.dialog;
        popup.dismiss();
        // The activity is obtained through the task on each use rather than stored here, so the
        // task decides which activity starts and finishes.
        task.getActivity().startActivity(new Intent(task.getActivity(), MainActivity.class));
        task.getActivity().finish();
    }


}
