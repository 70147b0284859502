/*
 * Runs the sign-up screen: onCreate binds the form views and registers field rules with
 * AwesomeValidation, and a tap on register runs a chain of further checks before posting a
 * CheckRegistration request. Replies are handled in onCartUpdated by the tag strings passed with
 * each request: CHECK_USER success calls sendOtp, SEND_OTP success opens the OTP dialog, and
 * REGISTER success stores the user in preferences and shows the success dialog. When the stored
 * token is not valid, TokenManager.authenticate is called instead, and the AUTHENTICATE case saves
 * a token and restarts register from the top. The generated code passes through the currentOTP
 * preference into the currentOtp field.
 */
package qa.wellcare.online;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.basgeekball.awesomevalidation.utility.RegexTemplate;
import com.mukesh.OtpView;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import app.dialog.InfoDismissListener;
import app.listeners.RegistrationCheckListener;
import app.listeners.RegistrationListener;
import app.listeners.RegistrationLoginListener;
import app.listeners.RegistrationSubmitListener;
import app.callback.CartListener;
import app.model.Section;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import qa.wellcare.online.controller.AppController;

/**
 * Implements CartListener so that request replies and failures reach onCartUpdated and
 * onCartItemRemoved, and OnDateSetListener so that the date picker opened by date_picker writes
 * into DOB.
 */
public class RegistrationActivity extends AppCompatActivity implements CartListener, DatePickerDialog.OnDateSetListener {

