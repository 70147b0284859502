/*
 * Shows the signed-in user's profile from stored preferences and routes taps to the account, cart,
 * wish list and order screens. onCreate binds the views, sets up the toolbar and fills the text
 * fields. refreshProfileImageAndBadges runs from both onCreate and onResume, so the picture and
 * the two badges are redrawn each time the screen returns. The badge counts and the cart and
 * wish-list click routing all read the same static lists in HomeFragment, so what a badge shows
 * matches where the tap goes.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.utils.AppUtils;

import app.listeners.FloatingActionClickListener;

import java.util.Objects;

import qa.wellcare.online.controller.AppController;
import qa.wellcare.online.fragments.HomeFragment;

public class ProfileActivity extends AppCompatActivity {

  @BindView(R.id.toolbar)
  public Toolbar toolbar;
  @BindView(R.id.userName)
  public TextView userName;
  @BindView(R.id.userEmail)
  public TextView userEmail;
  @BindView(R.id.userFirstLetter)
  public TextView userFirstLetter;
  @BindView(R.id.userMobile)
  public TextView userMobile;
  @BindView(R.id.userPoints)
  public TextView userPoints;
  @BindView(R.id.profilePic)
  public AppCompatImageView profilePic;
  @BindView(R.id.wishListBadge)
  public TextView wishListBadge;
  @BindView(R.id.cartBadge)
  public TextView cartBadge;
  @BindView(R.id.fab)
  public FloatingActionButton floatingActionButton;

  /**
   * Reads the "userImage" preference twice, once to test it and once to load it. The stored value
   * "ND" hides the picture; any other value goes to Glide, which crops it to a circle and shows
   * noimg until the load finishes.
   */
  public final void refreshProfileImageAndBadges() {
    if (!AppUtils.getPref(this, "userImage").equals("ND")) {
      Glide.with(this)
        .load(AppUtils.getPref(this, "userImage"))
        .apply(RequestOptions.circleCropTransform())
        .placeholder(R.drawable.noimg)
        .into(profilePic);
      profilePic.setVisibility(View.VISIBLE);
    } else {
      profilePic.setVisibility(View.GONE);
    }
    // The cart badge counts HomeFragment.seasonalProducts, and onCartProfile uses the same test.
    // Three items show "3"; zero hides the badge.
    if (HomeFragment.seasonalProducts.size() > 0) {
      cartBadge.setVisibility(View.VISIBLE);
      cartBadge.setText("" + String.valueOf(HomeFragment.seasonalProducts.size()));
    } else {
      cartBadge.setVisibility(View.GONE);
    }
    // The wish-list badge counts HomeFragment.suggestedProducts, the same list that
    // wishLIstInProfile checks.
    if (HomeFragment.suggestedProducts.size() > 0) {
      wishListBadge.setVisibility(View.VISIBLE);
      wishListBadge.setText("" + String.valueOf(HomeFragment.suggestedProducts.size()));
    } else {
      wishListBadge.setVisibility(View.GONE);
    }
  }

  @OnClick
  public void edit() {

    startActivity(new Intent(this, EditInfoActivity.class));
  }

  @OnClick
  public void logOut() {
    // Both values are read before the clear below and written back after it, so logging out keeps
    // the app token and its date.
    String token = AppUtils.getPref(this, "wellCareAppToken");
    String expiryDate = AppUtils.getPref(this, "tokenDate");
    // Wipe all stored user data, then restore the app token
    SharedPreferences.Editor editor = getSharedPreferences("qa.wellcare.online", MODE_PRIVATE).edit();
    editor.clear();
    editor.apply();
    AppUtils.savePref(this, "wellCareAppToken", token);
    AppUtils.savePref(this, "tokenDate", expiryDate);
    // Returns to MainActivity and finishes, so back from there does not reopen this profile.
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  @OnClick
  public void myAddress() {
    startActivity(new Intent(this, SavedAddressActivity.class));
  }

  @OnClick
  public void myOrders() {
    startActivity(new Intent(this, UserOrdersActivity.class));
  }

  @Override
  public void onBackPressed() {
    // Does not call super, so the default back behaviour is replaced. AppController.deleteDir
    // receives the cache directory, then MainActivity opens and this activity finishes.
    AppController.deleteDir(getCacheDir());
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  @OnClick
  public void onCartProfile() {
    // An empty seasonalProducts list opens EmptyCartInProfileActivity instead of the cart.
    if (HomeFragment.seasonalProducts.size() > 0) {
      startActivity(new Intent(this, CartActivity.class));
    } else {
      startActivity(new Intent(this, EmptyCartInProfileActivity.class));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile);

    // Views must be bound before setSupportActionBar, because toolbar is still null until this
    // runs.
    ButterKnife.bind(this, getWindow().getDecorView());

    this.setSupportActionBar(toolbar);
    androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
    // requireNonNull throws if getSupportActionBar() returns null.
    Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
    refreshProfileImageAndBadges();
    // "ND" leaves userPoints as the layout set it. The literal string "null" shows "0 Points". Any
    // other value, such as "120", shows "120 Points".
    if (!AppUtils.getPref(this, "purplePoints").equals("ND")) {
      if (AppUtils.getPref(this, "purplePoints").equals("null")) {
        userPoints.setText("0 Points");
      } else {
        userPoints.setText(AppUtils.getPref(this, "purplePoints") + " Points");
      }
    }
    // Takes the first character of fullName, so a stored name "Sara" shows "S".
    char firstLetter = AppUtils.getPref(this, "fullName").charAt(0);
    userFirstLetter.setText(firstLetter + "");
    userName.setText(AppUtils.getPref(this, "fullName"));
    // The mobile line is the number_prefix string followed by the stored mobileno.
    userMobile.setText(getResources().getString(R.string.number_prefix) + AppUtils.getPref(this, "mobileno"));
    userEmail.setText(AppUtils.getPref(this, "emailId"));
    floatingActionButton.setOnClickListener(new FloatingActionClickListener(this));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The toolbar's up arrow goes to MainActivity, like onBackPressed but without deleting the
    // cache directory.
    if (id == android.R.id.home) {
      startActivity(new Intent(this, MainActivity.class));
      finish();
    }
    // Returns true for every item, so no menu selection reaches the superclass.
    return true;
  }

  @Override
  public void onResume() {
    // Refreshes before super.onResume so the picture and badges reflect changes made while another
    // screen was open.
    refreshProfileImageAndBadges();
    getWindow().setEnterTransition(null);
    app.format.AppUtils.updateBadgeFirst(null);
    app.format.AppUtils.updateBadgeSecond(null);
    super.onResume();
  }

  @OnClick
  public void trackOrder() {
    startActivity(new Intent(this, TrackOrderActivity.class));
  }

  @OnClick
  public void wishLIstInProfile() {
    // An empty suggestedProducts list opens EmptyWishListActivity instead of the wish list.
    if (HomeFragment.suggestedProducts.size() > 0) {
      startActivity(new Intent(this, WishListUserActivity.class));
    } else {
      startActivity(new Intent(this, EmptyWishListActivity.class));
    }
  }
}
