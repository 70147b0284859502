/*
 * Records the price range chosen on a RangeBar into ItemsActivity and shows it as text. Only the
 * end of a touch changes any state, and the item list is not reloaded here.
 */
package app.listeners;

import android.widget.TextView;

import com.appyvet.materialrangebar.RangeBar;

import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.R;

public class PriceRangeListener implements RangeBar.OnRangeBarChangeListener {
    public final ItemsActivity activity;
    public final TextView priceText;

    public PriceRangeListener(ItemsActivity itemsActivity, TextView textView) {
        this.activity = itemsActivity;
        this.priceText = textView;
    }

    @Override
    public void onTouchEnded(RangeBar rangeBar) {
        this.activity.priceFiltered = true;
        // RangeBar indices are zero-based, so adding 1 turns left index 0 and right index 49 into
        // a price range of 1 to 50.
        this.activity.minPrice = rangeBar.getLeftIndex() + 1;
        this.activity.maxPrice = rangeBar.getRightIndex() + 1;
        // The text joins pricemsg, minPrice, to, maxPrice and riyalsMsg with single spaces.
        this.priceText.setText(this.activity.getResources().getString(R.string.pricemsg) + " " + this.activity.minPrice + " " + this.activity.getResources().getString(R.string.to) + " " + this.activity.maxPrice + " " + this.activity.getResources().getString(R.string.riyalsMsg));
    }

    @Override
    public void onTouchStarted(RangeBar rangeBar) {
        rangeBar.getLeftIndex();
    }

    @Override
    public void onRangeChangeListener(RangeBar rangeBar, int leftIndex, int rightIndex, String leftValue, String rightValue) {
        rangeBar.getLeftIndex();
    }
}
