/*
 * Lets the user create or edit a delivery address and submits it as a JSON POST with a bearer
 * token. In update mode the form is prefilled from a Banner passed in the intent, and the record's
 * ID goes into the request. The city comes back from CityActivity through onActivityResult.
 * addAddress validates the form, builds the payload and sends it under the tag "ADD_ADDRESS".
 * onCartUpdated then reads the server's status and moves on to a saved-address screen. When the
 * token is not valid, authentication runs first, and a later "AUTHENTICATE" response saves the
 * token and calls addAddress again.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import app.listeners.AddAddressBackListener;
import app.listeners.AddAddressMenuListener;
import app.listeners.AddressTypeCheckListener;
import app.callback.CartListener;
import app.dialog.AlertDialogActivity;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.model.Banner;
import app.model.Section;
import app.utils.AppUtils;
import qa.wellcare.online.fragments.HomeFragment;

public class AddAddressActivity extends AlertDialogActivity implements CartListener {

    /**
     * The Full name.
     */
    @BindView(R.id.fullName)
    public EditText fullName;
    /**
     * The Mobile number.
     */
    @BindView(R.id.mobileNumber)
    public EditText mobileNumber;
    /**
     * The Landmark.
     */
    @BindView(R.id.landmark)
    public EditText landmark;
    /**
     * The Select city.
     */
    @BindView(R.id.selectCity)
    public TextView selectCity;

    @BindView(R.id.addressRadioGrp)
    public RadioGroup addressRadioGrp;

    @BindView(R.id.home)
    public AppCompatRadioButton home;

    @BindView(R.id.office)
    public AppCompatRadioButton office;

    /**
     * The Update address.
     */
    @BindView(R.id.updateAddress)
    public AppCompatButton updateAddress;


    @BindView(R.id.addAddress)
    public AppCompatButton addAddress;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.postalCode)
    public EditText postalCode;


    @BindView(R.id.zone)
    public TextView zone;

    @BindView(R.id.street)
    public TextView street;

    @BindView(R.id.building)
    public TextView building;

    /**
     * Assigned only in onCreateOptionsMenu from the menu's action views; onCreate and onResume
     * pass whatever these hold at that moment.
     */
    public TextView cartBadge, wishlistBadge;

    /**
     * Set only by a successful CityActivity result; when non-null its sqlId is sent as AREA, ahead
     * of the passed-in address.
     */
    public Section city;

    /**
     * Only the value 2 is sent as ADDRESS_TYPE "2"; the default 0 and any other value are sent as
     * "1".
     */
    public int addressType = 0;

    public boolean isUpdate = false;
    /**
     * Read from the "address" intent extra; in update mode it supplies the form values, the ID and
     * the fallback AREA.
     */
    public Banner address;
    public boolean isFromProfile = false;
    /**
     * Built in onCreate, so addAddress must not run before onCreate has finished.
     */
    public AwesomeValidation validation;


    /**
     * Add address.
     */
    @OnClick(R.id.addAddress)
    public void addAddress() {
        // The checks run in order: the regex rules first, then a non-blank city label, then an
        // exact length of 8 characters for the mobile number. For example, "5551234" has 7
        // characters, passes Patterns.PHONE, and still gets the validPhone dialog.
        if (validation.validate()) {
            if (selectCity.getText().toString().trim().length() != 0) {
                if (mobileNumber.length() == 8) {
                    if (TokenManager.isTokenValid(this)) {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
                        HashMap<String, Object> data = new HashMap<>();
                        // The ID key is what separates an update from a create in the payload; new
                        // addresses omit it.
                        if (isUpdate) {
                            data.put("ID", String.valueOf(address.bannerId));

                        }
                        data.put("ID_USER", AppUtils.getPref(this, "userId"));
                        data.put("FULLNAME", fullName.getText().toString());
                        data.put("MOBILENO", mobileNumber.getText().toString());

                        // A city picked in this session wins. Otherwise the passed-in address's
                        // sqlId is used, and if neither exists AREA is left out.
                        if (city != null) {
                            data.put("AREA", String.valueOf(city.sqlId));

                        } else {
                            if (address != null) {
                                data.put("AREA", String.valueOf(address.sqlId));
                            }
                        }
                        data.put("LANDMARK", landmark.getText().toString());
                        data.put("COUNTRY", "Qatar");
                        data.put("ADDRESS_TYPE", addressType == 2 ? "2" : "1");
                        // The pattern gives local time with milliseconds and a numeric offset such
                        // as +0300. The two timestamps come from separate Date calls, so they can
                        // differ by a few milliseconds.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
                        data.put("LASTUPDDTTM", sdf.format(new Date()));
                        data.put("LASTUPDUSERID", AppUtils.getPref(this, "userId"));
                        data.put("CREATEDTTM", sdf.format(new Date()));
                        data.put("CREATEUSERID", AppUtils.getPref(this, "userId"));
                        // Zone, street and building are sent only when their trimmed text is
                        // non-empty. The postal code below only needs a non-zero length.
                        if (zone.getText().toString().trim().length() != 0)
                            data.put("ZONE_NO", zone.getText().toString());
                        if (street.getText().toString().trim().length() != 0)
                            data.put("STREET_NO", street.getText().toString());
                        if (building.getText().toString().trim().length() != 0)
                            data.put("BUILDING_NO", building.getText().toString());

                        if (postalCode.length() > 0) {
                            data.put("POSTAL_CODE", postalCode.getText().toString());
                        }


                        // "ADD_ADDRESS" is the tag that onCartUpdated checks to handle the
                        // server's reply.
                        ApiRequests.sendJsonObjectRequest(
                                this, "https://api.example:8060/api/StoreApp/CreateOrUpdateAddress",
                                headers, data, "ADD_ADDRESS", "POST");
                    } else {
                        // No request is sent on this path; the form is resubmitted by
                        // onCartUpdated when it receives an "AUTHENTICATE" response.
                        TokenManager.authenticate(this);
                    }
                } else {
                    showInfoDialog(getResources().getString(R.string.validPhone));

                }
            } else {
                showInfoDialog(getResources().getString(R.string.cityMsg));

            }
        }
    }


    /**
     * Gets select city.
     */
    @OnClick(R.id.selectCity)
    public void getSelectCity() {
        Intent intent = new Intent(this, CityActivity.class);
        // Request code 1006 must match the check in onActivityResult.
        startActivityForResult(intent, 1006);
    }


    /**
     * Update address.
     */
    @OnClick(R.id.updateAddress)
    public void updateAddress() {
        // Shares the whole submit path; isUpdate alone decides whether the ID is included.
        addAddress();
    }


    @Override
    public void onCartUpdated(String response, int position, String tag) {
        // The token is saved before addAddress is called again, so the retried
        // TokenManager.isTokenValid check can pass.
        if (tag.equals("AUTHENTICATE")) {
            TokenManager.saveToken(response, this);
            addAddress();
        } else if (tag.equals("ADD_ADDRESS")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A reply without a boolean "status" throws; the exception is only printed, so the
                // user sees no message and the screen stays open.
                if (jsonObject.getBoolean("status")) {
                    // Screens opened from the profile go back to SavedAddressActivity and get a
                    // message that depends on isUpdate. Every other success shows the new-address
                    // message and opens AddressOfUserActivity.
                    if (isFromProfile) {
                        if (isUpdate) {
                            Toast toast = Toast.makeText(this, getResources().getString(R.string.updateAddressMSg), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            Toast toast = Toast.makeText(this, getResources().getString(R.string.newAddressMSg), Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                        Intent intent = new Intent(AddAddressActivity.this, SavedAddressActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast toast = Toast.makeText(this, getResources().getString(R.string.newAddressMSg), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        Intent intent = new Intent(AddAddressActivity.this, AddressOfUserActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // A false status also closes this screen, so the entered data is discarded.
                    Toast.makeText(this, getResources().getString(R.string.failureMsg), Toast.LENGTH_LONG).show();
                    finish();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCartItemRemoved(String response, int position) {
        // Shows the connection-failure dialog whatever the response and position are.
        showInfoDialog(getResources().getString(R.string.unable_connect));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1006) {
            if (resultCode == RESULT_OK) {
                // A successful pick stores the Section and shows its title, which also satisfies
                // the non-blank city check in addAddress.
                city = (Section) data.getSerializableExtra("city");
                selectCity.setText(city.title);

            }
            // Backing out of the city picker also shows the failure dialog.
            if (resultCode == RESULT_CANCELED) {
                showInfoDialog(getResources().getString(R.string.failureMsg));

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Binding must come before any access to the annotated views, including the toolbar on the
        // next line.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);


        if (savedInstanceState == null) {
            app.format.AppUtils.updateBadgeFirst(cartBadge);
            app.format.AppUtils.updateBadgeSecond(wishlistBadge);
        }
        // isUpdate, address and isFromProfile are read on every creation, so they always follow
        // the launching intent.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        address = (Banner) getIntent().getSerializableExtra("address");
        isFromProfile = getIntent().getBooleanExtra("isFromProfile", false);
        if (isUpdate) {
            if (address != null) {
                // In update mode the Banner fields map to the form: title to name, imageUrl to
                // mobile, body to the city label and linkUrl to landmark. A null address leaves
                // both buttons in their layout state.
                fullName.setText(address.title);
                mobileNumber.setText(address.imageUrl);
                selectCity.setText(address.body);
                landmark.setText(address.linkUrl);
                updateAddress.setVisibility(View.VISIBLE);
                addAddress.setVisibility(View.GONE);
            }
        } else {
            updateAddress.setVisibility(View.GONE);
            addAddress.setVisibility(View.VISIBLE);
            // Get from prefs
            fullName.setText(AppUtils.getPref(this, "fullName"));
            mobileNumber.setText(AppUtils.getPref(this, "mobileno"));
        }

        validation = new AwesomeValidation(ValidationStyle.BASIC);
        // The pattern needs at least one non-whitespace character. For example, "   " fails and "
        // Ali" passes.
        validation.addValidation(this.fullName, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.enterName));
        validation.addValidation(this.mobileNumber, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.fillField));
        // The mobile field has two rules, one for non-blank text and one for Patterns.PHONE, and
        // validate() checks both.
        validation.addValidation(this.mobileNumber, Patterns.PHONE, getResources().getString(R.string.validPhone));
        validation.addValidation(this.landmark, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.landmark));
        addressRadioGrp.setOnCheckedChangeListener(new AddressTypeCheckListener(this));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        MenuItem wishlistItem = menu.findItem(R.id.action_wishlist);


        // Clicks on a custom action view do not reach onOptionsItemSelected on their own, so each
        // view gets its own click listener below.
        View actionCart = cartItem.getActionView();
        View actionWishlist = wishlistItem.getActionView();

        // These lookups assign the badge fields that onCreate and onResume refresh.
        cartBadge = actionCart.findViewById(R.id.cart_badge);
        wishlistBadge = actionWishlist.findViewById(R.id.wishlist_badge);

        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishlistBadge);


        // Menu listeners
        actionCart.setOnClickListener(new AddAddressBackListener(this, cartItem));

        actionWishlist.setOnClickListener(new AddAddressMenuListener(this, wishlistItem));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_search) {
            Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(this,
                    android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent, bundle);
        } else if (item.getItemId() == R.id.action_wishlist) {
            // An empty HomeFragment.suggestedProducts list routes to the empty-wishlist screen,
            // and an empty seasonalProducts list routes to the empty-cart screen.
            if (HomeFragment.suggestedProducts.size() == 0) {
                Intent viewIntent = new Intent(this, EmptyWishListActivity.class);
                startActivity(viewIntent);
            } else {
                Intent viewIntent = new Intent(this, WishListUserActivity.class);
                startActivity(viewIntent);
            }
        } else if (item.getItemId() == R.id.action_cart) {

            if (HomeFragment.seasonalProducts.size() == 0) {
                Intent viewIntent = new Intent(this, EmptyCartInProfileActivity.class);
                startActivity(viewIntent);
            } else {
                Intent viewIntent = new Intent(this, CartActivity.class);
                startActivity(viewIntent);
            }
        }
        // The superclass is called for every item, including those already handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Clears the enter transition and refreshes both badges every time the screen comes back
        // to the front.
        getWindow().setEnterTransition(null);
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishlistBadge);
        super.onResume();
    }
}
