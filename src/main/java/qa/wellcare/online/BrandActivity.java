/*
 * Lists manufacturers marked online in a three-column grid, fed by a live Firestore query.
 * loadBrands keeps a single snapshot listener registered at a time and hands updates to
 * BrandLoadListener; onDestroy removes it. Grid taps go through BrandItemClickListener. The
 * toolbar menu carries cart and wishlist badges and a search view whose collapse rebuilds the menu
 * and restarts the query.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.listeners.BrandItemClickListener;
import app.listeners.BrandLoadListener;
import app.listeners.BrandMenuClickListener;
import app.listeners.BrandMenuItemListener;
import app.format.AppUtils;
import app.format.RecyclerClickListener;
import app.model.Manufacturer;

import qa.wellcare.online.adapter.BrandAdapter;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * this class is responsible for dealing with brand
 */
public class BrandActivity extends AppCompatActivity {
    @BindView(R.id.topBrandsView)
    public RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;


    /**
     * The adapter's backing list; it is cleared in onCreate before the first query.
     */
    public List<Manufacturer> brands = new ArrayList<>();
    /**
     * Lookup list for containsBrand, kept separate from the list the adapter shows.
     */
    public List<Manufacturer> uniqueBrands = new ArrayList<>();
    public BrandAdapter adapter;
    public TextView cartBadge, wishlistBadge;
    public FirebaseFirestore firestore;
    /**
     * Handle of the active snapshot listener; null before the first query and after onDestroy.
     */
    private ListenerRegistration brandRegistration;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Linear scan comparing sqlId, so each check costs one pass over uniqueBrands; an empty list
     * always yields false.
     */
    public final boolean containsBrand(Manufacturer brand) {
        for (int i = 0; i < uniqueBrands.size(); i++) {
            if (uniqueBrands.get(i).sqlId == brand.sqlId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removing the previous registration first means a reload, such as after search collapse,
     * never leaves two listeners that both deliver snapshots.
     */
    public final void loadBrands() {
        if (brandRegistration != null) {
            brandRegistration.remove();
        }
        // Only documents whose isOnline field equals true match, and the listener fires again
        // whenever the matching documents change.
        brandRegistration = firestore.collection("manufacturer")
                .whereEqualTo("isOnline", true)
                .addSnapshotListener(new BrandLoadListener(this));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.firestore = FirebaseFirestore.getInstance();

        // The progress bar is shown before the first snapshot arrives.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        // Three columns, so ten brands fill four rows, with one brand in the last row.
        GridLayoutManager layoutManager = new GridLayoutManager(BrandActivity.this, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BrandAdapter(brands, this);
        recyclerView.setAdapter(adapter);
        RecyclerClickListener.ItemClickListener itemClickListener =
                new BrandItemClickListener(BrandActivity.this);
        RecyclerClickListener recyclerClickListener =
                new RecyclerClickListener(this, recyclerView, itemClickListener);
        recyclerView.addOnItemTouchListener(recyclerClickListener);
        // Cleared before loading so the adapter starts from an empty grid.
        brands.clear();
        loadBrands();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.brand_menu, menu);
        MenuItem cartMenuItem = menu.findItem(R.id.action_cart);
        MenuItem wishListMenuItem = menu.findItem(R.id.action_wishlist);
        View actionViewCart = cartMenuItem.getActionView();
        View actionViewWishList = wishListMenuItem.getActionView();
        cartBadge = actionViewCart.findViewById(R.id.cart_badge);
        wishlistBadge = actionViewWishList.findViewById(R.id.wishlist_badge);
        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);
        actionViewCart.setOnClickListener(new BrandMenuClickListener(this, cartMenuItem));
        actionViewWishList.setOnClickListener(new BrandMenuItemListener(this, wishListMenuItem));
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        // Both callbacks return false, which leaves query handling to the SearchView default, so
        // typing does not filter the grid here.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        // Expanding search moves cart and wishlist into the overflow to make room. Collapsing
        // rebuilds the menu through onCreateOptionsMenu, which restores them, and restarts the
        // brand query.
        myActionMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                cartMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                wishListMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                BrandActivity.this.invalidateOptionsMenu();
                loadBrands();
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_wishlist) {
            if (HomeFragment.suggestedProducts.size() == 0) {
                Intent intent = new Intent(BrandActivity.this, EmptyWishListActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(BrandActivity.this, WishListUserActivity.class);
                startActivity(intent);
            }


        } else if (item.getItemId() == R.id.action_cart) {

            if (HomeFragment.seasonalProducts.size() == 0) {
                Intent intent = new Intent(BrandActivity.this, EmptyCartInProfileActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(BrandActivity.this, CartActivity.class);
                startActivity(intent);
            }


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        getWindow().setEnterTransition(null);

        // Refreshes the badge counts each time the screen returns to the foreground.
        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the Firestore listener so that no snapshots reach this activity after it is
        // destroyed.
        if (brandRegistration != null) {
            brandRegistration.remove();
            brandRegistration = null;
        }
        super.onDestroy();
    }
}
