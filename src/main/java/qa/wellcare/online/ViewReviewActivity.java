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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c.b.c.e_2;
import c.b.c.f_2;

import e.d.a.c_2;
import e.d.a.h_2;

import java.util.Objects;

import app.listeners.ViewReviewDismissListener;
import app.listeners.ViewReviewLoginListener;
import app.listeners.ViewReviewMenuListener;
import app.listeners.ViewReviewMenuListener2;
import app.model.Item;
import app.online.core.utils.AppUtils;

import data.store.prefs.Prefs;

import qa.wellcare.online.adapter.ReviewAdapter;
import qa.wellcare.online.fragments.HomeFragment;

public class ViewReviewActivity extends f_2 {

  public static final int DEFAULT_VALUE = 0;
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

    E(toolbar);
    Objects.requireNonNull(z()).m(true);


    Intent intent = getIntent();

    item = (Item) intent.getSerializableExtra("viewItemModel");

    itemName.setText(item.getDisplayName());

    //load the image
    if (null != item.defaultImagePath) {
      if (item.defaultImagePath.length() > 0) {
        String url = "https://store.example/img/products/" + item.itemId + "/" + item.defaultImagePath;

        ((h_2) c_2.g(this).s(url).g(R.drawable.noimg)).D(itemImage);
      }
    }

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

      Bundle options = c.h.b.b_2.a(ViewReviewActivity.this, android.R.anim.fade_in, android.R.anim.fade_out).b();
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
        startActivity(new Intent(ViewReviewActivity.this, CartActivity.class));
      }

    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    AppUtils.updateBadgeFirst(cartBadge);
    AppUtils.updateBadgeSecond(wishlistBadge);


  }

  @OnClick(R.id.writeReview)
  public void writeReview() {

    String userId = Prefs.getPref(this, "userId");



    if (!userId.equals("ND")) {

      Intent intent = new Intent(this, SubmitReviewActivity.class);
      intent.putExtra("itemSubmitModel", item);
      startActivity(intent);
    } else {

      String forLogin = getResources().getString(R.string.login_review);

      e_2.a builder = new e_2.a(this);
      View view1 = getLayoutInflater().inflate(R.layout.alert_login, null);

      TextView message = view1.findViewById(R.id.message);
      Button login = view1.findViewById(R.id.login);
      Button cancel = view1.findViewById(R.id.cancel);
      message.setText(forLogin);
      builder.a_4.p = view1;
      final e_2 dialog = builder.a();
      dialog.setCanceledOnTouchOutside(false);
      cancel.setOnClickListener(new ViewReviewDismissListener(dialog));
      login.setOnClickListener(new ViewReviewLoginListener(this, dialog));
      dialog.show();

    }

  }

}
