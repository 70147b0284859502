/*
 * Contact form screen that collects name, mobile number, email, subject and message, checks them,
 * and posts an enquiry to a server with a bearer token. onCreate binds the views, registers
 * validation rules, prefills contact details for a stored user and fills the subject spinner,
 * whose selection is kept in subject. submit checks the form and then either sends the enquiry or
 * asks TokenManager to authenticate first. Results arrive through onCartUpdated: AUTHENTICATE
 * saves the token and calls submit again, and SUBMIT_ENQUIRY shows a success or failure dialog.
 * The toolbar menu shows cart and wishlist badges and opens the search, wishlist and cart screens.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.utils.AppUtils;
import app.listeners.ContactUsMainListener;
import app.listeners.ContactUsMenuListener;
import app.listeners.ContactUsMenuListener2;
import app.callback.CartListener;
import app.dialog.AlertDialogActivity;
import app.format.ApiRequests;
import app.format.TokenManager;

import org.json.JSONException;
import org.json.JSONObject;

import qa.wellcare.online.fragments.HomeFragment;

public class ContactUsActivity extends AlertDialogActivity implements CartListener, AdapterView.OnItemSelectedListener {
    /**
     * Assigned in onCreateOptionsMenu and refreshed there and in onResume, together with
     * wishlistBadge.
     */
    public TextView cartBadge;

    public TextView wishlistBadge;
    @BindView(R.id.subject)
    public Spinner spinner;
    @BindView(R.id.mobileNumber)
    public EditText mobileNumber;
    @BindView(R.id.email)
    public EditText email;
    @BindView(R.id.fullName)
    public EditText fullName;
    @BindView(R.id.message)
    public EditText message;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Rules are added once in onCreate, and validate() runs them all in submit.
     */
    public AwesomeValidation validation;
    /**
     * Holds the display text of the chosen spinner entry and is sent as SUBJECT. It stays empty
     * until the spinner reports a selection.
     */
    public String subject = "";

    /**
     * Inflates the success layout and sets its message text. Tapping outside cannot close the
     * dialog, so it ends only through the confirm button's ContactUsMainListener, which gets this
     * activity and the dialog.
     */
    public void showSuccessDialog(String message) {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertLayout = getLayoutInflater().inflate(R.layout.alert_order_success, null);
        Button go = (Button) alertLayout.findViewById(R.id.confirm);
        TextView message1 = (TextView) alertLayout.findViewById(R.id.message);
        message1.setText(message);


        AlertDialog dialog = builder.setView(alertLayout).create();
        dialog.setCanceledOnTouchOutside(false);
        go.setOnClickListener(new ContactUsMainListener(this,  dialog));


        dialog.show();

    }


    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_us);
        // Binding must come before setSupportActionBar, because toolbar and the other @BindView
        // fields stay null until then.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // Throws NullPointerException when the theme gives no support action bar, so the up button
        // below is never set on null.
        Objects.requireNonNull(ab);
        ((ActionBar) ab).setDisplayHomeAsUpEnabled(true);

        // After the adapter is set, Spinner reports its first position, so subject starts as the
        // placeholder text that submit rejects.
        spinner.setOnItemSelectedListener(this);

        validation = new AwesomeValidation(ValidationStyle.BASIC);

        // The pattern needs at least one non-whitespace character, so empty or blank-only input
        // fails with the given message.
        validation.addValidation(fullName, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.enterName));
        validation.addValidation(message, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.fillField));
        // The mobile number has two rules, non-blank and Patterns.PHONE, and validate() passes
        // only if both hold.
        validation.addValidation(mobileNumber, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.fillField));
        validation.addValidation(mobileNumber, Patterns.PHONE, getResources().getString(R.string.validPhone));
        validation.addValidation(email, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.fillField));
        validation.addValidation(email, Patterns.EMAIL_ADDRESS, getResources().getString(R.string.validEmail));

        // The stored userId "ND" means no user, so fields are prefilled from preferences only when
        // some other userId is stored.
        if (!AppUtils.getPref(ContactUsActivity.this, "userId")
                .equals("ND")) {
            fullName.setText(AppUtils.getPref(ContactUsActivity.this, "fullName"));
            mobileNumber.setText(AppUtils.getPref(ContactUsActivity.this, "mobileno"));
            email.setText(AppUtils.getPref(ContactUsActivity.this, "emailId"));
        }

        List<String> dataAdapter = new ArrayList<>();

        // The placeholder sits at position 0 and is what the spinner shows first.
        dataAdapter.add(getResources().getString(R.string.selectSub));
        dataAdapter.add(getResources().getString(R.string.supplier));
        dataAdapter.add(getResources().getString(R.string.productReviews));
        dataAdapter.add(getResources().getString(R.string.queries));
        dataAdapter.add(getResources().getString(R.string.suggestion));
        dataAdapter.add(getResources().getString(R.string.concern));
        dataAdapter.add(getResources().getString(R.string.enquiry));
        dataAdapter.add(getResources().getString(R.string.others));

        // Spinner adapter
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dataAdapter);

        spinnerAdapter.setDropDownViewResource((android.R.layout.simple_spinner_dropdown_item));
        spinner.setAdapter(spinnerAdapter);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);

        MenuItem item = menu.findItem(R.id.action_cart);
        MenuItem item2 = menu.findItem(R.id.action_wishlist);


        View menu_item = item.getActionView();


        View menu_item2 = item2.getActionView();


        cartBadge = (TextView) menu_item.findViewById(R.id.cart_badge);
        wishlistBadge = (TextView) menu_item2.findViewById(R.id.wishlist_badge);
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishlistBadge);

        // Clicks on custom action views go to these listeners, not to onOptionsItemSelected, so
        // each listener gets its own menu item.
        menu_item.setOnClickListener(new ContactUsMenuListener2(this, item));
        menu_item2.setOnClickListener(new ContactUsMenuListener(this, item2));

        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {



        // Stores the shown, resource-based text, so the server receives the SUBJECT in the current
        // language.
        subject = parent.getItemAtPosition(position).toString();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // see if the selected item has the specified id
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();

        } else if (item.getItemId() == R.id.action_search) {

            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in,
                    android.R.anim.fade_out);
            Bundle b = options.toBundle();

            Intent newInstance = new Intent(this, SearchActivity.class);

            startActivity(newInstance, b);

        } else if (item.getItemId() == R.id.action_wishlist) {

            // The choice of screen depends on the size of HomeFragment's static suggestedProducts
            // list: empty opens EmptyWishListActivity, otherwise WishListUserActivity.
            if (HomeFragment.suggestedProducts.size() == 0) {
                Intent intent2 = new Intent(ContactUsActivity.this, EmptyWishListActivity.class);
                startActivity(intent2);

            } else {
                Intent intent2 = new Intent(ContactUsActivity.this, WishListUserActivity.class);
                startActivity(intent2);
            }

        } else if (item.getItemId() == R.id.action_cart) {


            // The cart choice reads HomeFragment.seasonalProducts the same way: empty opens
            // EmptyCartInProfileActivity.
            if (HomeFragment.seasonalProducts.size() == 0) {
                Intent intent3 = new Intent(ContactUsActivity.this, EmptyCartInProfileActivity.class);
                startActivity(intent3);

            } else {
                Intent intent3 = new Intent(ContactUsActivity.this, CartActivity.class);
                startActivity(intent3);
            }
        }
        // Every item, handled or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onResume() {
        // Removes the window's enter transition before the badges are refreshed.
        getWindow().setEnterTransition(null);
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishlistBadge);

        super.onResume();
    }

    @Override
    public void onCartUpdated(String response, int product_position, String resultType) {
        // resultType tells apart the two requests this screen starts, and any other type is
        // ignored.
        if (resultType.equals("SUBMIT_ENQUIRY")) {

            try {
                JSONObject jsonObject = new JSONObject(response);
                // A response without a boolean "status" throws JSONException, which is only
                // printed, so no dialog appears.
                if (jsonObject.getBoolean("status")) {

                    // The form is cleared only on success, so after a failure the user can send it
                    // again without retyping.
                    fullName.getText().clear();
                    email.getText().clear();
                    mobileNumber.getText().clear();
                    message.getText().clear();
                    showSuccessDialog(getResources().getString(R.string.enuirySubmitted));


                } else {

                    showInfoDialog(getResources().getString(R.string.failureMsg));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (resultType.equals("AUTHENTICATE")) {

            // The new token is saved before the retry, so on the second pass submit takes the
            // request branch.
            TokenManager.saveToken(response, this);
            submit();
        }
    }

    @Override
    public void onCartItemRemoved(String response, int product_position) {

        // Shows the connection message whatever the response holds.
        showInfoDialog(getResources().getString(R.string.unable_connect));

    }


    @OnClick(R.id.submit)
    public void submit() {

        // Shows field errors and returns false when any rule fails, so nothing below runs.
        if (validation.validate()) {
            // Rejects an empty subject and any text containing "Select", and so also the
            // placeholder at position 0.
            if (subject.length() > 0 && (!subject.contains("Select"))) {


                // Needs exactly eight characters: seven-character input such as "5551234" gets the
                // enterValid dialog even though it passed Patterns.PHONE.
                if (mobileNumber.length() == 8) {
                    if (TokenManager.isTokenValid(this)) {


                        HashMap<String, String> headers = new HashMap<>();
                        // The token is read from the "wellCareAppToken" preference that the token
                        // check just accepted.
                        headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));

                        HashMap<String, Object> params = new HashMap<>();
                        params.put("NAME", fullName.getText().toString());
                        params.put("MOBILENO", mobileNumber.getText().toString());
                        params.put("EMAILID", email.getText().toString());
                        params.put("SUBJECT", subject);
                        params.put("MESSAGE", message.getText().toString());
                        // The server's reply comes back through onCartUpdated tagged
                        // "SUBMIT_ENQUIRY".
                        ApiRequests.sendJsonObjectRequest(this, "https://enquiry-server.example:8060/api/StoreApp/SubmitEnquiry", headers, params, "SUBMIT_ENQUIRY", "POST");

                    } else {
                        // The enquiry is not sent here. The AUTHENTICATE branch of onCartUpdated
                        // saves the token and runs submit again, repeating every check.
                        TokenManager.authenticate(this);
                    }


                } else {
                    showInfoDialog(getResources().getString(R.string.enterValid));
                }

            } else {
                showInfoDialog(getResources().getString(R.string.selectSubject));
            }
        }


    }
}
