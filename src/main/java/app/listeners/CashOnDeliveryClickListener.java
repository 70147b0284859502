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
    public final e.g.a.c.f.b_2 dialog;

    public CashOnDeliveryClickListener(OrderReviewActivity activity, AppCompatImageView codIcon, AppCompatImageView cardIcon, AppCompatImageView walletIcon, e.g.a.c.f.b_2 dialog) {
        this.activity = activity;
        this.codIcon = codIcon;
        this.cardIcon = cardIcon;
        this.walletIcon = walletIcon;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.setPreference(activity, "paymentType", "POD");
        codIcon.setVisibility(View.VISIBLE);
        cardIcon.setVisibility(View.GONE);
        walletIcon.setVisibility(View.GONE);
        dialog.dismiss();
        // controlled medicines need an uploaded prescription before ordering
        if (activity.hasControlledMedicine()) {
            if (activity.prescriptionImages.size() > 0) {
                activity.placeCashOrder();
            } else {
                activity.showMessage(activity.getResources().getString(R.string.uploadCtrldMedicine));
            }
        } else {
            activity.placeCashOrder();
        }
    }
}
