/*
 * Radio group listener for the shipping choice on the order review screen. It saves "Standard" or
 * "Quick" as shippingType, loads the matching charge from preferences into shippingCharges, and
 * recomputes the totals. A checkedId that matches neither button changes nothing.
 */
package app.listeners;

import android.widget.RadioGroup;

import app.utils.AppUtils;
import qa.wellcare.online.OrderReviewActivity;

public final class OrderShippingListener implements RadioGroup.OnCheckedChangeListener {

    public final OrderReviewActivity orderReviewActivity;

    public OrderShippingListener(OrderReviewActivity orderReviewActivity) {
        this.orderReviewActivity=orderReviewActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        OrderReviewActivity activity1 = this.orderReviewActivity;
        OrderReviewActivity activity = activity1;
        int standId = activity.standButton.getId();

        if (checkedId == standId) {
            AppUtils.savePref(activity, "shippingType", "Standard");
            // The saved charge must be a whole-number string, since Long.parseLong throws on
            // anything else and the totals are then not updated. For example, "15" gives 15.
            long shippingcharges= Long.parseLong( AppUtils.getPref(activity, "standshippingCharges") );
            activity.shippingCharges = shippingcharges;
            activity.updateTotals();
        }else {
            if (checkedId == activity1.expButton.getId()) {
                AppUtils.savePref(activity1, "shippingType", "Quick");
                long shippingcharges = Long.parseLong(AppUtils.getPref(activity1, "expshippingCharges"));
                activity1.shippingCharges =shippingcharges;
                activity1.updateTotals();
            }
        }
    }
}
