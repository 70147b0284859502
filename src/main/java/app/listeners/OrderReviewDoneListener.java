/*
 * Confirm button of OrderReviewActivity's final dialog. It dismisses the dialog and starts
 * MainActivity with three launch flags. It then empties HomeFragment.seasonalProducts and removes
 * the stored "cartObj" preference.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.utils.AppUtils;
import androidx.appcompat.app.AlertDialog;
import qa.wellcare.online.MainActivity;
import qa.wellcare.online.OrderReviewActivity;
import qa.wellcare.online.fragments.HomeFragment;

public final class OrderReviewDoneListener implements View.OnClickListener {
    public final OrderReviewActivity activity;
    public final AlertDialog dialog;

    public OrderReviewDoneListener(OrderReviewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Activity host = this.activity;
        Dialog popup = this.dialog;
        popup.dismiss();
        Intent intent = new Intent(host, MainActivity.class);
        // addFlags ORs each value into the intent, so all three apply to this launch.
        intent.addFlags(268435456);
        intent.addFlags(32768);
        intent.addFlags(67108864);
        host.startActivity(intent);
        // The cleanup runs within the same click, before MainActivity is created on the main
        // thread.
        HomeFragment.seasonalProducts.clear();
        AppUtils.removePref(host, "cartObj");
    }
}
