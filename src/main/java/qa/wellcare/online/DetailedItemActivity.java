/*
 * Shows one product's detail screen and keeps the shared cart, the wishlist and the view count in
 * step with a backend and with Firestore. The product arrives in one of two ways: as a serialized
 * extra, which displayItem renders at once, or, when opened from a notification, through a
 * Firestore lookup by id. Once itemModel is set, onResume asks the backend for full details
 * through fetchItemDetails. Every backend reply comes back through onCartUpdated, which switches
 * on the request tag to parse the reply, update the shared lists in HomeFragment and refresh the
 * views. Requests made without a valid token are queued by tag in pendingRequests and sent again
 * when an AUTHENTICATE reply saves a new token, while related and suggested products are filled by
 * Firestore snapshot listeners that are tracked per list and removed in onDestroy.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.Explode;
import android.transition.Fade;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.abdulhakeem.seemoretextview.SeeMoreTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.storage.FirebaseStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import me.gujun.android.taggroup.TagGroup;

import app.listeners.AddToCartClickListener;
import app.listeners.DetailedItemClickListener;
import app.listeners.DetailedItemClickListener2;
import app.listeners.DetailedItemLinkListener;
import app.listeners.DetailedItemLoadCallback;
import app.listeners.DetailedItemMenuClickListener;
import app.listeners.DetailedItemMenuListener;
import app.listeners.DetailedItemPriceCallback;
import app.listeners.DetailedItemQuantityDecrementListener;
import app.listeners.DetailedItemQuantityListener;
import app.listeners.DetailedItemRemoveListener;
import app.listeners.DialogDismissListener3;
import app.listeners.DetailedItemLoadListener;
import app.callback.CartListener;
import app.callback.Refreshable;
import app.dialog.AlertDialogActivity;
import app.format.ApiRequests;
import app.format.ArabicNumerals;
import app.format.HeadersStringRequest;
import app.format.RecyclerClickListener;
import app.format.StringResponseListener;
import app.format.TokenManager;
import app.format.VolleyErrorListener;
import app.database.dao.NotificationDao;
import app.model.Item;
import app.model.ItemAttribute;
import app.model.Unit;
import app.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qa.wellcare.online.adapter.RelatedItemAdapter;
import qa.wellcare.online.controller.AppController;
import qa.wellcare.online.database.AppDatabase;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * Acts as the CartListener that receives tagged backend replies and as the Refreshable whose
 * onRefresh recomputes the stored cart total. ButterKnife binds its views in onCreate, except the
 * two menu badges, which exist only after onCreateOptionsMenu has run.
 */
