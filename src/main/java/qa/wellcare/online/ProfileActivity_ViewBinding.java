/*
 * Connects a ProfileActivity to its layout in two stages. It first assigns the ten display fields,
 * then attaches click listeners that forward to the activity's action methods. Every listener is a
 * b_2 whose a(View) ignores the clicked view and calls a no-argument method on target. The one
 * boundView local is reused for each listener.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import d.b.b_2;
import d.b.c_2;

public class ProfileActivity_ViewBinding implements Unbinder {
  public ProfileActivity_ViewBinding(final ProfileActivity target, View view) {
    View boundView;
    // Each display field passes the c_2.b result straight into c_2.a with the expected type, and
    // no listener is attached.
    target.toolbar = c_2.a(c_2.b(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userName = c_2.a(c_2.b(view, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'", TextView.class);
    target.userFirstLetter = c_2.a(c_2.b(view, R.id.userFirstLetter, "field 'userFirstLetter'"), R.id.userFirstLetter, "field 'userFirstLetter'", TextView.class);
    target.userEmail = c_2.a(c_2.b(view, R.id.userEmail, "field 'userEmail'"), R.id.userEmail, "field 'userEmail'", TextView.class);
    target.userMobile = c_2.a(c_2.b(view, R.id.userMobile, "field 'userMobile'"), R.id.userMobile, "field 'userMobile'", TextView.class);
    target.userPoints = c_2.a(c_2.b(view, R.id.userPoints, "field 'userPoints'"), R.id.userPoints, "field 'userPoints'", TextView.class);
    target.profilePic = c_2.a(c_2.b(view, R.id.profilePic, "field 'profilePic'"), R.id.profilePic, "field 'profilePic'", AppCompatImageView.class);
    target.wishListBadge = c_2.a(c_2.b(view, R.id.wishListBadge, "field 'wishListBadge'"), R.id.wishListBadge, "field 'wishListBadge'", TextView.class);
    target.cartBadge = c_2.a(c_2.b(view, R.id.cartBadge, "field 'cartBadge'"), R.id.cartBadge, "field 'cartBadge'", TextView.class);
    // The id fab fills floatingActionButton; onCreate then sets that button's listener itself.
    target.floatingActionButton = c_2.a(c_2.b(view, R.id.fab, "field 'floatingActionButton'"), R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
    // The action rows are bound as methods only, so none of their views is kept in a field.
    boundView = c_2.b(view, R.id.action_edit, "method 'edit'");
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.edit();
      }
    });
    boundView = c_2.b(view, R.id.myAddress, "method 'myAddress'");
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.myAddress();
      }
    });
    boundView = c_2.b(view, R.id.myOrders, "method 'myOrders'");
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.myOrders();
      }
    });
    // logOut clears the stored preferences and opens MainActivity, so this row changes what every
    // later screen reads.
    boundView = c_2.b(view, R.id.logOut, "method 'logOut'");
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.logOut();
      }
    });
    boundView = c_2.b(view, R.id.wishLIstInProfile, "method 'wishLIstInProfile'");
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.wishLIstInProfile();
      }
    });
    // The id cartInProfile calls onCartProfile, which picks the cart or the empty-cart screen
    // depending on the size of seasonalProducts.
    boundView = c_2.b(view, R.id.cartInProfile, "method 'onCartProfile'");
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onCartProfile();
      }
    });
    boundView = c_2.b(view, R.id.trackOrder, "method 'trackOrder'");
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.trackOrder();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
