/*
 * Runs a password reset by SMS code: a user record fetched by mobile number is kept in shared
 * preferences, a five-digit code is sent, and once the user types the matching code the password
 * form appears and the new password is posted. Every server reply arrives through onCartUpdated
 * under an action string, and each reply moves the flow to its next step: USER_BY_MOBILE leads to
 * sendOtp, OTP stores the expected code, and RESET_PASSWORD shows the outcome. When the bearer
 * token is invalid, sendOtp and resetPassword call TokenManager.authenticate, and the otpPending
 * flag tells the AUTHENTICATE reply which of the two to retry. Failed requests reach
 * onCartItemRemoved.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Objects;

import app.listeners.ForgotPasswordCloseListener;
import app.dialog.InfoDismissListener;
import app.listeners.ForgotPasswordEditorListener;
import app.callback.CartListener;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity implements CartListener {
    /**
     * Zero x and y offsets for the centred toast shown in the OTP reply.
     */
    public static final int DEFAULT_INT = 0;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.mobileNumberInDialog)
    public EditText mobileNumberInDialog;
    @BindView(R.id.otpText)
    public EditText otpText;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.confirmpassword)
    public EditText confirmpassword;
    @BindView(R.id.innerLayout)
    public LinearLayout innerLayout;
    @BindView(R.id.mainLayout)
    public LinearLayout mainLayout;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    @BindView(R.id.password_action)
    public AppCompatImageView password_action;
    @BindView(R.id.password_action_confirm)
    public AppCompatImageView password_action_confirm;
    /**
     * The code the user must type. It stays empty until a successful OTP reply copies it from the
     * currentOTP preference, so before then no five-character entry can match.
     */
    public String expectedOtp = "";
    /**
     * Read from the launching intent and false when the extra is absent. It decides whether a
     * successful reset also opens RegisterUserActivity.
     */
    public boolean isFromLogin;
    /**
     * Set by sendOtp when it has to authenticate first, and cleared by the AUTHENTICATE reply so
     * that reply retries sendOtp once instead of resetPassword.
     */
    private boolean otpPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        // Throws if the theme supplies no action bar. The up arrow it enables is handled in
        // onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        isFromLogin = getIntent().getBooleanExtra("isFromLogin",false);
        // The mobile-number field's editor action goes to a listener that is given this activity.
        mobileNumberInDialog.setOnEditorActionListener(new ForgotPasswordEditorListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no selection is passed on to the superclass.
        return true;
    }

    /**
     * Toggles the password field between masked and plain text. A null transformation means the
     * text is plain now, so the mask is put back and the eye icon shown; otherwise the mask is
     * removed and the visibility-off icon shown.
     */
    @OnClick
    public void password_action() {

        if (password.getTransformationMethod()==null) {
            password.setTransformationMethod(new PasswordTransformationMethod());
        password_action.setImageResource(R.drawable.ic_eye);
            // Puts the cursor back at the end of the text after the transformation changes.
            password.setSelection(password.getText().length());
        } else {
            password_action.setImageResource(R.drawable.ic_visibility_off);
            password.setTransformationMethod(null);
            password.setSelection(password.getText().length());
        }

    }

    /**
     * The same toggle as password_action, applied to the confirm field and its icon.
     */
    @OnClick
    public void password_action_confirm() {
        if (confirmpassword.getTransformationMethod()==null) {
            confirmpassword.setTransformationMethod(new PasswordTransformationMethod());
            password_action_confirm.setImageResource(R.drawable.ic_eye);
            confirmpassword.setSelection(confirmpassword.getText().length());
        } else {
            password_action_confirm.setImageResource(R.drawable.ic_visibility_off);
            confirmpassword.setTransformationMethod(null);
            confirmpassword.setSelection(confirmpassword.getText().length());
        }
    }

    /**
     * Accepts only exactly five characters, counted before trimming, so "1234" gets the validOTP
     * notice. A five-character entry whose trimmed text equals expectedOtp hides mainLayout and
     * shows innerLayout with the password fields. A mismatch clears the entry and shows the
     * failure dialog.
     */
    @OnClick
    public void verifyOTP() {
        if (otpText.getText().toString() != null && otpText.getText().toString().length() == 5) {
            if (otpText.getText().toString().trim().equals(expectedOtp)) {
                mainLayout.setVisibility(View.GONE);
                innerLayout.setVisibility(View.VISIBLE);

            } else {
                otpText.getText().clear();
                showFailureDialog(getResources().getString(R.string.otpFailed));
            }
        } else {
            showInfoDialog(getResources().getString(R.string.validOTP));
        }
    }

    /**
     * Compares both fields after trimming, so "abc " and "abc" count as equal; a mismatch only
     * shows a notice. With a valid token it posts the stored user id, name, email and mobile with
     * the new password under action RESET_PASSWORD. Without one it requests a token, and because
     * otpPending is false the AUTHENTICATE reply calls this method again.
     */
    @OnClick
    public void resetPassword() {
        if (password.getText().toString().trim().equals(confirmpassword.getText().toString().trim())) {
            if (TokenManager.isTokenValid(this)) {
                HashMap<String, String> headerMap = new HashMap<>();
                // The header reuses the token kept in the wellCareAppToken preference.
                headerMap.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
                HashMap<String, Object> paramMap = new HashMap<>();
                // These values come from the preferences written by the USER_BY_MOBILE reply.
                paramMap.put("ID", AppUtils.getPref(this, "userIdbyMobile"));
                paramMap.put("FULLNAME", AppUtils.getPref(this, "fullNamebyMobile"));
                paramMap.put("PASSWORD", password.getText().toString());
                paramMap.put("EMAILID", AppUtils.getPref(this, "emailIdbyMobile"));
                paramMap.put("MOBILENO", AppUtils.getPref(this, "mobilenobyMobile"));
                ApiRequests.sendJsonObjectRequest(this, "https://backend.example:8060/api/ShopApp/UpdatePersonalInformation", headerMap, paramMap, "RESET_PASSWORD", "POST");
            } else {
                TokenManager.authenticate(this);
            }
        } else {
            showInfoDialog(getResources().getString(R.string.passwordNotMatch));
        }

    }

    /**
     * Dispatches each server reply by its action string. An action not listed here falls through
     * the switch with no effect.
     */
    @Override
    public void onCartUpdated(String response, int pos, String action) {
        switch (action) {
            case "AUTHENTICATE":
                // The token is stored before the retry so that the retried call can use it.
                TokenManager.saveToken(response, this);
                if (otpPending) {
                    otpPending = false;
                    sendOtp();
                } else {
                    resetPassword();
                }
                break;

            case "OTP":
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On status true, the code saved by sendOtp becomes the expected one and the
                    // spinner is hidden. If status is missing, getBoolean throws and the catch
                    // handles it.
                    if (jsonObject.getBoolean("status")) {
                        Toast mToast = Toast.makeText(this, getResources().getString(R.string.otpSentRegistered), Toast.LENGTH_SHORT);
                        mToast.setGravity(Gravity.CENTER, DEFAULT_INT, DEFAULT_INT);
                        mToast.show();
                        expectedOtp=AppUtils.getPref(this, "currentOTP");
                        progress_bar.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "USER_BY_MOBILE":
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Stores the user's details for resetPassword, shows the spinner and sends the
                    // code. A missing key throws JSONException before sendOtp, so no code is sent.
                    AppUtils.savePref(this, "fullNamebyMobile", jsonObject.getString("fullname"));
                    AppUtils.savePref(this, "userIdbyMobile", jsonObject.getString("id"));
                    AppUtils.savePref(this, "emailIdbyMobile", jsonObject.getString("emailid"));
                    AppUtils.savePref(this, "mobilenobyMobile", jsonObject.getString("mobileno"));
                    progress_bar.setVisibility(View.VISIBLE);
                    sendOtp();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "RESET_PASSWORD":
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both branches show the success dialog. Only a reset not started from login
                    // also opens RegisterUserActivity.
                    if (jsonObject.getBoolean("status")) {
                        if(isFromLogin) {
                            showSuccessDialog(getResources().getString(R.string.passwordReset));
                    } else {
                            showSuccessDialog(getResources().getString(R.string.passwordReset));
                    startActivity(new Intent(ForgotPasswordActivity.this, RegisterUserActivity.class));
}
                    } else {
                        showFailureDialog(getResources().getString(R.string.failureMsg));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCartItemRemoved(String response, int code) {
        if (code == 404) {
            showInfoDialog(getResources().getString(R.string.notFoundUsers));
        } else {
            showInfoDialog(getResources().getString(R.string.unable_connect));
        }
    }
    /**
     * nextInt(99999) yields 0 to 99998, and %05d pads the result, so 42 becomes "00042". The same
     * text is saved as currentOTP before the request so the OTP reply can read it back. Without a
     * valid token the method sets otpPending and authenticates instead.
     */
    public final void sendOtp() {
        // Five-digit code sent by SMS and kept to compare with what the user enters
        int number = new SecureRandom().nextInt(99999);
        if (TokenManager.isTokenValid(this)) {
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("MOBILENO", AppUtils.getPref(this, "mobilenobyMobile"));
            // The message is the otpMsg string, then a space, then the padded code.
            paramMap.put("MESSAGE", getResources().getString(R.string.otpMsg) + " " + String.format("%05d", number));
            AppUtils.savePref(this, "currentOTP", String.format("%05d", number));
            ApiRequests.sendJsonObjectRequest(this, "https://backend.example:8060/api/ShopApp/SendSMS", headerMap, paramMap, "OTP", "POST");
        } else {
            otpPending = true;
            TokenManager.authenticate(this);
        }
    }

    /**
     * Builds a dialog from alert_info that shows the message. Touching outside it does not close
     * it, and its confirm button gets an InfoDismissListener built around the dialog.
     */
    public final void showInfoDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswordActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_info, null);
        Button confirmButton = dialogView.findViewById(R.id.confirm);
        TextView messageView = dialogView.findViewById(R.id.message);
        messageView.setText(message);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        confirmButton.setOnClickListener(new InfoDismissListener(dialog));
        dialog.show();

    }

    /**
     * Built the same way as showInfoDialog but with the failure layout. Its confirm button gets a
     * ForgotPasswordCloseListener holding both this activity and the dialog.
     */
    public final void showFailureDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswordActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_order_failure, null);
        Button confirmButton = dialogView.findViewById(R.id.confirm);
        TextView messageView = dialogView.findViewById(R.id.message);
        messageView.setText(message);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        confirmButton.setOnClickListener(new ForgotPasswordCloseListener(this, dialog));
        dialog.show();

    }

    /**
     * The success counterpart of showFailureDialog, using the success layout and the same close
     * listener.
     */
    public final void showSuccessDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswordActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_order_success, null);
        Button confirmButton = dialogView.findViewById(R.id.confirm);
        TextView messageView = dialogView.findViewById(R.id.message);
        messageView.setText(message);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        confirmButton.setOnClickListener(new ForgotPasswordCloseListener(this, dialog));
        dialog.show();

    }
}
