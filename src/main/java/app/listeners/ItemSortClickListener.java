/*
 * Applies the sort option picked in the items bottom sheet. The option whose check image is
 * VISIBLE decides the order. The listener sorts ItemsActivity.items in place, refreshes the
 * adapter, and records the choice in one of four flags on the activity. ItemsResponseCallback
 * reads those flags to re-sort each new page of items.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Collections;

import app.util.Helpers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.adapter.ItemAdapter;

public final class ItemSortClickListener implements View.OnClickListener {

    public final ItemsActivity itemsActivity;
    public final BottomSheetDialog sortDialog;
    public final AppCompatImageView ascendingOption;
    public final AppCompatImageView descendingOption;
    public final AppCompatImageView priceOption;
    public final AppCompatImageView randomOption;

    public ItemSortClickListener(
            ItemsActivity itemsActivity,
            BottomSheetDialog dialog,
            AppCompatImageView ascendingOption,
            AppCompatImageView descendingOption,
            AppCompatImageView priceOption,
            AppCompatImageView randomOption
    ) {
        this.itemsActivity = itemsActivity;
        this.sortDialog = dialog;
        this.ascendingOption = ascendingOption;
        this.descendingOption = descendingOption;
        this.priceOption = priceOption;
        this.randomOption=randomOption;
    }

    @Override
    public void onClick(View view) {
        ItemsActivity activity = this.itemsActivity;
        Dialog sortDialog = this.sortDialog;
        ImageView ascendingBtn = this.ascendingOption;
        ImageView descendingBtn = this.descendingOption;
        ImageView priceBtn = this.priceOption;
        ImageView randombtn = this.randomOption;

        sortDialog.dismiss();
        // The visible check mark tells which sort option is selected
        if (ascendingBtn.getVisibility() == View.VISIBLE) {
            sortDialog.dismiss();
            // Uses Item's natural ordering; the descending branch applies Collections.reverseOrder
            // to that same ordering.
            Collections.sort(activity.items);
            ItemAdapter adapter = activity.itemAdapter;
            adapter.notifyDataSetChanged();
            // These flags are read again when new pages arrive. Flags from earlier picks are
            // cleared, so only the flag of the chosen order stays set.
            clearSortFlags(activity);
            activity.sortAscending = true;
        } else {
            if (descendingBtn.getVisibility() == View.VISIBLE) {
                sortDialog.dismiss();
                Collections.sort(activity.items, Collections.reverseOrder());
                ItemAdapter adapter = activity.itemAdapter;
                adapter.notifyDataSetChanged();
                clearSortFlags(activity);
                activity.sortDescending = true;
            } else {
                if (priceBtn.getVisibility() == View.VISIBLE) {
                    sortDialog.dismiss();
                    // PriceComparator.instance defines the price order; ItemsResponseCallback uses
                    // ItemPriceComparator.INSTANCE for the same flag.
                    Collections.sort(activity.items, PriceComparator.instance);
                    ItemAdapter adapter = activity.itemAdapter;
                    adapter.notifyDataSetChanged();
                    clearSortFlags(activity);
                    activity.sortByPrice = true;
                } else {
                    if (randombtn.getVisibility() == View.VISIBLE) {
                        sortDialog.dismiss();
                        // Helpers.sortItems rearranges the same list object that the adapter
                        // displays, so the refresh that follows shows the new order.
                        Helpers.sortItems(activity.items);
                        ItemAdapter adapter = activity.itemAdapter;
                        adapter.notifyDataSetChanged();
                        clearSortFlags(activity);
                        activity.sortRandom = true;
                    }
                }
            }
        }

    }

    /**
     * Resets all four flags. The callers then set exactly one, so the ordered flag checks in
     * ItemsResponseCallback match the latest pick.
     */
    private static void clearSortFlags(ItemsActivity activity) {
        activity.sortAscending = false;
        activity.sortDescending = false;
        activity.sortByPrice = false;
        activity.sortRandom = false;
    }
}
