/*
 * Handles a click on the registration one-time-code dialog by checking the code the activity holds
 * against the code it expects. On a match it dismisses the dialog and, if TokenManager reports a
 * valid token, sends the form fields as a POST request tagged REGISTER through ApiRequests;
 * otherwise it only calls TokenManager.authenticate. A wrong code clears the code field and shows
 * a failure alert that outside touches cannot close, and a code that is null or not five
 * characters long shows an info dialog instead.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

import app.dialog.InfoDismissListener;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.utils.AppUtils;
import androidx.appcompat.app.AlertDialog;
import qa.wellcare.online.R;
import qa.wellcare.online.RegistrationActivity;

/**
 * View.OnClickListener for positive button of otp alert dialog in RegistrationActivity
 */
public final class RegistrationSubmitListener implements View.OnClickListener {

    public final RegistrationActivity activity;
    public final AlertDialog dialog;

    public RegistrationSubmitListener(RegistrationActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        RegistrationActivity activity = this.activity;
        Dialog localDialog = this.dialog;
        // Length is checked before equality, so a four-character entry goes straight to the
        // validOTP info dialog and is never compared with currentOtp.
        if (activity.code != null && activity.code.length() == 5) {
            if (activity.code.equals(activity.currentOtp)) {
                localDialog.dismiss();
                // When this check fails, no registration body is built in this click; only
                // authenticate is called.
                if (TokenManager.isTokenValid(activity)) {
                    HashMap<String, String> reqHeaders = new HashMap<>();
                    // The bearer value is read from the stored preference only after isTokenValid
                    // has passed.
                    reqHeaders.put("Authorization", "Bearer " + AppUtils.getPref(activity, "wellCareAppToken"));

                    HashMap<String, Object> myData = new HashMap<>();
                    myData.put("FULLNAME", activity.fullName.getText().toString().trim());
                    myData.put("EMAILID", activity.email.getText().toString().trim());
                    myData.put("MOBILENO", activity.mobileNumber.getText().toString().trim());
                    myData.put("AREA", String.valueOf(activity.selectedCity.sqlId));
                    myData.put("LANDMARK", activity.landmark.getText().toString().trim());
                    // Building, zone and street go into the body as Integer values rather than
                    // strings, parsed from the untrimmed field text.
                    myData.put("BUILDING_NO", Integer.valueOf(activity.building.getText().toString()));
                    myData.put("ZONE_NO", Integer.valueOf(activity.zone.getText().toString()));
                    myData.put("STREET_NO", Integer.valueOf(activity.street.getText().toString()));
                    myData.put("PASSWORD", activity.password.getText().toString().trim());
                    // The membership flag is always sent, but IDNO and DOB are added only when it
                    // is checked, so a non-member body has no such keys.
                    myData.put("IS_MEMBERSHIPED", activity.purpleCheck.isChecked());
                    if (activity.purpleCheck.isChecked()) {
                        myData.put("IDNO", activity.QID.getText().toString().trim());
                        myData.put("DOB", activity.DOB.getText().toString().trim());
                    }
                    myData.put("DEVICE_TYPE", "Android");
                    myData.put("NOTIFICATION_TOKEN", AppUtils.getPref(activity, "WellCareNotificationTokenFCM"));
                    // The device id is the platform's Settings.Secure.ANDROID_ID, read through the
                    // activity's content resolver.
                    myData.put("DEVICE_ID", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

                    ApiRequests.sendJsonObjectRequest(activity, "https://api.example:8060/api/App/Registration", reqHeaders, myData,
                            "REGISTER", "POST");
                } else {
                    TokenManager.authenticate(activity);
                }
            } else {
                // On a mismatch the code dialog is closed and the entered code cleared before the
                // failure alert appears.
                localDialog.dismiss();
                activity.otpView.setText("");

                String message = activity.getResources().getString(R.string.registrationFailed);

                AlertDialog.Builder myDialog = new AlertDialog.Builder(activity);

                LayoutInflater inflater = activity.getLayoutInflater();

                // A null parent is passed because the inflated view becomes the content of a new
                // dialog rather than part of an existing layout.
                @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.alert_order_failure, null);

                // Confirm button dismisses the alert
                Button confirmButton = dialogView.findViewById(R.id.confirm);

                TextView messageTextView = dialogView.findViewById(R.id.message);
                messageTextView.setText(message);

                myDialog.setView(dialogView);
                AlertDialog alertOrderFailure = myDialog.create();

                alertOrderFailure.setCanceledOnTouchOutside(false);

                // The confirm button gets its listener only after create(), because
                // InfoDismissListener needs the built dialog instance.
                confirmButton.setOnClickListener(new InfoDismissListener(alertOrderFailure));

                alertOrderFailure.show();

            }
        } else {
            activity.showInfoDialog(activity.getResources().getString(R.string.validOTP));
        }
    }
}
