/*
 * Lets the user edit their name, mobile number and email, which are pre-filled from saved
 * preferences, and change the profile picture. A tap on the editDetails view runs the validator
 * built in onCreate and checks the mobile length. It then opens a password dialog whose submit
 * button goes to UpdateInfoClickListener. Responses tagged UPDATE_INFO that arrive through
 * onCartUpdated write the accepted values back to the same preference keys and show a success or
 * error dialog. A picture chosen through ImagePicker comes back in onActivityResult, where it is
 * saved and shown, and the toolbar menu routes to search, wishlist or cart screens.
 */
package qa.wellcare.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.github.dhaval2404.imagepicker.ImagePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.listeners.EditInfoDialogListener;
import app.listeners.EditInfoMenuClickListener;
import app.listeners.ProfileRedirectListener;
import app.listeners.SearchMenuItemClickListener;
import app.listeners.UpdateInfoClickListener;
import app.callback.CartListener;
import app.format.AppUtils;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

import qa.wellcare.online.fragments.HomeFragment;

public class EditInfoActivity extends AppCompatActivity implements CartListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.userNameEdit)
    public EditText userNameEdit;

    @BindView(R.id.userMobileEdit)
    public EditText userMobileEdit;

    @BindView(R.id.userEmailEdit)
    public EditText userEmailEdit;

    @BindView(R.id.profilePic)
    public AppCompatImageView profilePic;

    /**
     * Badge views taken from the cart and wishlist action views in onCreateOptionsMenu; they stay
     * null until the menu has been created.
     */
    public TextView wishlistBadge, cartBadge;

    /**
     * Built in onCreate with one rule per edit field; editDetails dereferences it, so it must be
     * set before any click arrives.
     */
    public AwesomeValidation validator;

    @OnClick
    public void editDetails() {
        // validate() checks all three rules registered in onCreate; if any field fails, the user
        // gets the generic requiredFields error dialog.
        if (validator.validate()) {
            // The value returned for the mobile field must be exactly 8: 8 opens the password
            // dialog, while 7 or 9 falls through to the enterValid error.
            int phoneNumber = app.util.Helpers.textLength(userMobileEdit);
            if (phoneNumber == 8) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                // The password EditText from this inflated layout and the dialog itself are both
                // handed to UpdateInfoClickListener, which decides what the submit button does.
                View dialogView = getLayoutInflater().inflate(R.layout.alert_mobile, null);
                Button confirm = dialogView.findViewById(R.id.submit);
                EditText password = dialogView.findViewById(R.id.password);
                alertDialogBuilder.setView(dialogView);
                AlertDialog dialog = alertDialogBuilder.create();
                // Touching outside the dialog does not dismiss it.
                dialog.setCanceledOnTouchOutside(false);
                confirm.setOnClickListener(new UpdateInfoClickListener(this, password, dialog));
                dialog.show();
            } else
                showErrorDialog(getResources().getString(R.string.enterValid));
        } else
            showErrorDialog(getResources().getString(R.string.requiredFields));
    }

    @Override
    public void onCartUpdated(String response, int serverResponseCode, String tag) {
        // Only responses tagged UPDATE_INFO are handled; any other tag is silently ignored.
        if (tag.equals("UPDATE_INFO")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getBoolean throws if status is missing or not a boolean, and the catch below
                // then only prints the trace, so no dialog is shown.
                boolean success = jsonObject.getBoolean("status");
                if (success) {
                    // Each field is saved only when its trimmed text is non-empty, so a blank
                    // field keeps the old preference; the keys match the ones onCreate reads back.
                    if (userNameEdit.getText().toString().trim().length() > 0)
                        app.utils.AppUtils.savePref(this, "fullName", userNameEdit.getText().toString().trim());
                    if (userEmailEdit.getText().toString().trim().length() > 0)
                        app.utils.AppUtils.savePref(this, "emailId", userEmailEdit.getText().toString().trim());
                    if (userMobileEdit.getText().toString().trim().length() > 0)
                        app.utils.AppUtils.savePref(this, "mobileno", userMobileEdit.getText().toString().trim());

                    showSuccessDialog(getResources().getString(R.string.personalInfo));

                } else {
                    showErrorDialog(getResources().getString(R.string.failureMsg));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCartItemRemoved(String response, int serverResponseCode) {
        // Whatever response or code arrives, this callback only shows the unable_connect error.
        showErrorDialog(getResources().getString(R.string.unable_connect));
    }


    /**
     * Uses the alert_order_success layout, and its confirm button is wired to
     * EditInfoDialogListener together with this dialog.
     */
    public final void showSuccessDialog(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_order_success, null);
        Button confirm = dialogView.findViewById(R.id.confirm);
        TextView msg = dialogView.findViewById(R.id.message);
        msg.setText(message);
        alertDialogBuilder.setView(dialogView);
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        confirm.setOnClickListener(new EditInfoDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Serves validation failures, server failures and connection errors alike; it has the same
     * shape as showSuccessDialog but uses alert_order_failure and ProfileRedirectListener.
     */
    public final void showErrorDialog(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.alert_order_failure, null);
        Button confirm = dialogView.findViewById(R.id.confirm);
        TextView msg = dialogView.findViewById(R.id.message);
        msg.setText(message);
        alertDialogBuilder.setView(dialogView);
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        confirm.setOnClickListener(new ProfileRedirectListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picture is taken only for request code 2404 with RESULT_OK: the path in the
        // extra.file_path extra is saved as the userImage preference and loaded into profilePic.
        if (requestCode == 2404) {
            if (resultCode == Activity.RESULT_OK) {
                String filePath;
                if (data != null)
                    filePath = data.getStringExtra("extra.file_path");
                else filePath = null;
                if (filePath != null) {
                    new File(filePath);
                }

                app.utils.AppUtils.savePref(this, "userImage", data != null ? data.getStringExtra("extra.file_path") : null);
                // Glide crops the image to a circle and shows the noimg drawable until loading
                // completes.
                Glide.with(this).load(data != null ? data.getStringExtra("extra.file_path") : null)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.drawable.noimg).into(profilePic);

            } else {
                Toast.makeText(this, "Invalid image", Toast.LENGTH_SHORT).show();
            }
        } else if (resultCode == 64) {
            // Falls back to "Unknown Error!" when there is no intent or no extra.error string.
            String error = data != null ? data.getStringExtra("extra.error") : null;
            Toast.makeText(this, error == null ? "Unknown Error!" : error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick
    public void profilePic() {
        // Starts the picker with cropping, compress(1024) and a 1080 by 1080 result limit; the
        // chosen file comes back through onActivityResult.
        ImagePicker.with(this).crop().compress(1024).maxResultSize(1080, 1080).start();
    }

    /**
     * Binding must come after setContentView, because the views are looked up in the decor view.
     * setSupportActionBar(toolbar) must come after binding, because toolbar is null before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        // Prefs go through app.utils.AppUtils, while the badges use the imported
        // app.format.AppUtils, so the two calls reach different classes.
        userNameEdit.setText(app.utils.AppUtils.getPref(this, "fullName"));
        userMobileEdit.setText(app.utils.AppUtils.getPref(this, "mobileno"));
        userEmailEdit.setText(app.utils.AppUtils.getPref(this, "emailId"));

        // The validator must be created after binding, because each rule holds a reference to a
        // bound EditText.
        validator = new AwesomeValidation(ValidationStyle.BASIC);

        // The name rule needs at least one non-whitespace character after optional leading
        // whitespace, so "   " fails and " Ab" passes.
        validator.addValidation(userNameEdit, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.enterName));
        // Mobile and email use the platform patterns; the exact length of 8 is checked later, in
        // editDetails.
        validator.addValidation(userMobileEdit, Patterns.PHONE, getResources().getString(R.string.validPhone));
        validator.addValidation(userEmailEdit, Patterns.EMAIL_ADDRESS, getResources().getString(R.string.validEmail));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        // Both items use action views, and clicks on an action view do not reach
        // onOptionsItemSelected, so listeners are attached to the views directly below.
        MenuItem item = menu.findItem(R.id.action_cart);
        MenuItem item1 = menu.findItem(R.id.action_wishlist);
        View cartCount = item.getActionView();
        View wishListCount = item1.getActionView();
        cartBadge = cartCount.findViewById(R.id.cart_badge);
        wishlistBadge = wishListCount.findViewById(R.id.wishlist_badge);
        // Badges are filled as soon as the menu exists.
        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);
        cartCount.setOnClickListener(new SearchMenuItemClickListener(this, item));
        wishListCount.setOnClickListener(new EditInfoMenuClickListener(this, item1));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search opens with a fade; wishlist and cart choose the empty or full screen from the
        // sizes of HomeFragment.suggestedProducts and HomeFragment.seasonalProducts.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_search) {
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(EditInfoActivity.this, android.R.anim.fade_in, android.R.anim.fade_out);
            startActivity(new Intent(EditInfoActivity.this, SearchActivity.class), compat.toBundle());
        } else if (item.getItemId() == R.id.action_wishlist) {
            if (HomeFragment.suggestedProducts.size() == 0) {
                startActivity(new Intent(EditInfoActivity.this, EmptyWishListActivity.class));
            } else {
                startActivity(new Intent(EditInfoActivity.this, WishListUserActivity.class));
            }
        } else if (item.getItemId() == R.id.action_cart) {
            if (HomeFragment.seasonalProducts.size() == 0) {
                startActivity(new Intent(EditInfoActivity.this, EmptyCartInProfileActivity.class));
            } else {
                startActivity(new Intent(EditInfoActivity.this, CartActivity.class));
            }
        }
        // The superclass is called for every item, including those handled above, and its result
        // is returned.
        return super.onOptionsItemSelected(item);
    }
}
