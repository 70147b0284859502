/*
 * Assigns GuestContactInfoActivity's form fields and toolbar from a source view by resource id. It
 * also attaches listeners that forward clicks on the area view to selectedArea and clicks on the
 * continue button to onContinueGuest. Each field is set by two chained lookups that take the id, a
 * description string and the expected view class.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import d.b.b_2;
import d.b.c_2;

public class GuestContactInfoActivity_ViewBinding implements Unbinder {

    public GuestContactInfoActivity_ViewBinding(GuestContactInfoActivity target, View source) {
        target.fullName = c_2.a(c_2.b(source, R.id.fullName, "field 'fullName'"), R.id.fullName, "field 'fullName'", EditText.class);
        target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.email = c_2.a(c_2.b(source, R.id.email, "field 'email'"), R.id.email, "field 'email'", EditText.class);
        target.mobileNumber = c_2.a(c_2.b(source, R.id.mobileNumber, "field 'mobileNumber'"), R.id.mobileNumber, "field 'mobileNumber'", EditText.class);
        // The area view is looked up once and used both for the field and for its listener.
        View view = c_2.b(source, R.id.selectedArea, "field 'selectedArea' and method 'selectedArea'");
        target.selectedArea = c_2.a(view, R.id.selectedArea, "field 'selectedArea'", TextView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.selectedArea();
            }
        });
        target.landmark = c_2.a(c_2.b(source, R.id.landmark, "field 'landmark'"), R.id.landmark, "field 'landmark'", EditText.class);
        target.buildingNumber = c_2.a(c_2.b(source, R.id.buildingNumber, "field 'buildingNumber'"), R.id.buildingNumber, "field 'buildingNumber'", EditText.class);
        target.zone = c_2.a(c_2.b(source, R.id.zone, "field 'zone'"), R.id.zone, "field 'zone'", EditText.class);
        target.street = c_2.a(c_2.b(source, R.id.street, "field 'street'"), R.id.street, "field 'street'", EditText.class);
        // The continue button is looked up only to attach its listener, and no field keeps it.
        view = c_2.b(source, R.id.continueGuest, "method 'onContinueGuest'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onContinueGuest();
            }
        });
    }

    /**
     * Nothing is released, so the fields and listeners stay as they were set.
     */
    @Override
    public void unbind() {
    }
}
