/*
 * Shows a two-column grid of categories and adds toolbar actions for search, wishlist and cart.
 * The Firestore query is chosen by the integer "fromCategory" extra. onCreate picks a title and a
 * query, then registers a snapshot listener that is handed this activity, so it can reach
 * categoryList, _adapter and progress_bar. It then attaches the adapter over that same list. The
 * registration is kept so onDestroy can remove it, and the cart and wishlist badges are set up
 * only once the options menu is created.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.listeners.CategoryClickListener;
import app.listeners.CategoryReloadListener;
import app.listeners.CategoryWiseLoadCallback;
import app.listeners.CategoryWiseMenuListener;
import app.listeners.CategoryWiseOptionsListener;
import app.format.ApiKeys;
import app.format.AppUtils;
import app.format.RecyclerClickListener;
import app.model.Category;

import qa.wellcare.online.adapter.SubChildCatAdapterHome;
import qa.wellcare.online.fragments.HomeFragment;

public class CategoryWiseActivity extends AppCompatActivity {

    /**
     * Initial value of categoryType; onCreate always overwrites it, and 0 matches none of its
     * query branches.
     */
    public static final int DEFAULT_CATEGORY = 0;
    /**
     * The adapter built in onCreate holds this same list instance, so listener results must be
     * written into it rather than into a replacement list.
     */
    public List<Category> categoryList = new ArrayList<Category>();
    public SubChildCatAdapterHome _adapter;
    public TextView cartBadge;
    public TextView wishlistBadge;
    @BindView(R.id.parentCateView)
    public RecyclerView recyclerView;
    public int categoryType = DEFAULT_CATEGORY;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public FirebaseFirestore firestore;
    /**
     * Stays null when categoryType is outside 1 to 5, because no branch then registers a listener.
     */
    private ListenerRegistration registration;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    @Override
    public void onCreate(android.os.Bundle savedInstanceType)

    {
        super.onCreate(savedInstanceType);
        setContentView(R.layout.activity_category_wise);
        ButterKnife.bind(this, getWindow().getDecorView());
        firestore = FirebaseFirestore.getInstance();
        // A missing extra falls back to 1, which is the top-level category listing.
        categoryType = getIntent().getIntExtra("fromCategory", 1);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        Objects.requireNonNull(ab);
        ((ActionBar) ab).setDisplayHomeAsUpEnabled(true);
        // Shown before any data arrives; nothing in this class hides it again.
        progress_bar.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        if (categoryType == 1) {
            ActionBar ab1 = getSupportActionBar();
            Objects.requireNonNull(ab1);
            ab1.setTitle(getResources().getString(R.string.shop_by_category));
            categoryList.clear();
            // Type 1 lists categories with level 0 that are marked online, and updates keep
            // arriving until the registration is removed.
            registration = firestore.collection("categories").whereEqualTo("level", 0).whereEqualTo("isOnline", true).addSnapshotListener(new CategoryWiseLoadCallback(this));

        } else if (categoryType == 2) {
            ActionBar ab1 = getSupportActionBar();
            Objects.requireNonNull(ab1);
            ab1.setTitle(getResources().getString(R.string.shop_by_common_symp));
            categoryList.clear();
            // Types 2, 3 and 5 match the parent document id against a list from ApiKeys, so they
            // show the children of those parents.
            registration = firestore.collection("categories").whereIn("parentDocument.documentId", Arrays.asList(ApiKeys.authKeys)).addSnapshotListener(new CategoryReloadListener(this));

        } else if (categoryType == 3) {
            ActionBar ab1 = getSupportActionBar();
            Objects.requireNonNull(ab1);
            ab1.setTitle(getResources().getString(R.string.shop_by_skin_care));
            categoryList.clear();
            registration = firestore.collection("categories").whereIn("parentDocument.documentId", Arrays.asList(ApiKeys.signKeys)).addSnapshotListener(new CategoryReloadListener(this));
        } else if (categoryType == 4) {
            ActionBar ab1 = getSupportActionBar();
            Objects.requireNonNull(ab1);
            ab1.setTitle(getResources().getString(R.string.shop_by_vitamins));
            categoryList.clear();
            // Type 4 instead matches the categories' own documentId against ApiKeys.apiKeys.
            registration = firestore.collection("categories").whereIn("documentId", Arrays.asList(ApiKeys.apiKeys)).addSnapshotListener(new CategoryReloadListener(this));
        } else if (categoryType == 5) {
            ActionBar ab1 = getSupportActionBar();
            Objects.requireNonNull(ab1);
            ab1.setTitle(getResources().getString(R.string.shop_by_vitamin_mineral));
            categoryList.clear();

            registration = firestore.collection("categories").whereIn("parentDocument.documentId", Arrays.asList(ApiKeys.cryptKeys)).addSnapshotListener(new CategoryReloadListener(this));
        }

        // The adapter is attached after the query is registered, but Firestore delivers snapshot
        // events asynchronously on the main thread, so it is in place before the first result.
        _adapter = new SubChildCatAdapterHome(categoryList, this);
        recyclerView.setAdapter(_adapter);
        // Taps on grid cells are routed through CategoryClickListener, which receives this
        // activity.
        recyclerView.addOnItemTouchListener(new RecyclerClickListener(this, recyclerView, new CategoryClickListener(this)));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);

        MenuItem item = menu.findItem(R.id.action_cart);
        MenuItem item2 = menu.findItem(R.id.action_wishlist);


        // Cart and wishlist use custom action views, whose clicks do not reach
        // onOptionsItemSelected, so each view gets its own listener holding its menu item.
        View menu_item = item.getActionView();


        View menu_item2 = item2.getActionView();


        cartBadge = (TextView) menu_item.findViewById(R.id.cart_badge);
        wishlistBadge = (TextView) menu_item2.findViewById(R.id.wishlist_badge);
        // The badges are filled here because their views exist only after the menu is inflated.
        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);

        menu_item.setOnClickListener(new CategoryWiseOptionsListener(this, item));
        menu_item2.setOnClickListener(new CategoryWiseMenuListener(this, item2));

        return true;
    }


    /**
     * Each matching branch launches a screen, and the superclass result is returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // see if the selected item has the specified id
        if (item.getItemId() == android.R.id.home) {

            // The Up arrow behaves like the system back key.
            onBackPressed();

        } else if (item.getItemId() == R.id.action_search) {

            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in,
                    android.R.anim.fade_out);
            Bundle b = options.toBundle();

            Intent newInstance = new Intent(this, SearchActivity.class);

            startActivity(newInstance, b);

        } else if (item.getItemId() == R.id.action_wishlist) {

            // An empty HomeFragment.suggestedProducts sends the user to the empty-wishlist screen
            // instead of the list.
            if (HomeFragment.suggestedProducts.size() == 0) {
                Intent intent2 = new Intent(CategoryWiseActivity.this, EmptyWishListActivity.class);
                startActivity(intent2);

            } else {
                Intent intent2 = new Intent(CategoryWiseActivity.this, WishListUserActivity.class);
                startActivity(intent2);
            }

        } else if (item.getItemId() == R.id.action_cart) {


            // Likewise, an empty HomeFragment.seasonalProducts opens the empty-cart screen instead
            // of the cart.
            if (HomeFragment.seasonalProducts.size() == 0) {
                Intent intent3 = new Intent(CategoryWiseActivity.this, EmptyCartInProfileActivity.class);
                startActivity(intent3);

            } else {
                Intent intent3 = new Intent(CategoryWiseActivity.this, CartActivity.class);
                startActivity(intent3);
            }
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onDestroy() {
        // Removing the registration stops snapshot callbacks that would otherwise still reference
        // this destroyed activity; the null check covers types that never registered one.
        if (registration != null) {
            registration.remove();
            registration = null;
        }
        super.onDestroy();
    }


}
