/*
 * Opens a new DetailedItemActivity for the tapped entry of the current activity's suggestedItems,
 * passing that entry under the extra key itemModel.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.format.RecyclerClickListener;
import qa.wellcare.online.DetailedItemActivity;

public class DetailedItemClickListener2 implements RecyclerClickListener.ItemClickListener {
    public final DetailedItemActivity activity;

    public DetailedItemClickListener2(DetailedItemActivity detailedItemActivity) {
        this.activity = detailedItemActivity;
    }

    @Override
    public void onItemClick(View view, int i) {
        // A position outside suggestedItems, or any failure to start the activity, is only
        // printed, and nothing opens.
        try {
            Intent intent = new Intent(this.activity, DetailedItemActivity.class);
            intent.putExtra("itemModel", this.activity.suggestedItems.get(i));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(View view, int i) {
    }
}
