/*
 * Bridges the range bar to OffersActivity. When a drag ends, it writes the chosen price range into
 * the activity's public fields and rewrites the price label. The other two callbacks store
 * nothing.
 */
package app.listeners;

import android.widget.TextView;

import com.appyvet.materialrangebar.RangeBar;

import qa.wellcare.online.OffersActivity;
import qa.wellcare.online.R;

public class RangeBarChangeListener implements RangeBar.OnRangeBarChangeListener{
    public final OffersActivity activity;
    public final TextView priceView;

    public RangeBarChangeListener(OffersActivity activity, TextView priceView) {
        this.activity = activity;
        this.priceView = priceView;
    }

    @Override
    public void onTouchEnded(RangeBar rangeBar) {
        // Marks a price filter as pending. OffersFilterLoadCallback applies minPrice and maxPrice
        // only when no sort is chosen.
        activity.loading = true;
        // Pin indices start at 0, so prices start at 1. For example, indices 0 and 4 give 1 to 5.
        activity.minPrice = rangeBar.getLeftIndex() + 1;
        activity.maxPrice = rangeBar.getRightIndex() + 1;
        // The label joins three string resources with spaces. For example, indices 2 and 9 read as
        // the pricemsg text, 3, the to text, 10, then riyalsMsg.
        priceView.setText(activity.getResources().getString(R.string.pricemsg) + " " + activity.minPrice + " " + activity.getResources().getString(R.string.to)
                + " " + activity.maxPrice + " " + activity.getResources().getString(R.string.riyalsMsg));
    }

    /**
     * The return value is unused, and this callback changes no state.
     */
    @Override
    public void onTouchStarted(RangeBar rangeBar) {
        rangeBar.getLeftIndex();

    }

    /**
     * Live pin moves leave minPrice and maxPrice untouched, so only a finished touch changes the
     * filter.
     */
    @Override
    public void onRangeChangeListener(RangeBar rangeBar, int i, int i2, String s, String s2) {
        rangeBar.getLeftIndex();

    }

}
