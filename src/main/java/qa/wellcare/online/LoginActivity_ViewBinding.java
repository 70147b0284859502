/*
 * Connects the layout views to LoginActivity: it assigns the three view fields and gives the
 * password toggle, sign-in, register and forgot-password views click listeners that call the
 * matching LoginActivity methods.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import d.b.b_2;
import d.b.c_2;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    target.mobileNumber = c_2.a(c_2.b(source, R.id.mobileNumber, "field 'mobileNumber'"), R.id.mobileNumber, "field 'mobileNumber'", EditText.class);
    target.password = c_2.a(c_2.b(source, R.id.password, "field 'password'"), R.id.password, "field 'password'", EditText.class);
    View view;
    // The same view object is both stored in password_action and given the listener, so the field
    // and the click target are always one view.
    view = c_2.b(source, R.id.password_action, "field 'password_action' and method 'password_action'");
    target.password_action = c_2.a(view, R.id.password_action, "field 'password_action'", AppCompatImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.password_action();
      }
    });
    view = c_2.b(source, R.id.signInUser, "method 'onLogin'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onLogin();
      }
    });
    // Only this handler receives the clicked view, passed on as onClick(v).
    view = c_2.b(source, R.id.register, "method 'onClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = c_2.b(source, R.id.forgotPassword, "method 'forgotPassword'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.forgotPassword();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
