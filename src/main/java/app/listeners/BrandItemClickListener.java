/*
 * Opens ItemsActivity for the brand tapped in BrandActivity's list. The brand object is passed in
 * the intent under the "brandModel" key, and long clicks are ignored.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.format.RecyclerClickListener;
import qa.wellcare.online.BrandActivity;
import qa.wellcare.online.ItemsActivity;

/**
 * RecyclerView.ItemClickListener on click of any brand in BrandActivity
 */
public class BrandItemClickListener implements RecyclerClickListener.ItemClickListener {

    public final BrandActivity activity;

    public BrandItemClickListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // redirect to itemsActivity
        Intent intent = new Intent(activity, ItemsActivity.class);
        // position indexes activity.brands directly, so that list must be in the same order as the
        // adapter's rows. The brand object must be of a type an Intent extra can carry.
        intent.putExtra("brandModel", activity.brands.get(position));
        activity.startActivity(intent);
    }

    /**
     * Long presses do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
