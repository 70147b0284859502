/*
 * Lists online catalogue items from Firestore in a two-column grid, scoped to a category or, when
 * none is given, to a manufacturer taken from the launching intent. Pages of 40 arrive through
 * snapshot listeners whose callbacks receive this activity and work on its public lists, flags and
 * price bounds. Filter and sort bottom sheets read those same fields and hand the activity to
 * their own listeners. Promotion lookups start from filterItemsByPrice and property lookups from
 * the advanced filter sheet. Every listener registration is stored in listenerRegistrations and
 * removed in onDestroy, so none outlive the screen.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appyvet.materialrangebar.RangeBar;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.gson.GsonBuilder;

import app.listeners.ExpandToggleListener;
import app.listeners.ImageSwitchListener;
import app.listeners.ItemOpenListener;
import app.listeners.ItemPromotionLoadCallback;
import app.listeners.ItemPropertyLoader;
import app.listeners.ItemsPromotionListener;
import app.listeners.ItemSortClickListener;
import app.listeners.ItemsDocumentListener;
import app.listeners.ItemsFilterApplyListener;
import app.listeners.ItemsFilterListener;
import app.listeners.ItemsIconSwitchListener;
import app.listeners.ItemsLoadCallback;
import app.listeners.ItemsMenuListener;
import app.listeners.ItemsPriceRangeListener;
import app.listeners.ItemsResetListener;
import app.listeners.ItemsResponseCallback;
import app.listeners.ItemsScrollListener;
import app.listeners.ItemsSearchEditorListener;
import app.listeners.ItemsViewModeListener;
import app.listeners.PriceRangeListener;
import app.listeners.ToggleImagesListener;
import app.listeners.ToggleVisibilityListener2;
import app.database.dao.NotificationDao;
import app.database.dao.NotificationDaoImpl;
import app.dialog.AlertDialogActivity;
import app.dialog.EndlessScrollListener;
import app.format.RecyclerClickListener;
import app.model.Basket;
import app.model.Category;
import app.model.Item;
import app.model.Manufacturer;
import app.model.Option;
import app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import qa.wellcare.online.adapter.AdvancedFilterAdapter;
import qa.wellcare.online.adapter.AdvancedSubFilterAdapter;
import qa.wellcare.online.adapter.ItemAdapter;
import qa.wellcare.online.controller.AppController;
import qa.wellcare.online.database.AppDatabase;
import qa.wellcare.online.fragments.HomeFragment;

public class ItemsActivity extends AlertDialogActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Options shown in the filter sheets, rebuilt from manufacturers and categories by
     * updateFilterOptions.
     */
    public List<Option> manufacturerOptions = new ArrayList<>();
    public List<Option> categoryOptions = new ArrayList<>();
    public Manufacturer manufacturer;
    public boolean filterApplied = false;
    public EndlessScrollListener scrollListener;
    public TextView cartBadge;
    public FirebaseFirestore firestore;
    /**
     * Price bounds shown in the filter sheet text. They start at 1 and 1000.
     */
    public int minPrice = 1;
    public int maxPrice = 1000;
    public DocumentSnapshot lastDocument;
    public AdvancedSubFilterAdapter advancedSubFilterAdapter;
    public AdvancedFilterAdapter advancedFilterAdapter;
    public List<Basket> baskets = new ArrayList<>();
    public List<Item> items = new ArrayList<>();
    public ItemAdapter itemAdapter;
    public Category category;
    /**
     * Source lists for the filter options. onCreate and clear empty them before requesting a new
     * first page.
     */
    public List<Manufacturer> manufacturers = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<String> selectedIds = new ArrayList<>();
    public List<String> selectedNames = new ArrayList<>();
    public boolean sortAscending = false;
    public boolean sortDescending = false;
    public boolean sortRandom = false;
    public boolean sortByPrice = false;
    @BindView(R.id.action_search)
    public EditText action_search;
    @BindView(R.id.LeafCatItemView)
    public RecyclerView recyclerView;
    @BindView(R.id.noItems)
    public TextView noItems;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.container_nodata)
    public RelativeLayout conatainerNoData;
    @BindView(R.id.img_nodata)
    public AppCompatImageView imgNoData;
    @BindView(R.id.clear)
    public TextView clear;
    public String searchQuery;
    public boolean priceFiltered = false;
    public boolean initialLoad = true;
    /**
     * Every snapshot listener this activity starts is kept here so that onDestroy can remove them
     * all. A listener left registered would keep delivering updates to a destroyed activity.
     */
    private final List<ListenerRegistration> listenerRegistrations = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_items);
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        firestore = FirebaseFirestore.getInstance();

        this.recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(mLayoutManager);
        this.itemAdapter = new ItemAdapter(items, this);
        this.recyclerView.setAdapter(this.itemAdapter);

        // Item taps are handled by ItemOpenListener, which is given the activity.
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(this, this.recyclerView, new ItemOpenListener(this)));

        // The cast is safe because mLayoutManager was created as a GridLayoutManager just above.
        scrollListener = new ItemsScrollListener(this, (GridLayoutManager) mLayoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        if (getIntent().getExtras() != null) {

            Bundle bundle = getIntent().getExtras();

            // A notification launch passes the brand or category as JSON strings. Any other launch
            // passes them as Serializable extras.
            if (bundle.getBoolean("isFromNotification")) {

                // The notification carries the brand or category as JSON
                if (bundle.getBoolean("isBrand")) {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    manufacturer = gsonBuilder.create().fromJson(bundle.getString("brand"), Manufacturer.class);
                } else {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    category = gsonBuilder.create().fromJson(bundle.getString("category"), Category.class);
                }

                // Read before the thread starts. The local is effectively final, which the
                // anonymous Runnable requires.
                long notificationId = bundle.getLong("notificationId");
                // Marking the notification as read runs on a plain background thread, so the
                // database write stays off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        NotificationDao notificationDao = AppDatabase.getInstance(ItemsActivity.this).refillDao();
                        ((NotificationDaoImpl) notificationDao).markAsRead(notificationId);
                    }
                }).start();

            } else {
                // Both extras may be set. Category wins below because it is checked first.
                category = (Category) getIntent().getSerializableExtra("leafCatLevel");
                manufacturer = (Manufacturer) getIntent().getSerializableExtra("brandModel");
            }
        }

        // Aligns search text to the end edge when the app runs in a non-English language.
        if (AppController.isNonEnglish) {
            action_search.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }

        action_search.setOnEditorActionListener(new ItemsSearchEditorListener(this));


        // Category takes precedence. With neither extra, nothing is loaded and the grid stays
        // empty.
        if (null != category) {
            getSupportActionBar().setTitle(category.getDisplayLabel());

            progressBar.setVisibility(View.VISIBLE);
            // The lists are cleared so the first page fills them from empty. No cursor is passed,
            // so the query starts at the beginning.
            manufacturers.clear();
            categories.clear();
            items.clear();
            conatainerNoData.setVisibility(View.GONE);

            loadItemsByCategory(category, null);
        } else if (null != manufacturer) {

            getSupportActionBar().setTitle(manufacturer.name);
            progressBar.setVisibility(View.VISIBLE);

            manufacturers.clear();
            categories.clear();
            items.clear();
            conatainerNoData.setVisibility(View.GONE);

            loadItemsByManufacturer(manufacturer, null);

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_cart);
        View actionView = menuItem.getActionView();
        // The cart item uses a custom action view, so its badge is found inside that view and its
        // clicks need an explicit listener. Taps on such views are not routed to
        // onOptionsItemSelected.
        cartBadge = (TextView) actionView.findViewById(R.id.cart_badge);

        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(null);

        actionView.setOnClickListener(new ItemsMenuListener(this, menuItem));

        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the manufacturer field and logs. No new query is started, so the shown
        // list keeps its earlier results.
        manufacturer = (Manufacturer) intent.getExtras().getSerializable("brandModel");

        AppUtils.logError("in onNewIntent");

        if (manufacturer == null) {
            AppUtils.logError("brandModel is null");
        } else {
            AppUtils.logError("brandModel is not null");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            finish();
        } else if (item.getItemId() == R.id.action_filter) {
            // A screen with only a manufacturer gets the category filter sheet. Any screen with a
            // category gets the advanced sheet, with manufacturer options and category properties.
            if (null == category && null != manufacturer) {
                View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_category_filter, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(this);
                dialog.setContentView(sheetView);

                Button clearFilter = (AppCompatButton) sheetView.findViewById(R.id.clearFilter);
                Button applyFilter = (AppCompatButton) sheetView.findViewById(R.id.applyFilter);
                RangeBar rangeBar = sheetView.findViewById(R.id.rangebar);
                TextView textViewMin = (TextView) sheetView.findViewById(R.id.message);
                RecyclerView categoryFilterView = (RecyclerView) sheetView.findViewById(R.id.categoryFilterView);
                AppCompatImageView addFilter = (AppCompatImageView) sheetView.findViewById(R.id.addFilter);

                // With the default bounds this joins, space-separated, the pricemsg string, 1, the
                // to string, 1000 and the riyalsMsg string.
                textViewMin.setText(getResources().getString(R.string.pricemsg) + " " + minPrice + " " + getResources().getString(R.string.to) + " " + maxPrice + " " + getResources().getString(R.string.riyalsMsg));

                dialog.show();

                categoryFilterView.hasFixedSize();
                categoryFilterView.setLayoutManager(new LinearLayoutManager(sheetView.getContext()));

                // Must be assigned before updateFilterOptions, which refreshes this adapter.
                advancedSubFilterAdapter = new AdvancedSubFilterAdapter(sheetView.getContext(), categoryOptions);
                categoryFilterView.setAdapter(advancedSubFilterAdapter);

                // Passing false builds the category options.
                updateFilterOptions(false);

                addFilter.setOnClickListener(new ExpandToggleListener(categoryFilterView, addFilter, sheetView));

                rangeBar.setOnRangeBarChangeListener(new PriceRangeListener(this, textViewMin));
                clearFilter.setOnClickListener(new ItemsResetListener(this, dialog));
                applyFilter.setOnClickListener(new ItemsFilterListener(this, dialog));
            } else {
                View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_advanced_filter, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(this);
                dialog.setContentView(sheetView);

                Button clearFilter = (AppCompatButton) sheetView.findViewById(R.id.clearFilter);
                Button applyFilter = (AppCompatButton) sheetView.findViewById(R.id.applyFilter);
                RangeBar rangeBar = sheetView.findViewById(R.id.rangebar);
                TextView textViewMin = (TextView) sheetView.findViewById(R.id.message);
                RecyclerView advancedFilterView = (RecyclerView) sheetView.findViewById(R.id.advancedFilterTitle);
                RecyclerView manufacturerFilterView = (RecyclerView) sheetView.findViewById(R.id.manufacturerFilterView);
                AppCompatImageView addFilter = (AppCompatImageView) sheetView.findViewById(R.id.addFilter);

                textViewMin.setText(getResources().getString(R.string.pricemsg) + " " + minPrice + " " + getResources().getString(R.string.to) + " " + maxPrice + " " + getResources().getString(R.string.riyalsMsg));

                dialog.show();

                advancedFilterView.hasFixedSize();
                advancedFilterView.setLayoutManager(new LinearLayoutManager(sheetView.getContext()));

                // The adapter is given the baskets list, which is cleared just below, before the
                // property query starts.
                advancedFilterAdapter = new AdvancedFilterAdapter(sheetView.getContext(), baskets);
                advancedFilterView.setAdapter(advancedFilterAdapter);

                manufacturerFilterView.hasFixedSize();
                manufacturerFilterView.setLayoutManager(new LinearLayoutManager(sheetView.getContext()));

                advancedSubFilterAdapter = new AdvancedSubFilterAdapter(sheetView.getContext(), manufacturerOptions);
                manufacturerFilterView.setAdapter(advancedSubFilterAdapter);

                updateFilterOptions(true);
                baskets.clear();

                // The property query runs only for a category, matched on its documentId. Its
                // registration is kept for onDestroy.
                if (null != category) {
                    listenerRegistrations.add(firestore.collection("propertyCategories").whereEqualTo("documentId", category.documentId).addSnapshotListener(new ItemPropertyLoader(this)));
                }

                addFilter.setOnClickListener(new ToggleVisibilityListener2(manufacturerFilterView, addFilter, sheetView));

                rangeBar.setOnRangeBarChangeListener(new ItemsPriceRangeListener(this, textViewMin));
                clearFilter.setOnClickListener(new ItemsResetListener(this, dialog));
                applyFilter.setOnClickListener(new ItemsFilterApplyListener(this, dialog));
            }
        } else if (item.getItemId() == R.id.action_sort) {
            View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_sort, null);
            final BottomSheetDialog dialog = new BottomSheetDialog(this);
            dialog.setContentView(sheetView);

            Button clearFilter = (AppCompatButton) sheetView.findViewById(R.id.clearFilter);
            Button applyFilter = (AppCompatButton) sheetView.findViewById(R.id.applyFilter);
            LinearLayout filterAtoZ = (LinearLayout) sheetView.findViewById(R.id.filterAtoZ);
            LinearLayout filterZtoA = (LinearLayout) sheetView.findViewById(R.id.filterZtoA);
            LinearLayout filterPricelowtohigh = (LinearLayout) sheetView.findViewById(R.id.filterPricelowtohigh);
            LinearLayout filterPricehigtolow = (LinearLayout) sheetView.findViewById(R.id.filterPricehigtolow);
            AppCompatImageView selected1 = (AppCompatImageView) sheetView.findViewById(R.id.selected1);
            AppCompatImageView selected2 = (AppCompatImageView) sheetView.findViewById(R.id.selected2);
            AppCompatImageView selected3 = (AppCompatImageView) sheetView.findViewById(R.id.selected3);
            AppCompatImageView selected4 = (AppCompatImageView) sheetView.findViewById(R.id.selected4);

            dialog.show();

            // Each row's listener receives its own check image first, then the other three.
            filterAtoZ.setOnClickListener(new ToggleImagesListener(selected1, selected2, selected3, selected4));
            filterZtoA.setOnClickListener(new ImageSwitchListener(selected2, selected1, selected3, selected4));
            filterPricelowtohigh.setOnClickListener(new ItemsViewModeListener(selected3, selected2, selected1, selected4));
            filterPricehigtolow.setOnClickListener(new ItemsIconSwitchListener(selected4, selected1, selected2, selected3));
            clearFilter.setOnClickListener(new ItemsResetListener(this, dialog));
            // Apply receives all four check images in row order, together with the activity and
            // the dialog.
            applyFilter.setOnClickListener(new ItemSortClickListener(this, dialog, selected1, selected2, selected3, selected4));
        } else if (item.getItemId() == R.id.action_cart) {

            // An empty seasonalProducts list opens the empty-cart screen instead of the cart.
            if (HomeFragment.seasonalProducts.size() == 0) {
                startActivity(new Intent(this, EmptyCartInProfileActivity.class));
            } else {
                startActivity(new Intent(this, CartActivity.class));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        getWindow().setEnterTransition(null);


        // Badges are refreshed on every resume, so changes made on other screens show here.
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(null);

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before super.onDestroy, so no snapshot callback reaches the
        // activity after it is torn down.
        AppUtils.removeListeners(listenerRegistrations);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish for the fade to replace the default exit animation.
        overridePendingTransition(android.R.anim.fade_out, android.R.anim.fade_in);
    }

    @OnClick(R.id.clear)
    public void clear() {

        // Resets the search text and reloads the first page of the current category or
        // manufacturer, checking category first as onCreate does.
        searchQuery = "";
        action_search.getText().clear();

        if (category != null) {
            progressBar.setVisibility(View.VISIBLE);
            manufacturers.clear();
            categories.clear();
            items.clear();
            loadItemsByCategory(category, null);
        } else if (manufacturer != null) {
            progressBar.setVisibility(View.VISIBLE);
            manufacturers.clear();
            categories.clear();
            items.clear();
            loadItemsByManufacturer(manufacturer, null);
        }
    }

    public final void loadItemsByCategory(Category category, DocumentSnapshot documentSnapshot) {

        // Matches items that are online and whose itemCategorySql array holds the category's
        // sqlId, 40 per page.
        Query query = firestore.collection("items").whereArrayContains("itemCategorySql", category.sqlId)
                .whereEqualTo("isOnline", true).limit(40);

        // Continue after the given document when paging
        if (null != documentSnapshot) {
            query = query.startAfter(documentSnapshot);
        }

        // Each call adds a new live listener with its own ItemsResponseCallback. Listeners for
        // earlier pages stay registered until onDestroy.
        listenerRegistrations.add(query.addSnapshotListener(new ItemsResponseCallback(this)));
    }

    public final void loadItemsByManufacturer(Manufacturer manufacturer, DocumentSnapshot documentSnapshot) {

        // Same paging as loadItemsByCategory, but matched on the nested manufacturer.sqlId field.
        // The callback is also given the manufacturer.
        Query query = firestore.collection("items").whereEqualTo("manufacturer.sqlId", manufacturer.sqlId)
                .whereEqualTo("isOnline", true).limit(40);

        if (null != documentSnapshot) {
            query = query.startAfter(documentSnapshot);
        }

        listenerRegistrations.add(query.addSnapshotListener(new ItemsLoadCallback(this, manufacturer)));
    }


    /**
     * Builds at most 10 options from the start of manufacturers or categories. For example, 14
     * manufacturers give 10 options, from indexes 0 to 9. advancedSubFilterAdapter must already be
     * set, since it is refreshed at the end.
     */
    public final void updateFilterOptions(boolean isManufacturer) {
        if (isManufacturer) {
            int manufacturerCount = Math.min(manufacturers.size(), 10);
            manufacturerOptions.clear();

            for (int i = 0; i < manufacturerCount; i++) {
                Option option = new Option();
                option.code = manufacturers.get(i).documentId;
                option.label = manufacturers.get(i).name;
                manufacturerOptions.add(option);
            }
        } else {
            int categoryCount = Math.min(categories.size(), 10);
            categoryOptions.clear();

            for (int i = 0; i < categoryCount; i++) {
                Option option = new Option();
                option.code = categories.get(i).documentId;
                // Category labels are trimmed. Manufacturer names are used as they are.
                option.label = categories.get(i).label.trim();
                categoryOptions.add(option);
            }
        }

        advancedSubFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps only related items priced within both bounds, inclusive. For example, with 1 and 1000,
     * prices 1.0 and 1000.0 stay but 1000.5 is dropped. relatedItems must be a different list from
     * items, because items is cleared first.
     */
    public final void filterItemsByPrice(List<Item> relatedItems, int minPrice, int maxPrice) {
        items.clear();

        for (Item item : relatedItems) {

            double price = item.price;

            if (price >= minPrice && price <= maxPrice) {
                items.add(item);
            }
        }

        if (items.size() > 0) {

            // Promotion lookups run only when SplashScreenActivity holds promotion ids.
            if (SplashScreenActivity.promotionIds.size() > 0) {
                if (items.size() > 0) {
                    loadPromotionItems(items);
                    loadPromotionDetails(items);
                }
            }

            // Records that a non-empty result has been shown.
            initialLoad = false;
            itemAdapter.notifyDataSetChanged();
        } else {
            // Animates the switch to the no-data view inside containerMain.
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.containerMain), null);
            updateNoDataView();
            itemAdapter.notifyDataSetChanged();
        }
    }

    public final void loadPromotionItems(List<Item> relatedItems) {

        // Promotion ids are queried in chunks of nine
        List<List<Long>> promotionIdPartition = AppUtils.partition(SplashScreenActivity.promotionIds, 9);

        // Runs one query per item per chunk. For example, 20 promotion ids split into 9, 9 and 2,
        // so 5 items start 15 queries. Each query is limited to one promotion whose toDate is not
        // before the start of today.
        for (Item item : relatedItems) {
            for (List<Long> str : promotionIdPartition) {
                Query firestoreQuery = firestore.collection("promotionsItems")
                        .whereIn("idPromotion", str)
                        .whereEqualTo("idItem", item.sqlId)
                        .whereGreaterThanOrEqualTo("toDate", app.format.AppUtils.todayStart()).limit(1);

                // Each listener is given the item it was built for, so its callback knows which
                // item the result belongs to.
                listenerRegistrations.add(firestoreQuery.addSnapshotListener(new ItemPromotionLoadCallback(this, item)));
            }
        }
    }

    public final void loadPromotionDetails(List<Item> items) {

        // One query per item per chunk of nine promotion ids.
        List<List<Long>> promotionIdPartition = AppUtils.partition(SplashScreenActivity.promotionIds, 9);

        for (Item item : items) {
            for (List<Long> ids : promotionIdPartition) {
                // Same shape as loadPromotionItems, but on promotionsDetails, with
                // ItemsPromotionListener as the callback.
                Query firestoreQuery = firestore.collection("promotionsDetails")
                        .whereIn("idPromotion", ids)
                        .whereEqualTo("idItem", item.sqlId)
                        .whereGreaterThanOrEqualTo("toDate", app.format.AppUtils.todayStart())
                        .limit(1);

                listenerRegistrations.add(firestoreQuery.addSnapshotListener(new ItemsPromotionListener(this, item)));
            }
        }
    }

    /**
     * Requires category to be set, since it filters on category.documentId. propertyValueIds must
     * be non-empty, since Firestore rejects an empty whereIn list. At most 10 detail documents are
     * returned.
     */
    public final void loadItemProperties(List<Long> propertyValueIds, List<String> itemProperties, boolean finalizeInitialLoad) {
        listenerRegistrations.add(firestore.collection("itemPropertiesDetails").whereEqualTo("categoryDocumentId", category.documentId).whereIn("idProperty", propertyValueIds).limit(10).addSnapshotListener(new ItemsDocumentListener(this, itemProperties, finalizeInitialLoad)));
    }

    /**
     * Linear scan comparing sqlId with ==. It returns true at the first match and false for an
     * empty list.
     */
    public final boolean containsItem(Item item) {
        for (int j = 0; j < items.size(); j++) {
            if (items.get(j).sqlId == item.sqlId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the no-data container with the box image when items is empty and hides it otherwise.
     * Call it after items changes.
     */
    public final void updateNoDataView() {
        if (items.size() == 0) {
            conatainerNoData.setVisibility(View.VISIBLE);
            Glide.with(getBaseContext()).load(R.drawable.ic_box).into(imgNoData);
        } else {
            conatainerNoData.setVisibility(View.GONE);
        }
    }

}
