/*
 * Handles picking card payment in the payment bottom sheet. It saves "CARD" as the paymentType
 * preference and shows only the card marker. It then closes the sheet and either starts
 * order-number creation on the activity or shows the prescription notice. The three icons act as
 * one exclusive choice, so each payment listener sets all three.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.utils.AppUtils;
import qa.wellcare.online.OrderReviewActivity;
import qa.wellcare.online.R;

public final class CardPaymentClickListener implements View.OnClickListener {

    public final OrderReviewActivity activity;
    public final AppCompatImageView cardIcon;
    public final AppCompatImageView cashIcon;
    public final AppCompatImageView walletIcon;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public CardPaymentClickListener(OrderReviewActivity activity, AppCompatImageView cardIcon, AppCompatImageView cashIcon, AppCompatImageView walletIcon, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.cardIcon = cardIcon;
        this.cashIcon = cashIcon;
        this.walletIcon = walletIcon;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {
        // Saved before any checks, so the preference stays "CARD" even when the order is held back
        // for a missing prescription.
        AppUtils.savePref(activity, "paymentType", "CARD");
        cardIcon.setVisibility(View.VISIBLE);
        cashIcon.setVisibility(View.GONE);
        walletIcon.setVisibility(View.GONE);
        dialog.dismiss();
        // controlled medicines need an uploaded prescription before paying
        if (activity.hasNewArrival()) {
            // Only whether prescriptionPaths is non-empty is tested: one stored path is enough to
            // proceed.
            if (activity.prescriptionPaths.size() > 0) {
                activity.createOrderNumber();
            } else {
                activity.showInfoDialog(activity.getResources().getString(R.string.uploadCtrldMedicine));
            }
        } else {
            activity.createOrderNumber();
        }
    }
}
