/*
 * Runs the shopping cart screen, which lists the cart from HomeFragment.seasonalProducts and the
 * saved-for-later items from HomeFragment.newArrivalProducts, then keeps totals, badges and stored
 * copies in step as those lists change. On each resume it sends one item-details request per cart
 * item. All server replies come back through onCartUpdated, keyed by an action string. Once every
 * item's reply has arrived, it opens Firestore snapshot listeners that look up current promotions
 * for each item. Remove, move and save actions depend on selectedPosition being set before the
 * request goes out, because the reply handler reads that index again to edit the shared lists.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import com.github.ybq.android.spinkit.style.DoubleBounce;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.listeners.CartMenuListener;
import app.listeners.CartOptionsListener;
import app.listeners.CartPromotionCallback;
import app.listeners.CartPromotionCallback2;
import app.dialog.AlertDialogActivity;
import app.callback.CartListener;
import app.callback.Refreshable;
import app.model.Item;
import app.format.ApiRequests;
import app.format.ArabicNumerals;
import app.format.TokenManager;
import app.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import qa.wellcare.online.adapter.CartAdapter;
import qa.wellcare.online.adapter.SaveForLaterAdapter;
import qa.wellcare.online.controller.AppController;
import qa.wellcare.online.fragments.HomeFragment;

public class CartActivity extends AlertDialogActivity implements Refreshable, CartListener {
    /**
     * Used as a scratch sum by updateTotals: it is built up there, shown, and then set back to 0,
     * so each call starts from zero.
     */
    public double cartTotal = 0;
    /**
     * Index into whichever list the last action touched; onCartUpdated reads it when the server
     * reply arrives, so it must be set before the matching request is sent.
     */
    public int selectedPosition = -1;
    public CartAdapter cartAdapter;
    public SaveForLaterAdapter saveForLaterAdapter;
    @BindView(R.id.itemViewInCart)
    public RecyclerView recyclerView;
    @BindView(R.id.saveForLaterItemsView)
    public RecyclerView saveForLaterRecyclerView;
    @BindView(R.id.saveHeaderView)
    public LinearLayout saveHeaderView;
    @BindView(R.id.saveText)
    public TextView saveText;
    @BindView(R.id.quantitySave)
    public TextView quantitySave;
    @BindView(R.id.netTotal)
    public TextView netTotal;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.materialProgress_bar)
    public ProgressBar materialProgress_bar;
    public TextView cartBadge;
    public TextView wishlistBadge;
    public FirebaseFirestore firestore;
    /**
     * Counts ITEM_DETAILS replies since the last onResume; promotion loading starts only when it
     * equals the cart size.
     */
    public int loadedItemCount = 0;
    /**
     * Every open promotion snapshot registration, kept so removePromotionListeners can detach them
     * all at once.
     */
    private final List<ListenerRegistration> promotionListeners = new ArrayList<>();

    @Override
    public void onCartItemRemoved(String message, int responseCode) {
        showInfoDialog(getResources().getString(R.string.unable_connect));
    }

    public void removeFromCart(int pos) {
        // Stored first because the REMOVE_FROM_CART branch of onCartUpdated removes this index
        // once the server confirms.
        selectedPosition = pos;
        // With an invalid token this method only starts authentication and sends no remove
        // request, so the item stays in the cart.
        if (TokenManager.isTokenValid(this)) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
            HashMap<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("ID_ITEM", HomeFragment.seasonalProducts.get(pos).sqlId);
            // ACTION is sent as 2 for this call, as the request format expects; the reply is
            // routed back under the tag REMOVE_FROM_CART.
            jsonParams.put("ACTION", 2);
            jsonParams.put("ID_USER", AppUtils.getPref(this, "userId"));
            ApiRequests.sendJsonObjectRequest(this, "https://shop-api.example:8060/api/StoreApp/UpdateCart", headers,
                    jsonParams, "REMOVE_FROM_CART", "POST");
        } else {
            TokenManager.authenticate(this);
        }
    }

    public final void loadPromotionDetails(List<Item> mCartList) {
        // Splits the promotion ids into chunks of nine, which keeps each whereIn filter within
        // Firestore's cap on list size. One listener is opened per item per chunk, so 3 items and
        // 2 chunks give 6 listeners.
        List<List<Long>> pList = AppUtils.partition(SplashScreenActivity.promotionIds, 9);
        for (Item item : mCartList) {
            for (List<Long> promotionIds : pList) {
                // Each query matches this item in an active promotion whose toDate is today or
                // later and takes one document at most. CartPromotionCallback2 gets the item, so
                // it can apply whatever the snapshot holds.
                promotionListeners.add(firestore.collection("promotionsDetails").whereIn("idPromotion", promotionIds)
                        .whereEqualTo("idItem", item.sqlId)
                        .whereGreaterThanOrEqualTo("toDate", app.format.AppUtils.todayStart())
                        .limit(1).addSnapshotListener(new CartPromotionCallback2(this, item)));
            }
        }
        // The spinner is hidden as soon as the listeners are registered, not when their first
        // snapshots arrive.
        materialProgress_bar.setVisibility(View.GONE);
    }

    /**
     * Same chunked query as loadPromotionDetails, but against the promotionsItems collection and
     * handled by CartPromotionCallback; it leaves the spinner alone.
     */
    public final void loadPromotionItems(List<Item> mCartList) {
        List<List<Long>> pList = AppUtils.partition(SplashScreenActivity.promotionIds, 9);
        for (Item item : mCartList) {
            for (List<Long> promotionIds : pList) {
                promotionListeners.add(firestore.collection("promotionsItems").whereIn("idPromotion", promotionIds)
                        .whereEqualTo("idItem", item.sqlId)
                        .whereGreaterThanOrEqualTo("toDate", app.format.AppUtils.todayStart())
                        .limit(1).addSnapshotListener(new CartPromotionCallback(this, item)));
            }
        }
    }

    /**
     * Detaches every snapshot listener, then empties the list so the same registrations are never
     * removed twice.
     */
    private void removePromotionListeners() {
        for (ListenerRegistration registration : promotionListeners) {
            registration.remove();
        }
        promotionListeners.clear();
    }

    /**
     * Rebuilds the total from price times quantity over the whole cart. For example, 2 × 10.50
     * plus 1 × 3.25 gives 24.25, saved as the text "24.25" under netTotalAmount and as the raw
     * double text under orderTotal.
     */
    public void updateTotals() {
        for (Item item : HomeFragment.seasonalProducts) {
            cartTotal += (item.quantity * item.price);
        }
        AppUtils.savePref(this, "netTotalAmount", String.format(Locale.ENGLISH, "%.2f", cartTotal));
        AppUtils.savePref(this, "orderTotal", cartTotal + "");
        // For non-English display, the value is first rounded to two places through the
        // English-locale string and then converted to Arabic digits, so both paths show the same
        // rounded amount.
        if (AppController.isNonEnglish) {
            netTotal.setText(ArabicNumerals.formatDecimalArabic(Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", cartTotal)))
                    + getResources().getString(R.string.riyalsNew));
        } else {
            netTotal.setText(String.format(Locale.ENGLISH, "%.2f", cartTotal)
                    + getResources().getString(R.string.riyalsNew));
        }
        // Reset here; without it the next call would add the whole cart on top of the previous
        // total.
        cartTotal = 0;

        // The saved-for-later header and its "(n)" count are shown only while that list has
        // entries.
        if (HomeFragment.newArrivalProducts.size() > 0) {
            saveHeaderView.setVisibility(View.VISIBLE);
            quantitySave.setText("(" + HomeFragment.newArrivalProducts.size() + ")");
        } else {
            saveHeaderView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.addItems)
    public void addItems() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        updateTotals();
    }

    @Override
    public void onCartUpdated(String json, int responseCode, String cartAction) {
        // One handler serves every request this screen sends, dispatched on the tag the request
        // was sent with; an unknown tag does nothing.
        switch (cartAction) {
            case "ITEM_DETAILS":
                // Counted before the null check, so a failed reply still counts toward the cart
                // size and cannot hold up the promotion step forever.
                loadedItemCount++;
                if (json != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        for (int i = 0; i < HomeFragment.seasonalProducts.size(); i++) {
                            // Replies can arrive in any order, so each one is matched to its cart
                            // entry by sqlId rather than by position.
                            if (HomeFragment.seasonalProducts.get(i).sqlId == jsonObject.getLong("iD_ITEM")) {
                                HomeFragment.seasonalProducts.get(i).retailPrice = jsonObject.getDouble("retaiL_PRICE");
                                HomeFragment.seasonalProducts.get(i).availableStock = jsonObject.getLong("t_QOH");
                                HomeFragment.seasonalProducts.get(i).minOrder = jsonObject.getInt("maX_ORDR_LIMIT");
                                // lastModified becomes the larger of the server's miN_STK_QTY and
                                // SplashScreenActivity.lastUpdated.
                                if (jsonObject.getLong("miN_STK_QTY") < SplashScreenActivity.lastUpdated) {
                                    HomeFragment.seasonalProducts.get(i).lastModified = SplashScreenActivity.lastUpdated;
                                } else {
                                    HomeFragment.seasonalProducts.get(i).lastModified = jsonObject.getLong("miN_STK_QTY");
                                }
                                if (!jsonObject.getString("videO_LINK").startsWith("https") && !jsonObject.getString("videO_LINK").equals("null")) {
                                    HomeFragment.seasonalProducts.get(i).videoLink = "https:" + jsonObject.getString("videO_LINK");
                                } else {
                                    HomeFragment.seasonalProducts.get(i).videoLink = jsonObject.getString("videO_LINK");
                                }
                            }
                        }
                        // Only the reply that brings the count up to the cart size starts
                        // promotion loading, and that happens once per resume.
                        if (loadedItemCount == HomeFragment.seasonalProducts.size()) {
                            if ((HomeFragment.seasonalProducts.size() > 0) && (SplashScreenActivity.promotionIds.size() > 0)) {
                                // Old registrations are dropped first, so coming back to this
                                // screen does not stack duplicate listeners on the same items.
                                removePromotionListeners();
                                loadPromotionItems(HomeFragment.seasonalProducts);
                                loadPromotionDetails(HomeFragment.seasonalProducts);
                            } else {
                                materialProgress_bar.setVisibility(View.GONE);
                            }
                            // Redraws the cart only after every item's details are in, so the list
                            // refreshes once and not once per reply.
                            cartAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "REMOVE_FROM_CART":
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean res = jsonObject.getBoolean("result");
                    if (res) {
                        // Uses the index saved by removeFromCart; the list must not have shifted
                        // between the request and this reply.
                        HomeFragment.seasonalProducts.remove(selectedPosition);
                        app.format.AppUtils.updateBadgeFirst(cartBadge);
                        AppUtils.saveCart(this);
                        cartAdapter.notifyDataSetChanged();
                        // Once the last item is removed this goes to MainActivity, but the totals
                        // and the toast below still run.
                        if (HomeFragment.seasonalProducts.size() < 1) {
                            Intent intent = new Intent(this, MainActivity.class);
                            startActivity(intent);
                        }
                        updateTotals();

                        Toast toast = Toast.makeText(this, getResources().getString(R.string.removedFromCart), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        Toast toast = Toast.makeText(this, getResources().getString(R.string.failureMsg), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "REMOVE_FROM_SAVE":
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean res = jsonObject.getBoolean("result");
                    if (res) {
                        // With a single saved item, index 0 is removed whatever selectedPosition
                        // holds.
                        if (HomeFragment.newArrivalProducts.size() == 1) {
                            HomeFragment.newArrivalProducts.remove(0);
                        } else {
                            HomeFragment.newArrivalProducts.remove(selectedPosition);
                        }
                        // The saved list is stored through saveOrder, while the cart is stored
                        // through saveCart.
                        AppUtils.saveOrder(this);
                        saveForLaterAdapter.notifyDataSetChanged();
                        Toast toast = Toast.makeText(this, getResources().getString(R.string.removedFromCart), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        updateTotals();
                        // Leaves the screen only when both lists are empty.
                        if (HomeFragment.seasonalProducts.size() == 0 && HomeFragment.newArrivalProducts.size() == 0) {
                            Intent intent = new Intent(this, MainActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Toast toast = Toast.makeText(this, getResources().getString(R.string.failureMsg), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "MOVE_TO_CART":
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean res = jsonObject.getBoolean("result");
                    if (res) {
                        // The item is read before any list changes, since the saved-list removal
                        // below would shift selectedPosition.
                        Item item = HomeFragment.newArrivalProducts.get(selectedPosition);
                        boolean inCart = false;
                        if (HomeFragment.seasonalProducts.size() > 0) {
                            int k = -1;
                            for (int i = 0; i < HomeFragment.seasonalProducts.size(); i++) {
                                // Linear search by sqlId; k stays at -1 when the item is not
                                // already in the cart.
                                if (HomeFragment.seasonalProducts.get(i).sqlId == item.sqlId) {
                                    k = i;
                                    break;
                                }
                            }
                            if (k > -1) {
                                inCart = true;
                            }
                        }
                        if (!inCart) {
                            // Registers promotion listeners for the whole saved list, including
                            // the item being moved, without removing earlier registrations; they
                            // stay in promotionListeners until the next removal.
                            if ((SplashScreenActivity.promotionIds.size() > 0) && (HomeFragment.newArrivalProducts.size() > 0)) {
                                loadPromotionItems(HomeFragment.newArrivalProducts);
                                loadPromotionDetails(HomeFragment.newArrivalProducts);
                            }
                            // Only a new item is added. If it was already in the cart, the
                            // existing cart entry is kept unchanged.
                            HomeFragment.seasonalProducts.add(HomeFragment.newArrivalProducts.get(selectedPosition));
                            AppUtils.saveCart(this);
                            app.format.AppUtils.updateBadgeFirst(cartBadge);
                            cartAdapter.notifyDataSetChanged();
                        }

                        // Runs in both cases, so an item already in the cart still leaves the
                        // saved list and is never left in both.
                        HomeFragment.newArrivalProducts.remove(selectedPosition);
                        AppUtils.saveOrder(this);
                        saveForLaterAdapter.notifyDataSetChanged();

                        if ((HomeFragment.newArrivalProducts.size() == 0) && (HomeFragment.seasonalProducts.size() == 0)) {
                            Intent intent = new Intent(this, MainActivity.class);
                            startActivity(intent);
                        }
                        updateTotals();
                        Toast toast = Toast.makeText(this, getResources().getString(R.string.movedToCartMSG), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        // On a rejected move, the server's message text is shown as is.
                        Toast toast = Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "SAVE_FOR_LATER":
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean res = jsonObject.getBoolean("result");
                    if (res) {
                        // Mirror of MOVE_TO_CART: checks by sqlId whether the cart item is already
                        // saved before copying it over.
                        Item item = HomeFragment.seasonalProducts.get(selectedPosition);
                        boolean inSaved = false;
                        if (HomeFragment.newArrivalProducts.size() > 0) {
                            int k = -1;
                            for (int i = 0; i < HomeFragment.newArrivalProducts.size(); i++) {
                                if (HomeFragment.newArrivalProducts.get(i).sqlId == item.sqlId) {
                                    k = i;
                                    break;
                                }
                            }
                            if (k > -1) {
                                inSaved = true;
                            }
                        }
                        if (!inSaved) {
                            // Flagged as featured before it goes into the saved list; the same
                            // object is then removed from the cart below.
                            HomeFragment.seasonalProducts.get(selectedPosition).featured = true;
                            HomeFragment.newArrivalProducts.add(HomeFragment.seasonalProducts.get(selectedPosition));
                            AppUtils.saveOrder(this);
                            saveForLaterAdapter.notifyDataSetChanged();
                        }
                        // The item leaves the cart even when it was already saved, so the saved
                        // list never holds two copies.
                        HomeFragment.seasonalProducts.remove(selectedPosition);
                        app.format.AppUtils.updateBadgeFirst(cartBadge);
                        AppUtils.saveCart(this);
                        cartAdapter.notifyDataSetChanged();
                        // Unlike REMOVE_FROM_SAVE, this leaves the screen when the cart is empty,
                        // even if saved items remain.
                        if (HomeFragment.seasonalProducts.size() == 0) {
                            Intent intent = new Intent(this, MainActivity.class);
                            startActivity(intent);
                        }
                        updateTotals();
                        Toast toast = Toast.makeText(this, getResources().getString(R.string.saveForLaterMSG), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        Toast toast = Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "AUTHENTICATE":
                // The reply body is passed whole to TokenManager for storage.
                TokenManager.saveToken(json, this);
                break;
        }
    }


    @OnClick(R.id.checkout)
    public void onClick(View view) {
        // A stored userId of "ND" sends the user to GuestContactInfoActivity; any other value goes
        // to AddressOfUserActivity.
        if (!AppUtils.getPref(this, "userId").equals("ND")) {
            Intent intent = new Intent(this, AddressOfUserActivity.class);
            startActivity(intent);
        } else {
            try {
                Intent intent = new Intent(this, GuestContactInfoActivity.class);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // Binds against the decor view so the @BindView fields above are filled before they are
        // used below.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        firestore = FirebaseFirestore.getInstance();
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Both adapters hold the static lists themselves, so every add and remove in onCartUpdated
        // is visible after notifyDataSetChanged.
        cartAdapter = new CartAdapter(HomeFragment.seasonalProducts, this, this);
        recyclerView.setAdapter(cartAdapter);

        saveForLaterRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManagerSave = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        saveForLaterRecyclerView.setLayoutManager(layoutManagerSave);
        saveForLaterAdapter = new SaveForLaterAdapter(HomeFragment.newArrivalProducts, this);
        saveForLaterRecyclerView.setAdapter(saveForLaterAdapter);
        // Totals are computed here only on a fresh start, not when the activity is rebuilt from
        // saved state.
        if (savedInstanceState == null) {
            updateTotals();
            cartTotal = 0;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        MenuItem cartBtn = menu.findItem(R.id.action_cart);
        MenuItem wishlistBtn = menu.findItem(R.id.action_wishlist);
        View cartActionView = cartBtn.getActionView();
        View wishlistActionView = wishlistBtn.getActionView();

        // The two badge fields are assigned only here, so they stay null until the options menu
        // has been built.
        cartBadge = cartActionView.findViewById(R.id.cart_badge);
        wishlistBadge = wishlistActionView.findViewById(R.id.wishlist_badge);
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishlistBadge);

        // Clicks on the action views go to the listener classes, because a custom action view does
        // not go through onOptionsItemSelected.
        cartActionView.setOnClickListener(new CartOptionsListener(this, cartBtn));
        wishlistActionView.setOnClickListener(new CartMenuListener(this, wishlistBtn));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_search) {
            Bundle options = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
            startActivity(new Intent(this, SearchActivity.class), options);
        } else if (item.getItemId() == R.id.action_wishlist) {
            // An empty wishlist opens EmptyWishListActivity instead of the list screen.
            if (HomeFragment.suggestedProducts.size() == 0) {
                Intent intent = new Intent(this, EmptyWishListActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, WishListUserActivity.class);
                startActivity(intent);
            }
        } else if (item.getItemId() == R.id.action_cart) {
            // A non-empty cart starts another CartActivity on top of this one.
            if (HomeFragment.seasonalProducts.size() == 0) {
                Intent intent = new Intent(this, EmptyCartInProfileActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, CartActivity.class);
                startActivity(intent);
            }
        }
        // The base class is still called for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Reset so the ITEM_DETAILS replies from this round are counted from zero.
        loadedItemCount = 0;
        materialProgress_bar.setVisibility(View.VISIBLE);
        Drawable drawable = new DoubleBounce();
        materialProgress_bar.setIndeterminateDrawable(drawable);

        if (HomeFragment.seasonalProducts.size() > 0) {
            for (int i = 0; i < HomeFragment.seasonalProducts.size(); i++) {
                long idItem = HomeFragment.seasonalProducts.get(i).sqlId;
                // The token is checked once per item; when it is invalid, authentication starts
                // and the spinner is hidden, and promotion loading waits for a later resume
                // because the count never reaches the cart size.
                if (TokenManager.isTokenValid(this)) {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
                    HashMap<String, Object> jsonParams = new HashMap<>();
                    // Each request sends an empty body; the item id is carried in the path.
                    ApiRequests.sendJsonObjectRequest(this,
                            "https://shop-api.example:8060/api/StoreApp/getViewProductDetails/" + idItem, headers,
                            jsonParams, "ITEM_DETAILS", "GET");
                } else {
                    TokenManager.authenticate(this);
                    materialProgress_bar.setVisibility(View.GONE);
                }
            }
        } else {
            materialProgress_bar.setVisibility(View.GONE);
        }
        getWindow().setEnterTransition(null);
        // Badges are refreshed on each resume so changes made on other screens show up here.
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishlistBadge);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Detaches every promotion listener so Firestore stops sending snapshots to callbacks that
        // hold this activity.
        removePromotionListeners();
        super.onDestroy();
    }
}
