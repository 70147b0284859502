/*
 * Handles the Done key on the forgot-password dialog's mobile number field. It hides the keyboard
 * and checks the entered text and the network, then sends an authorized GET request that looks up
 * the user by that number; otherwise it shows a toast or a network error instead of sending.
 */
package app.listeners;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import app.format.ApiRequests;
import app.format.NetworkUtils;
import app.utils.AppUtils;
import qa.wellcare.online.ForgotPasswordActivity;
import qa.wellcare.online.R;

public final class ForgotPasswordEditorListener implements TextView.OnEditorActionListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordEditorListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }


    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Stays false for any other action or any failed check, so the action is reported as not
        // consumed.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ((InputMethodManager) activity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(activity.mobileNumberInDialog.getWindowToken(), 0);
            // Only the length is checked: any eight characters pass, while seven or nine show the
            // validPhone toast.
            if (activity.mobileNumberInDialog.getText().toString().length() == 8) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization",
                            new StringBuilder("Bearer ").append(AppUtils.getPref(activity, "wellCareAppToken")).toString());
                    HashMap<String, Object> params = new HashMap<>();
                    // The number is URI-encoded as the final path segment, and the body map stays
                    // empty.
                    ApiRequests.sendJsonObjectRequest(activity,
                            new StringBuilder("https://api.example:8060/api/App/GetUserByMobile/")
                            .append(Uri.encode(activity.mobileNumberInDialog.getText().toString())).toString(), headers, params,
                            "USER_BY_MOBILE", "GET");
                    handled = true;
                } else {
                    NetworkUtils.showNetworkError(activity);
                }
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.validPhone), Toast.LENGTH_SHORT).show();
            }
        }
        return handled;
    }
}
