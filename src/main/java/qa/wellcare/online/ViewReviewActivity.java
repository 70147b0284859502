/*
 * Shows one product's name, image and a list built from its attributes, with a button that leads
 * to the review form. The Item arrives as a serializable extra in onCreate. It is passed unchanged
 * to SubmitReviewActivity, either straight from writeReview when a usable userId is stored or from
 * onActivityResult when request 1007 returns RESULT_OK. Signed-out users instead get a login
 * dialog whose buttons go to InfoDismissListener and ViewReviewLoginListener. The toolbar menu has
 * cart and wishlist badges and routes to search, wishlist and cart screens.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.Objects;

import app.dialog.InfoDismissListener;
import app.listeners.ViewReviewLoginListener;
import app.listeners.ViewReviewMenuListener;
import app.listeners.ViewReviewMenuListener2;
import app.model.Item;
import app.format.AppUtils;

import qa.wellcare.online.adapter.ReviewAdapter;
import qa.wellcare.online.fragments.HomeFragment;

public class ViewReviewActivity extends AppCompatActivity {

  public static final int DEFAULT_VALUE = 0;
  /**
   * Set once in onCreate from the viewItemModel extra and reused by both paths that open
   * SubmitReviewActivity.
   */
  public Item item;

  public ReviewAdapter reviewAdapter;
  @BindView(R.id.itemName)
  public TextView itemName;
  @BindView(R.id.itemImage)
  public ImageView itemImage;
  @BindView(R.id.toolbar)
  public Toolbar toolbar;
  @BindView(R.id.reviewView)
  public RecyclerView recyclerView;

  public TextView cartBadge;
  public TextView wishlistBadge;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1007 is the only one handled; RESULT_OK opens the review form with the same
    // item, and RESULT_CANCELED only logs.
    if (requestCode == 1007) {

      if (resultCode == RESULT_OK) {

        Intent e = new Intent(this, SubmitReviewActivity.class);
        e.putExtra("itemSubmitModel", item);
        startActivity(e);

      }
      if (resultCode == RESULT_CANCELED) {

        Log.e("Error", "Error");
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_view_review);
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);


    Intent intent = getIntent();

    // The starting intent must carry an Item under viewItemModel, since every line below reads its
    // fields.
    item = (Item) intent.getSerializableExtra("viewItemModel");

    itemName.setText(item.getDisplayName());

    //load the image
    if (null != item.defaultImagePath) {
      if (item.defaultImagePath.length() > 0) {
        String url = "https://store.example/img/products/" + item.itemId + "/" + item.defaultImagePath;

        Glide.with(this).load(url).placeholder(R.drawable.noimg).into(itemImage);
      }
    }

    // The list is set up only when attributes has entries, so an item without them leaves the
    // RecyclerView with no adapter or layout manager.
    if (null != item.attributes && item.attributes.size() > 0) {
      recyclerView.setHasFixedSize(true);
      recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
      reviewAdapter = new ReviewAdapter(this, item.attributes);
      recyclerView.setAdapter(reviewAdapter);
      reviewAdapter.notifyDataSetChanged();

    }
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.base_menu, menu);

    MenuItem cartItem = menu.findItem(R.id.action_cart);
    MenuItem wishlistItem = menu.findItem(R.id.action_wishlist);

    View actionView1 = cartItem.getActionView();
    View actionView2 = wishlistItem.getActionView();

    cartBadge = actionView1.findViewById(R.id.cart_badge);
    wishlistBadge = actionView2.findViewById(R.id.wishlist_badge);

    AppUtils.updateBadgeFirst(cartBadge);
    AppUtils.updateBadgeSecond(wishlistBadge);
    actionView1.setOnClickListener(new ViewReviewMenuListener(this, cartItem));
    actionView2.setOnClickListener(new ViewReviewMenuListener2(this, wishlistItem));

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {


    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      finish();

    } else if (item.getItemId() == R.id.action_search) {

      Bundle options = ActivityOptionsCompat.makeCustomAnimation(ViewReviewActivity.this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
      startActivity(new Intent(ViewReviewActivity.this, SearchActivity.class), options);

    } else if (item.getItemId() == R.id.action_wishlist) {

      if (HomeFragment.suggestedProducts.size() == 0) {
        startActivity(new Intent(ViewReviewActivity.this, EmptyWishListActivity.class));
      } else {


        startActivity(new Intent(ViewReviewActivity.this, WishListUserActivity.class));
      }

    } else if (item.getItemId() == R.id.action_cart) {

      if (HomeFragment.seasonalProducts.size() == 0) {
        startActivity(new Intent(ViewReviewActivity.this, EmptyCartInProfileActivity.class));
      } else {
        // Unlike the orders screen, the cart is opened here without the isFromDetailedPage extra.
        startActivity(new Intent(ViewReviewActivity.this, CartActivity.class));
      }

    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    // Badges are refreshed on every resume, so they show whatever counts AppUtils holds at that
    // moment.
    super.onResume();
    AppUtils.updateBadgeFirst(cartBadge);
    AppUtils.updateBadgeSecond(wishlistBadge);


  }

  @OnClick(R.id.writeReview)
  public void writeReview() {

    String userId = app.utils.AppUtils.getPref(this, "userId");



    // Any stored userId other than "ND" goes straight to the form. "ND" instead gets a dialog
    // built from alert_login with the login_review text, which a tap outside it does not close.
    if (!userId.equals("ND")) {

      Intent intent = new Intent(this, SubmitReviewActivity.class);
      intent.putExtra("itemSubmitModel", item);
      startActivity(intent);
    } else {

      String forLogin = getResources().getString(R.string.login_review);

      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      View view1 = getLayoutInflater().inflate(R.layout.alert_login, null);

      TextView message = view1.findViewById(R.id.message);
      Button login = view1.findViewById(R.id.login);
      Button cancel = view1.findViewById(R.id.cancel);
      message.setText(forLogin);
      builder.setView(view1);
      final AlertDialog dialog = builder.create();
      dialog.setCanceledOnTouchOutside(false);
      cancel.setOnClickListener(new InfoDismissListener(dialog));
      login.setOnClickListener(new ViewReviewLoginListener(this, dialog));
      dialog.show();

    }

  }

}
