/*
 * Applies the category filter from a bottom sheet on the items screen. It rebuilds selectedIds
 * from the checked category options. If any are chosen, it resets paging and reloads items for the
 * current manufacturer from the start.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;
import java.util.Objects;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import qa.wellcare.online.ItemsActivity;

public final class ItemsFilterListener implements View.OnClickListener {
    public final ItemsActivity activity;
    public final BottomSheetDialog dialog;

    public ItemsFilterListener(ItemsActivity itemsActivity , BottomSheetDialog confirmDialog){
        activity = itemsActivity;
        dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view){
        ItemsActivity itemsActivity = activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(itemsActivity);
        dialog.dismiss();
        itemsActivity.selectedIds.clear();
        for (int i = 0; i < itemsActivity.categoryOptions.size(); i++) {
            if (itemsActivity.categoryOptions.get(i).selected) {
                itemsActivity.selectedIds.add(itemsActivity.categoryOptions.get(i).code);
            }
        }
        // Reset order matters: items, initialLoad, lastDocument and the scroll listener are
        // cleared before the load, which gets the null lastDocument so that it starts from the
        // first page.
        if (itemsActivity.selectedIds.size() > 0) {
            itemsActivity.items.clear();
            itemsActivity.initialLoad = true;
            itemsActivity.lastDocument = null;
            itemsActivity.scrollListener.reset();
            itemsActivity.loadItemsByManufacturer(itemsActivity.manufacturer, itemsActivity.lastDocument);
        } else if (itemsActivity.priceFiltered) {
            itemsActivity.filterItemsByPrice(new ArrayList<>(itemsActivity.items), itemsActivity.minPrice, itemsActivity.maxPrice);
        }
    }
}
