/*
 * Handles choosing insurance in the payment bottom sheet on the order review screen. It stores
 * "INSURANCE" under the "paymentType" preference and shows only the insurance icon. It then resets
 * the prescription area, opens PayWithInsuranceActivity for a result and closes the sheet.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Objects;

import app.utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import qa.wellcare.online.OrderReviewActivity;
import qa.wellcare.online.PayWithInsuranceActivity;

public final class InsurancePaymentClickListener implements View.OnClickListener {
    public final OrderReviewActivity activity;
    public final AppCompatImageView cardIcon;
    public final AppCompatImageView cashIcon;
    public final AppCompatImageView insuranceIcon;
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        OrderReviewActivity activity = this.activity;
        ImageView insuranceIcon = this.insuranceIcon;
        ImageView cashIcon = this.cashIcon;
        ImageView cardIcon = this.cardIcon;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        // The preference is written before the insurance screen opens, so it already holds
        // INSURANCE whatever that screen later returns.
        AppUtils.savePref(activity, "paymentType", "INSURANCE");
        insuranceIcon.setVisibility(View.VISIBLE);
        cashIcon.setVisibility(View.GONE);
        cardIcon.setVisibility(View.GONE);
        // Prescription images picked earlier are dropped. The upload button shows only while
        // hasNewArrival() is true.
        activity.prescriptionPaths.clear();
        activity.prescriptionImage.setVisibility(View.GONE);
        activity.uploadPrescription.setVisibility(activity.hasNewArrival() ? 0 : 8);
        // The result arrives in the activity's onActivityResult with request code 1004, so that
        // handler must check for the same code. The sheet is dismissed only after this launch
        // call.
        activity.startActivityForResult(new Intent(activity, PayWithInsuranceActivity.class), 1004);
        dialog.dismiss();
    }

    public InsurancePaymentClickListener(OrderReviewActivity activity, AppCompatImageView insuranceIcon, AppCompatImageView cashIcon, AppCompatImageView cardIcon, BottomSheetDialog dialog) {
        this.activity = activity;
        this.insuranceIcon = insuranceIcon;
        this.cashIcon = cashIcon;
        this.cardIcon = cardIcon;
        this.dialog = dialog;
    }
}
