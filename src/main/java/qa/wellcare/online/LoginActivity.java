/*
 * Runs the sign-in screen and sends the phone number and password, along with the local cart, to a
 * login endpoint. Results come back through onCartUpdated, which branches on the tag string given
 * with each request. A LOGIN response stores the profile in preferences and rebuilds the shared
 * HomeFragment product lists from the server cart. It then requests the wishlist, and either loads
 * loyalty points first or leaves the screen at once. When the token check fails, authentication is
 * requested instead, and a response tagged AUTHENTICATE saves the token and retries onLogin. The
 * navigateToReview flag chooses between returning a result to the caller and opening the profile
 * screen.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.LoginFavoritesCallback;
import app.listeners.LoginItemCallback;
import app.callback.CartListener;
import app.model.Item;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.utils.AppUtils;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qa.wellcare.online.fragments.HomeFragment;

/**
 * Implements CartListener so that ApiRequests can deliver responses to this activity by tag.
 */
public class LoginActivity extends AppCompatActivity implements CartListener {

    @BindView(R.id.mobileNumber)
    public EditText mobileNumber;

    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.password_action)
    public AppCompatImageView password_action;
    public FirebaseFirestore firestore;
    public static final int INITIAL_VALUE = 0;
    public AwesomeValidation validation;
    /**
     * Read from the launching intent's "shouldNavigateToReview" extra. When true, a finished login
     * returns RESULT_OK to the caller instead of starting ProfileActivity.
     */
    public boolean navigateToReview = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView, because the bound views only exist once the layout
        // is inflated.
        ButterKnife.bind(this, getWindow().getDecorView());

        firestore = FirebaseFirestore.getInstance();
        navigateToReview = getIntent().getBooleanExtra("shouldNavigateToReview", false);
        validation = new AwesomeValidation(ValidationStyle.BASIC);
        // The pattern needs at least one non-whitespace character, so an input of only spaces
        // fails and " a" passes.
        validation.addValidation(mobileNumber, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.validPhone));
        validation.addValidation(password, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.validPassword));
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity and finishes this screen, so pressing back again does not return
        // to login.
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @OnClick(R.id.register)
    public void onClick(View v) {
        try {
            Intent intent = new Intent(this, RegistrationActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.signInUser)
    public void onLogin() {

        // The number must be exactly 8 characters long; a 7-character entry shows the validPhone
        // alert and sends nothing.
        if (mobileNumber.getText().toString().length() == 8) {
            // With an invalid token, only authentication is requested here; the login itself is
            // sent again from the AUTHENTICATE branch of onCartUpdated.
            if (TokenManager.isTokenValid(LoginActivity.this)) {
                List<Map<String, Object>> cartItems = new ArrayList<>();
                // Each seasonalProducts entry becomes a map of its sqlId and quantity, so the
                // current cart goes out with the credentials.
                for (int i = 0; i < HomeFragment.seasonalProducts.size(); i++) {
                    Map<String, Object> itemMap = new HashMap<>();
                    itemMap.put("ID_ITEM", HomeFragment.seasonalProducts.get(i).sqlId);
                    itemMap.put("ITEM_QTY", HomeFragment.seasonalProducts.get(i).quantity);
                    cartItems.add(itemMap);
                }

                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));

                Map<String, Object> request = new HashMap<>();
                request.put("mobileno", mobileNumber.getText().toString());
                request.put("password", password.getText().toString());
                request.put("DEVICE_TYPE", "Android");
                request.put("NOTIFICATION_TOKEN", AppUtils.getPref(this, "WellCareNotificationTokenFCM"));
                // ANDROID_ID is sent as the device identifier, next to the notification token from
                // preferences.
                request.put("DEVICE_ID", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                request.put("CART", cartItems);
                // The reply reaches onCartUpdated under the tag "LOGIN".
                ApiRequests.sendJsonObjectRequest(LoginActivity.this, "https://api.shop.example:8060/api/ShopApp/Login", headers, request, "LOGIN", "POST");
            } else
                TokenManager.authenticate(LoginActivity.this);
        } else {
            showAlert(getResources().getString(R.string.validPhone));
        }
    }

    @OnClick(R.id.password_action)
    public void password_action() {

        // A null transformation means the password is showing as plain text. Each click flips
        // between hidden and visible and swaps the icon to match. setSelection puts the cursor
        // back at the end after the change.
        if (password.getTransformationMethod() == null) {
            password.setTransformationMethod(new PasswordTransformationMethod());
            password_action.setImageResource(R.drawable.ic_eye);
            password.setSelection(password.getText().length());
        } else {
            password_action.setImageResource(R.drawable.ic_visibility_off);
            password.setTransformationMethod(null);
            password.setSelection(password.getText().length());
        }

    }
    /**
     * Needs the "userId" preference, which the LOGIN branch saves before it calls this method. The
     * reply is handled under the tag "GET_WISHLIST".
     */
    public final void loadWishlist() {
        if (TokenManager.isTokenValid(this)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
            Map<String, Object> jsonArray = new HashMap<>();
            ApiRequests.sendJsonArrayRequest(LoginActivity.this, "https://api.shop.example:8060/api/ShopApp/GetUserWishlist/" + AppUtils.getPref(this, "userId"), headers, "GET_WISHLIST", "GET");
        } else {
            TokenManager.authenticate(LoginActivity.this);
        }
    }

    @Override
    public void onCartUpdated(String response, int requestCode, String tag) {
        // A tag with no matching case is ignored.
        switch (tag) {
            case "AUTHENTICATE":
                // A fresh token was received; retry the login with it.
                TokenManager.saveToken(response, this);
                onLogin();
                break;
            case "LOGIN":
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException if a key is missing, and that skips the rest
                    // of this branch, navigation included.
                    AppUtils.savePref(this, "fullName", jsonObject.getString("fullname"));
                    AppUtils.savePref(this, "userId", jsonObject.getString("id"));
                    AppUtils.savePref(this, "emailId", jsonObject.getString("emailid"));
                    AppUtils.savePref(this, "mobileno", jsonObject.getString("mobileno"));

                    List<Item> cartItems = app.format.AppUtils.parseItems(jsonObject.getJSONArray("cart"));
                    // Both shared lists are emptied, then refilled from the server cart. Featured
                    // items go to newArrivalProducts without a duplicate check. Other items go to
                    // seasonalProducts only once per sqlId, so two non-featured entries with sqlId
                    // 7 keep only the first. Every item that is added also gets a Firestore
                    // lookup.
                    HomeFragment.seasonalProducts.clear();
                    HomeFragment.newArrivalProducts.clear();
                    for (Item item : cartItems) {
                        if (item.featured) {
                            HomeFragment.newArrivalProducts.add(item);
                            saveCartItem(item);
                        } else {
                            if (!containsItem(item, HomeFragment.seasonalProducts)) {
                                HomeFragment.seasonalProducts.add(item);
                                saveCartItem(item);
                            }
                        }
                    }

                    // The rebuilt cart and order are saved only after the loop has finished
                    // filling the lists.
                    AppUtils.saveCart(LoginActivity.this);
                    AppUtils.saveOrder(LoginActivity.this);
                    loadWishlist();
                    // A loyalty card id of 0 means there are no points to fetch, so the screen is
                    // left now. Any other id defers leaving until the POINTS reply has arrived.
                    if (jsonObject.getLong("iD_LOYCARD") == 0) {
                        if (navigateToReview) {
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            Intent intent = new Intent(this, ProfileActivity.class);
                            // Together these flags clear the existing task, so ProfileActivity
                            // starts as the only activity and back cannot reach the login screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("shouldNavigateToAccountFromLogin", true);
                            startActivity(intent);
                        }

                    } else {
                        loadLoyaltyPoints(jsonObject.getLong("iD_LOYCARD"));
                        Log.e("ID_LOYCARD", "ID_LOYCARD" + jsonObject.getLong("iD_LOYCARD"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "POINTS":
                try {
                    JSONObject jsonObjectPoints = new JSONObject(response);
                    // The "salE_POINT" value is stored as the "purplePoints" preference before
                    // leaving, in the same way as the card-less path above.
                    AppUtils.savePref(this, "purplePoints", jsonObjectPoints.getString("salE_POINT"));
                    if (navigateToReview) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        Intent intent = new Intent(this, ProfileActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("shouldNavigateToAccountFromLogin", true);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "GET_WISHLIST":
                Log.e("Response","Response"+response);
                try {
                    JSONArray items = new JSONArray(response);
                    List<Long> ids = app.format.AppUtils.parseItemIds(items);
                    // All wishlist ids go into one whereIn query, and LoginFavoritesCallback
                    // receives its snapshots.
                    firestore.collection("items")
                            .whereIn("idItem", ids)
                            .addSnapshotListener(new LoginFavoritesCallback(LoginActivity.this));
                    // For each wishlist entry, every suggestedProducts item with the same sqlId
                    // gets its sku set to a non-empty "iteM_LOGO". This is a nested scan over
                    // wishlist size times list size.
                    for (int i = INITIAL_VALUE; i < items.length(); i++) {
                        JSONObject jsonObject = items.getJSONObject(i);
                        for (Item item : HomeFragment.suggestedProducts) {
                            if (jsonObject.getLong("iD_ITEM") == item.sqlId) {
                                if (jsonObject.getString("iteM_LOGO") != null)
                                    if (jsonObject.getString("iteM_LOGO").length() > 0)
                                        item.sku = jsonObject.getString("iteM_LOGO");
                            }
                        }
                    }
                    // Runs only after every matching sku has been updated.
                    ApiRequests.saveWishlist(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Linear scan that compares by sqlId only; an empty list returns false.
     */
    public final boolean containsItem(Item product, List<Item> itemList) {
        for (int j = INITIAL_VALUE; j < itemList.size(); j++) {
            if (itemList.get(j).sqlId == product.sqlId)
                return true;
        }
        return false;
    }

    /**
     * Sends a GET with an empty body map and the card id appended to the URL; the reply is handled
     * under the tag "POINTS".
     */
    public final void loadLoyaltyPoints(long ID_LOYCARD) {
        if (TokenManager.isTokenValid(LoginActivity.this)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
            Map<String, Object> jsonObject = new HashMap<>();
            ApiRequests.sendJsonObjectRequest(LoginActivity.this, "https://api.shop.example:8060/api/ShopApp/loyaltyinfo/" + ID_LOYCARD, headers, jsonObject, "POINTS", "GET");
        } else {
            TokenManager.authenticate(LoginActivity.this);
        }
    }

    /**
     * Starts one Firestore query per item, matching idItem to the item's sqlId, and
     * LoginItemCallback is given that item.
     */
    public final void saveCartItem(Item item) {
        firestore.collection("items")
                .whereEqualTo("idItem", item.sqlId)
                .addSnapshotListener(new LoginItemCallback(item));
    }

    @OnClick(R.id.forgotPassword)
    public void forgotPassword() {
        final Intent intent = new Intent(this, ForgotPasswordActivity.class);
        // The "isFromLogin" extra is set to true for ForgotPasswordActivity.
        intent.putExtra("isFromLogin", true);
        startActivity(intent);
    }

    @Override
    public void onCartItemRemoved(String response, int requestCode) {
        showAlert(getResources().getString(R.string.invalid));
    }

    /**
     * Shows mssg in the alert_info layout as a dialog. Touching outside does not close it, and the
     * confirm button dismisses it.
     */
    public final void showAlert(String mssg) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final View alert = getLayoutInflater().inflate(R.layout.alert_info, null);
        final Button confirm = alert.findViewById(R.id.confirm);
        final TextView message = alert.findViewById(R.id.message);
        message.setText(mssg);
        dialog.setView(alert);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
