package app.listeners;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;
import java.util.Objects;

import e.g.a.c.f.b_2;
import qa.wellcare.online.ItemsActivity;

public final class ItemsFilterListener implements View.OnClickListener {
    public final ItemsActivity activity;
    public final b_2 dialog;

    public ItemsFilterListener(ItemsActivity itemsActivity , b_2 confirmDialog){
        activity = itemsActivity;
        dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view){
        ItemsActivity itemsActivity = activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(itemsActivity);
        dialog.dismiss();
        itemsActivity.selectedFilters.clear();
        for (int i = 0; i < itemsActivity.filterItems.size(); i++) {
            if (itemsActivity.filterItems.get(i).selected) {
                itemsActivity.selectedFilters.add(itemsActivity.filterItems.get(i).value);
            }
        }
        if (itemsActivity.selectedFilters.size() > 0) {
            itemsActivity.items.clear();
            itemsActivity.firstLoad = true;
            itemsActivity.pageCursor = null;
            itemsActivity.infiniteScrollListener.resetState();
            itemsActivity.loadItems(itemsActivity.itemQuery, itemsActivity.pageCursor);
        } else if (itemsActivity.priceFilterApplied) {
            itemsActivity.filterItemsByPrice(new ArrayList<>(itemsActivity.items), itemsActivity.minPrice, itemsActivity.maxPrice);
        }
    }
}
