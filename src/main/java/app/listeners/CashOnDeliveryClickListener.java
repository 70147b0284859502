/*
 * Handles picking cash on delivery in the payment bottom sheet. It saves "POD" as the paymentType
 * preference and shows only the cash marker. It then closes the sheet and either opens the order
 * confirmation dialog or shows the prescription notice. Unlike the card path, no order number is
 * created here; the confirmation dialog comes first.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.utils.AppUtils;
import qa.wellcare.online.OrderReviewActivity;
import qa.wellcare.online.R;

public final class CashOnDeliveryClickListener implements View.OnClickListener {

    public final OrderReviewActivity activity;
    public final AppCompatImageView codIcon;
    public final AppCompatImageView cardIcon;
    public final AppCompatImageView walletIcon;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public CashOnDeliveryClickListener(OrderReviewActivity activity, AppCompatImageView codIcon, AppCompatImageView cardIcon, AppCompatImageView walletIcon, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.codIcon = codIcon;
        this.cardIcon = cardIcon;
        this.walletIcon = walletIcon;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Written before the prescription check, so "POD" stays stored even when ordering is
        // blocked.
        AppUtils.savePref(activity, "paymentType", "POD");
        codIcon.setVisibility(View.VISIBLE);
        cardIcon.setVisibility(View.GONE);
        walletIcon.setVisibility(View.GONE);
        dialog.dismiss();
        // controlled medicines need an uploaded prescription before ordering
        if (activity.hasNewArrival()) {
            // A single stored prescription path satisfies the check.
            if (activity.prescriptionPaths.size() > 0) {
                activity.showOrderConfirmDialog();
            } else {
                activity.showInfoDialog(activity.getResources().getString(R.string.uploadCtrldMedicine));
            }
        } else {
            activity.showOrderConfirmDialog();
        }
    }
}
