/*
 * Applies the sort chosen in the offers bottom sheet. The visible check icon marks the choice; the
 * static displayedItems list is sorted in place, the adapter redraws, and one sort flag is set
 * after the rest are cleared. Icons are tested in order, so only the first visible one counts, and
 * with none visible the sheet simply closes.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Collections;

import app.util.Helpers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import qa.wellcare.online.OffersActivity;

public final class OffersSortListener implements View.OnClickListener {

    public final OffersActivity activity;
    public final BottomSheetDialog dialog;
    /**
     * Check icons inside the sheet; whichever is VISIBLE is read as the selected option.
     */
    public final AppCompatImageView ascendingIcon, descendingIcon, ratingIcon, dateIcon;

    public OffersSortListener(OffersActivity activity, BottomSheetDialog dialog, AppCompatImageView ascendingIcon, AppCompatImageView descendingIcon, AppCompatImageView ratingIcon, AppCompatImageView dateIcon) {
        this.activity = activity;
        this.dialog = dialog;
        this.ascendingIcon = ascendingIcon;
        this.descendingIcon = descendingIcon;
        this.ratingIcon = ratingIcon;
        this.dateIcon = dateIcon;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        if (this.ascendingIcon.getVisibility() == View.VISIBLE) {
            this.dialog.dismiss();
            // Uses the items' natural ordering; the next branch reverses that same ordering.
            Collections.sort(OffersActivity.displayedItems);
            this.activity.itemAdapter.notifyDataSetChanged();
            // Flags are cleared before one is set, so exactly one sort flag is true afterwards.
            clearSortFlags(this.activity);
            this.activity.sortPriceLowToHigh = true;
        } else if (this.descendingIcon.getVisibility() == View.VISIBLE) {
            this.dialog.dismiss();
            Collections.sort(OffersActivity.displayedItems, Collections.reverseOrder());
            this.activity.itemAdapter.notifyDataSetChanged();
            clearSortFlags(this.activity);
            this.activity.sortPriceHighToLow = true;
        } else if (this.ratingIcon.getVisibility() == View.VISIBLE) {
            this.dialog.dismiss();
            // The third option sorts with OffersPriceComparator.INSTANCE and is recorded as
            // sortAtoZ.
            Collections.sort(OffersActivity.displayedItems, OffersPriceComparator.INSTANCE);
            this.activity.itemAdapter.notifyDataSetChanged();
            clearSortFlags(this.activity);
            this.activity.sortAtoZ = true;
        } else if (this.dateIcon.getVisibility() == View.VISIBLE) {
            this.dialog.dismiss();
            // The fourth option sorts through Helpers.sortItems and is recorded as sortZtoA.
            Helpers.sortItems(OffersActivity.displayedItems);
            this.activity.itemAdapter.notifyDataSetChanged();
            clearSortFlags(this.activity);
            this.activity.sortZtoA = true;
        }
    }

    /**
     * Resets all four sort flags; each branch then sets just its own.
     */
    private static void clearSortFlags(OffersActivity activity) {
        activity.sortPriceLowToHigh = false;
        activity.sortPriceHighToLow = false;
        activity.sortAtoZ = false;
        activity.sortZtoA = false;
    }
}
