/*
 * Lets a user choose whether they are an existing member, a new member or neither, and checks a
 * new member's QID with the server. Each choice button saves the "membership" preference: "1" for
 * onMember, "2" for newMember, "0" for onLater. Only the "2" path sends a request.
 * checkMemberExists sends it only when TokenManager reports a valid token, and otherwise
 * authenticates first. The CartListener callbacks then handle the replies: onCartUpdated handles
 * the authentication and member-exists results, and onCartItemRemoved handles the other status
 * codes.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import app.callback.CartListener;
import app.dialog.AlertDialogActivity;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.utils.AppUtils;

public class RegisterUserActivity extends AlertDialogActivity implements CartListener {

  @BindView(R.id.alreadyMember)
  public Button alreadyMember;
  @BindView(R.id.later)
  public Button later;
  @BindView(R.id.newMember)
  public Button newMember;
  @BindView(R.id.qID)
  public EditText qID;
  @BindView(R.id.password)
  public EditText password;
  @BindView(R.id.fp_register)
  public TextView fp_register;
  @BindView(R.id.password_action)
  public AppCompatImageView password_action;

  /**
   * Builds a Bearer header from the stored wellCareAppToken and an empty parameter map, then sends
   * a GET tagged "CHECK_MEMBER_EXISTS". The trimmed QID is Uri-encoded into the path so spaces or
   * symbols cannot break the URL.
   */
  public final void checkMemberExists() {
    if (TokenManager.isTokenValid(this)) {
      Map<String, String> header = new HashMap<>();
      header.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
      Map<String, Object> params = new HashMap<>();
      ApiRequests.sendJsonObjectRequest(
        this,
        "https://members.example:8060/api/App/CheckMemberExist/" + Uri.encode(qID.getText().toString().trim()),
        (HashMap<String, String>) header,
        (HashMap<String, Object>) params,
        "CHECK_MEMBER_EXISTS",
        "GET");
    } else {
      // With no valid token nothing is sent here; the AUTHENTICATE branch of onCartUpdated calls
      // this method again once the token is saved.
      TokenManager.authenticate(this);
    }
  }

  @OnClick
  public void continueRegister() {
    // Only new members are checked against the server
    if (AppUtils.getPref(this, "membership").equals("2")) {
      // The QID is trimmed before its length is counted, so eleven digits with surrounding spaces
      // still pass. Ten or twelve characters show the validQID dialog.
      int check = qID.getText().toString().trim().length();
      if (check == 11) {
        checkMemberExists();
      } else
        showInfoDialog(getResources().getString(R.string.validQID));
    }
  }

  @OnClick
  public void fp_register() {
    startActivity(new Intent(this, ForgotPasswordActivity.class));
  }

  @OnClick
  public void newMember() {
    AppUtils.savePref(RegisterUserActivity.this, "membership", "2");
    qID.setVisibility(View.VISIBLE);
    password.setVisibility(View.GONE);
    newMember.setBackground(getDrawable(R.drawable.new_member_button));
    newMember.setTextColor(getColor(R.color.white));
    alreadyMember.setBackground(getDrawable(R.drawable.member_button));
    alreadyMember.setTextColor(getColor(R.color.colorBase));
    later.setBackground(getDrawable(R.drawable.skipmember_button));
    later.setTextColor(getColor(R.color.colorBase));
    fp_register.setVisibility(View.GONE);
    password_action.setVisibility(View.GONE);
  }

  @Override
  public void onCartUpdated(String productId, int statusCode, String message) {
    // For AUTHENTICATE, the productId argument holds the new token. It is saved first so that the
    // repeated checkMemberExists finds it valid.
    if (message.equals("AUTHENTICATE")) {
      TokenManager.saveToken(productId, this);
      checkMemberExists();
    }
    // A non-null productId on the member-exists reply shows the memberExists dialog; a null one
    // does nothing here.
    if (message.equals("CHECK_MEMBER_EXISTS")) {
      if (productId != null) {
        showInfoDialog(getResources().getString(R.string.memberExists));
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_user);
    ButterKnife.bind(this, getWindow().getDecorView());
  }

  @OnClick
  public void onLater() {
    // onLater saves "0" and opens RegistrationActivity but stays on the back stack, while onSkip
    // opens it without saving a membership and finishes.
    AppUtils.savePref(RegisterUserActivity.this, "membership", "0");
    startActivity(new Intent(this, RegistrationActivity.class));
  }

  @OnClick
  public void onMember() {
    AppUtils.savePref(RegisterUserActivity.this, "membership", "1");
    qID.setVisibility(View.VISIBLE);
    password.setVisibility(View.VISIBLE);
    alreadyMember.setBackground(getDrawable(R.drawable.fillmember_button));
    alreadyMember.setTextColor(getColor(R.color.white));
    newMember.setBackground(getDrawable(R.drawable.notmember_button));
    newMember.setTextColor(getColor(R.color.colorBase));
    later.setBackground(getDrawable(R.drawable.skipmember_button));
    later.setTextColor(getColor(R.color.colorBase));
    fp_register.setVisibility(View.VISIBLE);
    password_action.setVisibility(View.VISIBLE);
  }

  @OnClick
  public void onSkip() {
    startActivity(new Intent(this, RegistrationActivity.class));
    finish();
  }

  @OnClick
  public void password_action() {
    // A null transformation means the password is visible, so this branch masks it and shows the
    // eye icon; the else branch unmasks it.
    if (password.getTransformationMethod() == null) {
      password.setTransformationMethod(new PasswordTransformationMethod());
      password_action.setImageResource(R.drawable.ic_eye);
      // Moves the cursor back to the end of the text after each swap of the transformation method.
      password.setSelection(password.getText().length());
    } else {
      password_action.setImageResource(R.drawable.ic_visibility_off);
      password.setTransformationMethod(null);
      password.setSelection(password.getText().length());
    }
  }

  @Override
  public void onCartItemRemoved(String response, int statusCode) {
    // A 404 means no member matched, so the user is told and sent to RegistrationActivity. Any
    // other status shows the unable_connect dialog.
    if (statusCode == 404) {
      Toast.makeText(this, getResources().getString(R.string.memberNotExists), Toast.LENGTH_LONG).show();
      startActivity(new Intent(this, RegistrationActivity.class));
    } else {
      showInfoDialog(getResources().getString(R.string.unable_connect));
    }
  }
}
