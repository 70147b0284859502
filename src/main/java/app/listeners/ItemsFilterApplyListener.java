/*
 * Applies the filter choices from ItemsActivity's bottom-sheet dialog. It closes the sheet,
 * collects the sqlIds of selected options across all baskets, and fills activity.selectedNames
 * from the selected manufacturer labels. It then picks one reload path: property filtering when
 * any basket option is selected, a fresh category reload when only manufacturers are chosen, or a
 * local price filter when nothing is selected and a price filter is active.
 */
package app.listeners;

import android.view.View;

import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import qa.wellcare.online.ItemsActivity;

/**
 * View.OnClickListener for apply button in filter dialog in ItemsActivity
 */
public final class ItemsFilterApplyListener implements View.OnClickListener {

    public final ItemsActivity activity;
    public final BottomSheetDialog dialog;

    public ItemsFilterApplyListener(ItemsActivity activity, BottomSheetDialog dialog) {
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
        // The selected option ids are gathered across every basket into one flat list.
        int segmentationSize = activity.baskets.size();

        if (segmentationSize > 0) {
            mySegmentationItems.clear();

            for (int j = 0; j < activity.baskets.size(); j++) {
                for (int k = 0; k < activity.baskets.get(j).options.size(); k++) {
                    if (activity.baskets.get(j).options.get(k).selected) {
                        mySegmentationItems.add(activity.baskets.get(j).options.get(k).sqlId);
                        // The check fires when the list reaches 11 entries, so up to 10 selections
                        // pass. An 11th shows the info dialog, discards the list and stops the
                        // apply entirely.
                        if (mySegmentationItems.size() > 10) {
                            activity.showInfoDialog("Maximum allowed filers is 10");
                            mySegmentationItems.clear();
                            return;
                        }
                    }
                }
            }
        }

        // selectedNames is rebuilt from scratch on every apply, so brands that were deselected
        // drop out.
        activity.selectedNames.clear();

        for (int i = 0; i < activity.manufacturerOptions.size(); i++) {
            if (activity.manufacturerOptions.get(i).selected) {
                activity.selectedNames.add(activity.manufacturerOptions.get(i).label);
            }
        }

        // Both of the first two branches make the same call; whenever basket options are selected,
        // loadItemProperties receives the current names and priceFiltered.
        if (mySegmentationItems.size() > 0 && activity.selectedNames.size() > 0) {

            activity.loadItemProperties(mySegmentationItems, activity.selectedNames, activity.priceFiltered);
        } else if (mySegmentationItems.size() > 0) {

            activity.loadItemProperties(mySegmentationItems, activity.selectedNames, activity.priceFiltered);

        } else if (activity.selectedNames.size() > 0) {

            // The brand-only path restarts paging: it clears the items, sets initialLoad, nulls
            // lastDocument and resets the scroll listener before loading the first page.
            activity.items.clear();
            activity.initialLoad = true;
            activity.lastDocument = null;
            activity.scrollListener.reset();
            activity.loadItemsByCategory(activity.category, activity.lastDocument);

        } else {
            if (activity.priceFiltered) {
                // A copy of items is passed, so filterItemsByPrice reads a snapshot that is
                // unaffected by changes it makes to activity.items.
                activity.filterItemsByPrice(new ArrayList<>(activity.items), activity.minPrice, activity.maxPrice);
            }
        }

    }
}
