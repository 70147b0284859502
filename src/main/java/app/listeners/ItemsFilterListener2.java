/*
 * Appends filtered Firestore items to the items screen, then updates the empty-state view,
 * promotions and optional price filtering. Each document becomes an Item. It is kept only if it is
 * not already listed and its availableStock exceeds SplashScreenActivity.lastUpdated. When
 * filterList is non-empty, the manufacturer name must also be in that list. This listener only
 * appends, so callers reset items beforehand when a fresh result is wanted.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import app.model.Item;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.SplashScreenActivity;

public final class ItemsFilterListener2 implements EventListener {

    public final ItemsActivity activity;
    /**
     * Manufacturer names to match; an empty list means no brand filtering.
     */
    public final List filterList;
    /**
     * When true, the collected items are passed through the activity's price filter using its
     * minPrice and maxPrice.
     */
    public final boolean sorted;

    public ItemsFilterListener2(ItemsActivity activity, List filterList, boolean sorted) {
        this.activity = activity;
        this.filterList = filterList;
        this.sorted = sorted;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        QuerySnapshot snapshot = (QuerySnapshot) value;
        if (error == null) {
            if (snapshot != null) {
                for (DocumentSnapshot document : snapshot.getDocuments()) {
                    Item item = Item.fromSnapshot(document);
                    // For example, with filterList ["A"], an item from "B" is skipped even if in
                    // stock.
                    if (filterList.size() > 0) {
                        // with a filter, only items whose brand is in the filter are kept
                        if (filterList.contains(item.manufacturer.name) && !activity.containsItem(item) && item.availableStock > SplashScreenActivity.lastUpdated) {
                            activity.items.add(Item.fromSnapshot(document));
                        }
                        continue;
                    }
                    // containsItem prevents the same item appearing twice across repeated events
                    // or pages.
                    if (!activity.containsItem(item) && item.availableStock > SplashScreenActivity.lastUpdated) {
                        activity.items.add(Item.fromSnapshot(document));
                    }
                }
            }
            // Cleared after the first delivered result, including errored snapshots that are null.
            activity.initialLoad = false;
            if (activity.items.size() > 0) {
                activity.conatainerNoData.setVisibility(View.GONE);
                // Promotion data is loaded only when promotion ids exist, and is given the full
                // accumulated list, not just this batch.
                if (SplashScreenActivity.promotionIds.size() > 0 && activity.items.size() > 0) {
                    activity.loadPromotionItems(activity.items);
                    activity.loadPromotionDetails(activity.items);
                }
                if (sorted) {
                    // A copy is passed, so the price filter reads a snapshot of items, not the
                    // list it may change.
                    activity.filterItemsByPrice(new ArrayList<>(activity.items), activity.minPrice, activity.maxPrice);
                }
                activity.itemAdapter.notifyDataSetChanged();
            } else {
                // The empty case animates the container, hides the progress bar and lets the
                // activity pick the no-data layout.
                TransitionManager.beginDelayedTransition((ViewGroup) activity.findViewById(R.id.containerMain), null);
                activity.progressBar.setVisibility(View.GONE);
                activity.updateNoDataView();
                activity.itemAdapter.notifyDataSetChanged();
            }
        }
    }
}
