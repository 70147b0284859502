/*
 * Wires MainActivity's views and click handlers for ButterKnife.bind, which builds one instance of
 * this class against the activity's decor view. The constructor looks up each view by id, casts it
 * to the field's declared type and writes it straight into the activity, so those fields must not
 * be private. Each clickable id gets a DebouncingOnClickListener that forwards to exactly one
 * activity method. unbind leaves both the fields and the listeners in place.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Every lookup runs in the constructor. If the layout lacks one of these ids, findRequiredView
   * throws with the description string that names the field or method needing it. Renaming an id
   * therefore needs matching changes in the layout, here and in the annotations.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // castView checks the found view against the given class and throws with the same description
    // when the type differs.
    target.drawerLayout = Utils.castView(Utils.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.floatingActionButton = Utils.castView(Utils.findRequiredView(source, R.id.fab, "field 'floatingActionButton'"), R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.defaultView = Utils.castView(Utils.findRequiredView(source, R.id.defaultView, "field 'defaultView'"), R.id.defaultView, "field 'defaultView'", LinearLayout.class);
    // view is reused for every id that also needs a click listener.
    View view;
    // userView is both an injected field and a click target, so a single lookup serves both and
    // the description names both.
    view = Utils.findRequiredView(source, R.id.userView, "field 'userView' and method 'setUserView'");
    target.userView = Utils.castView(view, R.id.userView, "field 'userView'", LinearLayout.class);
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap opens the profile only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUserView();
      }
    });
    target.userFirstLetter = Utils.castView(Utils.findRequiredView(source, R.id.userFirstLetter, "field 'userFirstLetter'"), R.id.userFirstLetter, "field 'userFirstLetter'", TextView.class);
    target.userName = Utils.castView(Utils.findRequiredView(source, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'", TextView.class);
    target.userEmail = Utils.castView(Utils.findRequiredView(source, R.id.userEmail, "field 'userEmail'"), R.id.userEmail, "field 'userEmail'", TextView.class);
    target.profilePic = Utils.castView(Utils.findRequiredView(source, R.id.profilePic, "field 'profilePic'"), R.id.profilePic, "field 'profilePic'", AppCompatImageView.class);
    target.notificationCount = Utils.castView(Utils.findRequiredView(source, R.id.notificationCount, "field 'notificationCount'"), R.id.notificationCount, "field 'notificationCount'", TextView.class);
    // Ids that are bound only for clicks get no field; the activity sees them only through the
    // named method.
    view = Utils.findRequiredView(source, R.id.contactUs, "method 'onContactUS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactUS();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicy, "method 'onPrivacyPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_fb, "method 'action_fb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action_fb();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_twitter, "method 'action_twitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action_twitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_youtube, "method 'action_youtube'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action_youtube();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_insta, "method 'action_insta'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action_insta();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_rate, "method 'action_rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action_rate();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_share, "method 'action_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_notification, "method 'action_notification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action_notification();
      }
    });
    view = Utils.findRequiredView(source, R.id.trackOrder, "method 'trackOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.trackOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_askPharmacist, "method 'action_askPharmacist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action_askPharmacist();
      }
    });
    view = Utils.findRequiredView(source, R.id.signIn, "method 'signIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.actionBrand, "method 'actionBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionBrand();
      }
    });
    // language restarts the app, so the debouncing also stops one double tap from scheduling two
    // relaunches.
    view = Utils.findRequiredView(source, R.id.language, "method 'language'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.language();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_categories, "method 'onCategories'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCategories();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_account, "method 'onAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_scan, "method 'action_scan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action_scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.requestProduct, "method 'requestProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.reminder, "method 'reminder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reminder();
      }
    });
    // Last binding in the list. Any new click handler added to MainActivity needs a block like
    // these before its view's clicks can reach it.
    view = Utils.findRequiredView(source, R.id.action_settings, "method 'action_settings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action_settings();
      }
    });
  }

  /**
   * Nothing is released here: the activity keeps its view fields and the listeners stay attached
   * after this call.
   */
  @Override
  public void unbind() {
  }
}
