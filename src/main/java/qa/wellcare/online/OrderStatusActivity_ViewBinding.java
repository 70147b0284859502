/*
 * Fills the seven view fields of an OrderStatusActivity by looking each id up under source and
 * casting it to the field's type. A missing id or a wrong type stops construction with an
 * exception. No listeners are attached, and unbind leaves the fields set.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class OrderStatusActivity_ViewBinding implements Unbinder {
  /**
   * Must run once the activity's layout is attached under source, since every lookup here is
   * required. The order of the lookups carries no meaning, as each one is independent of the
   * others.
   */
  public OrderStatusActivity_ViewBinding(OrderStatusActivity target, View source) {
    target.orderNumber = Utils.castView(Utils.findRequiredView(source, R.id.orderNumber, "field 'orderNumber'"), R.id.orderNumber, "field 'orderNumber'", TextView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewOrderPlaced = Utils.castView(Utils.findRequiredView(source, R.id.viewOrderPlaced, "field 'viewOrderPlaced'"), R.id.viewOrderPlaced, "field 'viewOrderPlaced'", AppCompatImageView.class);
    target.viewOrderConfirmed = Utils.castView(Utils.findRequiredView(source, R.id.viewOrderConfirmed, "field 'viewOrderConfirmed'"), R.id.viewOrderConfirmed, "field 'viewOrderConfirmed'", AppCompatImageView.class);
    target.viewOrderProcessed = Utils.castView(Utils.findRequiredView(source, R.id.viewOrderProcessed, "field 'viewOrderProcessed'"), R.id.viewOrderProcessed, "field 'viewOrderProcessed'", AppCompatImageView.class);
    target.viewOrderShipped = Utils.castView(Utils.findRequiredView(source, R.id.viewOrderShipped, "field 'viewOrderShipped'"), R.id.viewOrderShipped, "field 'viewOrderShipped'", AppCompatImageView.class);
    target.viewOrderDelivered = Utils.castView(Utils.findRequiredView(source, R.id.viewOrderDelivered, "field 'viewOrderDelivered'"), R.id.viewOrderDelivered, "field 'viewOrderDelivered'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
