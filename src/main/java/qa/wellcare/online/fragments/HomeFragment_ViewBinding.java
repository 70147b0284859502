/*
 * Connects a HomeFragment to its inflated layout, in the constructor only, by filling view fields
 * and attaching click handlers that call the fragment's own methods. For each field, the source
 * view, a layout id and a description string go to c_2.b, and that result goes with the same id,
 * description and expected class to c_2.a before it is assigned. Each handler is an anonymous b_2
 * registered with setOnClickListener, whose a method calls one no-argument method of target. The
 * binding object keeps no references of its own.
 */
package qa.wellcare.online.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.synnapps.carouselview.CarouselView;

import d.b.b_2;
import d.b.c_2;

import qa.wellcare.online.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The target fields and handler methods must stay at least package-visible, because this class
   * in the same package writes and calls them directly. target is declared final so the anonymous
   * listeners below can capture it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // Reused for every clickable view, so each setOnClickListener must run before the next c_2.b
    // call reassigns this variable.
    View view;
    // The field named recyclerView is bound to R.id.parentHomeContentView, so renaming either the
    // layout id or the field means editing both the id arguments and the description strings here.
    target.recyclerView = c_2.a(c_2.b(source, R.id.parentHomeContentView, "field 'recyclerView'"), R.id.parentHomeContentView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = c_2.a(c_2.b(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.carouselView = c_2.a(c_2.b(source, R.id.carouselView, "field 'carouselView'"), R.id.carouselView, "field 'carouselView'", CarouselView.class);
    target.categoryImage = c_2.a(c_2.b(source, R.id.categoryImage, "field 'categoryImage'"), R.id.categoryImage, "field 'categoryImage'", AppCompatImageView.class);
    target.commonImage = c_2.a(c_2.b(source, R.id.commonImage, "field 'commonImage'"), R.id.commonImage, "field 'commonImage'", AppCompatImageView.class);
    target.skinImage = c_2.a(c_2.b(source, R.id.skinImage, "field 'skinImage'"), R.id.skinImage, "field 'skinImage'", AppCompatImageView.class);
    target.vitaminImage = c_2.a(c_2.b(source, R.id.vitaminImage, "field 'vitaminImage'"), R.id.vitaminImage, "field 'vitaminImage'", AppCompatImageView.class);
    target.vitamin_condition_image = c_2.a(c_2.b(source, R.id.vitamin_condition_image, "field 'vitamin_condition_image'"), R.id.vitamin_condition_image, "field 'vitamin_condition_image'", AppCompatImageView.class);
    target.brandImage = c_2.a(c_2.b(source, R.id.brandImage, "field 'brandImage'"), R.id.brandImage, "field 'brandImage'", AppCompatImageView.class);
    target.purpleCardImage = c_2.a(c_2.b(source, R.id.purpleCardImage, "field 'purpleCardImage'"), R.id.purpleCardImage, "field 'purpleCardImage'", AppCompatImageView.class);
    target.doctor_image = c_2.a(c_2.b(source, R.id.doctor_image, "field 'doctor_image'"), R.id.doctor_image, "field 'doctor_image'", AppCompatImageView.class);
    target.offerImage = c_2.a(c_2.b(source, R.id.offerImage, "field 'offerImage'"), R.id.offerImage, "field 'offerImage'", AppCompatImageView.class);
    target.scrollView = c_2.a(c_2.b(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The description names both a field and a method because this one view is stored in
    // action_home and also gets a listener.
    view = c_2.b(source, R.id.action_home, "field 'action_home' and method 'action_home'");
    target.action_home = c_2.a(view, R.id.action_home, "field 'action_home'", LinearLayout.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        // The clicked view v is not passed on, so HomeFragment.action_home takes no parameters;
        // changing its signature means changing this call.
        target.action_home();
      }
    });
    // The next four blocks repeat the action_home pattern for action_reminder,
    // action_askPharmacist, action_trackOrder and action_account, each storing a LinearLayout and
    // forwarding clicks to the method of the same name.
    view = c_2.b(source, R.id.action_reminder, "field 'action_reminder' and method 'action_reminder'");
    target.action_reminder = c_2.a(view, R.id.action_reminder, "field 'action_reminder'", LinearLayout.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.action_reminder();
      }
    });
    view = c_2.b(source, R.id.action_askPharmacist, "field 'action_askPharmacist' and method 'action_askPharmacist'");
    target.action_askPharmacist = c_2.a(view, R.id.action_askPharmacist, "field 'action_askPharmacist'", LinearLayout.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.action_askPharmacist();
      }
    });
    view = c_2.b(source, R.id.action_trackOrder, "field 'action_trackOrder' and method 'action_trackOrder'");
    target.action_trackOrder = c_2.a(view, R.id.action_trackOrder, "field 'action_trackOrder'", LinearLayout.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.action_trackOrder();
      }
    });
    view = c_2.b(source, R.id.action_account, "field 'action_account' and method 'action_account'");
    target.action_account = c_2.a(view, R.id.action_account, "field 'action_account'", LinearLayout.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.action_account();
      }
    });
    // Ten plain fields follow, five AppCompatImageView and then five TextView, with no listeners
    // attached.
    target.homeImg = c_2.a(c_2.b(source, R.id.homeImg, "field 'homeImg'"), R.id.homeImg, "field 'homeImg'", AppCompatImageView.class);
    target.reminderImg = c_2.a(c_2.b(source, R.id.reminderImg, "field 'reminderImg'"), R.id.reminderImg, "field 'reminderImg'", AppCompatImageView.class);
    target.askImg = c_2.a(c_2.b(source, R.id.askImg, "field 'askImg'"), R.id.askImg, "field 'askImg'", AppCompatImageView.class);
    target.trackImg = c_2.a(c_2.b(source, R.id.trackImg, "field 'trackImg'"), R.id.trackImg, "field 'trackImg'", AppCompatImageView.class);
    target.accountImg = c_2.a(c_2.b(source, R.id.accountImg, "field 'accountImg'"), R.id.accountImg, "field 'accountImg'", AppCompatImageView.class);
    target.homeTitle = c_2.a(c_2.b(source, R.id.homeTitle, "field 'homeTitle'"), R.id.homeTitle, "field 'homeTitle'", TextView.class);
    target.reminderTitle = c_2.a(c_2.b(source, R.id.reminderTitle, "field 'reminderTitle'"), R.id.reminderTitle, "field 'reminderTitle'", TextView.class);
    target.askTitle = c_2.a(c_2.b(source, R.id.askTitle, "field 'askTitle'"), R.id.askTitle, "field 'askTitle'", TextView.class);
    target.trackTitle = c_2.a(c_2.b(source, R.id.trackTitle, "field 'trackTitle'"), R.id.trackTitle, "field 'trackTitle'", TextView.class);
    target.accountTitle = c_2.a(c_2.b(source, R.id.accountTitle, "field 'accountTitle'"), R.id.accountTitle, "field 'accountTitle'", TextView.class);
    // From here on views get only a listener and no field, which is why each description mentions
    // just a method.
    view = c_2.b(source, R.id.onSearch, "method 'onSearch'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onSearch();
      }
    });
    view = c_2.b(source, R.id.action_purpleCard, "method 'action_purpleCard'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.action_purpleCard();
      }
    });
    view = c_2.b(source, R.id.action_doctor, "method 'action_doctor'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.action_doctor();
      }
    });
    // The layout id action_uploadPrescription forwards to a method named uploadPrescrfromHome, so
    // the id and the method name are not interchangeable when either is renamed.
    view = c_2.b(source, R.id.action_uploadPrescription, "method 'uploadPrescrfromHome'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.uploadPrescrfromHome();
      }
    });
    view = c_2.b(source, R.id.action_offer, "method 'action_offer'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.action_offer();
      }
    });
    // The six shop_ ids below, apart from action_notification in between, each forward to the
    // HomeFragment method with the same name as the id.
    view = c_2.b(source, R.id.shop_category, "method 'shop_category'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.shop_category();
      }
    });
    view = c_2.b(source, R.id.action_notification, "method 'action_notification'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.action_notification();
      }
    });
    view = c_2.b(source, R.id.shop_common, "method 'shop_common'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.shop_common();
      }
    });
    view = c_2.b(source, R.id.shop_skin, "method 'shop_skin'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.shop_skin();
      }
    });
    view = c_2.b(source, R.id.shop_vitamin, "method 'shop_vitamin'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.shop_vitamin();
      }
    });
    view = c_2.b(source, R.id.shop_vitamin_condition, "method 'shop_vitamin_condition'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.shop_vitamin_condition();
      }
    });
    // Last handler: shop_brand clicks call target.shop_brand().
    view = c_2.b(source, R.id.shop_brand, "method 'shop_brand'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.shop_brand();
      }
    });
  }

  /**
   * The body is empty, so fields assigned in the constructor stay set on target, and listeners
   * stay attached, after unbind is called.
   */
  @Override
  public void unbind() {
  }
}
