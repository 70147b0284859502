/*
 * Collects a product request with contact details, an optional message and one picked image,
 * checks it, and posts it as JSON. submit validates the form, then either sends the request or
 * asks TokenManager to authenticate. onCartUpdated handles both replies by tag: it saves the token
 * and calls submit again, or it reads the reference number. When onActivityResult has stored a
 * picked file, that reply starts ProductRequestTask to upload it under the reference before the
 * success dialog appears; otherwise the dialog shows at once. filePath, fileName and
 * requestReference carry state between these callbacks.
 */
package qa.wellcare.online;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.basgeekball.awesomevalidation.utility.RegexTemplate;
import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.listeners.DismissAndFinishListener;
import app.listeners.RequestProductMenuListener;
import app.listeners.RequestProductMenuListener2;
import app.dialog.AlertDialogActivity;
import app.callback.CartListener;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.utils.AppUtils;

import org.json.JSONObject;

import qa.wellcare.online.fragments.HomeFragment;

/**
 * Network results arrive through the CartListener callbacks, and the request tag passed to
 * ApiRequests selects the branch taken in onCartUpdated.
 */
public class RequestProductActivity extends AlertDialogActivity implements CartListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.productName)
    public EditText productName;

    @BindView(R.id.fullName)
    public EditText fullName;

    @BindView(R.id.mobileNumber)
    public EditText mobileNumber;

    @BindView(R.id.email)
    public EditText email;

    @BindView(R.id.message)
    public EditText message;

    @BindView(R.id.uploadProductImage)
    public LinearLayout uploadProductImage;

    @BindView(R.id.productFileName)
    public TextView productFileName;

    @BindView(R.id.productImage)
    public AppCompatImageView productImage;

    /**
     * Non-cancelable spinner shown only while ProductRequestTask uploads; onPostExecute dismisses
     * it after both success and failure.
     */
    public ProgressDialog progressDialog;

    public TextView cartBadge;
    public TextView wishlistBadge;

    /**
     * Name of the picked file, set in onActivityResult. submit sends it as ATTACHMENT and derives
     * the content type from its extension. A null or blank value means no attachment fields are
     * sent.
     */
    public String fileName;
    /**
     * Full path of the picked file. A non-empty value is what makes the REQUEST_PRODUCT reply
     * start an upload instead of showing success at once.
     */
    public String filePath;
    /**
     * Reference number from a successful REQUEST_PRODUCT reply, read again by ProductRequestTask
     * for its success message.
     */
    public String requestReference = "";
    private List<File> mFileList = new ArrayList<>();

    /**
     * Rules are registered in onCreate and validate() checks all of them together, so mobile and
     * email each need both their non-empty rule and their pattern rule to pass.
     */
    public AwesomeValidation validation;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_product);

        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.uploadingWait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);

        validation = new AwesomeValidation(ValidationStyle.BASIC);
        validation.addValidation(fullName, RegexTemplate.NOT_EMPTY, getResources().getString(R.string.enterName));
        validation.addValidation(productName, RegexTemplate.NOT_EMPTY, getResources().getString(R.string.fillField));
        validation.addValidation(mobileNumber, RegexTemplate.NOT_EMPTY, getResources().getString(R.string.fillField));
        validation.addValidation(mobileNumber, Patterns.PHONE, getResources().getString(R.string.validPhone));
        validation.addValidation(email, RegexTemplate.NOT_EMPTY, getResources().getString(R.string.fillField));
        validation.addValidation(email, Patterns.EMAIL_ADDRESS, getResources().getString(R.string.validEmail));


        // Any stored userId other than "ND" prefills name, mobile and email from saved
        // preferences; the user can still edit them before submitting.
        if(!AppUtils.getPref(this, "userId").equals("ND")) {
            fullName.setText(AppUtils.getPref(this, "fullName"));
            mobileNumber.setText(AppUtils.getPref(this, "mobileno"));
            email.setText(AppUtils.getPref(this, "emailId"));
        }
    }

    /**
     * The upload area and the image preview both call this, so a second pick replaces the first;
     * the result arrives in onActivityResult.
     */
    public void openImagePicker() {
        // Configure and launch the image picker
        ImagePicker.with(this).crop().compress(1024).maxResultSize(1080, 1080).start();
    }

    @OnClick(R.id.uploadProductImage) public void uploadProductImage() {
        openImagePicker();
    }

    @OnClick(R.id.productImage) public void productImage() {
        openImagePicker();
    }

    @OnClick(R.id.submit) public void submit() {

        // Checks run in this order: all validation rules, then exact length, then token. Each
        // failure shows its own dialog and sends nothing.
        if(validation.validate()) {

            // Patterns.PHONE accepts many lengths, so this extra check allows exactly 8
            // characters: "55512345" passes, while "555123456" shows the validPhone dialog.
            if(mobileNumber.length() == 8) {

                // With an expired token nothing is sent here. authenticate replies with tag
                // AUTHENTICATE, and onCartUpdated then calls submit again with the same form
                // contents.
                if(TokenManager.isTokenValid(this)) {

                    HashMap<String, String> mapHeaders = new HashMap<>();
                    mapHeaders.put("Authorization", "Bearer " + AppUtils.getPref(RequestProductActivity.this, "wellCareAppToken"));

                    HashMap<String, Object> params = new HashMap<>();

                    params.put("PRODUCT_NAME", productName.getText().toString());
                    params.put("CUST_NAME", fullName.getText().toString());
                    params.put("MOBILENO", mobileNumber.getText().toString());
                    params.put("EMAILID", email.getText().toString());
                    // DESCRIPTION is left out of the request entirely when the message is empty,
                    // rather than sent as an empty string.
                    if(message.getText().toString() != null && message.getText().toString().length() > 0) {
                        params.put("DESCRIPTION", message.getText().toString());
                    }

                    if (fileName != null && fileName.trim().length() > 0) {
                        params.put("ATTACHMENT", fileName);
                        // The extension is the text after the last dot: "photo.jpg" gives "jpg"
                        // and ATTACHMENT_CTYPE "image/jpg", while "scan.pdf" gives
                        // "application/pdf". With no dot, lastIndexOf returns -1, so the whole
                        // name is used and "scan" becomes "image/scan".
                        String type = fileName.substring(fileName.lastIndexOf(".") + 1);
                        if (type.contains("pdf")) {
                            type = "application/pdf";
                        } else {
                            type = "image/" + type;
                        }
                        params.put("ATTACHMENT_CTYPE", type);
                    }

                    Log.e("IMAGE PATH", "" + filePath);

                    // The REQUEST_PRODUCT tag routes the reply to onCartUpdated. The file itself
                    // is not part of this request; it is uploaded only after a reference number
                    // comes back.
                    ApiRequests.sendJsonObjectRequest(this, "https://api.example:8060/api/ShopApp/SubmitProductRequest",
                            mapHeaders, params,"REQUEST_PRODUCT", "POST");
                }else {
                    TokenManager.authenticate(this);
                }

            }else {
                showInfoDialog(getResources().getString(R.string.validPhone));
            }

        }else {
            showInfoDialog(getResources().getString(R.string.requiredFields));
        }


    }

    @Override
    public void onCartUpdated(String response, int StatusCode, String requestTag) {

        // These are two separate ifs, and only one tag can match a given call.
        if(requestTag.equals("AUTHENTICATE")) {
            TokenManager.saveToken(response, this);

            // Retry sending submitProductRequest Request
            submit();
        }

        if(requestTag.equals("REQUEST_PRODUCT")) {
            try {
                JSONObject jsonObject = new JSONObject(response);

                // Builds a one-element list when a file was picked, because AppUtils.uploadFiles
                // takes a list.
                List<String> files = new ArrayList<>();
                if(filePath != null && filePath.length() > 0) {
                    files.add(filePath);
                }

                // A false status shows the failure dialog. A missing status or reF_NO key throws
                // JSONException, which the catch below only prints, so the user sees no dialog.
                if(jsonObject.getBoolean("status")) {
                    requestReference = jsonObject.getString("reF_NO");

                    // With a file, the success dialog waits for the upload; without one, the
                    // reference number is shown immediately.
                    if(files.size() > 0 && jsonObject.getString("reF_NO") != null) {
                        progressDialog.show();
                        new ProductRequestTask(files, jsonObject.getString("reF_NO")).execute();
                    }else {
                        showSuccessDialog(getResources().getString(R.string.productRequest) + jsonObject.getString("reF_NO"));
                    }

                }else {
                    showInfoDialog(getResources().getString(R.string.failureMsg));
                }

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Whatever the response or status code, this callback shows only the connection-error dialog.
     */
    @Override
    public void onCartItemRemoved(String response, int statusCode) {
        showInfoDialog(getResources().getString(R.string.unable_connect));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // file stays null when the picker returns no path; fileName then becomes null, so submit
        // sends no attachment.
        File file = null;
        // Result of the image picker
        if (requestCode == 2404) {
            if (resultCode == Activity.RESULT_OK) {
                String path = null;
                if (data != null) {
                    path = data.getStringExtra("extra.file_path");
                }
                if (path != null) {
                    file = new File(path);
                }

                // filePath is read from the intent again rather than taken from path, but both
                // come from the same extra and hold the same value.
                filePath = data != null ? data.getStringExtra("extra.file_path") : null;
                fileName = file != null ? file.getName() : null;

                // Hides the upload prompt and shows the preview in its place; tapping the preview
                // reopens the picker.
                uploadProductImage.setVisibility(View.GONE);
                Glide.with(RequestProductActivity.this)
                        .load(data != null ? data.getStringExtra("extra.file_path") : null)
                        .placeholder(R.drawable.noimg)
                        .into(productImage);
                productImage.setVisibility(View.VISIBLE);

            } else {
                Log.e("Invalid", "Invalid Image");
            }
        } else if (resultCode == 64) {
            // The picker reported an error
            String error = null;
            if (data != null) {
                error = data.getStringExtra("extra.error");
            }
            Toast.makeText(this, error == null ? "Unknown Error!" : error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads the picked file off the main thread. As an inner class it can reach the activity's
     * progressDialog, requestReference and dialog methods.
     */
    public class ProductRequestTask extends AsyncTask<Void, Void, Boolean> {

        public List<String> files;
        /**
         * Receives the reF_NO value from onCartUpdated, not a path, and hands it to
         * AppUtils.uploadFiles together with the file list.
         */
        public String filePath;

        public ProductRequestTask(List<String> files, String filePath) {
            this.files = files;
            this.filePath = filePath;
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            return AppUtils.uploadFiles(files, filePath, false, true);
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            progressDialog.dismiss();
            // Boolean.TRUE.equals treats a null result the same as false, so only an explicit true
            // reaches the success dialog.
            if (!Boolean.TRUE.equals(aBoolean)) {
                showInfoDialog(getResources().getString(R.string.failureMsg));
                return;
            }
            // Uses the field requestReference, which onCartUpdated set before it started this
            // task.
            showSuccessDialog(getResources().getString(R.string.productRequest) + requestReference);
        }
    }

    /**
     * Shared by the direct success path and the upload task. Touches outside the dialog don't
     * close it, and the confirm button gets a DismissAndFinishListener built from this activity
     * and the dialog.
     */
    public void showSuccessDialog(String message) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        //Get the screen layout
        View alertLayout = getLayoutInflater().inflate(R.layout.alert_order_success, null);

        Button confirmBtn = alertLayout.findViewById(R.id.confirm);
        TextView messageTextView = alertLayout.findViewById(R.id.message);

        messageTextView.setText(message);

        //Finish building the dialog
        dialogBuilder.setView(alertLayout);
        final AlertDialog popupDialog = dialogBuilder.create();
        popupDialog.setCanceledOnTouchOutside(false);

        confirmBtn.setOnClickListener(new DismissAndFinishListener(this, popupDialog));
        //Show the Dialog
        popupDialog.show();
    }

    /**
     * The badge views exist only inside the action views of the cart and wishlist items, so
     * cartBadge and wishlistBadge are assigned here. Returning true makes the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.base_menu, menu);

        MenuItem cartItem = menu.findItem(R.id.action_cart);
        MenuItem wishlistItem = menu.findItem(R.id.action_wishlist);

        View cartBadgeLayout = cartItem.getActionView();
        View wishlistBadgeLayout = wishlistItem.getActionView();

        cartBadge = cartBadgeLayout.findViewById(R.id.cart_badge);
        wishlistBadge = wishlistBadgeLayout.findViewById(R.id.wishlist_badge);

        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishlistBadge);

        // Taps on custom action views don't reach onOptionsItemSelected on their own, so each
        // layout gets its own listener together with its menu item.
        cartBadgeLayout.setOnClickListener(new RequestProductMenuListener(this, cartItem));

        wishlistBadgeLayout.setOnClickListener(new RequestProductMenuListener2(this, wishlistItem));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // These checks are separate ifs, and each item id matches at most one of them; every path
        // still calls super at the end.
        if(item.getItemId() == android.R.id.home) {

            onBackPressed();

        }

        if(item.getItemId() == R.id.action_search) {
            Bundle bndlAnimation =
                    ActivityOptionsCompat.makeCustomAnimation(RequestProductActivity.this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
            Intent intent = new Intent(RequestProductActivity.this, SearchActivity.class);
            startActivity(intent, bndlAnimation);
        }

        if(item.getItemId() == R.id.action_wishlist) {
            // An empty HomeFragment.suggestedProducts list sends the user to the empty-wishlist
            // screen instead of the list screen.
            if (HomeFragment.suggestedProducts.size() == 0) {
                startActivity(new Intent(RequestProductActivity.this, EmptyWishListActivity.class));
            }else {
                startActivity(new Intent(RequestProductActivity.this, WishListUserActivity.class));
            }
        }

        if(item.getItemId() == R.id.action_cart) {
            // The cart destination is chosen the same way, from the size of
            // HomeFragment.seasonalProducts.
            if(HomeFragment.seasonalProducts.size() == 0) {
                startActivity(new Intent(RequestProductActivity.this, EmptyCartInProfileActivity.class));
            }else {
                startActivity(new Intent(RequestProductActivity.this, CartActivity.class));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {

        // Clears any enter transition on the window, then refreshes both badges before the
        // superclass resume runs.
        getWindow().setEnterTransition(null);

        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishlistBadge);

        super.onResume();
    }
}
