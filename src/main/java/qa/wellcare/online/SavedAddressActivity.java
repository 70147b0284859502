/*
 * Shows the user's saved addresses in a list and lets a swipe delete or edit one. loadAddresses
 * requests them with the stored token, or authenticates first. onCartUpdated parses the GETADDRESS
 * reply through parseAddresses into the addresses list that the adapter shows, and it reloads
 * after an AUTHENTICATE reply. A left swipe sends a delete request and drops the row at once; a
 * right swipe opens AddAddressActivity with that address. swipeCallback also paints the colours,
 * icons and labels behind each row as it moves.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.recyclerview.widget.ItemTouchHelper;

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.listeners.SavedAddressMenuListener;
import app.listeners.SavedAddressMenuListener2;
import app.dialog.AlertDialogActivity;
import app.callback.CartListener;
import app.model.Banner;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qa.wellcare.online.adapter.AddressOfUserAdapter;
import qa.wellcare.online.fragments.HomeFragment;

public class SavedAddressActivity extends AlertDialogActivity implements CartListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.userAddressView)
    public RecyclerView recyclerView;

    public AddressOfUserAdapter addressAdapter;
    /**
     * Filled by parseAddresses and changed by swipes. onSwiped indexes this list with the adapter
     * position of the swiped row, so each removal here is paired with an adapter notification.
     */
    public List<Banner> addresses = new ArrayList<>();

    public TextView cartBadge;
    public TextView wishlistBadge;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_address);

        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Rows are laid out vertically, and fixed size tells RecyclerView that the list's own size
        // doesn't depend on its content.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(SavedAddressActivity.this, RecyclerView.VERTICAL, false));
        addressAdapter = new AddressOfUserAdapter(addresses, this);
        recyclerView.setAdapter(addressAdapter);

        // Loading starts before the swipe helper is attached; the reply arrives later through
        // onCartUpdated.
        loadAddresses();

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    // Swipe directions: left (4) or right (8)
    public ItemTouchHelper.SimpleCallback swipeCallback = new ItemTouchHelper.SimpleCallback(0, 12) {
        // The callback was built with no drag directions and swipe flags 12, which is 4 + 8, so
        // rows can be swiped either way but never dragged; returning false here matches that.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The position is read once, and both cases index addresses with it.
            final int position = viewHolder.getAdapterPosition();

            switch (direction) {

                // Swiping left removes the address
                case 4:
                    final Banner address = addresses.get(position);

                    // With an expired token no delete is sent: authenticate runs,
                    // notifyItemChanged redraws the row in place, and the address stays. The
                    // AUTHENTICATE reply then reloads the list, so the user has to swipe again.
                    if(TokenManager.isTokenValid(SavedAddressActivity.this)) {

                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("Authorization", "Bearer " + AppUtils.getPref(SavedAddressActivity.this, "wellCareAppToken"));

                        HashMap<String, Object> params = new HashMap<>();

                        // The delete goes out as a GET whose path carries the stored userId, the
                        // address bannerId and the flag true, tagged REMOVE_ADDRESS.
                        ApiRequests.sendJsonArrayRequest(SavedAddressActivity.this, "https://api.example:8060/api/ShopApp/DeleteOrUpdateAddress/"
                                + AppUtils.getPref(SavedAddressActivity.this, "userId") + "/"
                                + address.bannerId + "/" + "true", headers, "REMOVE_ADDRESS", "GET");
                    }else {
                        TokenManager.authenticate(SavedAddressActivity.this);
                        addressAdapter.notifyItemChanged(position);
                        break;
                    }

                    // The row is removed locally right after sending, without waiting for the
                    // REMOVE_ADDRESS reply, which onCartUpdated only logs.
                    addresses.remove(position);
                    addressAdapter.notifyItemRemoved(position);
                    recyclerView.scrollToPosition(position);


                    Snackbar.make(recyclerView, getResources().getString(R.string.addressRemoved), Snackbar.LENGTH_LONG).show();
                    break;

                // Swiping right opens the address for editing
                case 8:
                    // The address object is passed to AddAddressActivity with isUpdate and
                    // isFromProfile both set to true.
                    final Banner address2 = addresses.get(position);
                    try {
                        Intent intent = new Intent(SavedAddressActivity.this, AddAddressActivity.class);
                        intent.putExtra("isUpdate", true);
                        intent.putExtra("isFromProfile", true);
                        intent.putExtra("address", address2);
                        startActivity(intent);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The swiped row stays in the list; notifyItemChanged brings it back from its
                    // swiped-out position.
                    addressAdapter.notifyItemChanged(position);
                    Snackbar.make(recyclerView, getResources().getString(R.string.addressUpdated), Snackbar.LENGTH_SHORT).show();

                    break;
            }
        }

        // Runs on every frame of a swipe. The decorator draws red with the delete icon and label
        // for leftward movement, and dark green with the edit icon and label for rightward
        // movement; super then moves the row itself.
        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

            // Swipe backgrounds, icons and labels
            RecyclerViewSwipeDecorator.Builder swipeDecorator = new RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY,
                    actionState, isCurrentlyActive);
            swipeDecorator.addSwipeLeftBackgroundColor(getColor(R.color.red));
            swipeDecorator.addSwipeRightActionIcon(R.drawable.ic__edit);
            swipeDecorator.setSwipeRightActionIconTint(getColor(R.color.white));
            swipeDecorator.addSwipeRightBackgroundColor(getColor(R.color.greendark));
            swipeDecorator.addSwipeLeftActionIcon(R.drawable.ic_delete);
            swipeDecorator.addSwipeLeftLabel(getResources().getString(R.string.removeAddress));
            swipeDecorator.addSwipeRightLabel(getResources().getString(R.string.updateAddress));
            swipeDecorator.setSwipeLeftLabelColor(getColor(R.color.white));
            swipeDecorator.setSwipeRightLabelColor(getColor(R.color.white));

            swipeDecorator.create().decorate();

            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    };

    /**
     * Opens AddAddressActivity for a new address with only isFromProfile set, unlike the edit
     * swipe, which also sends isUpdate and the address.
     */
    @OnClick(R.id.addNewUserAddress) public void addNewUserAddress() {
        try {
            Intent intent = new Intent(SavedAddressActivity.this, AddAddressActivity.class);
            intent.putExtra("isFromProfile", true);
            startActivity(intent);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called at start and again after each AUTHENTICATE reply. With a valid token it requests all
     * addresses of the stored userId under tag GETADDRESS.
     */
    public final void loadAddresses() {
        if(TokenManager.isTokenValid(this)) {

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));

            HashMap<String, Object> params = new HashMap<>();

            ApiRequests.sendJsonArrayRequest(this, "https://api.example:8060/api/ShopApp/GetUserAddresses/"
                    + AppUtils.getPref(this, "userId"), headers, "GETADDRESS", "GET");

        }else {
            TokenManager.authenticate(this);
        }
    }

    /**
     * Rebuilds addresses from the reply, clearing first so that a reload replaces the list instead
     * of appending. Fields map onto Banner as id to bannerId, fullname to title, mobileno to
     * imageUrl, citY_NM to body, area to sqlId, landmark to linkUrl and iS_DEFAULT to read. A
     * missing key throws JSONException, which is caught and printed; that leaves only the entries
     * parsed so far and skips the adapter notification.
     */
    public final void parseAddresses(JSONArray jsonArray) {
        try {
           addresses.clear();
           for(int i = 0; i < jsonArray.length(); i++) {
               Banner banner = new Banner();

               JSONObject jsonObject = jsonArray.getJSONObject(i);

               banner.bannerId = jsonObject.getLong("id");
               banner.title = jsonObject.getString("fullname");
               banner.imageUrl = jsonObject.getString("mobileno");
               banner.body = jsonObject.getString("citY_NM");
               banner.sqlId = jsonObject.getLong("area");
               banner.linkUrl = jsonObject.getString("landmark");
               banner.read = jsonObject.getBoolean("iS_DEFAULT");

               if(jsonObject.getLong("buildinG_NO") != 0) {
                   jsonObject.getLong("buildinG_NO");
               }

               if(jsonObject.getLong("zonE_NO") != 0) {
                   jsonObject.getLong("zonE_NO");
               }

               if(jsonObject.getLong("streeT_NO") != 0) {
                   jsonObject.getLong("streeT_NO");
               }

               addresses.add(banner);
           }

           addressAdapter.notifyDataSetChanged();

           // With exactly one address, that entry is marked active and its read flag is forced to
           // true, whatever iS_DEFAULT held.
           if(addresses.size() == 1) {
                addresses.get(0).active = true;
                addresses.get(0).read = true;
           }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCartUpdated(String response, int statusCode, String requestTag) {

        // A fresh token triggers loadAddresses again, not the delete that may have prompted the
        // authentication.
        if(requestTag.equals("AUTHENTICATE")) {
            TokenManager.saveToken(response, this);
            loadAddresses();
        }

        if(requestTag.equals("GETADDRESS")) {

            try {
                // A response that isn't a JSON array is only printed by the catch, and the list
                // stays as it was.
                JSONArray jsonArray = new JSONArray(response);
                parseAddresses(jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(requestTag.equals("REMOVE_ADDRESS")) {
            Log.e("Response", "Response" + response);
        }
    }

    @Override
    public void onCartItemRemoved(String response, int statusCode) {
        // Whatever the response or status code, this callback shows only the connection-error
        // dialog.
        showInfoDialog(getResources().getString(R.string.unable_connect));
    }

    /**
     * The badge TextViews live inside the cart and wishlist action views, and each layout gets its
     * own click listener because custom action views don't trigger onOptionsItemSelected.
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

        cartBadgeLayout.setOnClickListener(new SavedAddressMenuListener(this, cartItem));

        wishlistBadgeLayout.setOnClickListener(new SavedAddressMenuListener2(this, wishlistItem));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation starts ProfileActivity instead of going back and leaves this activity
        // running; search, by contrast, finishes it.
        if(item.getItemId() == android.R.id.home) {

            startActivity(new Intent(SavedAddressActivity.this, ProfileActivity.class));

        }

        if(item.getItemId() == R.id.action_search) {
            startActivity(new Intent(SavedAddressActivity.this, SearchActivity.class));
            finish();
        }

        // The wishlist and cart destinations depend on whether HomeFragment.suggestedProducts or
        // HomeFragment.seasonalProducts is empty.
        if(item.getItemId() == R.id.action_wishlist) {
            if (HomeFragment.suggestedProducts.size() == 0) {
                startActivity(new Intent(SavedAddressActivity.this, EmptyWishListActivity.class));
            }else {
                startActivity(new Intent(SavedAddressActivity.this, WishListUserActivity.class));
            }
        }

        if(item.getItemId() == R.id.action_cart) {
            if(HomeFragment.seasonalProducts.size() == 0) {
                startActivity(new Intent(SavedAddressActivity.this, EmptyCartInProfileActivity.class));
            }else {
                startActivity(new Intent(SavedAddressActivity.this, CartActivity.class));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {

        // Clears any window enter transition, then refreshes both badges before the superclass
        // resume runs.
        getWindow().setEnterTransition(null);

        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishlistBadge);

        super.onResume();
    }
}
