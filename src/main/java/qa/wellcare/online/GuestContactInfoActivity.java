/*
 * Collects a guest's name, contact details, area and address, checks them, and registers the guest
 * on the server. On success the returned key and the entered contact details go to shared
 * preferences, and AddressOfUserActivity opens with a guest flag. The area comes from CityActivity
 * through request code 1003 and is kept in selectedCity for its sqlId. The toolbar cart badge
 * mirrors the size of HomeFragment.seasonalProducts. When the token is invalid, onContinueGuest
 * authenticates, and the AUTHENTICATE reply runs it again from the top.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.HashMap;
import java.util.Objects;

import app.listeners.GuestContactMenuListener;
import app.callback.CartListener;
import app.dialog.AlertDialogActivity;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.model.Section;
import app.utils.AppUtils;

import org.json.JSONObject;

import qa.wellcare.online.fragments.HomeFragment;

public class GuestContactInfoActivity extends AlertDialogActivity implements CartListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.fullName)
    public EditText fullName;
    @BindView(R.id.buildingNumber)
    public EditText buildingNumber;
    @BindView(R.id.landmark)
    public EditText landmark;
    @BindView(R.id.zone)
    public EditText zone;
    @BindView(R.id.street)
    public EditText street;
    @BindView(R.id.selectedArea)
    public TextView selectedArea;
    @BindView(R.id.email)
    public EditText email;
    @BindView(R.id.mobileNumber)
    public EditText mobileNumber;
    /**
     * Set only in onCreateOptionsMenu and null until the menu is built.
     */
    public TextView cartBadge;
    /**
     * Holds the field rules added in onCreate, which onContinueGuest checks.
     */
    public AwesomeValidation validator;
    /**
     * Set from the CityActivity result. onContinueGuest reads its sqlId.
     */
    public Section selectedCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // cartBadge is still null at this point, so this call has no effect. The badge is filled
        // once onCreateOptionsMenu runs.
        if (savedInstanceState == null) {
            updateCartBadge();
        }
        validator = new AwesomeValidation(ValidationStyle.BASIC);
        // This pattern needs at least one non-space character, so empty or blank text fails.
        // Mobile and email also get a format rule, and every rule must pass for validate() to
        // return true.
        validator.addValidation(fullName, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.enterName));
        validator.addValidation(mobileNumber, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.fillField));
        validator.addValidation(mobileNumber, Patterns.PHONE, getResources().getString(R.string.validPhone));
        validator.addValidation(email, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.enterEmail));
        validator.addValidation(email, android.util.Patterns.EMAIL_ADDRESS, getResources().getString(R.string.validEmail));
        validator.addValidation(landmark, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.landmarkMsg));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_cart);

        // The badge sits inside the cart item's action layout, so it can only be found after the
        // menu is inflated. Clicks on that layout go to GuestContactMenuListener along with the
        // menu item.
        View actionView = menuItem.getActionView();
        cartBadge = actionView.findViewById(R.id.cart_badge);
        updateCartBadge();
        actionView.setOnClickListener(new GuestContactMenuListener(this, menuItem));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_cart) {
            startActivity(new Intent(GuestContactInfoActivity.this, CartActivity.class));
        }

        // Every item is also passed on to the superclass, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Refreshes the count when the activity comes back into view, for example after
        // CartActivity.
        updateCartBadge();
        super.onResume();
    }

    /**
     * Hides the badge for an empty list and otherwise shows the size, so 3 products show "3".
     * Visibility is set only when it differs from the current value, and nothing happens before
     * the menu exists.
     */
    public final void updateCartBadge() {
        if (cartBadge != null) {
            if (HomeFragment.seasonalProducts.size() == 0) {
                if (cartBadge.getVisibility() != View.GONE) {
                    cartBadge.setVisibility(View.GONE);
                }
            } else {
                cartBadge.setText(String.valueOf(HomeFragment.seasonalProducts.size()));
                if (cartBadge.getVisibility() != View.VISIBLE) {
                    cartBadge.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @OnClick
    public void selectedArea() {
        // 1003 is the request code that onActivityResult matches.
        startActivityForResult(new Intent(this, CityActivity.class), 1003);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result must carry a Section extra named city, whose title is shown in the
        // area field. A cancelled pick shows the failure notice, and other result codes do
        // nothing.
        if (requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                selectedCity = (Section) data.getSerializableExtra("city");
                selectedArea.setText(selectedCity.title);
            }
            if (resultCode == RESULT_CANCELED) {
                showInfoDialog(getResources().getString(R.string.failureMsg));
            }
        }
    }

    @OnClick
    public void onContinueGuest() {
        // The checks run in order and stop at the first failure: the field rules, a chosen area, a
        // mobile number of exactly 8 characters counted untrimmed (so "5512345" fails), and then
        // the token.
        if (validator.validate()) {
            if (selectedArea.getText().toString().length() > 0) {
                if (mobileNumber.getText().toString().length() == 8) {
                    if (TokenManager.isTokenValid(this)) {
                        HashMap<String, String> headerMap = new HashMap<>();
                        headerMap.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
                        HashMap<String, Object> paramMap = new HashMap<>();
                        paramMap.put("MEMBERSHIP", "0");
                        paramMap.put("FULLNAME", fullName.getText().toString());
                        paramMap.put("EMAILID", email.getText().toString());
                        paramMap.put("MOBILENO", mobileNumber.getText().toString());
                        // selectedCity is set only by a successful CityActivity result; the check
                        // above looks at the area field's text, not at this object.
                        paramMap.put("AREA", String.valueOf(selectedCity.sqlId));
                        // Address fields holding "0" are left out of the request
                        if (!buildingNumber.getText().toString().trim().equals("0")) {
                            paramMap.put("BUILDING_NO", buildingNumber.getText().toString());
                        }
                        if (!zone.getText().toString().trim().equals("0")) {
                            paramMap.put("ZONE_NO", zone.getText().toString());
                        }
                        if (!street.getText().toString().trim().equals("0")) {
                            paramMap.put("STREET_NO", street.getText().toString());
                        }
                        paramMap.put("LANDMARK", landmark.getText().toString());
                        paramMap.put("password", "123456");
                        paramMap.put("IS_GUEST", "true");
                        paramMap.put("DEVICE_TYPE", "Android");
                        paramMap.put("NOTIFICATION_TOKEN", "");
                        // The device's ANDROID_ID is sent as DEVICE_ID.
                        String android_id = Settings.Secure.getString(GuestContactInfoActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
                        paramMap.put("DEVICE_ID", android_id);
                        ApiRequests.sendJsonObjectRequest(this, "https://backend.example:8060/api/ShopApp/Registration", headerMap, paramMap, "REGISTER_GUEST", "POST");
                    } else {
                        // The AUTHENTICATE reply calls onContinueGuest again, so every check
                        // repeats with the current field values.
                        TokenManager.authenticate(this);
                    }
                } else {
                    showInfoDialog(getResources().getString(R.string.validPhone));
                }
            } else {
                showInfoDialog(getResources().getString(R.string.cityMsg));
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.enterRequiredFields), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onCartUpdated(String response, int pos, String action) {
        // These are two separate checks on the action string; any other action is ignored.
        if (action.equals("AUTHENTICATE")) {
            TokenManager.saveToken(response, this);
            onContinueGuest();
        }
        if (action.equals("REGISTER_GUEST")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getBoolean("status")) {
                    Intent intent = new Intent(this, AddressOfUserActivity.class);
                    // The server's key becomes guestUserId. The other three values are taken from
                    // the form as typed.
                    AppUtils.savePref(this, "guestUserId", jsonObject.getString("key"));
                    AppUtils.savePref(this, "guestFullName", fullName.getText().toString());
                    AppUtils.savePref(this, "guestMobileNo", mobileNumber.getText().toString());
                    AppUtils.savePref(this, "guestMailId", email.getText().toString());
                    // Marks the launch as a guest one with a true isGuest extra.
                    intent.putExtra("isGuest",true);
                    startActivity(intent);
                } else {
                    showInfoDialog(getResources().getString(R.string.failureMsg));

                }
            } catch (Exception e) {
                // Any exception, including a reply that is not JSON or a missing key, is only
                // logged.
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onCartItemRemoved(String response, int pos) {
        showInfoDialog(getResources().getString(R.string.unable_connect));

    }
}
