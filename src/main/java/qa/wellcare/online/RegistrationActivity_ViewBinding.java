/*
 * Connects RegistrationActivity's view fields and click methods to its inflated layout. The
 * constructor looks up each required id under source, casts the view to the field's type and
 * assigns it. It then attaches debounced click listeners that call selectCity, password_action,
 * password_action_confirm, date_picker and register. It runs once, from ButterKnife.bind in
 * onCreate, so every field is set before onCreate goes on. The description strings only label the
 * field or method in the error raised when a view is missing or of the wrong type.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so that bind has something to return; the activity does not keep it.
 */
public class RegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Any id missing from source makes findRequiredView throw, and a view of another class makes
   * castView throw, so a layout change that drops or retypes one of these ids fails here, when the
   * screen opens.
   */
  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click listener, which is why the description names
    // both the field and the method.
    View view = Utils.findRequiredView(source, R.id.selectCity, "field 'selectCity' and method 'selectCity'");
    target.selectCity = Utils.castView(view, R.id.selectCity, "field 'selectCity'", TextView.class);
    // DebouncingOnClickListener ignores further clicks until the current one has been handed on,
    // so a quick second tap on any of these views does not run its method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectCity();
      }
    });
    target.fullName = Utils.castView(Utils.findRequiredView(source, R.id.fullName, "field 'fullName'"), R.id.fullName, "field 'fullName'", EditText.class);
    target.email = Utils.castView(Utils.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'", EditText.class);
    target.mobileNumber = Utils.castView(Utils.findRequiredView(source, R.id.mobileNumber, "field 'mobileNumber'"), R.id.mobileNumber, "field 'mobileNumber'", EditText.class);
    target.password = Utils.castView(Utils.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'", EditText.class);
    target.confirmpassword = Utils.castView(Utils.findRequiredView(source, R.id.confirmpassword, "field 'confirmpassword'"), R.id.confirmpassword, "field 'confirmpassword'", EditText.class);
    target.landmark = Utils.castView(Utils.findRequiredView(source, R.id.landmark, "field 'landmark'"), R.id.landmark, "field 'landmark'", EditText.class);
    target.zone = Utils.castView(Utils.findRequiredView(source, R.id.zone, "field 'zone'"), R.id.zone, "field 'zone'", EditText.class);
    target.street = Utils.castView(Utils.findRequiredView(source, R.id.street, "field 'street'"), R.id.street, "field 'street'", EditText.class);
    target.building = Utils.castView(Utils.findRequiredView(source, R.id.building, "field 'building'"), R.id.building, "field 'building'", EditText.class);
    target.QID = Utils.castView(Utils.findRequiredView(source, R.id.QID, "field 'QID'"), R.id.QID, "field 'QID'", EditText.class);
    target.DOB = Utils.castView(Utils.findRequiredView(source, R.id.DOB, "field 'DOB'"), R.id.DOB, "field 'DOB'", EditText.class);
    target.termsAndPolicy = Utils.castView(Utils.findRequiredView(source, R.id.termsAndPolicy, "field 'termsAndPolicy'"), R.id.termsAndPolicy, "field 'termsAndPolicy'", TextView.class);
    target.purpleLayout = Utils.castView(Utils.findRequiredView(source, R.id.purpleLayout, "field 'purpleLayout'"), R.id.purpleLayout, "field 'purpleLayout'", LinearLayout.class);
    target.progress_bar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.acceptTerms = Utils.castView(Utils.findRequiredView(source, R.id.acceptTerms, "field 'acceptTerms'"), R.id.acceptTerms, "field 'acceptTerms'", CheckBox.class);
    target.purpleCheck = Utils.castView(Utils.findRequiredView(source, R.id.purpleCheck, "field 'purpleCheck'"), R.id.purpleCheck, "field 'purpleCheck'", CheckBox.class);
    View view1 = Utils.findRequiredView(source, R.id.password_action, "field 'password_action' and method 'password_action'");
    target.password_action = Utils.castView(view1, R.id.password_action, "field 'password_action'", AppCompatImageView.class);
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.password_action();
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.password_action_confirm, "field 'password_action_confirm' and method 'password_action_confirm'");
    target.password_action_confirm = Utils.castView(view2, R.id.password_action_confirm, "field 'password_action_confirm'", AppCompatImageView.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.password_action_confirm();
      }
    });
    // date_picker and register have no field, so only the listener is attached and the view is not
    // kept.
    View view3 = Utils.findRequiredView(source, R.id.date_picker, "method 'date_picker'");
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.date_picker();
      }
    });
    View view4 = Utils.findRequiredView(source, R.id.register, "method 'register'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
  }

  /**
   * Does nothing: fields are not cleared and the click listeners stay attached.
   */
  @Override
  public void unbind() {
  }
}
