/*
 * Connects the add-address layout to AddAddressActivity by view id. Every annotated field is
 * assigned in the constructor. The city selector and the two submit buttons also get click
 * listeners that call the activity's getSelectCity, updateAddress and addAddress. The activity
 * passes its decor view as source from onCreate, so every listed id must exist in that view tree.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import d.b.b_2;
import d.b.c_2;

public class AddAddressActivity_ViewBinding implements Unbinder {

  /**
   * Fields without a view id, such as the badges and the form state, are left untouched here.
   */
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {

    target.fullName = c_2.a(c_2.b(source, R.id.fullName, "field 'fullName'"), R.id.fullName, "field 'fullName'", EditText.class);
    target.mobileNumber = c_2.a(c_2.b(source, R.id.mobileNumber, "field 'mobileNumber'"), R.id.mobileNumber, "field 'mobileNumber'", EditText.class);
    target.landmark = c_2.a(c_2.b(source, R.id.landmark, "field 'landmark'"), R.id.landmark, "field 'landmark'", EditText.class);
    // The same local is reused for the three views that are both stored in a field and given a
    // click handler, so the listener lands on the view that was just assigned.
    View view;
    view = c_2.b(source, R.id.selectCity, "field 'selectCity' and method 'getSelectCity'");
    target.selectCity = c_2.a(view, R.id.selectCity, "field 'selectCity'", TextView.class);
    // A tap on the city label opens CityActivity through getSelectCity.
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickView) {
        target.getSelectCity();
      }
    });
    target.addressRadioGrp = c_2.a(c_2.b(source, R.id.addressRadioGrp, "field 'addressRadioGrp'"), R.id.addressRadioGrp, "field 'addressRadioGrp'", RadioGroup.class);
    target.home = c_2.a(c_2.b(source, R.id.home, "field 'home'"), R.id.home, "field 'home'", AppCompatRadioButton.class);
    target.office = c_2.a(c_2.b(source, R.id.office, "field 'office'"), R.id.office, "field 'office'", AppCompatRadioButton.class);
    target.postalCode = c_2.a(c_2.b(source, R.id.postalCode, "field 'postalCode'"), R.id.postalCode, "field 'postalCode'", EditText.class);
    target.zone = c_2.a(c_2.b(source, R.id.zone, "field 'zone'"), R.id.zone, "field 'zone'", TextView.class);
    target.street = c_2.a(c_2.b(source, R.id.street, "field 'street'"), R.id.street, "field 'street'", TextView.class);
    target.building = c_2.a(c_2.b(source, R.id.building, "field 'building'"), R.id.building, "field 'building'", TextView.class);
    view = c_2.b(source, R.id.updateAddress, "field 'updateAddress' and method 'updateAddress'");
    target.updateAddress = c_2.a(view, R.id.updateAddress, "field 'updateAddress'", AppCompatButton.class);
    // Both buttons end up in addAddress; updateAddress only forwards to it.
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickView) {
        target.updateAddress();
      }
    });
    view = c_2.b(source, R.id.addAddress, "field 'addAddress' and method 'addAddress'");
    target.addAddress = c_2.a(view, R.id.addAddress, "field 'addAddress'", AppCompatButton.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickView) {
        target.addAddress();
      }
    });
    // The toolbar must be bound here because onCreate hands it to setSupportActionBar right after
    // binding.
    target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
