/*
 * Opens DetailedItemActivity for the tapped entry of ItemsActivity.items, passing the Item as the
 * "itemModel" extra. When the tapped row's view holder is an ItemAdapter.ItemViewHolder, the item
 * image becomes a shared element in a scene transition. Otherwise, the activity starts without the
 * animation. Long clicks do nothing.
 */
package app.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.format.RecyclerClickListener.ItemClickListener;
import app.model.Item;
import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.adapter.ItemAdapter;

public class ItemOpenListener implements ItemClickListener {

    public final ItemsActivity activity;

    public ItemOpenListener(ItemsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(View view, int pos) {
        try {
            ItemsActivity activity = this.activity;
            Intent x = new Intent(activity, DetailedItemActivity.class);
            Item itemModel = activity.items.get(pos);
            x.putExtra("itemModel", itemModel);
            RecyclerView filterRecyclerView = activity.recyclerView;
            // Returns null when the row at pos has no bound view holder, such as a row scrolled
            // away; such rows take the plain start path.
            RecyclerView.ViewHolder curentView = filterRecyclerView.findViewHolderForAdapterPosition(pos);
            if (curentView instanceof ItemAdapter.ItemViewHolder){

                // Shared-element transition on the item image
                ImageView appCompatImageView = ((ItemAdapter.ItemViewHolder) curentView).itemImage;
                // The shared element only animates if the detail screen's image uses the same
                // transition name, "item". The "isAnimation" extra is set only on this path.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, appCompatImageView, "item");
                x.putExtra("isAnimation", true);
                activity.startActivity(x, options.toBundle());
            } else {
                activity.startActivity(x);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }



    }

    @Override
    public void onItemLongClick(View view, int pos) {
    }

}
