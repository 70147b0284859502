/*
 * Connects an OrderReviewActivity to its inflated layout. The constructor looks up each required
 * view under source by id, casts it to the field's declared type and stores it on target. For four
 * clickable views it also installs a click listener that calls back into target. A view that is
 * absent or has another type makes the lookup or cast fail, so construction either wires every
 * field or stops with an exception. All the work happens in the constructor, and unbind leaves the
 * fields and listeners in place.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderReviewActivity_ViewBinding implements Unbinder {
  /**
   * target and source must both be non-null, and source must contain every id looked up below. The
   * final target parameter is captured by the anonymous listeners.
   */
  public OrderReviewActivity_ViewBinding(final OrderReviewActivity target, View source) {
    View view;
    target.standshippingCharges = Utils.castView(Utils.findRequiredView(source, R.id.standshippingCharges, "field 'standshippingCharges'"), R.id.standshippingCharges, "field 'standshippingCharges'", TextView.class);
    target.expshippingCharges = Utils.castView(Utils.findRequiredView(source, R.id.expshippingCharges, "field 'expshippingCharges'"), R.id.expshippingCharges, "field 'expshippingCharges'", TextView.class);
    target.cartTotalInOrder = Utils.castView(Utils.findRequiredView(source, R.id.cartTotalInOrder, "field 'cartTotalInOrder'"), R.id.cartTotalInOrder, "field 'cartTotalInOrder'", TextView.class);
    target.shippingCharge = Utils.castView(Utils.findRequiredView(source, R.id.shippingCharge, "field 'shippingCharge'"), R.id.shippingCharge, "field 'shippingCharge'", TextView.class);
    target.totalAmount = Utils.castView(Utils.findRequiredView(source, R.id.totalAmount, "field 'totalAmount'"), R.id.totalAmount, "field 'totalAmount'", TextView.class);
    target.orderNotes = Utils.castView(Utils.findRequiredView(source, R.id.orderNotes, "field 'orderNotes'"), R.id.orderNotes, "field 'orderNotes'", EditText.class);
    target.promotionAmount = Utils.castView(Utils.findRequiredView(source, R.id.promotionAmount, "field 'promotionAmount'"), R.id.promotionAmount, "field 'promotionAmount'", TextView.class);
    target.radioGroup = Utils.castView(Utils.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.standButton = Utils.castView(Utils.findRequiredView(source, R.id.standButton, "field 'standButton'"), R.id.standButton, "field 'standButton'", RadioButton.class);
    target.expButton = Utils.castView(Utils.findRequiredView(source, R.id.expButton, "field 'expButton'"), R.id.expButton, "field 'expButton'", RadioButton.class);
    // The single local view is reused for each clickable entry, so each listener is attached to
    // exactly the view just cast into the field. The message names both the field and the method,
    // so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.proceedCheckout, "field 'proceedCheckout' and method 'proceedCheckout'");
    target.proceedCheckout = Utils.castView(view, R.id.proceedCheckout, "field 'proceedCheckout'", LinearLayout.class);
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one is handled,
    // so a double tap calls proceedCheckout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.proceedCheckout();
      }
    });
    view = Utils.findRequiredView(source, R.id.continueShopping, "field 'continueShopping' and method 'onContinueShopping'");
    target.continueShopping = Utils.castView(view, R.id.continueShopping, "field 'continueShopping'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueShopping();
      }
    });
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field recyclerView is filled from the id cartInOrderReview, so renaming either one means
    // keeping both names in step.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.cartInOrderReview, "field 'recyclerView'"), R.id.cartInOrderReview, "field 'recyclerView'", RecyclerView.class);
    target.materialProgress_bar = Utils.castView(Utils.findRequiredView(source, R.id.materialProgress_bar, "field 'materialProgress_bar'"), R.id.materialProgress_bar, "field 'materialProgress_bar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.uploadPrescription, "field 'uploadPrescription' and method 'uploadPrescription'");
    target.uploadPrescription = Utils.castView(view, R.id.uploadPrescription, "field 'uploadPrescription'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.uploadPrescription();
      }
    });
    // prescriptionImage is both a stored field and a click target, and tapping it calls the
    // target's method of the same name.
    view = Utils.findRequiredView(source, R.id.prescriptionImage, "field 'prescriptionImage' and method 'prescriptionImage'");
    target.prescriptionImage = Utils.castView(view, R.id.prescriptionImage, "field 'prescriptionImage'", AppCompatImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.prescriptionImage();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
