/*
 * Endless scroll listener that asks ItemsActivity for the next page once the list nears its end,
 * but only while initialLoad is true. It pages by manufacturer when one is set, otherwise by
 * category. It passes lastDocument as the start point, and does nothing if both are null.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.EndlessScrollListener;
import qa.wellcare.online.ItemsActivity;

public class ItemsScrollListener extends EndlessScrollListener {

    public final ItemsActivity activity;

    public ItemsScrollListener(ItemsActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page){

        boolean hasMore =this.activity.initialLoad ;
        ItemsActivity activity = this.activity;
        if (hasMore){
            // Continue paging from the last loaded document
            if ((activity.manufacturer) != null) {
                activity.loadItemsByManufacturer(activity.manufacturer, activity.lastDocument);
            }else{
                if ((this.activity.category) != null)

                    this.activity.loadItemsByCategory(activity.category,activity.lastDocument);
            }



        }

    }

}
