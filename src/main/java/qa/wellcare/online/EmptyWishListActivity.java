/*
 * Shows the empty-wishlist screen, with an addItems button to MainActivity and the shared toolbar
 * menu for search, wishlist and cart. Badge views are kept from onCreateOptionsMenu and refreshed
 * on every onResume. Wishlist and cart choices pick an empty or full screen from the sizes of
 * HomeFragment's static lists.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import java.util.Objects;

import app.format.AppUtils;
import app.listeners.EmptyWishListMenuClickListener;
import app.listeners.EmptyWishListMenuListener;

import qa.wellcare.online.fragments.HomeFragment;

public class EmptyWishListActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Set from the menu's action views; onResume refreshes through these same references.
     */
    public TextView cartBadge;
    public TextView wishlistBadge;


    @OnClick
    public void addItems() {
        // A plain intent with no flags; this screen is not finished, so back returns here from
        // MainActivity.
        Intent intent = new Intent(EmptyWishListActivity.this, MainActivity.class);
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_wish_list);
        // Binding must follow setContentView so the toolbar is found before setSupportActionBar(toolbar) uses it.
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // requireNonNull makes a missing action bar fail here at once.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        MenuItem item = menu.findItem(R.id.action_cart);
        MenuItem item1 = menu.findItem(R.id.action_wishlist);

        // Clicks on these action views do not reach onOptionsItemSelected, so the listeners set
        // below handle them.
        View cartCount = item.getActionView();
        View wishListCount = item1.getActionView();

        cartBadge = cartCount.findViewById(R.id.cart_badge);
        this.wishlistBadge = wishListCount.findViewById(R.id.wishlist_badge);

        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);


        cartCount.setOnClickListener(new EmptyWishListMenuListener(EmptyWishListActivity.this, item));
        wishListCount.setOnClickListener(new EmptyWishListMenuClickListener(EmptyWishListActivity.this, item1));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_search) {
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(EmptyWishListActivity.this, android.R.anim.fade_in, android.R.anim.fade_out);
            startActivity(new Intent(EmptyWishListActivity.this, SearchActivity.class), compat.toBundle());
        } else if (item.getItemId() == R.id.action_wishlist) {
            // With an empty suggestedProducts list, the wishlist choice opens a new instance of
            // this same screen above the current one.
            if (HomeFragment.suggestedProducts.size() == 0) {
                startActivity(new Intent(EmptyWishListActivity.this, EmptyWishListActivity.class));
            } else {
                startActivity(new Intent(EmptyWishListActivity.this, WishListUserActivity.class));
            }
        } else if (item.getItemId() == R.id.action_cart) {
            // An empty seasonalProducts list leads to EmptyCartInProfileActivity; otherwise the
            // user goes to CartActivity.
            if (HomeFragment.seasonalProducts.size() == 0) {
                startActivity(new Intent(EmptyWishListActivity.this, EmptyCartInProfileActivity.class));
            } else {
                startActivity(new Intent(EmptyWishListActivity.this, CartActivity.class));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Clears the window enter transition and refreshes both badges each time the screen comes
        // back.
        getWindow().setEnterTransition(null);
        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);
        super.onResume();
    }
}
