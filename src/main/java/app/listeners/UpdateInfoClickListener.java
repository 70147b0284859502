/*
 * Handles the confirm click of a password dialog on the edit-info screen. When the trimmed
 * password is non-empty, it closes the dialog. If the network is available, it then POSTs the
 * stored user id, the screen's name, email and mobile fields and the password, with a bearer token
 * from preferences; otherwise it shows the network error.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

import app.format.ApiRequests;
import app.format.NetworkUtils;
import app.utils.AppUtils;
import qa.wellcare.online.EditInfoActivity;
import qa.wellcare.online.R;

public final class UpdateInfoClickListener implements View.OnClickListener {

    public final EditInfoActivity activity;
    public final EditText passwordEdit;
    public final androidx.appcompat.app.AlertDialog dialog;

    public UpdateInfoClickListener(EditInfoActivity activity, EditText passwordEdit, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.passwordEdit = passwordEdit;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // A blank or whitespace-only entry does nothing, so the dialog stays open and no request
        // is sent.
        if (passwordEdit.getText().toString().trim().length() > 0) {
            // The dialog is dismissed before the network check, so it is closed even when only the
            // network error follows.
            dialog.dismiss();
            String password = passwordEdit.getText().toString().trim();
            if (password.length() > 0) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + AppUtils.getPref(activity, "wellCareAppToken"));
                    HashMap<String, Object> body = new HashMap<>();
                    body.put("ID", AppUtils.getPref(activity, "userId"));
                    // Fields are read and trimmed at click time, so edits made after the listener
                    // was built are sent.
                    body.put("FULLNAME", activity.userNameEdit.getText().toString().trim());
                    body.put("EMAILID", activity.userEmailEdit.getText().toString().trim());
                    body.put("MOBILENO", activity.userMobileEdit.getText().toString().trim());
                    body.put("PASSWORD", password);
                    ApiRequests.sendJsonObjectRequest(activity, "https://shop-api.example:8060/api/StoreApp/UpdatePersonalInformation",
                            headers, body, "UPDATE_INFO", "POST");
                } else {
                    NetworkUtils.showNetworkError(activity);
                }
            } else {
                activity.showErrorDialog(activity.getResources().getString(R.string.enterRightPassword));
            }
        }
    }
}
