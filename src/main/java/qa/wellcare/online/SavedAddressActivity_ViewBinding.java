/*
 * Assigns the toolbar and the address RecyclerView to SavedAddressActivity's fields by ID and
 * sends taps on the add-address view to addNewUserAddress.
 */
package qa.wellcare.online;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import d.b.b_2;
import d.b.c_2;

public class SavedAddressActivity_ViewBinding implements Unbinder {
  public SavedAddressActivity_ViewBinding(final SavedAddressActivity target, View source) {
    target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = c_2.a(c_2.b(source, R.id.userAddressView, "field 'recyclerView'"), R.id.userAddressView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // This view gets only a listener and no field.
    view = c_2.b(source, R.id.addNewUserAddress, "method 'addNewUserAddress'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.addNewUserAddress();
      }
    });
  }

  /**
   * Left empty, so nothing is released on unbind.
   */
  @Override
  public void unbind() {
  }
}