    public static final int DEFAULT_STATE = 0;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.selectCity)
    public TextView selectCity;
    @BindView(R.id.fullName)
    public EditText fullName;
    @BindView(R.id.email)
    public EditText email;
    @BindView(R.id.mobileNumber)
    public EditText mobileNumber;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.confirmpassword)
    public EditText confirmpassword;
    @BindView(R.id.landmark)
    public EditText landmark;
    @BindView(R.id.zone)
    public EditText zone;
    @BindView(R.id.street)
    public EditText street;
    @BindView(R.id.building)
    public EditText building;

    @BindView(R.id.QID)
    public EditText QID;

    @BindView(R.id.DOB)
    public EditText DOB;

    @BindView(R.id.termsAndPolicy)
    public TextView termsAndPolicy;

    /**
     * Built and filled in onCreate, so register only works after onCreate has run; it holds the
     * empty-field, phone and email rules that register checks first.
     */
    public AwesomeValidation awesomeValidation;

    @BindView(R.id.purpleLayout)
    public LinearLayout purpleLayout;

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    @BindView(R.id.acceptTerms)
    public CheckBox acceptTerms;
    @BindView(R.id.purpleCheck)
    public CheckBox purpleCheck;

    @BindView(R.id.password_action)
    public AppCompatImageView password_action;

    @BindView(R.id.password_action_confirm)
    public AppCompatImageView password_action_confirm;

    /**
     * Null until showOtpDialog inflates the dialog, and replaced by a new view each time that
     * dialog is shown.
     */
    public OtpView otpView;

    /**
     * Stays empty until a successful SEND_OTP reply copies in the five-digit code that sendOtp
     * saved to preferences.
     */
    public String currentOtp = "";

    public String code;

    /**
     * Set only by a RESULT_OK reply to request 1002; register checks the selectCity text rather
     * than this field.
     */
    public Section selectedCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership);

        // Binding against the decor view fills every @BindView field, and the toolbar must be
        // filled before setSupportActionBar receives it.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The clickable ranges below are fixed character offsets, so they are only applied to the
        // English text; other languages keep the plain layout text.
        if (!AppController.isNonEnglish) {
            try {
                String tAndCPart1 = getResources().getString(R.string.agree);
                SpannableString ss = new SpannableString(tAndCPart1);
                ClickableSpan t = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        try {
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/terms"));
                            startActivity(myIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                ClickableSpan s = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        try {
                            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/privacy"));
                            startActivity(myIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Offsets 60 to 72 and 75 to 89 must line up with the agree string; if the string
                // is shorter than 89 characters, setSpan throws, the catch below swallows it, and
                // setText is never reached.
                ss.setSpan(t, 60, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(s, 75, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                termsAndPolicy.setText(ss);
                // Without LinkMovementMethod the TextView passes no clicks to the ClickableSpans,
                // so neither link would open.
                termsAndPolicy.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * error handling
         */

        awesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // Mobile number and email each get two rules, first NOT_EMPTY and then a pattern, so an
        // empty field gets the fill-field message rather than a format message.
        awesomeValidation.addValidation(fullName, RegexTemplate.NOT_EMPTY, getResources().getString(R.string.enterName));
        awesomeValidation.addValidation(mobileNumber, RegexTemplate.NOT_EMPTY, getResources().getString(R.string.fillField));
        awesomeValidation.addValidation(mobileNumber, android.util.Patterns.PHONE
                , getResources().getString(R.string.validPhone));
        awesomeValidation.addValidation(email, RegexTemplate.NOT_EMPTY, getResources().getString(R.string.fillField));
        awesomeValidation.addValidation(email, Patterns.EMAIL_ADDRESS,
                getResources().getString(R.string.validEmail));
        awesomeValidation.addValidation(landmark, RegexTemplate.NOT_EMPTY, getResources().getString(R.string.landmarkMsg));
        awesomeValidation.addValidation(password, RegexTemplate.NOT_EMPTY, getResources().getString(R.string.fillField));
        awesomeValidation.addValidation(confirmpassword, RegexTemplate.NOT_EMPTY, getResources().getString(R.string.fillField));
        awesomeValidation.addValidation(zone, RegexTemplate.NOT_EMPTY, getResources().getString(R.string.fillField));
        awesomeValidation.addValidation(street, RegexTemplate.NOT_EMPTY, getResources().getString(R.string.fillField));
        awesomeValidation.addValidation(building, RegexTemplate.NOT_EMPTY, getResources().getString(R.string.fillField));

        // The checkbox state also decides the QID rule in register: checked needs 11 characters,
        // unchecked needs none.
        purpleCheck.setOnCheckedChangeListener(new RegistrationCheckListener(this));
    }

    /**
     * A null transformation method means the text is shown in clear, so each tap switches between
     * masked and visible and swaps the icon to match.
     */
    @OnClick
    public void password_action() {
        if (password.getTransformationMethod() == null) {
            password.setTransformationMethod(new PasswordTransformationMethod());
            password_action.setImageResource(R.drawable.ic_eye);
        } else {
            password_action.setImageResource(R.drawable.ic_visibility_off);
            password.setTransformationMethod(null);
        }
        // Moves the caret back to the end of the text after the masking switch.
        password.setSelection(password.getText().length());
    }

    @OnClick
    public void password_action_confirm() {
        if (confirmpassword.getTransformationMethod() == null) {
            confirmpassword.setTransformationMethod(new PasswordTransformationMethod());
            password_action_confirm.setImageResource(R.drawable.ic_eye);
        } else {
            password_action_confirm.setImageResource(R.drawable.ic_visibility_off);
            confirmpassword.setTransformationMethod(null);
        }
        // Same caret handling as the password field, applied to the confirmation field.
        confirmpassword.setSelection(confirmpassword.getText().length());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no menu item is passed on to the superclass handler.
        return true;
    }

    @OnClick
    public void register() {
        // validate marks failing fields and returns false, in which case none of the checks below
        // run and no dialog is shown.
        if (awesomeValidation.validate()) {
            // The two conditions together amount to a trimmed length under six: "12345" gets the
            // dialog, while "123456" or a twelve-character password passes.
            if (password.getText().toString().trim().length() != 6 && password.getText().toString().trim().length() <= 6) {
                showInfoDialog(getResources().getString(R.string.passwordValid));
            } else {
                // Each check below shows one dialog for the first failure only, in this order:
                // match, city, mobile length, terms, QID.
                if (password.getText().toString().trim().equals(confirmpassword.getText().toString().trim())) {
                    // The city text is only filled by onActivityResult, so this requires a trip
                    // through CityActivity first.
                    if (selectCity.getText().toString().length() > 0) {
                        if (mobileNumber.getText().toString().trim().length() == 8) {
                            if (acceptTerms.isChecked()) {
                                // With purpleCheck ticked, "12345678901" passes at 11 characters;
                                // with it unticked, any non-blank QID fails and so does the whole
                                // registration.
                                if (purpleCheck.isChecked() ? QID.getText().toString().trim().length() == 11 : QID.getText().toString().trim().length() == 0) {
                                    String mobile = mobileNumber.getText().toString().trim();
                                    String emailId = email.getText().toString().trim();
                                    // With no valid token, authenticate is called instead, and the
                                    // AUTHENTICATE case in onCartUpdated calls register again, so
                                    // the user does not have to tap a second time.
                                    if (TokenManager.isTokenValid(RegistrationActivity.this)) {
                                        HashMap<String, String> headerMap = new HashMap<>();
                                        headerMap.put("Authorization", new StringBuilder("Bearer ").append(AppUtils.getPref(RegistrationActivity.this, "wellCareAppToken")).toString());
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("EMAILID", emailId);
                                        params.put("MOBILENO", mobile);
                                        // IS_MEMBERSHIPED is always sent as a boolean, while IDNO
                                        // is only added for members.
                                        params.put("IS_MEMBERSHIPED", purpleCheck.isChecked());
                                        if (purpleCheck.isChecked()) {
                                            params.put("IDNO", QID.getText().toString().trim());
                                        }
                                        // The "CHECK_USER" tag decides which case in onCartUpdated
                                        // handles the reply.
                                        ApiRequests.sendJsonObjectRequest(RegistrationActivity.this,
                                                "https://loyalty-api.example:8060/api/MobileApp/CheckRegistration", headerMap, params, "CHECK_USER", "POST");
                                    } else {
                                        TokenManager.authenticate(RegistrationActivity.this);
                                    }
                                } else {
                                    showInfoDialog(getResources().getString(R.string.validQID));
                                }
                            } else {
                                showInfoDialog(getResources().getString(R.string.acceptTerms));
                            }
                        } else {
                            showInfoDialog(getResources().getString(R.string.validPhone));
                        }
                    } else {
                        showInfoDialog(getResources().getString(R.string.cityMsg));
                    }
                } else {
                    showInfoDialog(getResources().getString(R.string.passwordNotMatch));
                }
            }
        }
    }

    @OnClick
    public void selectCity() {
        Intent intent = new Intent(RegistrationActivity.this, CityActivity.class);
        // Request code 1002 must match the check in onActivityResult, or the chosen city is
        // ignored.
        startActivityForResult(intent, 1002);
    }

    public final void showInfoDialog(String info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_info, null);

        Button confirm = dialogLayout.findViewById(R.id.confirm);
        TextView message = dialogLayout.findViewById(R.id.message);
        message.setText(info);
        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        // Touches outside are ignored, so the dialog only closes through its confirm button, which
        // is handed the dialog.
        dialog.setCanceledOnTouchOutside(false);
        confirm.setOnClickListener(new InfoDismissListener(dialog));
        dialog.show();
    }

    public final void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_order_success, null);
        Button confirm = dialogLayout.findViewById(R.id.confirm);
        TextView message = dialogLayout.findViewById(R.id.message);
        message.setText(getResources().getString(R.string.registrationSuccess));
        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // The confirm button's handler receives both this activity and the dialog.
        confirm.setOnClickListener(new RegistrationLoginListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onCartUpdated(String feedResult, int position, String request) {
        // Dispatches on the tag string given with each request; a tag that matches no case is
        // ignored.
        switch (request) {
            case "SEND_OTP":
                try {
                    JSONObject jsonObject = new JSONObject(feedResult);
                    if (jsonObject.getBoolean("status")) {
                        Toast toast = Toast.makeText(RegistrationActivity.this, getResources().getString(R.string.otpSent), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        // Reads back the code that sendOtp saved to preferences when it queued the
                        // SMS request.
                        currentOtp = AppUtils.getPref(RegistrationActivity.this, "currentOTP");
                        Log.e("currentOTP", "OTP sent");
                        progress_bar.setVisibility(View.GONE);
                        showOtpDialog();
                    } else {
                        showInfoDialog(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "CHECK_USER":
                try {
                    JSONObject jsonObject = new JSONObject(feedResult);
                    if (jsonObject.getBoolean("status")) {
                        // The bar is shown here and hidden again in the SEND_OTP success branch.
                        progress_bar.setVisibility(View.VISIBLE);
                        sendOtp();
                    } else {
                        showInfoDialog(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "AUTHENTICATE":
                //save received auth_token
                TokenManager.saveToken(feedResult, RegistrationActivity.this);
                // Calls register again so the check that needed the token is rerun with every form
                // check.
                register();
                break;
            case "REGISTER":
                try {
                    JSONObject jsonObject = new JSONObject(feedResult);
                    if (jsonObject.getBoolean("status")) {
                        AppUtils.savePref(RegistrationActivity.this, "fullName", fullName.getText().toString().trim());
                        // "key" is read as a long and stored as text; if it is missing, getLong
                        // throws after fullName is already saved, and the success dialog is not
                        // shown.
                        AppUtils.savePref(RegistrationActivity.this, "userId", String.valueOf(jsonObject.getLong("key")));
                        AppUtils.savePref(RegistrationActivity.this, "emailId", email.getText().toString().trim());
                        AppUtils.savePref(RegistrationActivity.this, "mobileno", mobileNumber.getText().toString());
                        showSuccessDialog();
                    } else {
                        showInfoDialog(getResources().getString(R.string.failureMsg));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCartItemRemoved(String feedResult, int position) {
        // Every call shows the same connection message, whatever result or position is passed.
        showInfoDialog(getResources().getString(R.string.unable_connect));
    }

    @OnClick
    public void date_picker() {
        // The picker opens at today's date, and because this activity is the listener, the chosen
        // date arrives in onDateSet.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                this,
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        /*
        called when ok clicked
         */
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // The picker's month is zero-based like Calendar's, so it is passed through unchanged:
        // 1990, 0, 5 gives "01/05/1990".
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Date date = calendar.getTime();
        // No locale is given, so the digits follow the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        DOB.setText(format.format(date));
    }

    public final void showOtpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_register, null);
        Button confirm = dialogLayout.findViewById(R.id.confirm);
        otpView = dialogLayout.findViewById(R.id.otp_view);
        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // The OTP completion listener and the confirm handler each receive this activity, which
        // carries otpView and currentOtp.
        otpView.setOtpCompletionListener(new RegistrationListener(this));
        confirm.setOnClickListener(new RegistrationSubmitListener(this, dialog));
        dialog.show();
    }

    public final void sendOtp() {
        SecureRandom rand = new SecureRandom();
        int max = 99999;
        // nextInt(99999) returns 0 to 99998, and the %05d format below pads to five digits, so 42
        // becomes "00042".
        int n = rand.nextInt(max);
        if (TokenManager.isTokenValid(RegistrationActivity.this)) {
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("Authorization", new StringBuilder("Bearer ").append(AppUtils.getPref(RegistrationActivity.this, "wellCareAppToken")).toString());
            HashMap<String, Object> params = new HashMap<>();
            params.put("MOBILENO", mobileNumber.getText().toString());
            // The SMS text is the localized otpMsg, a space, and the padded code.
            params.put("MESSAGE", getResources().getString(R.string.otpMsg) + " " + String.format("%05d", n));
            ApiRequests.sendJsonObjectRequest(RegistrationActivity.this,
                    "https://loyalty-api.example:8060/api/MobileApp/SendSMS", headerMap, params, "SEND_OTP", "POST");
            // Saved right after the request is queued; the SEND_OTP success case copies it into
            // currentOtp.
            AppUtils.savePref(RegistrationActivity.this, "currentOTP", String.format("%05d", n));
        } else {
            // The AUTHENTICATE case restarts register, so the CHECK_USER request is sent again
            // before any SMS goes out.
            TokenManager.authenticate(RegistrationActivity.this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                // Only a RESULT_OK reply is read; the null check leaves the city text unchanged
                // when no Section comes back.
                selectedCity = (Section) data.getSerializableExtra("city");
                if (selectedCity != null)
                    selectCity.setText(selectedCity.title);
            }
        }
    }
}
