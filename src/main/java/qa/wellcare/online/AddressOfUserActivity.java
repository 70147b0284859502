/*
 * Lists the delivery addresses saved for the signed-in or guest user, lets the user pick one, and
 * hands the pick to order review. Each onResume empties the list and calls loadAddresses, which
 * either sends a GET request tagged GETADDRESS or starts authentication. Results come back through
 * onCartUpdated, which routes each response by its tag. AUTHENTICATE saves the token and retries
 * the load, and GETADDRESS fills the addresses list that the adapter displays. The row click
 * listener marks one entry active and records selectedIndex, and onContinueAddress reads both.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.listeners.AddressOfUserMenuClickListener;
import app.listeners.AddressOfUserMenuListener;
import app.callback.CartListener;
import app.dialog.AlertDialogActivity;
import app.format.ApiRequests;
import app.format.AppUtils;
import app.format.RecyclerClickListener;
import app.format.TokenManager;
import app.model.Banner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qa.wellcare.online.adapter.AddressOfUserAdapter;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * this class is responsible for showing the address of user
 */
public class AddressOfUserActivity extends AlertDialogActivity implements
        CartListener {

    /**
     * Assigned only in onCreateOptionsMenu, so they hold null until the menu has been inflated.
     */
    public TextView cartBadge, wishlistBadge;
    /**
     * This same list object is given to the adapter in onCreate, and each change to it is followed
     * by notifyDataSetChanged; Banner objects are reused here as address records.
     */
    public List<Banner> addresses = new ArrayList<>();
    public AddressOfUserAdapter adapter;
    /**
     * Position of the last tapped row, starting at 0; onContinueAddress sends the entry at this
     * index.
     */
    public int selectedIndex = 0;
    /**
     * Read from the "isGuest" intent extra in onCreate; it decides which stored id goes into the
     * request URL and hides the add-address button.
     */
    public boolean isGuest = false;
    @BindView(R.id.addressOfLoggedUserView)
    public RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.continueAddress)
    public Button continueAddress;
    @BindView(R.id.addNewAddress)
    public Button addNewAddress;

    /**
     * Runs only with a valid token; otherwise it authenticates, and the AUTHENTICATE branch of
     * onCartUpdated calls this method again once the token is saved.
     */
    public final void loadAddresses() {
        if (TokenManager.isTokenValid(this)) {
            // If Valid Load the addresses
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + app.utils.AppUtils.getPref(this, "wellCareAppToken"));
            Map<String, Object> params = new HashMap<>();
            String url = "https://api.shop-backend.example:8060/api/StoreApp/GetUserAddresses/";
            // The user id becomes the last path segment: the stored "guestUserId" for guests, else
            // "userId".
            if (isGuest) {
                url = url + app.utils.AppUtils.getPref(this, "guestUserId");
            } else {
                url = url + app.utils.AppUtils.getPref(this, "userId");
            }

            // The GETADDRESS tag is what onCartUpdated matches to send the response body on to
            // parseAddresses.
            ApiRequests.sendJsonArrayRequest(this, url, headers, "GETADDRESS", "GET");
        } else {
            TokenManager.authenticate(this);
        }
    }

    /**
     * Appends to the list without clearing it, so onResume clears first to avoid duplicates. A
     * JSONException from any entry stops the loop: entries already added stay, but the adapter is
     * not notified.
     */
    public final void parseAddresses(JSONArray addresses) {
        try {
            for (int i = 0; i < addresses.length(); i++) {
                Banner banner = new Banner();
                JSONObject object = addresses.getJSONObject(i);
                // Field mapping: bannerId holds the id, title the full name, imageUrl the mobile
                // number, body the city, sqlId the area, linkUrl the landmark and read the default
                // flag.
                banner.bannerId = object.getLong("id");
                banner.title = object.getString("fullname");
                banner.imageUrl = object.getString("mobileno");
                banner.body = object.getString("citY_NM");
                banner.sqlId = object.getLong("area");
                banner.linkUrl = object.getString("landmark");
                banner.read = object.getBoolean("iS_DEFAULT");
                // building, zone and street numbers are read but not stored
                if (object.getLong("buildinG_NO") != 0) {
                    object.getLong("buildinG_NO");
                }
                if (object.getLong("zonE_NO") != 0) {
                    object.getLong("zonE_NO");
                }
                if (object.getLong("streeT_NO") != 0) {
                    object.getLong("streeT_NO");
                }
                this.addresses.add(banner);
            }
            // With exactly one address, it is marked active, so Continue goes through without a
            // tap. selectedIndex is still 0 unless a row was tapped, so it points at that entry.
            if (this.addresses.size() == 1) {
                this.addresses.get(0).active = true; //Only a single address, select it
                this.addresses.get(0).read = true; //Make As Default Address.
            }
            adapter.notifyDataSetChanged();


        } catch (JSONException error) {
            error.printStackTrace();
        }
    }

    /**
     * Opens the add-address screen; on return, onResume reloads the list so the new entry appears.
     */
    @OnClick
    public void addNewAddress() {
        try {
            Intent addressIntent = new Intent(AddressOfUserActivity.this, AddAddressActivity.class);
            startActivity(addressIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCartUpdated(String result, int requestCode, String tag) {
        // Responses with any other tag are ignored.
        if (tag.equals("AUTHENTICATE")) {
            TokenManager.saveToken(result, this);
            loadAddresses();
        } else if (tag.equals("GETADDRESS")) {
            try {
                // A body that is not a JSON array is logged and leaves the list unchanged.
                JSONArray addresses = new JSONArray(result);
                parseAddresses(addresses);
            } catch (JSONException e) {
                e.printStackTrace();


            }
        }

    }

    @OnClick
    public void onContinueAddress() {
        // Continue is allowed only when some entry is active. The extra "addressModel" carries the
        // Banner itself, which putExtra accepts only as Serializable or Parcelable.
        boolean isActive = false;
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).active) {
                isActive = true;
            }
        }
        if (isActive) {
            try {
                Intent orderReviewIntent = new Intent(AddressOfUserActivity.this, OrderReviewActivity.class);
                orderReviewIntent.putExtra("addressModel", addresses.get(selectedIndex));
                orderReviewIntent.putExtra("isGuest", isGuest);
                startActivity(orderReviewIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            // No row is marked active, so the user is asked to choose an address.
            showInfoDialog(getResources().getString(R.string.selectAddress));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_of_user);
        // Binding must come before any bound view is used, starting with the toolbar on the next
        // line.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        // Throws if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Badges are refreshed here only on a fresh start, not when restoring saved state.
        if (savedInstanceState == null) {
            AppUtils.updateBadgeSecond(wishlistBadge);
            AppUtils.updateBadgeFirst(cartBadge);
        }
        isGuest = getIntent().getBooleanExtra("isGuest", false);
        // Guests cannot add addresses, so the add button is hidden for them.
        if (isGuest) {
            addNewAddress.setVisibility(View.GONE);
        } else {
            addNewAddress.setVisibility(View.VISIBLE);
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AddressOfUserAdapter(addresses, this);
        recyclerView.setAdapter(adapter);
        RecyclerClickListener.ItemClickListener itemClickListener = new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example: tapping row 2 of 3 sets it active and sets selectedIndex to 2, then the
                // loop below clears rows 0 and 1.
                addresses.get(position).active = true;
                selectedIndex = position;
                Banner clickedAddress = addresses.get(position);


                //Unselect All Other Addresses, Ensures single address selection.
                for (int inPosition = 0; inPosition < addresses.size(); inPosition++) {
                    if (inPosition != position) {
                        addresses.get(inPosition).active = false;
                    }
                }

                // Tapping any row enables Continue.
                continueAddress.setEnabled(true);

                adapter.notifyDataSetChanged();


            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        };
        // Tap detection is attached as a touch listener on the whole RecyclerView, which reports
        // the row position to itemClickListener.
        RecyclerClickListener recyclerClickListener =
                new RecyclerClickListener(this, recyclerView, itemClickListener);
        recyclerView.addOnItemTouchListener(recyclerClickListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        MenuItem cartMenuItem = menu.findItem(R.id.action_cart);
        MenuItem wishListMenuItem = menu.findItem(R.id.action_wishlist);
        // The cart and wishlist items use custom action views, so the click listeners set below
        // handle taps on them.
        View actionViewCart = cartMenuItem.getActionView();
        View actionViewWishList = wishListMenuItem.getActionView();
        cartBadge = actionViewCart.findViewById(R.id.cart_badge);
        wishlistBadge = actionViewWishList.findViewById(R.id.wishlist_badge);
        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);
        actionViewCart.setOnClickListener(new AddressOfUserMenuListener(this, cartMenuItem));
        actionViewWishList.setOnClickListener(new AddressOfUserMenuClickListener(this, wishListMenuItem));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There is no return after going back, so the checks below still run and super handles the
        // item last.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        if (item.getItemId() == R.id.action_search) {
            Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(AddressOfUserActivity.this, android.R.anim.fade_in,
                    android.R.anim.fade_out).toBundle();
            Intent intent = new Intent(AddressOfUserActivity.this,
                    SearchActivity.class);
            startActivity(intent, bundle);
        } else if (item.getItemId() == R.id.action_wishlist) {
            // Which screen opens depends only on whether HomeFragment.suggestedProducts is empty.
            if (HomeFragment.suggestedProducts.size() == 0) {
                Intent intent = new Intent(AddressOfUserActivity.this, EmptyWishListActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(AddressOfUserActivity.this, WishListUserActivity.class);
                startActivity(intent);
            }


        } else if (item.getItemId() == R.id.action_cart) {

            // Likewise, the cart screen chosen here depends only on whether
            // HomeFragment.seasonalProducts is empty.
            if (HomeFragment.seasonalProducts.size() == 0) {
                Intent intent = new Intent(AddressOfUserActivity.this, EmptyCartInProfileActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(AddressOfUserActivity.this, CartActivity.class);
                startActivity(intent);
            }


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Clears the list and refreshes the adapter before reloading, because parseAddresses
        // appends to the list.
        addresses.clear();
        adapter.notifyDataSetChanged();
        loadAddresses();
        getWindow().setEnterTransition(null);
        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);
        super.onResume();
    }

    @Override
    public void onCartItemRemoved(String result, int requestCode) {
        // Any report of a failed cart request shows the unable_connect message, whatever the
        // result or request code.
        showInfoDialog(getResources().getString(R.string.unable_connect));
    }

}
