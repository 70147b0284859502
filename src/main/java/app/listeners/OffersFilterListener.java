/*
 * Applies the filter bottom sheet on the offers screen. It clears the three selection lists and
 * refills them from the checked options in the offer, category and manufacturer groups. Any
 * selection clears the shared displayed items, resets paging and both Firestore filters, and loads
 * promotions and promotion details again. With no selection, the price filter may be re-applied
 * instead. Paging is reset at the end on every path.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import qa.wellcare.online.OffersActivity;
import qa.wellcare.online.SplashScreenActivity;

public final class OffersFilterListener implements View.OnClickListener {
    public final OffersActivity activity;
    public final BottomSheetDialog dialog;

    public OffersFilterListener(OffersActivity offersActivity , BottomSheetDialog confirmDialog){
        activity = offersActivity;
        dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view){
        OffersActivity offersActivity = activity;
        Dialog dialog = this.dialog;
        offersActivity.conatainerNoData.setVisibility(View.GONE);
        dialog.dismiss();
        offersActivity.promotionIds.clear();
        offersActivity.selectedManufacturers.clear();
        offersActivity.selectedOffers.clear();
        for (int i = 0; i < offersActivity.offerFilterItems.size(); i++) {
            if (offersActivity.offerFilterItems.get(i).selected) {
                // Offer codes are parsed with Long.valueOf, so a non-numeric code throws
                // NumberFormatException.
                offersActivity.promotionIds.add(Long.valueOf(offersActivity.offerFilterItems.get(i).code));
            }
        }
        for (int i = 0; i < offersActivity.categoryFilterItems.size(); i++) {
            if (offersActivity.categoryFilterItems.get(i).selected) {
                offersActivity.selectedManufacturers.add(offersActivity.categoryFilterItems.get(i).code);
            }
        }
        for (int i = 0; i < offersActivity.manufacturerFilterItems.size(); i++) {
            if (offersActivity.manufacturerFilterItems.get(i).selected) {
                offersActivity.selectedOffers.add(offersActivity.manufacturerFilterItems.get(i).code);
            }
        }
        // Offer selection is checked first; promotionsFilter and detailsFilter are set to null and
        // then passed to both loaders, so each starts from a null filter.
        if (offersActivity.promotionIds.size() > 0) {
            OffersActivity.displayedItems.clear();
            offersActivity.firstLoad = true;
            offersActivity.infiniteScrollListener.reset();
            offersActivity.promotionsFilter = null;
            offersActivity.detailsFilter = null;
            offersActivity.conatainerNoData.setVisibility(View.GONE);
            // Loading happens only while the static SplashScreenActivity.promotionIds is
            // non-empty; otherwise the cleared list stays empty.
            if (SplashScreenActivity.promotionIds.size() > 0) {
                offersActivity.loadPromotions(offersActivity.promotionsFilter);
                offersActivity.loadPromotionDetails(offersActivity.detailsFilter);
            }
        } else if (offersActivity.selectedManufacturers.size() > 0 || offersActivity.selectedOffers.size() > 0) {
            OffersActivity.displayedItems.clear();
            offersActivity.firstLoad = true;
            offersActivity.promotionsFilter = null;
            offersActivity.detailsFilter = null;
            offersActivity.infiniteScrollListener.reset();
            if (SplashScreenActivity.promotionIds.size() > 0) {
                offersActivity.loadPromotions(offersActivity.promotionsFilter);
                offersActivity.loadPromotionDetails(offersActivity.detailsFilter);
            }
        } else if (offersActivity.loading) {
            offersActivity.filterItemsByPrice(new ArrayList<>(OffersActivity.displayedItems), offersActivity.minPrice, offersActivity.maxPrice);
        }
        // Runs on every path, so firstLoad is true and the scroll listener is reset even when
        // nothing reloads.
        offersActivity.firstLoad = true;
        offersActivity.infiniteScrollListener.reset();
    }
}
