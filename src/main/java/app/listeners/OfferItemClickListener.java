/*
 * Opens DetailedItemActivity for the tapped offer. The adapter position indexes the static
 * OffersActivity.displayedItems, and the item is passed under "itemModel" with "isAnimation" set
 * to true.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.format.RecyclerClickListener;
import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.OffersActivity;

public class OfferItemClickListener implements RecyclerClickListener.ItemClickListener {
    public final OffersActivity activity;

    public OfferItemClickListener(OffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Any exception while reading the item or starting the activity is printed and swallowed,
        // so the tap simply does nothing.
        try {
            Intent intent = new Intent(activity, DetailedItemActivity.class);
            intent.putExtra("isAnimation", true);
            intent.putExtra("itemModel", OffersActivity.displayedItems.get(position));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View v, int position) {
    }


}
