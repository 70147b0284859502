/*
 * Assigns ForgotPasswordActivity's bound view fields from a source view by resource id, and
 * attaches click listeners that call the activity's toggle, verify and reset methods.
 * ButterKnife.bind in the activity's onCreate reaches this constructor by the target class name
 * plus _ViewBinding. As a result, the fields are already set when setSupportActionBar(toolbar)
 * runs.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import d.b.b_2;
import d.b.c_2;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {

    /**
     * Each field is assigned from two chained calls that take the id, a description string naming
     * the field or method, and, for fields, the expected view class.
     */
    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
        target.password = c_2.a(c_2.b(source, R.id.password, "field 'password'"), R.id.password, "field 'password'", EditText.class);
        target.confirmpassword = c_2.a(c_2.b(source, R.id.confirmpassword, "field 'confirmpassword'"), R.id.confirmpassword, "field 'confirmpassword'", EditText.class);
        target.mobileNumberInDialog = c_2.a(c_2.b(source, R.id.mobileNumberInDialog, "field 'mobileNumberInDialog'"), R.id.mobileNumberInDialog, "field 'mobileNumberInDialog'", EditText.class);
        target.otpText = c_2.a(c_2.b(source, R.id.otpText, "field 'otpText'"), R.id.otpText, "field 'otpText'", EditText.class);
        target.progress_bar = c_2.a(c_2.b(source, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.innerLayout = c_2.a(c_2.b(source, R.id.innerLayout, "field 'innerLayout'"), R.id.innerLayout, "field 'innerLayout'", LinearLayout.class);
        target.mainLayout = c_2.a(c_2.b(source, R.id.mainLayout, "field 'mainLayout'"), R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
        target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // One lookup serves both the icon field and its click listener. The view variable is then
        // reused for each later id.
        View view = c_2.b(source, R.id.password_action, "field 'password_action' and method 'password_action'");
        target.password_action = c_2.a(view, R.id.password_action, "field 'password_action'", AppCompatImageView.class);
        // The listener keeps a reference to target and forwards every click to the activity's
        // method of the same name.
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.password_action();
            }
        });
        view = c_2.b(source, R.id.password_action_confirm, "field 'password_action_confirm' and method 'password_action_confirm'");
        target.password_action_confirm = c_2.a(view, R.id.password_action_confirm, "field 'password_action_confirm'", AppCompatImageView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.password_action_confirm();
            }
        });
        // The reset and verify buttons only receive a listener, and no field keeps them.
        view = c_2.b(source, R.id.resetPassword, "method 'resetPassword'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.resetPassword();
            }
        });
        view = c_2.b(source, R.id.verifyOTP, "method 'verifyOTP'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.verifyOTP();
            }
        });
    }

    /**
     * Nothing is released here, so the fields and listeners stay as they were set.
     */
    @Override
    public void unbind() {
    }
}
