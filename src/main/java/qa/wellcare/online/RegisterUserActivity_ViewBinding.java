/*
 * Connects a RegisterUserActivity to its layout. Ids that back both a field and a handler share
 * one boundView, which receives the field assignment and then a b_2 listener. Each listener's
 * a(View) forwards to a no-argument method on target. qID and password are bound as fields only,
 * and skip and continueRegister as handlers only.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import d.b.b_2;
import d.b.c_2;

public class RegisterUserActivity_ViewBinding implements Unbinder {
  public RegisterUserActivity_ViewBinding(final RegisterUserActivity target, View view) {
    View boundView;
    // The alreadyMember button calls onMember, not a method with its own name, so renaming either
    // side needs this line changed.
    boundView = c_2.b(view, R.id.alreadyMember, "field 'alreadyMember' and method 'onMember'");
    target.alreadyMember = c_2.a(boundView, R.id.alreadyMember, "field 'alreadyMember'", Button.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onMember();
      }
    });
    boundView = c_2.b(view, R.id.later, "field 'later' and method 'onLater'");
    target.later = c_2.a(boundView, R.id.later, "field 'later'", Button.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onLater();
      }
    });
    boundView = c_2.b(view, R.id.newMember, "field 'newMember' and method 'newMember'");
    target.newMember = c_2.a(boundView, R.id.newMember, "field 'newMember'", Button.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.newMember();
      }
    });
    // qID and password have no listeners; their text is read later by continueRegister,
    // checkMemberExists and password_action.
    target.qID = c_2.a(c_2.b(view, R.id.qID, "field 'qID'"), R.id.qID, "field 'qID'", EditText.class);
    target.password = c_2.a(c_2.b(view, R.id.password, "field 'password'"), R.id.password, "field 'password'", EditText.class);
    boundView = c_2.b(view, R.id.fp_register, "field 'fp_register' and method 'fp_register'");
    target.fp_register = c_2.a(boundView, R.id.fp_register, "field 'fp_register'", TextView.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.fp_register();
      }
    });
    boundView = c_2.b(view, R.id.password_action, "field 'password_action' and method 'password_action'");
    target.password_action = c_2.a(boundView, R.id.password_action, "field 'password_action'", AppCompatImageView.class);
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.password_action();
      }
    });
    // skip and continueRegister are not stored in fields, so the activity can only react to their
    // clicks and cannot change those views.
    boundView = c_2.b(view, R.id.skip, "method 'onSkip'");
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onSkip();
      }
    });
    boundView = c_2.b(view, R.id.continueRegister, "method 'continueRegister'");
    boundView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.continueRegister();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
