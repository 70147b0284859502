/*
 * Fills UserOrdersActivity's view fields: the constructor finds each view in the source view by
 * its layout id and assigns it, as the field's type, to the matching public field of the target.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import d.b.c_2;

public class UserOrdersActivity_ViewBinding implements Unbinder {
  @Override
  public void unbind() {

  }

  /**
   * Every field used in UserOrdersActivity.onCreate is assigned here, so the layout must contain
   * each of these ids. Each lookup passes the id twice plus a label naming the field. cartBadge
   * and wishlistBadge are not bound here; onCreateOptionsMenu fills them.
   */
  public UserOrdersActivity_ViewBinding(UserOrdersActivity target, View source) {
    target.radioGroup = c_2.a(c_2.b(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.processing = c_2.a(c_2.b(source, R.id.processing, "field 'processing'"), R.id.processing, "field 'processing'", RadioButton.class);
    target.cancelled = c_2.a(c_2.b(source, R.id.cancelled, "field 'cancelled'"), R.id.cancelled, "field 'cancelled'", RadioButton.class);
    target.returned = c_2.a(c_2.b(source, R.id.returned, "field 'returned'"), R.id.returned, "field 'returned'", RadioButton.class);
    target.noOrdersView = c_2.a(c_2.b(source, R.id.noOrdersView, "field 'noOrdersView'"), R.id.noOrdersView, "field 'noOrdersView'", TextView.class);
    target.recyclerView = c_2.a(c_2.b(source, R.id.ordersView, "field 'recyclerView'"), R.id.ordersView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progress_bar = c_2.a(c_2.b(source, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }
}
