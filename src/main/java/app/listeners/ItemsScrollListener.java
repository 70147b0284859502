package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.EndlessScrollListener;
import qa.wellcare.online.ItemsActivity;

/**
 * Loads the next page when the list nears its end, but only while the activity reports more items.
 */
public class ItemsScrollListener extends EndlessScrollListener {

    public final ItemsActivity activity;

    public ItemsScrollListener(ItemsActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page){

        boolean hasMore =this.activity.hasMoreItems ;
        ItemsActivity activity = this.activity;
        if (hasMore){
            // Continue paging from the last loaded document
            if ((activity.selectedManufacturer) != null) {
                activity.loadManufacturerItems(activity.selectedManufacturer, activity.lastDocument);
            }else{
                if ((this.activity.selectedCategory) != null)

                    this.activity.loadCategoryItems(activity.selectedCategory,activity.lastDocument);
            }



        }

    }

}
