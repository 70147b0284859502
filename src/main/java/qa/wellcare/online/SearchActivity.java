/*
 * Product search screen. searchItems runs paged, live Firestore queries on online items, and the
 * results, together with related categories and brands, fill three RecyclerViews. onCreate binds
 * the views and gives each list an adapter over the public lists. It passes this activity to the
 * listener classes so they can reach its public fields and methods. A bottom sheet collects a
 * price range and a sort choice. filterByPrice refills filteredItems and, when promotion ids were
 * loaded at startup, opens promotion listeners for each remaining item. Every Firestore listener
 * is kept in one of two lists so onDestroy can remove them all.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.appyvet.materialrangebar.RangeBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.listeners.SearchBrandClickListener;
import app.listeners.SearchCategoryClickListener;
import app.listeners.SearchEditorActionListener;
import app.listeners.SearchIconSwitchListener;
import app.listeners.SearchItemClickListener;
import app.listeners.SearchMenuClickListener;
import app.listeners.SearchMenuListener;
import app.listeners.SearchPromotionCallback;
import app.listeners.SearchPromotionCallback2;
import app.listeners.SearchResetListener;
import app.listeners.SearchResultsLoadCallback;
import app.listeners.SearchScrollListener;
import app.listeners.SearchSortClickListener;
import app.listeners.SearchTabResetListener;
import app.listeners.SearchTabSelectListener;
import app.listeners.ViewSwitchClickListener;
import app.format.AppUtils;
import app.format.RecyclerClickListener;
import app.model.Category;
import app.model.Item;
import app.model.Manufacturer;

import qa.wellcare.online.adapter.BrandAdapter;
import qa.wellcare.online.adapter.CategorySearchAdapter;
import qa.wellcare.online.adapter.ItemAdapter;
import qa.wellcare.online.controller.AppController;
import qa.wellcare.online.fragments.HomeFragment;

public class SearchActivity extends AppCompatActivity {
    /**
     * ItemAdapter's list. filterByPrice clears and refills it in place and then notifies
     * itemAdapter, so it is changed rather than reassigned.
     */
    public List<Item> filteredItems = new ArrayList<>();
    /**
     * Handed to CategorySearchAdapter and BrandAdapter in onCreate. Nothing in this class adds to
     * these lists.
     */
    public List<Category> categories = new ArrayList<>();
    public List<Manufacturer> brands = new ArrayList<>();
    public ItemAdapter itemAdapter;
    public BrandAdapter brandAdapter;
    public CategorySearchAdapter categorySearchAdapter;
    /**
     * Paging cursor. searchItems treats a snapshot like this as its start-after point, and null
     * means a fresh search from the first result.
     */
    public DocumentSnapshot lastDocument;
    /**
     * Set when a range-bar drag ends. Nothing in this class resets it.
     */
    public boolean priceChanged = false;
    public TextView cartBadge, wishlistBadge;
    /**
     * Inclusive price bounds shown in the sheet message. The range bar's indexes are zero-based,
     * so index 0 becomes a price of 1.
     */
    public int minPrice = 1;
    public int maxPrice = 1000;
    /**
     * All four start false, and nothing in this class sets or reads them.
     */
    public boolean sortAscending = false;
    public boolean sortDescending = false;
    public boolean sortPriceLowToHigh = false;
    public boolean sortPriceHighToLow = false;
    public String searchQuery;
    public FirebaseFirestore firestore;
    /**
     * Promotion listeners from loadPromotionItems and loadPromotionDetails. Each filterByPrice
     * call with promotions adds more, and they are removed only in onDestroy.
     */
    private final List<ListenerRegistration> registrations = new ArrayList<>();
    /**
     * One listener per loaded result page. All are removed when a search starts with a null
     * cursor, and again in onDestroy.
     */
    private final List<ListenerRegistration> searchRegistrations = new ArrayList<>();
    public static final int defaultZero = 0;
    @BindView(R.id.nestedScroll)
    public NestedScrollView nestedScroll;
    @BindView(R.id.action_search)
    public EditText action_search;
    @BindView(R.id.clear)
    public AppCompatImageView clear;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.catRecyclerView)
    public RecyclerView catRecyclerView;
    @BindView(R.id.brandRecyclerView)
    public RecyclerView brandRecyclerView;
    @BindView(R.id.relatecCat)
    public TextView relatecCat;
    @BindView(R.id.relatedBrand)
    public TextView relatedBrand;
    @BindView(R.id.realtedItem)
    public TextView realtedItem;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.container_nodata)
    public LinearLayout conatainerNoData;
    @BindView(R.id.img_nodata)
    public AppCompatImageView imgNoData;
    @BindView(R.id.noItemsView)
    public LinearLayout noItemsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features such as content transitions must be requested before any content is
        // added, so this runs ahead of super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setEnterTransition(new Fade());
        getWindow().setExitTransition(new Fade());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView so the ids exist. Binding against the decor view
        // reaches every view in the layout.
        ButterKnife.bind(this, getWindow().getDecorView());
        firestore = FirebaseFirestore.getInstance();
        setSupportActionBar(toolbar);
        //get the action bar
        ActionBar ab = getSupportActionBar();
        Objects.requireNonNull(ab);
        //enable back button
        ab.setDisplayHomeAsUpEnabled(true);
        // When the app's non-English flag is set, the query text is aligned to the end of the box.
        if(AppController.isNonEnglish) {
            action_search.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        action_search.setOnEditorActionListener(new SearchEditorActionListener(this));
        catRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categorySearchAdapter = new CategorySearchAdapter(categories, this);
        catRecyclerView.setAdapter(categorySearchAdapter);
        brandRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        brandAdapter = new BrandAdapter(brands, this);
        brandRecyclerView.setAdapter(brandAdapter);
        // Items show in a two-column grid, while categories and brands scroll horizontally.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        itemAdapter = new ItemAdapter(filteredItems, this);
        recyclerView.setAdapter(itemAdapter);
        // Taps reach the lists through touch listeners. Each RecyclerClickListener wraps a
        // per-list handler that also receives this activity.
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(this, recyclerView, new SearchItemClickListener(this)));
        catRecyclerView.addOnItemTouchListener(new RecyclerClickListener(this, catRecyclerView, new SearchCategoryClickListener(this)));
        brandRecyclerView.addOnItemTouchListener(new RecyclerClickListener(this, brandRecyclerView, new SearchBrandClickListener(this)));
        nestedScroll.setOnScrollChangeListener(new SearchScrollListener(this));
    }

    /**
     * Builds a new sheet on every call. The message starts from the current minPrice and maxPrice,
     * so with the defaults it shows 1 and 1000 between the pricemsg, to and riyalsMsg strings. The
     * bar itself is not moved to match an earlier choice.
     */
    public final void showFilterSheet() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_filter, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(view);
        Button clearFilter = view.findViewById(R.id.clearFilter);
        Button applyFilter = view.findViewById(R.id.applyFilter);
        RangeBar rangeBar = view.findViewById(R.id.rangebar);
        LinearLayout filterAtoZ = view.findViewById(R.id.filterAtoZ);
        LinearLayout filterZtoA = view.findViewById(R.id.filterZtoA);
        LinearLayout filterPriceLowToHigh = view.findViewById(R.id.filterPricelowtohigh);
        LinearLayout filterPriceHighToLow = view.findViewById(R.id.filterPricehigtolow);

        AppCompatImageView selected1 = view.findViewById(R.id.selected1);
        AppCompatImageView selected2 = view.findViewById(R.id.selected2);
        AppCompatImageView selected3 = view.findViewById(R.id.selected3);
        AppCompatImageView selected4 = view.findViewById(R.id.selected4);

        final TextView message = view.findViewById(R.id.message);
        message.setText(getResources().getString(R.string.pricemsg) + " " + minPrice + " " + getResources().getString(R.string.to) + " " + maxPrice + " " + getResources().getString(R.string.riyalsMsg));
        bottomSheetDialog.show();

        rangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onTouchEnded(RangeBar rangeBar) {
                // Only the end of a drag commits a range. Left index 0 and right index 499 give
                // minPrice 1 and maxPrice 500, and the message is rebuilt with them.
                priceChanged = true;
                minPrice = rangeBar.getLeftIndex() + 1;
                maxPrice = rangeBar.getRightIndex() + 1;

                message.setText(getResources().getString(R.string.pricemsg) + " " + minPrice + " " + getResources().getString(R.string.to) + " " + maxPrice + " " + getResources().getString(R.string.riyalsMsg));
            }

            @Override
            public void onTouchStarted(RangeBar rangeBar) {
                rangeBar.getLeftIndex();
            }

            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int i, int i1, String s, String s1) {
                rangeBar.getLeftIndex();
            }
        });

        // Each sort row passes its own marker image first and the other three after it. The order
        // differs per row, so keep it in step with the row it belongs to.
        filterAtoZ.setOnClickListener(new SearchTabSelectListener(selected1, selected2, selected3, selected4));
        filterZtoA.setOnClickListener(new ViewSwitchClickListener(selected2, selected1, selected3, selected4));
        filterPriceLowToHigh.setOnClickListener(new SearchIconSwitchListener(selected3, selected2, selected1, selected4));
        filterPriceHighToLow.setOnClickListener(new SearchTabResetListener(selected4, selected1, selected2, selected3));

        // Both buttons receive the dialog. Apply also receives all four markers, so the sort
        // choice is read from them at apply time, not tracked in this method.
        clearFilter.setOnClickListener(new SearchResetListener(this, bottomSheetDialog));
        applyFilter.setOnClickListener(new SearchSortClickListener(this, bottomSheetDialog, selected1, selected2, selected3, selected4));
    }

    /**
     * Rebuilds filteredItems from items using inclusive bounds: with 1 to 500, a price of 500 is
     * kept and 501 dropped. items must not be filteredItems itself, because that list is cleared
     * before the loop.
     */
    public final void filterByPrice(List<Item> items, int minPrice, int maxPrice) {
        filteredItems.clear();
        for (Item item : items) {
            if (item.price >= minPrice && item.price <= maxPrice) {
                filteredItems.add(item);
            }
        }
        // Promotion queries start only when SplashScreenActivity loaded promotion ids and at least
        // one item passed. The adapter is notified either way, so an empty result empties the
        // grid.
        if (SplashScreenActivity.promotionIds.size() > 0) {
            if (filteredItems.size() > 0) {
                loadPromotionItems(filteredItems);
                loadPromotionDetails(filteredItems);
            }
        }
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Opens one live query per item per partition of promotionIds (size 9). Each query looks in
     * promotionsDetails for that item's sqlId with a toDate no earlier than today's start, limited
     * to one document, and results go to SearchPromotionCallback. For example, 40 items and three
     * partitions register 120 listeners.
     */
    public final void loadPromotionDetails(final List<Item> items) {
        for (final Item item : items) {
            // partition comes from app.utils.AppUtils, not from the app.format.AppUtils imported
            // above, which supplies todayStart.
            for (List<Long> ids : app.utils.AppUtils.partition(SplashScreenActivity.promotionIds, 9)) {
                registrations.add(firestore.collection("promotionsDetails")
                        .whereIn("idPromotion", ids)
                        .whereEqualTo("idItem", item.sqlId)
                        .whereGreaterThanOrEqualTo("toDate", AppUtils.todayStart())
                        .limit(1L).addSnapshotListener(new SearchPromotionCallback(this, item)));
            }
        }
    }

    /**
     * Queries up to 40 online items per page. A query at least two characters long after trimming
     * adds an array-contains test on searchArray, using the lowercased text with spaces turned
     * into hyphens, so "Baby Oil" becomes "baby-oil". Shorter or empty queries add no term filter
     * and match any online item.
     */
    public final void searchItems(final String searchQuery, final DocumentSnapshot lastDocument) {
        Query query = firestore.collection("items").whereEqualTo("isOnline", Boolean.TRUE).limit(40L);
        if (searchQuery.trim().length() >= 2) {
            // Only the length test trims, so leading or trailing spaces also become hyphens: "
            // oil" searches for "-oil".
            query = query.whereArrayContains("searchArray", (searchQuery.toLowerCase().replaceAll(" ", "-")));
        }

        // A non-null cursor continues after that snapshot. A null cursor starts from the top and
        // first removes the listeners of every earlier page, so older result sets stop delivering
        // updates.
        Query nextQuery = (lastDocument != null) ? query.startAfter(lastDocument) : query;
        if (lastDocument == null) {
            for (ListenerRegistration registration : searchRegistrations) {
                registration.remove();
            }
            searchRegistrations.clear();
        }
        searchRegistrations.add(nextQuery.addSnapshotListener(new SearchResultsLoadCallback(this, searchQuery)));
    }

    /**
     * Same fan-out as loadPromotionDetails, but against promotionsItems with
     * SearchPromotionCallback2. filterByPrice calls this one first, but the two sets of listeners
     * answer independently and in no fixed order.
     */
    public final void loadPromotionItems(List<Item> items) {
        for (final Item item : items) {
            for (List<Long> ids : app.utils.AppUtils.partition(SplashScreenActivity.promotionIds, 9)) {
                registrations.add(firestore.collection("promotionsItems")
                        .whereIn("idPromotion", ids)
                        .whereEqualTo("idItem", item.sqlId)
                        .whereGreaterThanOrEqualTo("toDate", AppUtils.todayStart())
                        .limit(1L)
                        .addSnapshotListener(new SearchPromotionCallback2(this, item)));
            }
        }
    }

    /**
     * Bound to the clear icon by SearchActivity_ViewBinding. It empties the query box but neither
     * reruns the search nor resets the lists.
     */
    @OnClick({R.id.clear})
    public void clear() {
        action_search.getText().clear();
        clear.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        // overridePendingTransition affects this close only when called right after finish. The
        // first argument is the entering animation and the second the exiting one.
        super.finish();
        overridePendingTransition(android.R.anim.fade_out, android.R.anim.fade_in);
    }

    @Override
    public void onBackPressed() {
        // Routing back through finish makes the fade override apply to back presses as well.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before super.onDestroy so no Firestore callback reaches this
        // activity after it is torn down.
        for (ListenerRegistration registration : registrations) {
            registration.remove();
        }
        registrations.clear();
        for (ListenerRegistration registration : searchRegistrations) {
            registration.remove();
        }
        searchRegistrations.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the up arrow enabled in onCreate and acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_wishlist) {
            // The destination depends on HomeFragment's static lists. An empty suggestedProducts
            // opens the empty-wishlist screen, and an empty seasonalProducts opens the empty-cart
            // screen.
            if (HomeFragment.suggestedProducts.size() == 0) {
                startActivity(new Intent(this, EmptyWishListActivity.class));
            } else {
                startActivity(new Intent(this, WishListUserActivity.class));
            }
        } else if (item.getItemId() == R.id.action_cart) {
            if (HomeFragment.seasonalProducts.size() == 0) {
                startActivity(new Intent(this, EmptyCartInProfileActivity.class));
            } else {
                startActivity(new Intent(this, CartActivity.class));
            }
        }
        // Items handled above still fall through to super, and its result is what gets returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates the menu and keeps both badge TextViews in fields so onResume can refresh them
     * later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.details_menu, menu);

        // Access the menu item
        MenuItem cartItem = menu.findItem(R.id.action_cart);
        MenuItem wishlistItem = menu.findItem(R.id.action_wishlist);

        View cartView = cartItem.getActionView();
        View wishlistView = wishlistItem.getActionView();

        // Access the TextView for badge
        cartBadge = cartView.findViewById(R.id.cart_badge);
        wishlistBadge = wishlistView.findViewById(R.id.wishlist_badge);

        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);

        // A menu item that has an action view doesn't send its clicks to onOptionsItemSelected, so
        // each view gets its own listener along with its MenuItem.
        cartView.setOnClickListener(new SearchMenuListener(this, cartItem));
        wishlistView.setOnClickListener(new SearchMenuClickListener(this, wishlistItem));

        return true;
    }

    /**
     * Filter and sort open the same sheet, which holds both the price range and the sort options.
     */
    @OnClick({R.id.action_filter})
    public void action_filter() {
        showFilterSheet();
    }

    @OnClick({R.id.action_sort})
    public void action_sort() {
        showFilterSheet();
    }

    @Override
    public void onResume() {
        // With the enter transition cleared, returning to this screen does not replay the fade set
        // in onCreate.
        getWindow().setEnterTransition(null);

        // The badges are assigned in onCreateOptionsMenu, which can run after the first onResume,
        // so on first show these calls may receive null.
        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);

        super.onResume();
    }

    @OnClick({R.id.requestProduct})
    public void requestProduct() {
        startActivity(new Intent(this, RequestProductActivity.class));
    }
}
