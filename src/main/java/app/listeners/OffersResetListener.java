/*
 * Resets every filter and sort choice on OffersActivity from its bottom sheet, then reloads. The
 * sheet closes, and the price range returns to 1 through 1000. The selections and the shared
 * displayedItems list are emptied, and the four sort flags are cleared. The stored promotion and
 * detail filters are nulled, and the infinite scroll listener is reset.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import qa.wellcare.online.OffersActivity;
import qa.wellcare.online.SplashScreenActivity;

public final class OffersResetListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final OffersActivity activity;

    public OffersResetListener(OffersActivity offersActivity, BottomSheetDialog bottomDialog) {
        this.activity = offersActivity;
        this.dialog = bottomDialog;
    }

    @Override
    public final void onClick(View view) {
        OffersActivity offersActivity = this.activity;
        Dialog dialog = this.dialog;
        // The no-data view is hidden first; updateNoDataView decides again whether to show it when
        // there are no promotion ids.
        offersActivity.conatainerNoData.setVisibility(View.GONE);
        dialog.dismiss();
        offersActivity.minPrice = 1;
        offersActivity.maxPrice = 1000;
        offersActivity.promotionIds.clear();
        offersActivity.selectedOffers.clear();
        offersActivity.selectedManufacturers.clear();
        OffersActivity.displayedItems.clear();
        offersActivity.sortAtoZ = false;
        offersActivity.sortZtoA = false;
        offersActivity.sortPriceLowToHigh = false;
        offersActivity.sortPriceHighToLow = false;
        offersActivity.loading = false;
        offersActivity.infiniteScrollListener.reset();
        offersActivity.firstLoad = true;
        offersActivity.promotionsFilter = null;
        offersActivity.detailsFilter = null;
        // With promotion ids from the splash screen, offers load by promotion and by details;
        // otherwise the empty state shows, as at start.
        if (SplashScreenActivity.promotionIds.size() > 0) {
            // Both loads receive null, matching the cleared promotionsFilter and detailsFilter.
            offersActivity.loadPromotions(null);
            offersActivity.loadPromotionDetails(null);
            return;
        }
        offersActivity.updateNoDataView();
    }
}
