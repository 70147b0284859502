/*
 * Shows the signed-in user's orders in a list and opens a tracking screen for a chosen order.
 * loadAllOrders sends one request per order status, and each reply comes back through
 * onCartUpdated with the tag GET_ORDERS. Every reply's orders are added to the shared orders list,
 * which the adapter displays. When the token is no longer valid, one authentication request is
 * made. Its AUTHENTICATE reply saves the token and reloads all statuses. A TRACK reply picks the
 * status that OrderStatusActivity is opened with, or shows a dialog instead.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.listeners.UserOrdersMenuClickListener;
import app.listeners.UserOrdersMenuListener;
import app.listeners.UserOrdersRadioListener;
import app.dialog.AlertDialogActivity;
import app.callback.CartListener;
import app.model.Item;
import app.model.Order;
import app.format.ApiRequests;
import app.format.AppUtils;
import app.format.TokenManager;

import org.json.JSONArray;
import org.json.JSONObject;

import qa.wellcare.online.adapter.OrdersAdapter;
import qa.wellcare.online.fragments.HomeFragment;

public class UserOrdersActivity extends AlertDialogActivity implements CartListener {

    /**
     * Shared by every status request and by the adapter, which wraps this same list, so replies
     * add to it and are never cleared between them.
     */
    public List<Order> orders = new ArrayList<>();

    public OrdersAdapter ordersAdapter;
    @BindView(R.id.processing)
    public RadioButton processing;
    @BindView(R.id.returned)
    public RadioButton returned;

    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;


    @BindView(R.id.noOrdersView)
    public TextView noOrdersView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ordersView)
    public RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    @BindView(R.id.cancelled)
    public RadioButton cancelled;

    public TextView cartBadge;
    public TextView wishlistBadge;

    /**
     * Set while an authentication request is pending, so the status requests made while the token
     * is invalid start only one authentication; cleared on its reply or on failure.
     */
    private boolean authenticating;

    /**
     * Sends six independent requests whose replies may arrive in any order; each reply is merged
     * into the list as it arrives.
     */
    public final void loadAllOrders() {
        loadOrders("PROCESSING");
        loadOrders("PREPARING FOR SHIPMENT");
        loadOrders("SHIPPED");
        loadOrders("DELIVERED");
        loadOrders("RETURNED");
        loadOrders("CANCELLED");
    }

    public final void loadOrders(String status) {
        // A userId of "ND" makes this method do nothing, so no request is sent.
        String userId = app.utils.AppUtils.getPref(this, "userId");

        if (!userId.equals("ND")) {
            if (TokenManager.isTokenValid(this)) {
                //set header
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + app.utils.AppUtils.getPref(this, "wellCareAppToken"));
                Map<String, String> parameters = new HashMap<>();

                // The reply comes back asynchronously to onCartUpdated with the tag GET_ORDERS.
                ApiRequests.sendJsonArrayRequest(this, "https://orders-api.example:8060/api/WellcareApp/GetUserOrders/" + userId + "/0/" + status, headers, "GET_ORDERS", "GET");

            } else if (!authenticating) {
                authenticating = true;
                // Its reply arrives as AUTHENTICATE in onCartUpdated, which reloads every status
                // rather than only this one.
                TokenManager.authenticate(this);
            }
        }
    }

    @Override
    public void onCartItemRemoved(String response, int code) {
        // Clears the pending-authentication flag so that a later loadOrders call can try to
        // authenticate again.
        authenticating = false;
        showInfoDialog(getResources().getString(R.string.unable_connect));

    }

    @Override
    public void onCartUpdated(String response, int code, String tag) {

        if (tag.equals("AUTHENTICATE")) {

            // The token is checked again after saving, so an invalid saved token does not start a
            // reload.
            TokenManager.saveToken(response, this);
            authenticating = false;
            if (TokenManager.isTokenValid(this)) {
                loadAllOrders();
            }

        } else if (tag.equals("GET_ORDERS")) {

            try {
                JSONArray jsonArray = new JSONArray(response);


                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    List<Item> items = AppUtils.parseItems(jsonObject.getJSONArray("products"));

                    Order order = new Order();
                    order.items = items;
                    // A missing key makes getString or getDouble throw, which jumps to the outer
                    // catch; orders built before that point stay in the list, but the adapter is
                    // not notified and the progress bar stays visible.
                    order.orderId = jsonObject.getString("ordeR_ID");
                    order.status = jsonObject.getString("status");
                    order.subtotal = jsonObject.getDouble("carT_TOTAL");
                    String dateModified = jsonObject.getString("lastupddttm");

                    String lastUpdated = jsonObject.getString("lastupddttm");
                    // Parses a timestamp such as a time of 14:05:30.000 and shows it as "dd MMM,
                    // 14:05" on a 24-hour device or "dd MMM, 02:05 PM" otherwise.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                    String formattedDate = "";
                    try {
                        Date date = inputFormat.parse(lastUpdated);
                        formattedDate = new SimpleDateFormat(DateFormat.is24HourFormat(this) ? "dd MMM, HH:mm" : "dd MMM, hh:mm a")
                                .format(date);
                    } catch (Exception e) {
                        // an unparsable date leaves the text empty
                    }

                    // The formatted update time is stored in customerName, and the adapter reads
                    // it from there.
                    order.customerName = formattedDate;


                    jsonObject.getString("payment");

                    // Maps shipping to discount and subtotal to total, while carT_TOTAL above goes
                    // to subtotal.
                    order.discount = jsonObject.getDouble("shipping");
                    order.total = jsonObject.getDouble("subtotal");

                    orders.add(order);

                }

                // Re-sorts the whole list after each reply using Order's natural ordering,
                // reversed, so orders from all six replies end up interleaved.
                Collections.sort(orders, Collections.reverseOrder());
                ordersAdapter.notifyDataSetChanged();


                // Until the first reply is parsed, both views keep the state set in onCreate: the
                // list is shown and the empty message is hidden.
                if (orders.size() == 0) {
                    noOrdersView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                } else {

                    noOrdersView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);


                }

                // Hidden after the first reply parsed without error.
                progress_bar.setVisibility(View.GONE);


            } catch (Exception e) {

                e.printStackTrace();

            }

        } else if (tag.equals("TRACK")) {
            try {
                JSONObject jsonObject = new JSONObject(response);

                // The literal text "null" means the order has no trackable status, so nothing is
                // shown.
                if (!jsonObject.getString("status").equals("null")) {

                    Intent intent = new Intent(UserOrdersActivity.this, OrderStatusActivity.class);
                    intent.putExtra("orderId", jsonObject
                            .getString("ordeR_ID"));
                    String createdttm =  jsonObject.getString("createdttm");

                    if(jsonObject.getString("status").equalsIgnoreCase("PROCESSING")){

                        if(createdttm != null) {
                                try {
                                    Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(createdttm);

                                    Date currentDate = new Date();
                                    // Example: an order created two hours ago gives a diff of
                                    // 7,200,000 ms, which is not above the limit, so the screen
                                    // opens with CONFIRMED.
                                    long diff = currentDate.getTime() - date.getTime();

                                    // more than three hours since the order was created
                                    if(diff > 10800000L){
                                        intent.putExtra("status", "PROCESSING");
                                        startActivity(intent);
                                    }else{
                                        intent.putExtra("status", "CONFIRMED");
                                        startActivity(intent);
                                    }

                        } catch (ParseException e) {
                            // If the creation time does not parse, no screen is opened.
                            e.printStackTrace();
                        }
                     }


                    }else if(jsonObject.getString("status").equalsIgnoreCase("CANCELLED")){

                        showInfoDialog(getResources().getString(R.string.orderCancelled));

                    }else  if(jsonObject.getString("status").equalsIgnoreCase("RETURNED")){

                        showInfoDialog(getResources().getString(R.string.orderReturned));

                    }else {
                        // Any other status, such as SHIPPED, is passed to the tracking screen
                        // unchanged.
                        intent.putExtra("status", (jsonObject
                                .getString("status")));

                        startActivity(intent);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_orders);
        // Must run before any bound view is used below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        progress_bar.setVisibility(View.VISIBLE);
        noOrdersView.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The adapter gets the same list instance that the replies add to, so notifyDataSetChanged
        // is enough to refresh it.
        ordersAdapter = new OrdersAdapter(this, orders);
        recyclerView.setAdapter(ordersAdapter);


        loadAllOrders();
        // Attached after loading starts.
        radioGroup.setOnCheckedChangeListener(new UserOrdersRadioListener(this));


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        MenuItem wishlistItem = menu.findItem(R.id.action_wishlist);
        View actionView1 = cartItem.getActionView();
        View actionView2 = wishlistItem.getActionView();
        cartBadge = actionView1.findViewById(R.id.cart_badge);
        wishlistBadge = actionView2.findViewById(R.id.wishlist_badge);
        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);
        // A menu item with a custom action view does not send its clicks to onOptionsItemSelected,
        // so each action view gets its own listener.
        actionView1.setOnClickListener(new UserOrdersMenuListener(this, cartItem));
        actionView2.setOnClickListener(new UserOrdersMenuClickListener(this, wishlistItem));
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

        } else if (item.getItemId() == R.id.action_search) {
            Bundle options = ActivityOptionsCompat.makeCustomAnimation(UserOrdersActivity.this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
            startActivity(new Intent(UserOrdersActivity.this, SearchActivity.class), options);

        } else if (item.getItemId() == R.id.action_wishlist) {

            // Chooses the empty or filled wishlist screen by the size of
            // HomeFragment.suggestedProducts.
            if (HomeFragment.suggestedProducts.size() == 0) {
                startActivity(new Intent(UserOrdersActivity.this, EmptyWishListActivity.class));
            } else {


                startActivity(new Intent(UserOrdersActivity.this, WishListUserActivity.class));
            }

        } else if (item.getItemId() == R.id.action_cart) {

            // Chooses the empty-cart screen or CartActivity by the size of
            // HomeFragment.seasonalProducts.
            if (HomeFragment.seasonalProducts.size() == 0) {
                startActivity(new Intent(UserOrdersActivity.this, EmptyCartInProfileActivity.class));
            } else {
                Intent intent = new Intent(UserOrdersActivity.this, CartActivity.class);
                intent.putExtra("isFromDetailedPage",true);
                startActivity(intent);
            }

        }
        return super.onOptionsItemSelected(item);
    }

        @Override
        public void onResume() {

            // Clears the window's enter transition each time the activity resumes.
            getWindow().setEnterTransition(null);
            // Refreshes both badges so they show changes made in other screens.
            AppUtils.updateBadgeFirst(cartBadge);
            AppUtils.updateBadgeSecond(wishlistBadge);
            super.onResume();

        }

}
