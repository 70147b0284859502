/*
 * Opens a new DetailedItemActivity for the item at the tapped position in the current activity's
 * relatedItems, passing that item under the extra key itemModel.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.format.RecyclerClickListener;
import qa.wellcare.online.DetailedItemActivity;

public class DetailedItemClickListener implements RecyclerClickListener.ItemClickListener {
    public final DetailedItemActivity activity;

    public DetailedItemClickListener(DetailedItemActivity detailedItemActivity) {
        this.activity = detailedItemActivity;
    }

    @Override
    public void onItemClick(View view, int i) {
        // A position outside relatedItems, or a failure to start the activity, is only printed, so
        // the tap opens nothing.
        try {
            Intent intent = new Intent(this.activity, DetailedItemActivity.class);
            intent.putExtra("itemModel", this.activity.relatedItems.get(i));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(View view, int i) {
    }
}
