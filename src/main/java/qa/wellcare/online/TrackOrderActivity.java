/*
 * Looks up an order by its number and the customer's eight-character mobile number, then routes
 * the user according to the order's status. onTrackOrderUser validates both fields, ensures a
 * token, and posts the lookup. Replies reach onCartUpdated by tag: AUTHENTICATE stores the token
 * and reruns the lookup, and TRACK opens OrderStatusActivity with a status or shows a dialog. A
 * stored mobile number pre-fills the form, and the toolbar menu shows cart and wishlist badges
 * that are refreshed on resume.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import app.dialog.AlertDialogActivity;
import app.callback.CartListener;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.listeners.TrackOrderMenuListener;
import app.listeners.TrackOrderMenuListener2;
import app.format.AppUtils;

import org.json.JSONObject;

import qa.wellcare.online.fragments.HomeFragment;

public class TrackOrderActivity extends AlertDialogActivity implements CartListener {
    @BindView(R.id.orderNumber)
    public EditText orderNumber;
    @BindView(R.id.mobileNumber)
    public EditText mobileNumber;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Requires non-blank text in both fields; the mobile number's length is checked separately in
     * onTrackOrderUser.
     */
    public AwesomeValidation validation;

    /**
     * Null until onCreateOptionsMenu assigns them.
     */
    public TextView cartBadge,wishlistBadge;


    @Override
    public void onCartUpdated(String response, int responseCode, String tag) {
        if (tag.equals("AUTHENTICATE")) {
            // Saving first lets the rerun see a valid token instead of authenticating again.
            TokenManager.saveToken(response, this);
            onTrackOrderUser();
        }
        if (tag.equals("TRACK")) {
            try {
                JSONObject object = new JSONObject(response);
                // The status is read as text, and the literal "null" means no order matched; in
                // that case the form stays filled so the user can correct it.
                if (!object.getString("status").equals("null")) {
                    Intent intent = new Intent(this, OrderStatusActivity.class);
                    intent.putExtra("orderId", object.getString("ordeR_ID"));
                    String createdTime = object.getString("createdttm");
                    // A PROCESSING order is relabelled by its age, measured from the reply's
                    // createdttm.
                    if (object.getString("status").equalsIgnoreCase("PROCESSING")){
                        if (createdTime!=null){
                            try{
                                // The pattern has no zone, so the timestamp is read in the
                                // device's default time zone; text that lacks this exact layout
                                // with milliseconds makes the parse fail.
                                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                                Date storedDate = f.parse(createdTime);
                                long diffTime = new Date().getTime() - storedDate.getTime();
                                // 3 * 60000 * 60 is 10,800,000 ms, three hours. An order created
                                // two hours ago gives about 7,200,000 ms, not over the limit, so
                                // the status screen opens with CONFIRMED; at four hours it opens
                                // with PROCESSING.
                                if (diffTime > (3 * 60000 * 60)) {
                                    intent.putExtra("status","PROCESSING");
                                    startActivity(intent);
                                } else {
                                    intent.putExtra("status","CONFIRMED");
                                    startActivity(intent);
                                }
                            }catch (ParseException e){
                                // An unparsable timestamp opens no screen, yet the fields below
                                // are still cleared.
                                e.printStackTrace();
                            }
                        }
                    }else if (object.getString("status").equalsIgnoreCase("CANCELLED")){
                        // Cancelled and returned orders open no status screen, only a dialog;
                        // status comparisons ignore case.
                        showInfoDialog(getResources().getString(R.string.orderCancelled));
                    }else if (object.getString("status").equalsIgnoreCase("RETURNED")){
                        showInfoDialog(getResources().getString(R.string.orderReturned));
                    } else {
                        // Any other status is passed unchanged to OrderStatusActivity.
                        intent.putExtra("status",object.getString("status"));
                        startActivity(intent);
                    }
                    // Cleared for every found order, whichever branch ran.
                    orderNumber.getText().clear();
                    mobileNumber.getText().clear();
                } else {
                showInfoDialog(getResources().getString(R.string.noMatchingOrders));
                }
            } catch (Exception ex) {
                // Catches any exception from the JSON access, such as a missing key, so a
                // malformed reply is only logged and nothing opens.
                ex.printStackTrace();
            }
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order);
        // Must follow setContentView so the bound views and the trackOrderUser click handler
        // exist.
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        validation = new AwesomeValidation(ValidationStyle.BASIC);
        validation.addValidation(orderNumber,"(?m)^\\s*\\S+[\\s\\S]*$",getResources().getString(R.string.fillField));
        validation.addValidation(mobileNumber,"(?m)^\\s*\\S+[\\s\\S]*$",getResources().getString(R.string.fillField));
        // Any stored "mobileno" value other than "ND" pre-fills the mobile field.
        if (!app.utils.AppUtils.getPref(this,"mobileno").equals("ND")){
            mobileNumber.setText(app.utils.AppUtils.getPref(this,"mobileno"));
        }

    }

    /**
     * Inflates the shared menu; action views take their own clicks, so the cart and wishlist views
     * each get a listener holding their menu item.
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
        actionCart.setOnClickListener(new TrackOrderMenuListener2(this,menucart));
        actionWish.setOnClickListener(new TrackOrderMenuListener(this,menuwish));
        return true;
    }
    /**
     * Home goes back, search opens with a fade, and wishlist or cart open their empty screen when
     * HomeFragment.suggestedProducts or HomeFragment.seasonalProducts is empty; the superclass
     * result is always returned.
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
        // Clears the window's enter transition and refreshes both badges before the superclass
        // resume runs.
        getWindow().setEnterTransition(null);
        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);
        super.onResume();
    }
    /**
     * Any failed request, whatever its code, shows only the unable-to-connect dialog.
     */
    @Override
    public void onCartItemRemoved(String error, int responseCode) {
        showInfoDialog(getResources().getString(R.string.unable_connect));
    }

    /**
     * Runs from the trackOrderUser button and again after a fresh token is saved.
     */
    @OnClick(R.id.trackOrderUser)
    public void onTrackOrderUser() {
        if (validation.validate()) {
            // The length must be exactly eight characters: "55123456" passes, while "5512345"
            // shows the validPhone dialog and sends nothing.
            if (mobileNumber.getText().toString().length() == 8) {
                // The mobile number is nested under "Address" as MOBILENO, next to ORDER_ID at the
                // top level of the body.
                HashMap<String, String> addressMap = new HashMap<>();
                addressMap.put("MOBILENO", mobileNumber.getText().toString());
                if (TokenManager.isTokenValid(this)) {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + app.utils.AppUtils.getPref(this, "wellCareAppToken"));
                    HashMap<String, Object> orderBodyMap = new HashMap<>();
                    orderBodyMap.put("ORDER_ID", orderNumber.getText().toString());
                    orderBodyMap.put("Address", addressMap);
                    // The reply is handled in onCartUpdated under the TRACK tag.
                    ApiRequests.sendJsonObjectRequest(this, "https://api.example:8060/api/ShopApp/TrackOrder", headers, orderBodyMap, "TRACK", "POST");
                } else {
                    // Nothing is sent now; the AUTHENTICATE reply saves the token and calls this
                    // method again.
                    TokenManager.authenticate(this);
                }
            }else {
                showInfoDialog(getResources().getString(R.string.validPhone));
            }
        }
    }
}
