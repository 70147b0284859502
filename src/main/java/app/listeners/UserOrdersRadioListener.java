/*
 * Reloads UserOrdersActivity's order list when the status radio selection changes: the progress
 * bar is shown, the list is cleared, then loadOrders is called for the chosen statuses.
 */
package app.listeners;

import android.widget.RadioGroup;
import android.view.View;

import qa.wellcare.online.UserOrdersActivity;

public final class UserOrdersRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final UserOrdersActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        UserOrdersActivity activity = this.activity;
        // The processing choice loads all six statuses in turn into the same cleared list and is
        // the only branch that hides noOrdersView.
        if (checkedId == activity.processing.getId()) {
            activity.progress_bar.setVisibility(View.VISIBLE);
            // Clearing first keeps orders from the previous choice out of the new results.
            activity.orders.clear();
            activity.loadOrders("PROCESSING");
            activity.loadOrders("PREPARING FOR SHIPMENT");
            activity.loadOrders("SHIPPED");
            activity.loadOrders("DELIVERED");
            activity.loadOrders("RETURNED");
            activity.loadOrders("CANCELLED");
            activity.noOrdersView.setVisibility(View.GONE);
        } else {
            if (checkedId == activity.cancelled.getId()) {
                activity.progress_bar.setVisibility(View.VISIBLE);
                activity.orders.clear();
                activity.loadOrders("CANCELLED");
            } else {
                // An id matching none of the three buttons leaves the list, progress bar and views
                // untouched.
                if (checkedId == activity.returned.getId()) {
                    activity.progress_bar.setVisibility(View.VISIBLE);
                    activity.orders.clear();
                    activity.loadOrders("RETURNED");
                }
            }
        }

    }

    public UserOrdersRadioListener(UserOrdersActivity activity) {
        this.activity = activity;
    }

}
