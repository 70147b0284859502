package app.listeners;

import android.view.View;

import java.util.ArrayList;

import e.g.a.c.f.b_2;
import qa.wellcare.online.ItemsActivity;

/**
 * View.OnClickListener for apply button in filter dialog in ItemsActivity
 */
public final class ItemsFilterApplyListener implements View.OnClickListener {

    public final ItemsActivity activity;
    public final b_2 dialog;

    public ItemsFilterApplyListener(ItemsActivity activity, b_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ItemsActivity activity = this.activity;

        dialog.dismiss();

        // Create a list of ids of segmentation category items and brand
        // items selected by the user
        ArrayList<Long> mySegmentationItems = new ArrayList<>();
        int segmentationSize = activity.segmentations.size();

        if (segmentationSize > 0) {
            mySegmentationItems.clear();

            for (int j = 0; j < activity.segmentations.size(); j++) {
                for (int k = 0; k < activity.segmentations.get(j).subItems.size(); k++) {
                    if (activity.segmentations.get(j).subItems.get(k).isSelected) {
                        mySegmentationItems.add(activity.segmentations.get(j).subItems.get(k).sqlId);
                        if (mySegmentationItems.size() > 10) {
                            activity.showMessage("Maximum allowed filers is 10");
                            mySegmentationItems.clear();
                            break;
                        }
                    }
                }
            }
        }

        activity.selectedBrands.clear();

        for (int i = 0; i < activity.brandList.size(); i++) {
            if (activity.brandList.get(i).isSelected) {
                activity.selectedBrands.add(activity.brandList.get(i).name);
            }
        }

        if (mySegmentationItems.size() > 0 && activity.selectedBrands.size() > 0) {

            activity.applyFilters(mySegmentationItems, activity.selectedBrands, activity.isPriceFiltered);
        } else if (mySegmentationItems.size() > 0) {

            activity.applyFilters(mySegmentationItems, activity.selectedBrands, activity.isPriceFiltered);

        } else if (activity.selectedBrands.size() > 0) {

            activity.itemList.clear();
            activity.isFirstPage = true;
            activity.lastVisible = null;
            activity.scrollListener.resetState();
            activity.loadBrandItems(activity.brandModel, activity.lastVisible);

        } else {
            if (activity.isPriceFiltered) {
                activity.filterByPrice(new ArrayList<>(activity.itemList), activity.minPrice, activity.maxPrice);
            }
        }

    }
}