public class DetailedItemActivity extends AlertDialogActivity implements CartListener, Refreshable {
    /**
     * Zero used as the x and y offsets of every centred toast and as the empty-length bound in the
     * string checks below.
     */
    public static final int zeroConstant = 0;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.mainLayout)
    public LinearLayout mainLayout;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    @BindView(R.id.view_youtube)
    public RelativeLayout view_youtube;

    @BindView(R.id.name)
    public TextView nameInCategory;

    @BindView(R.id.img)
    public ImageView imgInCategory;

    @BindView(R.id.realPriceView)
    public FrameLayout realPriceView;

    @BindView(R.id.priceInCategory)
    public TextView priceInCategory;

    @BindView(R.id.realPrice)
    public TextView realPrice;

    @BindView(R.id.offerImage)
    public TextView offerImage;

    @BindView(R.id.addItemButton)
    public Button addItemButton;

    @BindView(R.id.addToCart)
    public LinearLayout addToCart;

    @BindView(R.id.removeFromCart)
    public LinearLayout removeFromCart;

    @BindView(R.id.outOfstockButton)
    public LinearLayout outOfstockButton;

    @BindView(R.id.removeItemButton)
    public Button removeItemButton;

    @BindView(R.id.quantity)
    public TextView quantity;

    @BindView(R.id.wishListButton)
    public AppCompatImageView wishListButton;

    @BindView(R.id.tag_group)
    public TagGroup tagView;

    @BindView(R.id.prescriptionImg)
    public AppCompatImageView prescriptionImg;

    @BindView(R.id.relatedTextView)
    public TextView relatedTextView;

    @BindView(R.id.suggestedTextView)
    public TextView suggestedTextView;

    @BindView(R.id.description)
    public SeeMoreTextView description;

    @BindView(R.id.features)
    public TextView features;

    @BindView(R.id.noOfViews)
    public TextView noOfViews;

    @BindView(R.id.relatedItemsView)
    public RecyclerView relatedItemsRecyclerView;

    /**
     * Set in onCreateOptionsMenu from the cart action view, so it is null until the menu has been
     * built.
     */
    public TextView cartBadge;

    /**
     * Set in onCreateOptionsMenu from the wishlist action view; null before that.
     */
    public TextView wishListBadge;

    @BindView(R.id.suggestedItemsView)
    public RecyclerView suggestedRecyclerView;

    /**
     * The product on screen. This same object is appended to the shared cart and wishlist lists,
     * so later edits to it are also seen through those lists. It is null until set, and onResume
     * skips the detail fetch while it is null.
     */
    public Item itemModel;

    /**
     * Obtained in displayItem; getReference is called on it there.
     */
    public FirebaseStorage sessionHelper;
    public RelatedItemAdapter relatedAdapter;
    public RelatedItemAdapter suggestedAdapter;

    /**
     * Backing lists handed to the two adapters in displayItem and to loadRelatedItems as map keys.
     * They must stay the same instances, because the adapters and the identity-keyed registration
     * map hold these exact objects.
     */
    public List<Item> relatedItems = new ArrayList<>();
    public List<Item> suggestedItems = new ArrayList<>();
    public FirebaseFirestore firestore;

    /**
     * Scratch sum used only inside calculateCartTotal, which resets it to zero after saving it.
     */
    public double cartTotal = 0.0;
    /**
     * Request tags waiting for a fresh token, sent again by the AUTHENTICATE case. Because this is
     * a set, a tag queued twice before authentication is sent only once.
     */
    public LinkedHashSet<String> pendingRequests = new LinkedHashSet<>();
    /**
     * Keyed by list identity rather than list contents. This lets relatedItems and suggestedItems
     * keep separate Firestore listeners even while both are empty, and therefore equal by
     * contents.
     */
    private final Map<List<Item>, ListenerRegistration> relatedRegistrations = new IdentityHashMap<>();

    /**
     * Turns the reviews array of an ITEM_DETAILS reply into ItemAttribute entries: rating goes to
     * sortOrder, headline to name and the review text to value. An empty array gives an empty
     * list. A malformed entry ends the loop, and the entries built before it are still returned.
     */
    public final List<ItemAttribute> parseReviews(JSONArray reviews) {
        List<ItemAttribute> getReviews=new ArrayList<>();
        try {
            ItemAttribute reviewsItem;
            for(int i=0; i<reviews.length();i++){
                JSONObject object=reviews.getJSONObject(i);
                reviewsItem=new ItemAttribute();
                reviewsItem.sortOrder=object.getInt("rating");
                reviewsItem.name=object.getString("headline");
                reviewsItem.value=object.getString("review");
                getReviews.add(reviewsItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return getReviews;
    }

    /**
     * Starts a Firestore listener for items whose idItem is in itemIds, feeding a callback bound
     * to finalItems. Any earlier listener for the same list is removed first, so a repeated
     * ITEM_DETAILS reply, which comes on every onResume, replaces the listener instead of stacking
     * a new one.
     */
    public final void loadRelatedItems(List<Long> itemIds, final List<Item> finalItems) {
        ListenerRegistration previous = relatedRegistrations.remove(finalItems);
        if (previous != null) {
            previous.remove();
        }
        final DetailedItemLoadCallback callback=new DetailedItemLoadCallback(this, finalItems);
        // The registration is stored so that the next call for this list, or onDestroy, can remove
        // it.
        relatedRegistrations.put(finalItems, firestore.collection("items")
                .whereIn("idItem", itemIds)
                .addSnapshotListener(callback));
    }

    @Override
    public void onDestroy() {
        // Stops every related and suggested listener so no snapshot callback reaches the views
        // after the activity is gone.
        for (ListenerRegistration registration : relatedRegistrations.values()) {
            registration.remove();
        }
        super.onDestroy();
    }

    // Dispatches a server response by its request tag
    @Override
    public void onCartUpdated(final String response, int volleyError, String REQUEST_ID) {
        boolean responseBoolean;
        try {
            // A tag with no matching case does nothing. JSON errors raised directly in the
            // ADD_TO_CART case are caught by the outer catch, and no state changes after the
            // failing line.
            switch (REQUEST_ID) {

                // On a true result, the cart entry with the same sqlId has its quantity raised by
                // one and shown. If there is no such entry, itemModel itself is appended, the cart
                // badge is refreshed and the add control is swapped for the remove control. The
                // cart is saved in both cases.
                case "ADD_TO_CART":
                    JSONObject responseObject = new JSONObject(response);
                    responseBoolean = responseObject.getBoolean("result");
                    if (responseBoolean) {
                        // An empty cart skips the search and goes straight to the append steps,
                        // the same steps as the not-found branch.
                        if (HomeFragment.seasonalProducts.size() > 0) {
                            int foundIndex = -1;
                            for (int i = 0; i < HomeFragment.seasonalProducts.size(); i++) {
                                // Matching is by sqlId, so a different Item object for the same
                                // product still counts as already in the cart.
                                if (HomeFragment.seasonalProducts.get(i).sqlId == itemModel.sqlId) {
                                    foundIndex = i;
                                    break;
                                }
                            }
                            if (foundIndex > -1) {
                                HomeFragment.seasonalProducts.get(foundIndex)
                                        .quantity++;
                                quantity.setText(String.valueOf(HomeFragment.seasonalProducts.get(foundIndex)
                                        .quantity));
                            } else {
                                HomeFragment.seasonalProducts.add(itemModel);
                                app.format.AppUtils.updateBadgeFirst(cartBadge);
                                addToCart.setVisibility(View.GONE);
                                removeFromCart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            HomeFragment.seasonalProducts.add(itemModel);
                            app.format.AppUtils.updateBadgeFirst(cartBadge);
                            addToCart.setVisibility(View.GONE);
                            removeFromCart.setVisibility(View.VISIBLE);
                        }
                        AppUtils.saveCart(DetailedItemActivity.this);
                    }
                    else {
                        // On failure the server's message is shown if it is non-empty, otherwise
                        // the generic failure text. A reply with no message key throws and reaches
                        // the outer catch, so no toast appears.
                        if (responseObject.getString("message") != null && responseObject.getString("message")
                                .length() > 0) {
                            Toast toastMessage = Toast.makeText(this, responseObject.getString("message"), Toast.LENGTH_SHORT);
                            toastMessage.setGravity(Gravity.CENTER, zeroConstant, zeroConstant);
                            toastMessage.show();
                        } else {
                            Toast toastMessage = Toast.makeText(this, getResources().getString(R.string.failureMsg), Toast.LENGTH_SHORT);
                            toastMessage.setGravity(Gravity.CENTER, zeroConstant, zeroConstant);
                            toastMessage.show();
                        }
                    }
                    break;


                // Copies the full product record onto itemModel and refreshes the views. Any
                // exception stops parsing at that point, and fields assigned before it stay on
                // itemModel.
                case "ITEM_DETAILS":
                    if (response != null) {
                        try {
                            AppUtils.logError("response: " + response);
                            JSONObject viewItemResponseObject = new JSONObject(response);

                            // A reply without a reviews array throws here, and nothing below is
                            // applied.
                            JSONArray reviewsArray = viewItemResponseObject.getJSONArray("reviews");
                            itemModel.attributes = parseReviews(reviewsArray);

                            // Only the name for the active language is read: the base-language
                            // name when the app is non-English, otherwise the English name.
                            if (AppController.isNonEnglish) {

                                if(viewItemResponseObject.getString("itemnamE_BASELANG") != null && viewItemResponseObject.getString("itemnamE_BASELANG").length() > zeroConstant) {
                                    nameInCategory.setText(viewItemResponseObject.getString("itemnamE_BASELANG"));
                                    itemModel.nameArabic = viewItemResponseObject.getString("itemnamE_BASELANG");
                                }
                            }

                            else {
                                if(viewItemResponseObject.getString("iteM_NAME") != null && viewItemResponseObject.getString("iteM_NAME").length() > zeroConstant) {
                                    if(viewItemResponseObject.getString("iteM_NAME").contains("#")) {
                                        // The English name is cut at the first '#', so "Cream
                                        // 50ml#A12" displays as "Cream 50ml". It is stored in
                                        // description, not in name.
                                        nameInCategory.setText(viewItemResponseObject.getString("iteM_NAME").substring(0,viewItemResponseObject.getString("iteM_NAME").indexOf("#")));
                                        itemModel.description = viewItemResponseObject.getString("iteM_NAME").substring(0,viewItemResponseObject.getString("iteM_NAME").indexOf("#"));
                                    }
                                    else {
                                        nameInCategory.setText(viewItemResponseObject.getString("iteM_NAME"));
                                        itemModel.description = viewItemResponseObject.getString("iteM_NAME");
                                    }
                                }
                            }


                            itemModel.availableStock = viewItemResponseObject.getLong("t_QOH");

                            // lastModified takes the larger of the server value and
                            // SplashScreenActivity.lastUpdated: with 2 from the server and 5
                            // cached, it becomes 5. updateItemViews uses it as a stock threshold,
                            // so the product counts as out of stock while availableStock is at or
                            // below it.
                            if(viewItemResponseObject.getLong("miN_STK_QTY") < SplashScreenActivity.lastUpdated) {
                                itemModel.lastModified = SplashScreenActivity.lastUpdated;
                            }
                            else {
                                itemModel.lastModified = viewItemResponseObject.getLong("miN_STK_QTY");
                            }

                            itemModel.minOrder = viewItemResponseObject.getInt("maX_ORDR_LIMIT");
                            itemModel.newArrival = viewItemResponseObject.getBoolean("iS_CTRLMED");

                            if (viewItemResponseObject.getString("iteM_DESCR") != null && viewItemResponseObject.getString("iteM_DESCR").trim().length() > 0) {
                                itemModel.longDescription = viewItemResponseObject.getString("iteM_DESCR");
                            }

                            // The price is replaced only by a positive retail price; zero or less
                            // keeps the price that came with the intent. English shows two
                            // decimals after the riyals label, so 12.5 appears as "12.50".
                            if(viewItemResponseObject.getDouble("retaiL_PRICE") > 0.0) {
                                itemModel.price = viewItemResponseObject.getDouble("retaiL_PRICE");
                                itemModel.retailPrice = viewItemResponseObject.getDouble("retaiL_PRICE");

                                priceInCategory.setText(getResources().getString(R.string.riyals) + (AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(viewItemResponseObject.getDouble("retaiL_PRICE")) : String.format(Locale.ENGLISH, "%.2f", (viewItemResponseObject.getDouble("retaiL_PRICE")))));
                            }

                            // Promotions are looked up only when the splash screen loaded at least
                            // one promotion id.
                            if (SplashScreenActivity.promotionIds.size() > 0) {
                                if (itemModel != null) {
                                    loadPromotions(itemModel);
                                }
                            }

                            // The views refresh here, before the fields below are read. The screen
                            // therefore appears as soon as stock, price and description are known,
                            // and the related lists arrive later from Firestore.
                            updateItemViews();

                            itemModel.documentId = viewItemResponseObject.getString("manufacT_NAME");
                            itemModel.lastSyncTime = viewItemResponseObject.getLong("iD_MANUFACT");
                            itemModel.sku = viewItemResponseObject.getString("iteM_LOGO");

                            // Links without a scheme get "https:" prepended
                            if(!viewItemResponseObject.getString("videO_LINK").startsWith("https") && !viewItemResponseObject.getString("videO_LINK").equals("null")) {
                                itemModel.videoLink = "https:"+viewItemResponseObject.getString("videO_LINK");
                            }
                            else {
                                itemModel.videoLink = viewItemResponseObject.getString("videO_LINK");
                            }

                            // Each flag is stored on the model field named on the left. getBoolean
                            // throws if a key is missing, which also skips the related-item
                            // loading below.
                            itemModel.featured = viewItemResponseObject.getBoolean("iS_SAVEDFORLATER");
                            itemModel.inStock = viewItemResponseObject.getBoolean("iS_FEATURED");
                            itemModel.onSale = viewItemResponseObject.getBoolean("iS_DEAL");
                            itemModel.hidden = viewItemResponseObject.getBoolean("iS_TOPSELLED");
                            itemModel.taxable = viewItemResponseObject.getBoolean("iS_BESTRATED");
                            itemModel.deleted = viewItemResponseObject.getBoolean("iS_NEWARRIVAL");

                            // The itemIds field is reused for both arrays, and each parse replaces
                            // it. An empty array starts no listener, which leaves any earlier
                            // listener for that list running.
                            itemIds = app.format.AppUtils.parseItemIds(viewItemResponseObject.getJSONArray("relatedItems"));
                            if (itemIds.size() > 0) {
                                loadRelatedItems(itemIds, relatedItems);
                            }


                            itemIds = app.format.AppUtils.parseItemIds(viewItemResponseObject.getJSONArray("moreRelatedItems"));
                            if (itemIds.size() > 0) {
                                loadRelatedItems(itemIds, suggestedItems);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                // On success, removes every cart entry with this sqlId, refreshes the badge, saves
                // the cart and swaps back to the add control. Failure shows the generic message,
                // and a malformed reply is only logged.
                case "REMOVE_FROM_CART":
                    try {
                        JSONObject removeResponseObject = new JSONObject(response);
                        responseBoolean = removeResponseObject.getBoolean("result");
                        if (responseBoolean) {
                            for (int i = 0; i < HomeFragment.seasonalProducts.size(); i++) {
                                if (HomeFragment.seasonalProducts.get(i).sqlId == itemModel.sqlId) {
                                    HomeFragment.seasonalProducts.remove(i);
                                }
                            }
                            app.format.AppUtils.updateBadgeFirst(cartBadge);
                            AppUtils.saveCart(DetailedItemActivity.this);
                            removeFromCart.setVisibility(View.GONE);
                            addToCart.setVisibility(View.VISIBLE);
                        } else {
                            Toast toastMessage = Toast.makeText(DetailedItemActivity.this, getResources()
                                    .getString(R.string.failureMsg), Toast.LENGTH_SHORT);
                            toastMessage.setGravity(Gravity.CENTER, zeroConstant, zeroConstant);
                            toastMessage.show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // The reply body is saved as the token. Each queued tag is then sent again once,
                // in the fixed order details, add to cart, wishlist, removal. A replay that still
                // finds no valid token queues its tag again. Replaying REMOVE_FROM_CART opens the
                // confirmation dialog again rather than sending a request.
                case "AUTHENTICATE":
                    TokenManager.saveToken(response, this);
                    if (pendingRequests.remove("ITEM_DETAILS")) {
                        fetchItemDetails();
                    }
                    if (pendingRequests.remove("ADD_TO_CART")) {
                        addItemToCart();
                    }
                    if (pendingRequests.remove("ADD_WISHLIST")) {
                        wishListButton();
                    }
                    if (pendingRequests.remove("REMOVE_FROM_CART")) {
                        removeFromCart();
                    }
                    break;

                case "PRODUCT_VIEWS":
                    if (response != null) {
                        // The view count arrives as a JSON string, so its quotes are stripped:
                        // "\"42\"" displays as 42.
                        String pureResponse = response.replaceAll("\"", "");
                        noOfViews.setText(pureResponse);
                    }
                    break;

                // On success, tints the wishlist button, appends itemModel to
                // HomeFragment.suggestedProducts, refreshes the wishlist badge, saves the wishlist
                // and confirms with a toast.
                case "ADD_WISHLIST":
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Boolean responseBoolean1 = jsonObject.getBoolean("result");
                        if (responseBoolean1) {
                            wishListButton.setColorFilter(getColor(R.color.navColor), PorterDuff.Mode.SRC_IN);

                            HomeFragment.suggestedProducts.add(itemModel);
                            app.format.AppUtils.updateBadgeSecond(wishListBadge);
                            ApiRequests.saveWishlist(DetailedItemActivity.this);

                            Toast toastMessage = Toast.makeText(DetailedItemActivity.this, getResources().getString(R.string.productToWishList), Toast.LENGTH_SHORT);
                            toastMessage.setGravity(Gravity.CENTER, zeroConstant, zeroConstant);
                            toastMessage.show();

                        } else {

                            // A failure reply without a message key throws here and is caught
                            // below, so no toast appears.
                            Toast toastMessage = Toast.makeText(DetailedItemActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT);
                            toastMessage.setGravity(Gravity.CENTER, zeroConstant, zeroConstant);
                            toastMessage.show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an UpdateCart POST with ACTION 1, the stored user id and itemModel.quantity, tagged
     * ADD_TO_CART so that onCartUpdated handles the reply. Without a valid token the tag is queued
     * and authentication starts. The request is rebuilt on replay, so the quantity sent is the one
     * current at that moment.
     */
    public final void addItemToCart() {

        if (TokenManager.isTokenValid(this)) {

            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
            Map<String, Object> params = new HashMap<>();
            params.put("ID_ITEM", itemModel.sqlId);
            params.put("ACTION", 1);
            params.put("ID_USER", AppUtils.getPref(this, "userId"));
            params.put("ITEM_QTY", itemModel.quantity);
            ApiRequests.sendJsonObjectRequest(DetailedItemActivity.this, "https://api.backend.example:8060/api/ShopApp/UpdateCart", headers, params, "ADD_TO_CART", "POST");
        } else {
            pendingRequests.add("ADD_TO_CART");
            TokenManager.authenticate(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if content has
        // already been added.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setEnterTransition(new Fade());
        getWindow().setExitTransition(new Explode());
        setContentView(R.layout.activity_detailed_item);
        // Binding against the decor view resolves every @BindView field and @OnClick method
        // declared above.
        ButterKnife.bind(this, getWindow().getDecorView());
        // The video row starts hidden; displayItem shows it when a link exists.
        view_youtube.setVisibility(View.GONE);
        firestore = FirebaseFirestore.getInstance();

        // With isAnimation set, the enter transition waits. The Glide listeners in displayItem
        // release it on success and on failure alike.
        if (getIntent().getBooleanExtra("isAnimation", false)) {
            postponeEnterTransition();
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Only on a fresh start, not after recreation: the badges are refreshed and the stored
        // cart total is recomputed.
        if (savedInstanceState == null) {
            app.format.AppUtils.updateBadgeFirst(cartBadge);
            app.format.AppUtils.updateBadgeSecond(wishListBadge);
            calculateCartTotal();
            cartTotal = 0.0;
        }

        // Notification path. itemId must be a decimal integer string, otherwise parseInt throws.
        // The product is then looked up in Firestore by idItem through a listener built around
        // this activity.
        if (getIntent().getExtras().getBoolean("isFromNotification")) {
            String itemId = getIntent().getStringExtra("itemId");
            AppUtils.logError("itemId:" + itemId);
            int id1 = Integer.parseInt(itemId);
            AppUtils.logError("Started");
            firestore.collection("items")
                    .whereEqualTo("idItem", id1)
                    .addSnapshotListener(new DetailedItemLoadListener(this));

            // Defaults to 0 when the notification did not pass an id.
            final long notificationId = getIntent().getLongExtra("notificationId", 0L);

            // The database write runs on a plain background thread so it stays off the UI thread;
            // nothing waits for it to finish.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    NotificationDao emailDao = AppDatabase.getInstance(DetailedItemActivity.this)
                            .refillDao();
                    emailDao.markAsRead(notificationId);
                }
            });
            thread.start();

        } else {
            // Normal path: the caller passes the whole Item as a Serializable extra, so the screen
            // renders immediately and onResume then refreshes it from the backend.
            itemModel = (Item) getIntent().getSerializableExtra("itemModel");

            displayItem();
        }
    }

    /**
     * Fills the views from itemModel and the shared cart list, and wires up adapters, click
     * listeners and image loading. It also sends the page-view request whose reply fills the view
     * count.
     */
    public final void displayItem() {
        final boolean animate = getIntent().getBooleanExtra("isAnimation", false);
        if (itemModel != null) {
            AppUtils.logError("Inside if  onCreateHelper");

            progressBar.setVisibility(View.VISIBLE);

            final Item item = itemModel;

            Map<String, String> headers = new HashMap<>();
            String url_1 = "https://www.storefront.example/Account/PageView?id=" + item.sqlId;

            // 0 is GET, 1 is POST
            int requestMethod = !"GET".toLowerCase().equals("get") ? 1 : 0;
            // The tag given to the response listener matches the PRODUCT_VIEWS case of
            // onCartUpdated.
            HeadersStringRequest jsonObjectRequest = new HeadersStringRequest(requestMethod, url_1, new StringResponseListener(this, "PRODUCT_VIEWS"), new VolleyErrorListener(this), headers);
            AppController.getInstance().addToRequestQueue(jsonObjectRequest, "JSONREEQ");

            // The offer badge depends on variant.unitName, compared case-insensitively. foc with
            // minStock 2 and maxStock 1 gives "BUY 2 GET 1 FREE". discount with decimals 20 gives
            // "FLAT 20% OFF" over three lines. halfprice with minStock 1 and decimals 50 gives
            // "BUY 1 GET 1 @ 50% OFF". pri shows variant.sku through the AppUtils case helpers.
            // Any other value, or no variant, hides the badge.
            if (itemModel.variant != null && itemModel.variant.unitName.toLowerCase().equals("foc")) {
                offerImage.setText("BUY " + itemModel.variant.minStock + " GET " + itemModel.variant.maxStock + " FREE");
                offerImage.setBackground(getDrawable(R.drawable.shape_orange));
                offerImage.setVisibility(View.VISIBLE);
            } else if (itemModel.variant != null && itemModel.variant.unitName.toLowerCase().equals("discount")) {
                offerImage.setText("FLAT\n" + itemModel.variant.decimals + "%\nOFF");
                offerImage.setBackground(getDrawable(R.drawable.shape_offer_discount));
                offerImage.setVisibility(View.VISIBLE);
            } else if (itemModel.variant != null && itemModel.variant.unitName.toLowerCase().equals("halfprice")) {
                offerImage.setText("BUY " + itemModel.variant.minStock + " GET " + itemModel.variant.minStock + " @ " + itemModel.variant.decimals + "% OFF");
                offerImage.setBackground(getDrawable(R.drawable.shape_offer_halfpri));
                offerImage.setVisibility(View.VISIBLE);
            } else if (itemModel.variant != null && itemModel.variant.unitName.toLowerCase().equals("pri")) {
                offerImage.setText(AppUtils.capitalizeSentence(AppUtils.toLowerCaseOrNull(itemModel.variant.sku)));
                offerImage.setBackground(getDrawable(R.drawable.shape_offer_pri));
                offerImage.setVisibility(View.VISIBLE);
            } else {
                offerImage.setVisibility(View.GONE);
            }

            // If the product is already in the cart, its cart quantity is copied onto itemModel,
            // shown with Arabic digits when the app is non-English, and the remove control
            // replaces the add control.
            for (Item item_1 : HomeFragment.seasonalProducts) {
                if (item_1.sqlId == itemModel.sqlId) {
                    itemModel.quantity = item_1.quantity;
                    quantity.setText(AppController.isNonEnglish ? ArabicNumerals.formatIntArabic(itemModel.quantity) : String.valueOf(itemModel.quantity));
                    removeFromCart.setVisibility(View.VISIBLE);
                    addToCart.setVisibility(View.GONE);
                    break;
                }
            }

            // The section headers are decided only here, from the lists as they are at this
            // moment.
            if (relatedItems.size() == 0) {
                relatedTextView.setVisibility(View.GONE);
            } else {
                relatedTextView.setVisibility(View.VISIBLE);
            }

            if (suggestedItems.size() == 0) {
                suggestedTextView.setVisibility(View.GONE);
            } else {
                suggestedTextView.setVisibility(View.VISIBLE);
            }

            sessionHelper = FirebaseStorage.getInstance();

            // The description view gets a length of 70 and see-more labels; its text is supplied
            // later by updateItemViews.
            description.setTextMaxLength(70);
            // "see more" / "see less" labels; the text starts collapsed
            description.setSeeMoreText(getString(R.string.see_more), getString(R.string.see_less));
            description.expandText(false);

            sessionHelper.getReference();

            relatedItemsRecyclerView.hasFixedSize();
            // Both rows scroll horizontally. Their adapters wrap relatedItems and suggestedItems
            // themselves, the same lists that loadRelatedItems hands to its callbacks.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            relatedItemsRecyclerView.setLayoutManager(layoutManager);
            relatedAdapter = new RelatedItemAdapter(relatedItems, this);
            relatedItemsRecyclerView.setAdapter(relatedAdapter);
            // Taps on each row go to a different listener class, one per list.
            relatedItemsRecyclerView.addOnItemTouchListener(
                    new RecyclerClickListener(this, relatedItemsRecyclerView, new DetailedItemClickListener(this)));

            suggestedRecyclerView.hasFixedSize();
            RecyclerView.LayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            suggestedRecyclerView.setLayoutManager(lm);
            suggestedAdapter = new RelatedItemAdapter(suggestedItems, this);
            suggestedRecyclerView.setAdapter(suggestedAdapter);
            suggestedRecyclerView.addOnItemTouchListener(
                    new RecyclerClickListener(this, suggestedRecyclerView, new DetailedItemClickListener2(this)));

            // Shared-element transitions match views by this name.
            imgInCategory.setTransitionName("item");

            // The image path uses defaultImagePath when it is non-empty and otherwise the sku,
            // under the product's itemId folder.
            if (itemModel.defaultImagePath != null && itemModel.defaultImagePath.length() > 0) {
                Glide.with(DetailedItemActivity.this)
                        .load("https://www.catalog.example/img/products/" + itemModel.itemId + "/" + itemModel.defaultImagePath)
                        .addListener(new RequestListener<Drawable>() {
                            // Both callbacks release the postponed enter transition, on failure as
                            // well as success. Returning false leaves Glide to apply the image, or
                            // its own failure handling, as usual.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (animate) {
                                    startPostponedEnterTransition();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (animate) {
                                    startPostponedEnterTransition();
                                }
                                return false;
                            }
                        })
                        .into(imgInCategory);
            } else {
                // The separator between itemId and sku comes from a string resource.
                String url = "https://www.catalog.example/img/products/" + itemModel.itemId + getResources().getString(R.string.slash) + itemModel.sku;
                Glide.with(DetailedItemActivity.this)
                        .load(url)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (animate) {
                                    startPostponedEnterTransition();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (animate) {
                                    startPostponedEnterTransition();
                                }
                                return false;
                            }
                        })
                        .into(imgInCategory);
            }

            // Shows the price held by the model; an ITEM_DETAILS reply may overwrite it later.
            priceInCategory.setText(getResources().getString(R.string.riyals) + itemModel.getPriceText());

            // Category names are deduplicated keeping first-seen order, so [Skin, Hair, Skin]
            // becomes [Skin, Hair].
            if (itemModel.categoryNames != null) {
                List<String> families = new ArrayList<String>(itemModel.categoryNames);
                LinkedHashSet<String> noDuplicated = new LinkedHashSet<>(families);
                families.clear();
                families.addAll(noDuplicated);
                tagView.setTags(families);
            }

            // Add to cart, quantity decrement and quantity increment each get their own listener
            // class bound to this activity.
            addToCart.setOnClickListener(new AddToCartClickListener(this));

            removeItemButton.setOnClickListener(new DetailedItemQuantityDecrementListener(this));

            addItemButton.setOnClickListener(new DetailedItemQuantityListener(this));
        }

        // The video row is hidden for a null link, the literal "null" or an empty link. It reads
        // the link present when displayItem runs, and DetailedItemLinkListener handles taps on it.
        if (itemModel.videoLink == null || itemModel.videoLink.equals("null") || itemModel.videoLink.length() == zeroConstant) {
            findViewById(R.id.view_youtube).setVisibility(View.GONE);
        } else {
            findViewById(R.id.view_youtube).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.view_youtube).setOnClickListener(new DetailedItemLinkListener(this));

        // Applies the free-unit limit to the quantity copied from the cart above.
        checkFocLimit();
    }

    /**
     * Scratch list reused by ITEM_DETAILS for both id arrays.
     */
    public List<Long> itemIds = new ArrayList<>();

    /**
     * Looks for an active promotion for the item. The promotion ids from the splash screen are
     * split into groups, so 20 ids become groups of 9, 9 and 2. Each group gets its own listener
     * and callback, filtered to this item with toDate at or after the start of today, and returns
     * at most one document.
     */
    public final void loadPromotions(Item item) {
        // Promotion ids are queried in chunks of 9
        List<List<Long>> chunks = AppUtils.partition(SplashScreenActivity.promotionIds, 9);
        for (List<Long> chunk : chunks) {
            DetailedItemPriceCallback callback = new DetailedItemPriceCallback(this, item);
            firestore.collection("promotionsDetails")
                    .whereIn("idPromotion", chunk)
                    .whereEqualTo("idItem", item.sqlId)
                    .whereGreaterThanOrEqualTo("toDate", app.format.AppUtils.todayStart())
                    .limit(1L)
                    .addSnapshotListener(callback);
        }
    }

    /**
     * Applies stock, description and cart state to the controls, then reveals the content and
     * hides the spinner; ITEM_DETAILS calls it after each detail reply.
     */
    public final void updateItemViews() {
        // newArrival holds the server's iS_CTRLMED flag and controls the prescription icon.
        if (itemModel.newArrival) {
            prescriptionImg.setVisibility(View.VISIBLE);
        } else {
            prescriptionImg.setVisibility(View.GONE);
        }

        // An empty or null description hides both text views. The literal "null" is replaced by
        // the short description and leaves visibility as it was; any other text shows both views.
        // setContent runs in every case.
        if (itemModel.longDescription == null || itemModel.longDescription.length() == 0) {
            description.setVisibility(View.GONE);
            features.setVisibility(View.GONE);
        } else if(itemModel.longDescription.equals("null")) {
            itemModel.longDescription = itemModel.description;
        }
        else {
            description.setVisibility(View.VISIBLE);
            features.setVisibility(View.VISIBLE);
        }

        description.setContent(itemModel.longDescription);

        // Button backgrounds follow the app language.
        if (AppController.isNonEnglish) {
            removeItemButton.setBackground(getDrawable(R.drawable.remove_button_arabic));
            addItemButton.setBackground(getDrawable(R.drawable.add_button_arabic));
        } else {
            removeItemButton.setBackground(getDrawable(R.drawable.remove_button));
            addItemButton.setBackground(getDrawable(R.drawable.add_button));
        }

        Unit variant = itemModel.variant;

        // Under a "buy N get M free" offer the free units are taken from stock as well
        if (variant != null && variant.unitName.toLowerCase().equals("foc")
                && itemModel.quantity >= itemModel.variant.minStock) {
            // Free units are counted as taken from stock: quantity 4, minStock 2 and maxStock 1
            // give 2 free units, and with availableStock 10 and lastModified 8 the test 10 <= 10
            // marks the product out of stock. When the test fails, this branch leaves the controls
            // as they were.
            int i = (int) (itemModel.quantity / itemModel.variant.minStock * itemModel.variant.maxStock);
            if(itemModel.availableStock <= itemModel.lastModified + i) {
                outOfstockButton.setVisibility(View.VISIBLE);
                addToCart.setVisibility(View.GONE);
                removeFromCart.setVisibility(View.GONE);
                addItemButton.setEnabled(false);
                addToCart.setEnabled(false);
                removeFromCart.setEnabled(false);
            }
        } else if(itemModel.availableStock <= itemModel.lastModified) {
            outOfstockButton.setVisibility(View.VISIBLE);
            addToCart.setVisibility(View.GONE);
            removeFromCart.setVisibility(View.GONE);
            addItemButton.setEnabled(false);
            addToCart.setEnabled(false);
            removeFromCart.setEnabled(false);
        }
        else {
            // In stock: controls are enabled, then add or remove is shown according to cart
            // membership. With an empty cart their visibility is left unchanged.
            addToCart.setEnabled(true);
            addItemButton.setEnabled(true);
            removeFromCart.setEnabled(true);
            if(HomeFragment.seasonalProducts.size() > 0) {
                int foundIndex = -1;
                for (int i = 0; i < HomeFragment.seasonalProducts.size(); i++) {
                    if (HomeFragment.seasonalProducts.get(i).sqlId == itemModel.sqlId) {
                        foundIndex = i;
                        break;
                    }
                }
                if (foundIndex > -1) {
                    removeFromCart.setVisibility(View.VISIBLE);
                    addToCart.setVisibility(View.GONE);
                } else {
                    addToCart.setVisibility(View.VISIBLE);
                    removeFromCart.setVisibility(View.GONE);
                }
            }
        }

        // Runs after enabling, so the free-unit limit can still disable the add button.
        checkFocLimit();

        // Animates the content appearing as the spinner goes away.
        TransitionManager.beginDelayedTransition(((ViewGroup) findViewById(R.id.parent_view)), null);
        scrollView.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    // Disables the add button once paid plus free units would exceed the sellable stock
    public final void checkFocLimit() {
        // Uses the same free-unit count as updateItemViews and compares paid plus free units with
        // the sellable amount, availableStock minus lastModified. Quantity 4 with minStock 2 and
        // maxStock 1 makes 6 units, and availableStock 10 less lastModified 4 is also 6, so the
        // button is disabled. This method never enables the button again.
        if (itemModel.variant != null && itemModel.variant.unitName.toLowerCase().equals("foc")) {
            int i = (int) (itemModel.quantity / itemModel.variant.minStock * itemModel.variant.maxStock);
            if (itemModel.quantity + i >= itemModel.availableStock - itemModel.lastModified) {
                addItemButton.setBackground(getDrawable(R.drawable.add_button_disable));
                addItemButton.setEnabled(false);
            }
        }
    }

    /**
     * Sums price times quantity over every cart entry and stores the result as a string under
     * netTotalAmount: 10.0 times 2 plus 5.5 times 1 stores "25.5". An empty cart stores "0.0".
     * cartTotal is reset afterwards so the next call starts from zero.
     */
    public final void calculateCartTotal() {
        for (int i = 0; i < HomeFragment.seasonalProducts.size(); i++) {
            cartTotal = cartTotal + (HomeFragment.seasonalProducts.get(i).price * (double) HomeFragment.seasonalProducts.get(i).quantity);
        }
        AppUtils.savePref(DetailedItemActivity.this, "netTotalAmount", "" + cartTotal);
        cartTotal = 0;
    }

    /**
     * Refreshable hook; it only recomputes the stored cart total.
     */
    @Override
    public void onRefresh() {
        calculateCartTotal();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        final MenuItem cartItem = menu.findItem(R.id.action_cart);
        MenuItem wishListItem = menu.findItem(R.id.action_wishlist);
        View cartActionView = cartItem.getActionView();
        View wishListActionView = wishListItem.getActionView();
        cartBadge = (TextView) cartActionView.findViewById(R.id.cart_badge);
        wishListBadge = (TextView) wishListActionView.findViewById(R.id.wishlist_badge);
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishListBadge);
        cartActionView.setOnClickListener(new DetailedItemMenuClickListener(this, cartItem));
        wishListActionView.setOnClickListener(new DetailedItemMenuListener(this, wishListItem));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_search) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out);
            Bundle optionsBundle = options.toBundle();
            Intent intent = new Intent(DetailedItemActivity.this, SearchActivity.class);
            startActivity(intent, optionsBundle);
        } else if (item.getItemId() == R.id.action_wishlist) {
            if (HomeFragment.suggestedProducts.size() == 0) {
                Intent inObj = new Intent(DetailedItemActivity.this, EmptyWishListActivity.class);
                startActivity(inObj);
            } else {
                Intent inObj = new Intent(DetailedItemActivity.this, WishListUserActivity.class);
                startActivity(inObj);
            }
        } else if (item.getItemId() == R.id.action_cart) {
            if (HomeFragment.seasonalProducts.size() == 0) {
                Intent inObj = new Intent(DetailedItemActivity.this, EmptyCartInProfileActivity.class);
                startActivity(inObj);
            } else {
                Intent intent = new Intent(this, CartActivity.class);
                intent.putExtra("isFromDetailedPage", true);
                startActivity(intent);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Details are fetched again on every resume once itemModel exists, so stock, price and
        // reviews update after returning from another screen. The window enter transition is
        // cleared after the first display.
        if (itemModel != null) {
            fetchItemDetails();
        }
        getWindow().setEnterTransition(null);
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishListBadge);
        super.onResume();
    }

    @OnClick(R.id.shareButton)
    public void onShare() {
        try {
            String text = itemModel.name + "\n\n" + getResources().getString(R.string.share_message) + itemModel.sqlId + "\n" + getResources().getString(R.string.via_message);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_using)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A GET of the product details by sqlId with the bearer token and no body parameters, tagged
     * ITEM_DETAILS. Without a valid token the tag is queued and authentication starts.
     */
    public final void fetchItemDetails() {

        if (TokenManager.isTokenValid(this)) {
            String url = "https://api.backend.example:8060/api/ShopApp/getViewProductDetails/" + itemModel.sqlId;
            Map<String, String> params = new HashMap<>();
            Map<String, Object> params1 = new HashMap<>();
            params.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
            ApiRequests.sendJsonObjectRequest(this, url, params, params1, "ITEM_DETAILS", "GET");
        } else {
            pendingRequests.add("ITEM_DETAILS");
            TokenManager.authenticate(this);
        }
    }

    @Override
    public void onCartItemRemoved(String errorMessage, int code) {
        showInfoDialog(getResources().getString(R.string.unable_connect));
    }

    @OnClick(R.id.removeFromCart)
    public void removeFromCart() {
        String message = getResources().getString(R.string.removeConfirm);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View messageView = this.getLayoutInflater().inflate(R.layout.alert_order_confirm, null);
        TextView textView_1 = (TextView) messageView.findViewById(R.id.message);
        Button confirm = (Button) messageView.findViewById(R.id.confirm);
        Button cancel = (Button) messageView.findViewById(R.id.cancel);
        textView_1.setText(message);
        builder.setView(messageView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        cancel.setOnClickListener(new DialogDismissListener3(alertDialog));
        confirm.setOnClickListener(new DetailedItemRemoveListener(this, alertDialog));
        alertDialog.show();
    }

    @OnClick(R.id.viewReviews)
    public void viewReviews() {
        try {
            Intent intent = new Intent(this, ViewReviewActivity.class);
            intent.putExtra("viewItemModel", itemModel);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.wishListButton)
    public void wishListButton() {
        if(!AppUtils.getPref(DetailedItemActivity.this, "userId").equals("ND")) {

            if (TokenManager.isTokenValid(this)) {

                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
                Map<String, Object> params = new HashMap<>();
                params.put("ID_ITEM", itemModel.sqlId);
                params.put("ACTION", 5);
                params.put("ID_USER", AppUtils.getPref(this, "userId"));

                ApiRequests.sendJsonObjectRequest(DetailedItemActivity.this, "https://api.backend.example:8060/api/ShopApp/UpdateCart", headers, params, "ADD_WISHLIST", "POST");
            } else {
                pendingRequests.add("ADD_WISHLIST");
                TokenManager.authenticate(this);
            }
        }
        else {
            Toast toastMessage = Toast.makeText(DetailedItemActivity.this, getResources().getString(R.string.wishListAddToast), Toast.LENGTH_SHORT);
            toastMessage.setGravity(Gravity.CENTER, zeroConstant, zeroConstant);
            toastMessage.show();
        }
    }

    @OnClick(R.id.imgInCategory)
    public void imgInCategory(){
        if(itemModel.imageSet == null) return; // an item of the cart the server kept has no image list
        if(itemModel.imageSet.paths.size()>0){
            try{
                Intent intent = new Intent(this, ImageActivity.class);
                intent.putExtra("itemModel", itemModel);
                startActivity(intent);
            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
