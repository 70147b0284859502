/*
 * Range bar listener for the item price filter. When the user lifts a finger, it turns the two pin
 * indexes into minPrice and maxPrice, sets priceFiltered, and writes a price summary.
 * ItemsResponseCallback applies the filter later, and only when no sort flag is set.
 */
package app.listeners;

import android.widget.TextView;

import com.appyvet.materialrangebar.RangeBar;

import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.R;

public class ItemsPriceRangeListener implements RangeBar.OnRangeBarChangeListener {

    public final ItemsActivity itemsActivity;
    public final TextView priceTextView;

    public ItemsPriceRangeListener(ItemsActivity activity, TextView priceTextView) {
        this.itemsActivity=activity;
        this.priceTextView=priceTextView;
    }

    @Override
    public void onTouchEnded(RangeBar rangeBar) {

        this.itemsActivity.priceFiltered = true;
        ItemsActivity activity =this.itemsActivity;

        // Pin indexes are zero-based
        activity.minPrice = rangeBar.getLeftIndex() + 1;
        activity.maxPrice = rangeBar.getRightIndex() + 1;

        // The text is built as pricemsg, min, to, max, then riyalsMsg, separated by single spaces.
        priceTextView.setText(activity.getResources().getString(R.string.pricemsg) + " " + activity.minPrice + " " + activity.getResources().getString(R.string.to) + " " + activity.maxPrice + " " + activity.getResources().getString(R.string.riyalsMsg) );
    }

    @Override
    public void onTouchStarted(RangeBar rangeBar) {

        rangeBar.getLeftIndex();

    }

    @Override
    public void onRangeChangeListener(RangeBar rangeBar, int leftIndex, int rightIndex, String leftLabel, String rightLabel) {

        rangeBar.getLeftIndex();

    }
}
