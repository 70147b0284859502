/*
 * Resets every offers filter, sort flag and paging cursor on OffersActivity, dismisses the dialog,
 * then reloads the offers from the first page.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import e.g.a.c.f.b_2;
import qa.wellcare.online.OffersActivity;
import qa.wellcare.online.SplashScreenActivity;

public final class OffersResetListener2 implements View.OnClickListener {
    public final b_2 dialog;
    public final OffersActivity activity;

    @Override
    public final void onClick(View view) {
        OffersActivity activity = this.activity;
        Dialog dialog = this.dialog;
        activity.conatainerNoData.setVisibility(View.GONE);
        dialog.dismiss();
        // The price range returns to its default bounds of 1 to 1000.
        activity.minPrice = 1;
        activity.maxPrice = 1000;
        activity.selectedCategories.clear();
        activity.selectedBrands.clear();
        activity.selectedProperties.clear();
        // displayedItems is static, so clearing it empties the one list shared through
        // OffersActivity.displayedItems.
        OffersActivity.displayedItems.clear();
        activity.sortPriceLowToHigh = false;
        activity.sortPriceHighToLow = false;
        activity.sortAscending = false;
        activity.sortDescending = false;
        activity.isLoading = false;
        activity.scrollListener.reset();
        activity.isFirstPage = true;
        // Cursors are nulled before reloading so loadItems and loadSecondaryItems start from the
        // first page rather than after the last fetched document.
        activity.lastDocument = null;
        activity.lastSecondaryDocument = null;
        // With preloaded items available the two paged loads run; with none, loadInitialData is
        // used instead.
        if (SplashScreenActivity.preloadedItems.size() > 0) {
            activity.loadItems(activity.lastDocument);
            activity.loadSecondaryItems(activity.lastSecondaryDocument);
        } else {
            activity.loadInitialData();
        }
    }

    public OffersResetListener2(OffersActivity activity, b_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
