/*
 * Resets the search screen's filters from a bottom sheet. After dismissing it, it empties the
 * filtered list, restores the 1 to 1000 price range and clears every sort flag and priceChanged.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import qa.wellcare.online.SearchActivity;

public final class SearchResetListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final BottomSheetDialog dialog;

    public SearchResetListener(SearchActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.filteredItems.clear();
        this.activity.minPrice = 1;
        this.activity.maxPrice = 1000;
        this.activity.sortAscending = false;
        this.activity.sortDescending = false;
        this.activity.sortPriceLowToHigh = false;
        this.activity.sortPriceHighToLow = false;
        this.activity.priceChanged = false;
        // The query is kept; only filters and sorting are reset before it runs again.
        this.activity.searchItems(this.activity.searchQuery, null);
    }
}
