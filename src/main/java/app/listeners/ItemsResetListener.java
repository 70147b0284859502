/*
 * Clears every filter and sort on the items screen from a bottom sheet and reloads the first page.
 * After dismissing the sheet it restores the 1 to 1000 price range, empties loaded items and
 * selected names and ids, drops all sort and filter flags, resets paging, hides the no-data view,
 * then reloads by category or else by manufacturer.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import qa.wellcare.online.ItemsActivity;

public final class ItemsResetListener implements View.OnClickListener {

    public final ItemsActivity activity;
    public final BottomSheetDialog dialog;

    public ItemsResetListener(ItemsActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // Category wins when both are set; when neither is set nothing is reset and the sheet only
        // closes.
        if (activity.category != null) {
            activity.minPrice = 1;
            activity.maxPrice = 1000;
            activity.items.clear();
            activity.selectedNames.clear();
            activity.selectedIds.clear();
            activity.sortAscending = false;
            activity.sortDescending = false;
            activity.sortByPrice = false;
            activity.sortRandom = false;
            activity.filterApplied = false;
            activity.priceFiltered = false;
            // Scroll listener, initialLoad and a null lastDocument are reset together so the next
            // load starts from the first page rather than after the old cursor.
            activity.scrollListener.reset();
            activity.initialLoad = true;
            activity.lastDocument = null;
            activity.conatainerNoData.setVisibility(View.GONE);
            activity.loadItemsByCategory(activity.category, activity.lastDocument);
        } else if (activity.manufacturer != null) {
            activity.minPrice = 1;
            activity.maxPrice = 1000;
            activity.items.clear();
            activity.selectedNames.clear();
            activity.selectedIds.clear();
            activity.sortAscending = false;
            activity.sortDescending = false;
            activity.sortByPrice = false;
            activity.sortRandom = false;
            activity.filterApplied = false;
            activity.priceFiltered = false;
            activity.scrollListener.reset();
            activity.initialLoad = true;
            activity.lastDocument = null;
            activity.conatainerNoData.setVisibility(View.GONE);
            activity.loadItemsByManufacturer(activity.manufacturer, activity.lastDocument);
        }
    }
}
