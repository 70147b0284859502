/*
 * Tap handler for the minus button on the item detail screen. It lowers itemModel.quantity by one,
 * with a floor of 1, and shows the new value in the quantity view. Arabic numerals are used when
 * AppController.isNonEnglish is set.
 */
package app.listeners;

import android.view.View;

import app.format.ArabicNumerals;
import app.model.Item;
import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.controller.AppController;

public final class DetailedItemQuantityDecrementListener implements View.OnClickListener {

    public final DetailedItemActivity activity;

    public DetailedItemQuantityDecrementListener(DetailedItemActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Item itemModel = this.activity.itemModel;
        int quantity = itemModel.quantity;

        // Quantity never drops below 1
        if (quantity - 1 < 1) {
            int q = 1;
            itemModel.quantity = q;
            String qStr = String.valueOf(AppController.isNonEnglish ? (Object) ArabicNumerals.formatIntArabic(q) : (Object) Integer.valueOf(q));
            this.activity.quantity.setText(qStr);
        } else {
            int q= quantity - 1;
            itemModel.quantity = q;
            String qStr = String.valueOf(AppController.isNonEnglish ? (Object) ArabicNumerals.formatIntArabic(q) : (Object) Integer.valueOf(q));
            this.activity.quantity.setText(qStr);
        }

        // The add button is enabled again after every tap, including a tap that leaves the
        // quantity at 1.
        this.activity.addItemButton.setBackground(this.activity.getDrawable(R.drawable.add_button));
        this.activity.addItemButton.setEnabled(true);

    }
}
