/*
 * Shows one catalogue item and lets the user give it a star rating, a headline and a review, then
 * posts them to the review endpoint. The item arrives serialized in the launching intent, and the
 * rating bar's listener keeps the public rating field up to date. submitReview checks both text
 * fields and the rating, makes sure a token is valid, and sends the request. Replies come back
 * through onCartUpdated keyed by tag: an AUTHENTICATE reply stores the token and reruns
 * submitReview, and a SUBMIT_REVIEW reply opens the success or failure dialog. The toolbar menu
 * shows cart and wishlist badges that are refreshed on resume.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import app.dialog.AlertDialogActivity;
import app.callback.CartListener;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.listeners.RatingChangeListener;
import app.listeners.SubmitReviewExitListener;
import app.listeners.SubmitReviewMenuListener;
import app.listeners.SubmitReviewMenuListener2;
import app.model.Item;
import app.format.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import qa.wellcare.online.fragments.HomeFragment;

public class SubmitReviewActivity extends AlertDialogActivity implements CartListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.itemImage)
    public ImageView itemImage;
    @BindView(R.id.itemName)
    public TextView itemName;
    @BindView(R.id.rating_bar)
    public RatingBar ratingBar;
    @BindView(R.id.subject)
    public EditText subject;
    @BindView(R.id.reviewText)
    public EditText reviewText;
    /**
     * Set once in onCreate from the "itemSubmitModel" extra. Its sqlId identifies the item in the
     * request, and its itemId and defaultImagePath build the image URL.
     */
    public Item itemModel;
    /**
     * Assigned only in onCreateOptionsMenu, so both are null until the menu exists; onResume hands
     * them to the badge refresh on every return to this screen.
     */
    public TextView cartBadge,wishlistBadge;
    public AwesomeValidation validation;
    /**
     * Stays 0 until the rating bar listener changes it; submitReview treats 0 or less as no rating
     * chosen and shows the rating prompt instead of sending.
     */
    public int rating = 0;
    /**
     * Builds a dialog from the order-success layout showing the given text. Touching outside does
     * not close it, so the confirm button, whose SubmitReviewExitListener gets both this activity
     * and the dialog, is the way out.
     */
    public void showMessageDialog(String status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.alert_order_success, null);
        final Button btn_ok = view.findViewById(R.id.confirm);
        TextView message = view.findViewById(R.id.message);
        message.setText(status);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        btn_ok.setOnClickListener(new SubmitReviewExitListener(this,dialog));
        dialog.show();
    }

    /**
     * Dispatches replies by the tag given when the request was made; the two checks are separate
     * ifs, but a tag can equal only one of them.
     */
    @Override
    public void onCartUpdated(String response, int responseCode, String tag) {
        if (tag.equals("AUTHENTICATE")) {
            // The token must be saved before the retry, or submitReview would still find it
            // invalid and ask to authenticate again.
            TokenManager.saveToken(response, this);
            submitReview();
        }
        if (tag.equals("SUBMIT_REVIEW")) {
            try{
                JSONObject object = new JSONObject(response);
                // The reply must be a JSON object with a boolean "status": true opens the success
                // dialog, false the generic failure dialog.
                if (object.getBoolean("status")){
                    showMessageDialog(getResources().getString(R.string.reviewSuccess));
                }else {
                    showInfoDialog(getResources().getString(R.string.failureMsg));
                }
            }catch (JSONException ex){
                ex.printStackTrace();
            }
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_review);
        // Binds the annotated views and the writeReview click handler against the decor view; it
        // has to follow setContentView, or the views would not exist yet.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The caller must supply this extra; without it itemModel is null and the next line
        // throws.
        itemModel = (Item) getIntent().getSerializableExtra("itemSubmitModel");
        itemName.setText(itemModel.getDisplayName());

        // Only a non-empty image path is loaded. The URL is the products base path, then itemId,
        // then the file name, and the noimg drawable shows while it loads.
        if (itemModel.defaultImagePath != null && itemModel.defaultImagePath.length() > 0) {
            Glide
                    .with(this)
                    .load("https://shop.example/img/products/" + itemModel.itemId + "/" + itemModel.defaultImagePath)
                    .placeholder(R.drawable.noimg)
                    .into(itemImage);
        }
        validation = new AwesomeValidation(ValidationStyle.BASIC);
        // The pattern needs at least one non-whitespace character, so an empty or spaces-only
        // headline or review fails with the fillField message.
        validation.addValidation(subject, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.fillField));
        validation.addValidation(reviewText, "(?m)^\\s*\\S+[\\s\\S]*$", getResources().getString(R.string.fillField));

        // The listener receives this activity, which is how the rating field gets set from outside
        // the class.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }
    /**
     * Inflates the shared menu and wires the badge action views. Action views take their own
     * clicks, so each gets a listener holding its menu item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        MenuItem menucart = menu.findItem(R.id.action_cart);
        MenuItem menuwish = menu.findItem(R.id.action_wishlist);
        View actionCart = menucart.getActionView();
        View actionWish = menuwish.getActionView();
        cartBadge = (TextView) actionCart.findViewById(R.id.cart_badge);
        wishlistBadge = (TextView) actionWish.findViewById(R.id.wishlist_badge);
        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);
        actionCart.setOnClickListener(new SubmitReviewMenuListener(this,menucart));
        actionWish.setOnClickListener(new SubmitReviewMenuListener2(this,menuwish));
        return true;
    }
    /**
     * The wishlist item opens the empty-wishlist screen when HomeFragment.suggestedProducts is
     * empty, and the cart item opens the empty-cart screen when HomeFragment.seasonalProducts is
     * empty. Every branch still returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_search){
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out);
            Intent i = new Intent(this,SearchActivity.class);
            startActivity(i,options.toBundle());
        } else if (item.getItemId() == R.id.action_wishlist) {
            if (HomeFragment.suggestedProducts.size() ==0){
                Intent i = new Intent(this, EmptyWishListActivity.class);
                startActivity(i);
            }else {
                Intent i = new Intent(this,WishListUserActivity.class);
                startActivity(i);
            }
        }else if (item.getItemId() == R.id.action_cart) {
            if (HomeFragment.seasonalProducts.size() ==0){
                Intent i = new Intent(this,EmptyCartInProfileActivity.class);
                startActivity(i);
            }else {
                Intent i = new Intent(this, CartActivity.class);
                startActivity(i);
            }
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);
    }
    /**
     * Called when a request fails; whatever the error or code, the user gets only the generic
     * unable-to-connect dialog.
     */
    @Override
    public void onCartItemRemoved(String error, int responseCode) {
        showInfoDialog(getResources().getString(R.string.unable_connect));
    }

    /**
     * Runs from the writeReview button and again after a fresh token is saved. The checks run in
     * order: text fields, then rating, then token, and a request is sent only when all three pass.
     */
    @OnClick(R.id.writeReview)
    public void submitReview() {
        if (validation.validate()) {
            if (rating > 0) {
                if (TokenManager.isTokenValid(this)) {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + app.utils.AppUtils.getPref(this, "wellCareAppToken"));
                    HashMap<String, Object> reviewMap = new HashMap<>();
                    reviewMap.put("ID_ITEM", itemModel.sqlId);
                    reviewMap.put("HEADLINE", subject.getText().toString());
                    reviewMap.put("RATING", rating);
                    reviewMap.put("REVIEW", reviewText.getText().toString());
                    // Current device time with milliseconds and a numeric zone offset; the ENGLISH
                    // locale keeps the output in ASCII digits whatever the device language.
                    reviewMap.put("CREATEDTTM", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ",  Locale.ENGLISH).format(new Date()));
                    reviewMap.put("CREATEUSERID", app.utils.AppUtils.getPref(this, "userId"));
                    // The reply is handled in onCartUpdated under the SUBMIT_REVIEW tag.
                    ApiRequests.sendJsonObjectRequest(this, "https://api.example:8060/api/ShopApp/SubmitReview", headers, reviewMap, "SUBMIT_REVIEW", "POST");
                } else {
                    // Nothing is sent here; when the AUTHENTICATE reply arrives, onCartUpdated
                    // saves the token and calls this method again.
                    TokenManager.authenticate(this);
                }
            } else {
                showInfoDialog(getResources().getString(R.string.ratingMsg));
            }
        }

    }
}
