/*
 * Applies the sort picked in a bottom sheet to SearchActivity's filtered results. It dismisses the
 * sheet, reapplies the price filter if the price range changed, then reads which of four check
 * icons is visible, sorts filteredItems accordingly, refreshes the adapter and sets the matching
 * sort flag.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.Collections;

import app.util.Helpers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import qa.wellcare.online.SearchActivity;

public final class SearchSortClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final AppCompatImageView sortAscView;
    public final AppCompatImageView sortDescView;
    public final AppCompatImageView sortPriceView;
    public final AppCompatImageView sortDateView;
    public final SearchActivity activity;

    @Override
    public final void onClick(View view) {
        SearchActivity activity = this.activity;
        Dialog dialog = this.dialog;
        ImageView sortAsc = this.sortAscView;
        ImageView sortDesc = this.sortDescView;
        ImageView sortPrice = this.sortPriceView;
        ImageView sortDate = this.sortDateView;

        dialog.dismiss();
        if (activity.priceChanged) {
            // filterByPrice gets a new ArrayList copy of filteredItems, not the list itself, along
            // with the current min and max price.
            activity.filterByPrice(new ArrayList(activity.filteredItems), activity.minPrice, activity.maxPrice);
            activity.priceChanged = true;
        }

        // The visible check mark tells which sort order was picked.
        if (sortAsc.getVisibility() == View.VISIBLE) {
            dialog.dismiss();
            // Uses Item's natural ordering, so Item must implement Comparable; the descending
            // branch reverses that same ordering.
            Collections.sort(activity.filteredItems);
            activity.itemAdapter.notifyDataSetChanged();
            // Flags from earlier picks are cleared so only the flag of the chosen order stays
            // set.
            clearSortFlags(activity);
            activity.sortPriceLowToHigh = true;
        }else if (sortDesc.getVisibility() == View.VISIBLE) {
                dialog.dismiss();
                Collections.sort(activity.filteredItems, Collections.reverseOrder());
                activity.itemAdapter.notifyDataSetChanged();
                clearSortFlags(activity);
                activity.sortPriceHighToLow = true;
        }else {
            if (sortPrice.getVisibility() == View.VISIBLE) {
                dialog.dismiss();
                // Cheapest first through the shared comparator, so 7.5 comes before 20.0.
                Collections.sort(activity.filteredItems, SearchPriceComparator.INSTANCE);
                activity.itemAdapter.notifyDataSetChanged();
                clearSortFlags(activity);
                activity.sortAscending = true;
            } else if (sortDate.getVisibility() == View.VISIBLE) {
                dialog.dismiss();
                // The fourth icon's order comes from Helpers.sortItems; the adapter is refreshed
                // after it returns.
                Helpers.sortItems(activity.filteredItems);
                activity.itemAdapter.notifyDataSetChanged();
                clearSortFlags(activity);
                activity.sortDescending = true;
            }
        }

    }

    /**
     * Clears all four sort flags so the caller can then set exactly one.
     */
    private static void clearSortFlags(SearchActivity activity) {
        activity.sortPriceLowToHigh = false;
        activity.sortPriceHighToLow = false;
        activity.sortAscending = false;
        activity.sortDescending = false;
    }

    /**
     * All four icon views must be the sheet's check marks; their visibility, not the clicked view,
     * decides the sort.
     */
    public SearchSortClickListener(SearchActivity activity, BottomSheetDialog dialog, AppCompatImageView sortAscView, AppCompatImageView sortDescView, AppCompatImageView sortPriceView, AppCompatImageView sortDateView) {
        this.activity = activity;
        this.dialog = dialog;
        this.sortAscView = sortAscView;
        this.sortDescView = sortDescView;
        this.sortPriceView = sortPriceView;
        this.sortDateView = sortDateView;
    }
}
