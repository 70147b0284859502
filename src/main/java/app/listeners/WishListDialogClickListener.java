/*
 * Closes an alert dialog in WishListUserActivity. When the shared HomeFragment.suggestedProducts
 * list is empty, it also starts MainActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import qa.wellcare.online.MainActivity;
import qa.wellcare.online.WishListUserActivity;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * View.OnClickListener that dismisses a dialog in WishListUserActivity and opens
 * MainActivity when there are no suggested products
 */
public final class WishListDialogClickListener implements View.OnClickListener {

    public final WishListUserActivity activity;
    public final AlertDialog dialog;

    public WishListDialogClickListener(WishListUserActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        WishListUserActivity activity = this.activity;

        // The dialog is dismissed before any navigation, so it does not stay attached to the
        // activity being left.
        dialog.dismiss();

        // The list is read when the button is pressed, so a list emptied after the dialog opened
        // still leads to MainActivity.
        if (HomeFragment.suggestedProducts.size() == 0)
            activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
