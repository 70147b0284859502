/*
 * Closes the upload completion dialog and returns to MainActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import qa.wellcare.online.MainActivity;
import qa.wellcare.online.UploadActivity;

public final class UploadDoneClickListener implements View.OnClickListener {

    public final UploadActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public UploadDoneClickListener(UploadActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing UploadActivity after the start removes it from the back stack, so back does
        // not return to the upload form.
        activity.finish();
    }
}
