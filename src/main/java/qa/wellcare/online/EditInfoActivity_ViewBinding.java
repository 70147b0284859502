/*
 * Binds EditInfoActivity's views from the given root view. It assigns the three edit fields,
 * profilePic and the toolbar, and turns clicks on profilePic and on the editDetails view into
 * calls to the activity's profilePic() and editDetails().
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import d.b.b_2;
import d.b.c_2;

public class EditInfoActivity_ViewBinding implements Unbinder {
    public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
        target.userNameEdit = c_2.a(c_2.b(source, R.id.userNameEdit, "field 'userNameEdit'"), R.id.userNameEdit, "field 'userNameEdit'", EditText.class);
        target.userMobileEdit = c_2.a(c_2.b(source, R.id.userMobileEdit, "field 'userMobileEdit'"), R.id.userMobileEdit, "field 'userMobileEdit'", EditText.class);
        target.userEmailEdit = c_2.a(c_2.b(source, R.id.userEmailEdit, "field 'userEmailEdit'"), R.id.userEmailEdit, "field 'userEmailEdit'", EditText.class);
        // profilePic is looked up once and serves both as the field and as the click source, so
        // tapping the shown picture opens the picker.
        View view = c_2.b(source, R.id.profilePic, "field 'profilePic' and method 'profilePic'");
        target.profilePic = c_2.a(view, R.id.profilePic, "field 'profilePic'", AppCompatImageView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.profilePic();
            }
        });
        target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // editDetails gets no field; only its click listener is set, so the activity reaches this
        // view only through the callback.
        view = c_2.b(source, R.id.editDetails, "method 'editDetails'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.editDetails();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
