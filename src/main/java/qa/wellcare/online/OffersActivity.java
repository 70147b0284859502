/*
 * Lists promotional items in a two-column grid, filled by Firestore snapshot listeners. onCreate
 * binds the views and attaches the adapter to the static displayedItems list. When opened from a
 * notification, it records the promotion id both locally and in SplashScreenActivity's shared
 * lists before both loaders run. loadPromotions and loadPromotionDetails split the promotion ids
 * into chunks and attach one listener per chunk on promotionsItems and promotionsDetails, with
 * each page capped at ten documents and able to resume after a given snapshot. Every registration
 * is kept so that onDestroy can remove them all, and the menu actions hand filter, sort and cart
 * work to listener classes that are given this activity.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.TransitionManager;

import com.appyvet.materialrangebar.RangeBar;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.utils.AppUtils;
import app.dialog.EndlessScrollListener;
import app.format.RecyclerClickListener;
import app.listeners.ExpandToggleListener;
import app.listeners.ExpandToggleClickListener;
import app.listeners.FirstTabIconListener;
import app.listeners.ImageViewToggleListener;
import app.listeners.OffersFilterLoadCallback;
import app.listeners.OfferItemClickListener;
import app.listeners.OffersFilterListener;
import app.listeners.OffersFilterSelectListener;
import app.listeners.OffersLoadListener;
import app.listeners.OffersMenuClickListener;
import app.listeners.OffersPaginationListener;
import app.listeners.OffersResetListener;
import app.listeners.OffersSortListener;
import app.listeners.OffersTabSelectListener;
import app.listeners.OffersResponseCallback;
import app.listeners.RangeBarChangeListener;
import app.listeners.ToggleVisibilityListener;
import app.model.Category;
import app.model.Item;
import app.model.Manufacturer;
import app.model.Option;
import app.model.Unit;

import qa.wellcare.online.adapter.AdvancedSubFilterAdapter;
import qa.wellcare.online.adapter.ItemAdapter;
import qa.wellcare.online.fragments.HomeFragment;
import qa.wellcare.online.database.AppDatabase;
import qa.wellcare.online.service.FirebaseMessageService;

public class OffersActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.offerItemView)
    public RecyclerView recyclerView;
    /**
     * The binding class fills item_progress_bar_view from progress_container rather than
     * progress_bar; updateProgressVisibility uses it as the paging spinner.
     */
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar, item_progress_bar_view;
    @BindView(R.id.container_nodata)
    public RelativeLayout conatainerNoData;
    @BindView(R.id.img_nodata)
    public AppCompatImageView imgNoData;

    /**
     * Found inside the cart menu item's action view in onCreateOptionsMenu, so it stays null until
     * the menu has been created.
     */
    public TextView cartBadge;

    public ItemAdapter itemAdapter;
    public EndlessScrollListener infiniteScrollListener;
    public boolean loading = false;
    /**
     * These price bounds are shown in the filter sheet's message text and start at 1 and 1000.
     */
    public int minPrice = 1, maxPrice = 1000;

    public FirebaseFirestore firestore;
    public List<Option> manufacturerFilterItems = new ArrayList<>(), categoryFilterItems = new ArrayList<>(), offerFilterItems = new ArrayList<>();
    public List<Manufacturer> categories = new ArrayList<>();
    public List<Category> promotions = new ArrayList<>();
    public AdvancedSubFilterAdapter filterAdapter;
    public boolean firstLoad = true, sortAtoZ = false, sortZtoA = false, sortPriceLowToHigh = false, sortPriceHighToLow = false;

    /**
     * Page cursors for the two collections; null means start from the first document, which is
     * what onCreate passes.
     */
    public DocumentSnapshot promotionsFilter, detailsFilter;
    /**
     * updateProgressVisibility hides the paging spinner only when both flags are false.
     */
    public boolean hasMorePromotions = true, hasMoreDetails = true;
    /**
     * Promotion ids for this screen only; when this list is non-empty, both loaders query these
     * ids in place of SplashScreenActivity.promotionIds.
     */
    public List<Long> promotionIds = new ArrayList<>();
    public List<String> selectedManufacturers = new ArrayList<>(), selectedOffers = new ArrayList<>();

    /**
     * Static, so the list outlives the activity and is shared by every instance; the adapter holds
     * this same list, so changes appear once notifyDataSetChanged is called.
     */
    public static List<Item> displayedItems = new ArrayList<>();
    /**
     * Every snapshot listener registered by this activity; Firestore keeps a listener active until
     * it is removed, so onDestroy detaches them all from here.
     */
    private final List<ListenerRegistration> listenerRegistrations = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);
        // Binding must follow setContentView so the annotated fields refer to views in
        // activity_offers.
        ButterKnife.bind(OffersActivity.this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException straight away if the theme supplies no action bar, before
        // the up button is enabled.
        Objects.requireNonNull(actionBar);

        actionBar.setDisplayHomeAsUpEnabled(true);

        firestore = FirebaseFirestore.getInstance();
        recyclerView.setHasFixedSize(false);
        int columnCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(this, columnCount);
        recyclerView.setLayoutManager(layoutManager);

        itemAdapter = new ItemAdapter(displayedItems, this);
        recyclerView.setAdapter(itemAdapter);
        // A tap anywhere in the grid is routed through RecyclerClickListener to an
        // OfferItemClickListener built with this activity.
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(this, recyclerView, new OfferItemClickListener(OffersActivity.this)));

        // The pagination listener is built on the same grid layout manager; onCreate resets it
        // before the first load.
        infiniteScrollListener = new OffersPaginationListener(this, layoutManager);
        recyclerView.addOnScrollListener(infiniteScrollListener);

        // Clearing the shared static list and the local ids drops anything left from an earlier
        // visit before new results arrive, and the full-screen spinner shows in the meantime.
        displayedItems.clear();
        promotionIds.clear();
        progressBar.setVisibility(View.VISIBLE);

        //check for notification
        if (getIntent().getExtras() != null) {

            Bundle bundle = getIntent().getExtras();
            Set<String> keys = bundle.keySet();

            // Logs every extra key with its value; getString returns null for entries that are not
            // strings, such as the long ids.
            Log.e("RC", "MainActivity.onCreate() : keys count = " + keys.size());

            for (String key : keys) {

                String value = bundle.getString(key);

                Log.e("RC", "MainActivity.onCreate() : key = " + key + " = " + value);
            }

            int defaultId = FirebaseMessageService.DEFAULT_ID;

            if (bundle.getBoolean("isFromNotification")) {

                try {

                    // getLong yields 0 for a missing key, so in that case promotion id 0 is the
                    // one recorded.
                    long promId = bundle.getLong("promotionId");
                    AppUtils.logError(getClass().getName() + " = promotionId :" + promId);
                    final long notificationId = bundle.getLong("notificationId");
                    // Marking the notification as read runs on its own thread because it writes to
                    // the Room database, and nothing waits for it to finish.
                    new Thread(() -> AppDatabase.getInstance(OffersActivity.this).refillDao().markAsRead(notificationId)).start();

                    // The promotion joins the shared splash lists only when they are empty; it is
                    // stored as a Unit whose sqlId holds the id, unitName the type and sku the
                    // name, which the filter sheet later reads back.
                    if (SplashScreenActivity.promotionIds.size() == 0) {
                        SplashScreenActivity.promotionIds.add(promId);

                        String label = bundle.getString("promotionName");
                        String code = bundle.getString("promotionType");
                        Unit cat = new Unit();
                        cat.sqlId = promId;
                        cat.unitName = code;
                        cat.sku = label;
                        SplashScreenActivity.promotions.add(cat);
                    }
                    // A non-empty local list makes both loaders query its ids instead of the splash list.
                    promotionIds.add(promId);

                } catch (Exception e) {
                    // Any failure while reading the extras is printed, and the screen carries on
                    // with whatever ids were already added.
                    e.printStackTrace();
                }
            }
        } else {
            AppUtils.logError(getClass().getName() + " = Extra is null");
        }

        // Loading happens only when the shared splash list has ids, and a notification promotion
        // added above makes this branch run.
        if (SplashScreenActivity.promotionIds.size() > 0) {
            firstLoad = true;
            // Paging state is reset and both cursors are set to null, so each loader fetches its
            // first page.
            infiniteScrollListener.reset();
            promotionsFilter = null;
            detailsFilter = null;
            loadPromotions(promotionsFilter);
            loadPromotionDetails(detailsFilter);
        } else {
            // With no promotions at all, both spinners are hidden and the empty-state image is
            // shown, animated by a delayed transition on containerMain.
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.containerMain), null);
            progressBar.setVisibility(View.GONE);
            updateNoDataView();
            item_progress_bar_view.setVisibility(View.GONE);
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Listens for online items whose idItem is one of the given ids and hands the results to
     * OffersFilterLoadCallback; Firestore rejects an empty whereIn list, so at least one id is
     * needed.
     */
    public final void queryItemsByIds(List<Long> itemIds) {
        listenerRegistrations.add(firestore.collection("items").whereIn("idItem", itemIds).whereEqualTo("isOnline", true).addSnapshotListener(new OffersFilterLoadCallback(OffersActivity.this)));
    }
    /**
     * A linear scan that compares only sqlId, so two different Item objects with the same id count
     * as the same item.
     */
    public final boolean containsItem(Item item) {
        for (int i = 0; i < displayedItems.size(); i++) {
            if (displayedItems.get(i).sqlId == item.sqlId) return true;
        }
        return false;
    }
    /**
     * Picks the local ids when there are any and the shared splash ids otherwise, splits them into
     * chunks of nine (e.g. 20 ids become 9, 9 and 2), and registers one promotionsItems listener
     * per chunk for entries whose toDate is on or after the start of today.
     */
    public final void loadPromotions(DocumentSnapshot documentSnapshot) {
        if (promotionIds.size() > 0) {

            // query in chunks of nine ids
            List<List<Long>> ids = AppUtils.partition(promotionIds, 9);

            for (List<Long> id : ids) {

                // Each page holds at most ten documents; OffersResponseCallback receives this
                // result and every later change until the registration is removed.
                Query docRef = firestore.collection("promotionsItems").whereIn("idPromotion", id).whereGreaterThanOrEqualTo("toDate", app.format.AppUtils.todayStart()).limit(10);

                // When a snapshot is given, each chunk's query resumes after that same document,
                // so one cursor is shared by every chunk.
                if (documentSnapshot != null) {
                    docRef = docRef.startAfter(documentSnapshot);
                }
                listenerRegistrations.add(docRef.addSnapshotListener(new OffersResponseCallback(OffersActivity.this)));
            }

        } else {

            // query in chunks of nine ids
            List<List<Long>> ids = AppUtils.partition(SplashScreenActivity.promotionIds, 9);

            // Builds the same query from the shared splash ids, used when this screen has no ids
            // of its own.
            for (List<Long> id : ids) {

                Query docRef = firestore.collection("promotionsItems").whereIn("idPromotion", id).whereGreaterThanOrEqualTo("toDate", app.format.AppUtils.todayStart()).limit(10);

                if (documentSnapshot != null) {
                    docRef = docRef.startAfter(documentSnapshot);
                }
                listenerRegistrations.add(docRef.addSnapshotListener(new OffersResponseCallback(OffersActivity.this)));
            }
        }
    }
    /**
     * Rebuilds displayedItems from items, keeping prices within both bounds inclusive, e.g. bounds
     * 10 to 50 keep 10 and 50 but drop 51; items must be a separate list, because displayedItems
     * is cleared first.
     */
    public final void filterItemsByPrice(List<Item> items, int minPrice, int maxPrice) {

        displayedItems.clear();

        for (Item item : items) {

            if (item.price >= minPrice && item.price <= maxPrice) {
                displayedItems.add(item);
            }
        }

        // An empty result switches to the no-data view with a transition.
        if (displayedItems.size() == 0) {
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.containerMain), null);
            updateNoDataView();
        }

        itemAdapter.notifyDataSetChanged();
    }
    /**
     * Works like loadPromotions but queries promotionsDetails and reports to OffersLoadListener,
     * with its own cursor argument, so both methods must be called to fill both collections.
     */
    public final void loadPromotionDetails(DocumentSnapshot documentSnapshot) {
        if (promotionIds.size() > 0) {

            // query in chunks of nine ids
            List<List<Long>> ids = AppUtils.partition(promotionIds, 9);

            for (List<Long> id : ids) {

                Query docRef = firestore.collection("promotionsDetails").whereIn("idPromotion", id).whereGreaterThanOrEqualTo("toDate", app.format.AppUtils.todayStart()).limit(10);

                if (documentSnapshot != null) {
                    docRef = docRef.startAfter(documentSnapshot);
                }
                listenerRegistrations.add(docRef.addSnapshotListener(new OffersLoadListener(OffersActivity.this)));
            }

        } else {

            // query in chunks of nine ids
            List<List<Long>> ids = AppUtils.partition(SplashScreenActivity.promotionIds, 9);

            for (List<Long> id : ids) {

                Query docRef = firestore.collection("promotionsDetails").whereIn("idPromotion", id).whereGreaterThanOrEqualTo("toDate", app.format.AppUtils.todayStart()).limit(10);

                if (documentSnapshot != null) {
                    docRef = docRef.startAfter(documentSnapshot);
                }
                listenerRegistrations.add(docRef.addSnapshotListener(new OffersLoadListener(OffersActivity.this)));
            }
        }
    }
    /**
     * Chooses between the grid and the empty-state container based only on the size of
     * displayedItems, and loads the box image through Glide each time the list is empty.
     */
    public final void updateNoDataView() {
        if (displayedItems.size() == 0) {
            conatainerNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            Glide.with(this).load(R.drawable.ic_box).into(imgNoData);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            conatainerNoData.setVisibility(View.GONE);
        }
    }
    /**
     * The paging spinner is hidden only when neither collection has more pages, e.g.
     * hasMorePromotions false with hasMoreDetails true keeps it visible.
     */
    public final void updateProgressVisibility() {
        item_progress_bar_view.setVisibility(!hasMorePromotions && !hasMoreDetails ? View.GONE : View.VISIBLE);
    }

    /**
     * The cart item uses a custom action view, so its badge is looked up inside that view and
     * clicks on it go to OffersMenuClickListener.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.filter_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_cart);
        View menuItemView = menuItem.getActionView();
        cartBadge = menuItemView.findViewById(R.id.cart_badge);
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(null);

        menuItemView.setOnClickListener(new OffersMenuClickListener(OffersActivity.this, menuItem));
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        } else if (item.getItemId() == R.id.action_filter) {

            // Each tap inflates a new sheet, so its adapters, option lists and listeners are
            // rebuilt every time.
            View view = getLayoutInflater().inflate(R.layout.bottom_sheet_category_filter, null);

            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
            mBottomSheetDialog.setContentView(view);

            AppCompatButton clearFilter = view.findViewById(R.id.clearFilter);
            AppCompatButton applyFilter = view.findViewById(R.id.applyFilter);
            RangeBar rangeBar = view.findViewById(R.id.rangebar);
            TextView message = view.findViewById(R.id.message);
            LinearLayout manifacturerView = view.findViewById(R.id.manufactView);
            LinearLayout offerView = view.findViewById(R.id.offerView);
            RecyclerView manufacturerFilterView = view.findViewById(R.id.manufacturerFilterView);
            AppCompatImageView addManufacturerFilter = view.findViewById(R.id.addFilterManufact);
            RecyclerView categoryFilterView = view.findViewById(R.id.categoryFilterView);
            RecyclerView offerFilterView = view.findViewById(R.id.offerFilterView);
            AppCompatImageView addCategoryFilter = view.findViewById(R.id.addFilter);
            AppCompatImageView addOfferFilter = view.findViewById(R.id.addFilterOffers);

            manifacturerView.setVisibility(View.VISIBLE);

            // The offers section is shown only when shared promotions exist.
            if (SplashScreenActivity.promotionIds.size() > 0) {
                offerView.setVisibility(View.VISIBLE);
            }

            // With the default bounds, the text joins pricemsg, 1, the to string, 1000 and
            // riyalsMsg, separated by spaces.
            message.setText(getResources().getString(R.string.pricemsg) + " " + minPrice + " " + getResources().getString(R.string.to) + " " + maxPrice + " " + getResources().getString(R.string.riyalsMsg));

            // The sheet is shown before its option lists are filled; the notifyDataSetChanged
            // calls below refresh the adapter.
            mBottomSheetDialog.show();

            categoryFilterView.hasFixedSize();
            categoryFilterView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            filterAdapter = new AdvancedSubFilterAdapter(view.getContext(), categoryFilterItems);
            categoryFilterView.setAdapter(filterAdapter);

            manufacturerFilterView.hasFixedSize();
            manufacturerFilterView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            filterAdapter = new AdvancedSubFilterAdapter(view.getContext(), manufacturerFilterItems);
            manufacturerFilterView.setAdapter(filterAdapter);

            offerFilterView.hasFixedSize();
            offerFilterView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            filterAdapter = new AdvancedSubFilterAdapter(view.getContext(), offerFilterItems);
            offerFilterView.setAdapter(filterAdapter);

            if (SplashScreenActivity.promotionIds.size() > 0) {

                // Offer options are rebuilt from the shared Unit list, with the sqlId as the code
                // text and sku as the label, e.g. sqlId 12 gives code '12'.
                offerFilterItems.clear();
                for (int i = 0; i < SplashScreenActivity.promotions.size(); i++) {

                    Option option = new Option();
                    option.code = "" + SplashScreenActivity.promotions.get(i).sqlId;
                    option.label = SplashScreenActivity.promotions.get(i).sku;
                    String code = SplashScreenActivity.promotions.get(i).unitName;
                    offerFilterItems.add(option);
                }

                filterAdapter.notifyDataSetChanged();
            }

            if (categories != null || promotions != null) {

                // At most ten entries from categories and ten from promotions become options, e.g.
                // 14 entries show only the first 10.
                int length = Math.min(categories.size(), 10);
                manufacturerFilterItems.clear();
                for (int i = 0; i < length; i++) {
                    Option option = new Option();
                    option.code = categories.get(i).documentId;
                    option.label = categories.get(i).name;
                    manufacturerFilterItems.add(option);
                }

                length = Math.min(promotions.size(), 10);
                categoryFilterItems.clear();
                for (int i = 0; i < length; i++) {
                    Option option = new Option();
                    option.code = promotions.get(i).documentId;
                    option.label = promotions.get(i).label;
                    categoryFilterItems.add(option);
                }

                filterAdapter.notifyDataSetChanged();
            }

            // Each expand icon gets a listener that is given its own list view, the icon itself
            // and the sheet's root view.
            addCategoryFilter.setOnClickListener(new ExpandToggleClickListener(categoryFilterView, addCategoryFilter, view));
            addManufacturerFilter.setOnClickListener(new ExpandToggleListener(manufacturerFilterView, addManufacturerFilter, view));
            addOfferFilter.setOnClickListener(new ToggleVisibilityListener(offerFilterView, addOfferFilter, view));

            // The range bar listener is given this activity and the message view that shows the
            // price bounds.
            rangeBar.setOnRangeBarChangeListener(new RangeBarChangeListener(OffersActivity.this, message));
            // Clear and apply are handled by listener classes that receive this activity and the
            // dialog.
            clearFilter.setOnClickListener(new OffersResetListener(OffersActivity.this, mBottomSheetDialog));
            applyFilter.setOnClickListener(new OffersFilterListener(OffersActivity.this, mBottomSheetDialog));

        } else if (item.getItemId() == R.id.action_sort) {

            View view = getLayoutInflater().inflate(R.layout.bottom_sheet_sort, null);

            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
            mBottomSheetDialog.setContentView(view);

            AppCompatButton clearFilter = view.findViewById(R.id.clearFilter);
            AppCompatButton applyFilter = view.findViewById(R.id.applyFilter);
            LinearLayout atoZ = view.findViewById(R.id.filterAtoZ);
            LinearLayout ztoA = view.findViewById(R.id.filterZtoA);
            LinearLayout pricelowtohigh = view.findViewById(R.id.filterPricelowtohigh);
            LinearLayout pricehighetolow = view.findViewById(R.id.filterPricehigtolow);
            AppCompatImageView filter1 = view.findViewById(R.id.selected1);
            AppCompatImageView filter2 = view.findViewById(R.id.selected2);
            AppCompatImageView filter3 = view.findViewById(R.id.selected3);
            AppCompatImageView filter4 = view.findViewById(R.id.selected4);

            mBottomSheetDialog.show();

            // Each sort row's listener receives its own check image first, followed by the other
            // three, e.g. Z to A gets filter2 and then filter1, filter3 and filter4.
            atoZ.setOnClickListener(new OffersTabSelectListener(filter1, filter2, filter3, filter4));
            ztoA.setOnClickListener(new OffersFilterSelectListener(filter2, filter1, filter3, filter4));
            pricelowtohigh.setOnClickListener(new ImageViewToggleListener(filter3, filter2, filter1, filter4));
            pricehighetolow.setOnClickListener(new FirstTabIconListener(filter4, filter1, filter2, filter3));
            clearFilter.setOnClickListener(new OffersResetListener(OffersActivity.this, mBottomSheetDialog));
            // Apply receives all four check images in the order A to Z, Z to A, price low to high,
            // price high to low.
            applyFilter.setOnClickListener(new OffersSortListener(OffersActivity.this, mBottomSheetDialog, filter1, filter2, filter3, filter4));


        } else if (item.getItemId() == R.id.action_cart) {

            // An empty HomeFragment.seasonalProducts list opens EmptyCartInProfileActivity;
            // otherwise CartActivity is opened.
            if (HomeFragment.seasonalProducts.size() == 0) {
                Intent intent = new Intent(OffersActivity.this, EmptyCartInProfileActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(OffersActivity.this, CartActivity.class);
                startActivity(intent);
            }
        }

        // Every branch falls through to the superclass, whose result is returned even for the
        // items handled above.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume() {
        // Each return to the screen clears the window's enter transition and refreshes the cart
        // badge.
        getWindow().setEnterTransition(null);
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Every snapshot registration is removed before destruction, so no Firestore callbacks
        // reach this activity afterwards.
        AppUtils.removeListeners(listenerRegistrations);
        super.onDestroy();
    }
}
