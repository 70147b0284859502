/*
 * Handles the increase-quantity tap on an item detail screen. It raises itemModel.quantity by one
 * only when the new value fits both the remaining stock and an order cap, then shows it in Arabic
 * or Western digits. Otherwise it disables the add button and leaves the quantity as it was. For
 * items whose variant unit is FOC, the free units that the new quantity earns also count against
 * stock.
 */
package app.listeners;

import android.view.View;

import app.format.ArabicNumerals;
import app.model.Item;
import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.controller.AppController;

public final class DetailedItemQuantityListener implements View.OnClickListener {
    public final DetailedItemActivity activity;

    public DetailedItemQuantityListener(DetailedItemActivity detailedItemActivity){
        activity = detailedItemActivity;
    }

    @Override
    public final void onClick(View view){
        DetailedItemActivity detailedItemActivity = activity;
        // FOC branch: the unit name is lowercased before comparing, so any capitalisation of FOC
        // matches.
        if (detailedItemActivity.itemModel.variant != null && detailedItemActivity.itemModel.variant.unitName.toLowerCase().equals("foc")) {
            int quantity = detailedItemActivity.itemModel.quantity + 1;
            // Free units granted for the requested quantity under the FOC promotion
            int freeQuantity = (int) (quantity / detailedItemActivity.itemModel.variant.minStock * detailedItemActivity.itemModel.variant.maxStock);
            // Room is availableStock minus lastModified, and paid plus free units must not exceed
            // it. Example: quantity 6, minStock 3, maxStock 1 gives 2 free units, so 8 are needed;
            // with availableStock 10 and lastModified 3, the room is 7 and the button is disabled.
            if ((quantity + freeQuantity) - (detailedItemActivity.itemModel.availableStock - detailedItemActivity.itemModel.lastModified) > 0) {
                detailedItemActivity.addItemButton.setBackground(detailedItemActivity.getDrawable(R.drawable.add_button_disable));
                detailedItemActivity.addItemButton.setEnabled(false);
                return;
            } else if (quantity <= (detailedItemActivity.itemModel.minOrder != 0 ? detailedItemActivity.itemModel.minOrder : 1000)) {
                detailedItemActivity.itemModel.quantity = quantity;
                Object displayedQuantity = AppController.isNonEnglish ? ArabicNumerals.formatIntArabic(quantity) : Integer.valueOf(quantity);
                detailedItemActivity.quantity.setText(String.valueOf(displayedQuantity));
                // Only the FOC path rechecks the promotion limit after a successful increase.
                detailedItemActivity.checkFocLimit();
                return;
            } else {
                detailedItemActivity.addItemButton.setBackground(detailedItemActivity.getDrawable(R.drawable.add_button_disable));
                detailedItemActivity.addItemButton.setEnabled(false);
                return;
            }
        } else if (detailedItemActivity.itemModel.quantity + 1 <= detailedItemActivity.itemModel.availableStock - detailedItemActivity.itemModel.lastModified) {
            Item item = detailedItemActivity.itemModel;
            int i = item.quantity + 1;
            // Same cap rule as the FOC branch; reaching the cap disables the button without
            // changing the quantity.
            if (i <= (item.minOrder != 0 ? item.minOrder : 1000)) {
                detailedItemActivity.itemModel.quantity = i;
                Object displayedQuantity = AppController.isNonEnglish ? ArabicNumerals.formatIntArabic(i) : Integer.valueOf(i);
                detailedItemActivity.quantity.setText(String.valueOf(displayedQuantity));
                return;
            }
            detailedItemActivity.addItemButton.setBackground(detailedItemActivity.getDrawable(R.drawable.add_button_disable));
            detailedItemActivity.addItemButton.setEnabled(false);
        } else {
            detailedItemActivity.addItemButton.setBackground(detailedItemActivity.getDrawable(R.drawable.add_button_disable));
            detailedItemActivity.addItemButton.setEnabled(false);
            // Out of stock: the button is disabled and the FOC limit is rechecked here, whether or
            // not the item has a variant.
            detailedItemActivity.checkFocLimit();
        }
    }
}
