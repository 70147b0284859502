/*
 * Connects the contact form's views to the fields of a ContactUsActivity and sends clicks on the
 * submit view to its submit method. Each field is assigned by passing the source view, a resource
 * id and a description string to c_2.b, then handing that result, the same id and the expected
 * widget class to c_2.a.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import d.b.b_2;
import d.b.c_2;

public class ContactUsActivity_ViewBinding implements Unbinder {
    /**
     * target is final because the anonymous listener below captures it and calls submit later,
     * when a click arrives.
     */
    public ContactUsActivity_ViewBinding(final ContactUsActivity target,
                                         View source) {
        target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.fullName = c_2.a(c_2.b(source, R.id.fullName, "field 'fullName'"), R.id.fullName, "field 'fullName'", EditText.class);
        target.mobileNumber = c_2.a(c_2.b(source, R.id.mobileNumber, "field 'mobileNumber'"), R.id.mobileNumber, "field 'mobileNumber'", EditText.class);
        target.email = c_2.a(c_2.b(source, R.id.email, "field 'email'"), R.id.email, "field 'email'", EditText.class);
        target.message = c_2.a(c_2.b(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", EditText.class);
        target.spinner = c_2.a(c_2.b(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'", Spinner.class);
        View view;
        // The submit view only gets a listener and is never stored in a field, so the activity
        // holds no reference to it.
        view = c_2.b(source, R.id.submit, "method 'submit'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
