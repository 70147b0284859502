/*
 * Opens DetailedItemActivity for the tapped item in the search results, passing it from
 * filteredItems as "itemModel". If the item's row is currently laid out, a shared-element
 * transition on its image is used.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import app.format.RecyclerClickListener;
import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.SearchActivity;
import qa.wellcare.online.adapter.ItemAdapter;

public class SearchItemClickListener implements RecyclerClickListener.ItemClickListener {

    public final SearchActivity activity;

    public SearchItemClickListener(SearchActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            Intent intent = new Intent(activity, DetailedItemActivity.class);
            intent.putExtra("itemModel", activity.filteredItems.get(position));

            // findViewHolderForAdapterPosition returns null for rows not currently laid out, and
            // instanceof then fails, so the plain launch is used.
            if (activity.recyclerView.findViewHolderForAdapterPosition(position) instanceof ItemAdapter.ItemViewHolder) {
                ItemAdapter.ItemViewHolder viewHolder = (ItemAdapter.ItemViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
                // The "item" transition name must match the one the detail screen gives its image
                // for the animation to connect.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, viewHolder.itemImage, "item");
                // Tells the detail screen a shared-element transition is in use.
                intent.putExtra("isAnimation", true);
                activity.startActivity(intent, options.toBundle());
            } else {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
