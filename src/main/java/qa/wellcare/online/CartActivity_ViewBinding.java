/*
 * Assigns each bound view field of CartActivity from the source view, its resource id, a
 * description string and the field's class. It then attaches click listeners to the checkout and
 * add-items views. source must already contain the activity's layout for these views to exist.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import d.b.b_2;
import d.b.c_2;

public class CartActivity_ViewBinding implements Unbinder {
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    target.recyclerView = c_2.a(c_2.b(source, R.id.itemViewInCart, "field 'recyclerView'"), R.id.itemViewInCart, "field 'recyclerView'", RecyclerView.class);
    target.saveForLaterRecyclerView = c_2.a(c_2.b(source, R.id.saveForLaterItemsView, "field 'saveForLaterRecyclerView'"), R.id.saveForLaterItemsView, "field 'saveForLaterRecyclerView'", RecyclerView.class);
    target.saveHeaderView = c_2.a(c_2.b(source, R.id.saveHeaderView, "field 'saveHeaderView'"), R.id.saveHeaderView, "field 'saveHeaderView'", LinearLayout.class);
    target.saveText = c_2.a(c_2.b(source, R.id.saveText, "field 'saveText'"), R.id.saveText, "field 'saveText'", TextView.class);
    target.quantitySave = c_2.a(c_2.b(source, R.id.quantitySave, "field 'quantitySave'"), R.id.quantitySave, "field 'quantitySave'", TextView.class);
    target.netTotal = c_2.a(c_2.b(source, R.id.netTotal, "field 'netTotal'"), R.id.netTotal, "field 'netTotal'", TextView.class);
    target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.materialProgress_bar = c_2.a(c_2.b(source, R.id.materialProgress_bar, "field 'materialProgress_bar'"), R.id.materialProgress_bar, "field 'materialProgress_bar'", ProgressBar.class);
    // view is reused for both click targets. Each listener captures target, not view.
    View view;
    view = c_2.b(source, R.id.checkout, "method 'onClick'");
    // The overridden a method forwards the clicked view to CartActivity.onClick, which picks the
    // address screen or the guest contact screen.
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    view = c_2.b(source, R.id.addItems, "method 'addItems'");
    // Forwards to addItems, which ignores the view and opens MainActivity.
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.addItems();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
