/*
 * Receives Firestore query results for an item detail screen and merges the returned items into a
 * shared list, skipping ids already present. It then attaches promotion listeners for every item
 * in that list. Each new result first removes the listeners attached by the previous one, so only
 * the latest set stays live. Promotion ids come from the static SplashScreenActivity.promotionIds
 * and are queried in batches through whereIn. After each error-free event, the related and
 * suggested sections are shown or hidden by their sizes, and their adapters are refreshed.
 */
package app.listeners;

import android.view.View;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.model.Item;
import app.utils.AppUtils;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.SplashScreenActivity;

public final class DetailedItemLoadCallback implements EventListener<QuerySnapshot> {
    public final DetailedItemActivity activity;
    /**
     * Shared list that results are merged into in place, so the caller's list sees the additions;
     * its entries are read back as Item.
     */
    public final List items;
    /**
     * Listeners attached by the latest result, kept so the next result can detach them before
     * attaching new ones.
     */
    private final List<ListenerRegistration> registrations = new ArrayList<>();

    public DetailedItemLoadCallback(DetailedItemActivity detailedItemActivity , List list){
        activity = detailedItemActivity;
        items = list;
    }

    @Override
    public final void onEvent(QuerySnapshot obj, FirebaseFirestoreException error){
        DetailedItemActivity detailedItemActivity = activity;
        List list = items;
        QuerySnapshot querySnapshot = obj;
        Objects.requireNonNull(detailedItemActivity);
        // On error nothing is merged, and the related and suggested views are left as they were.
        if (error == null) {
            if (querySnapshot != null) {
                for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
                    Item fromSnapshot = Item.fromSnapshot(documentSnapshot);
                    // Add the item only if no item with the same id is in the list yet
                    boolean found = false;
                    for (int i = 0; i < list.size(); i++) {
                        // Matching is on sqlId only, so repeated snapshots of the same query never
                        // add the same item twice.
                        if (((Item) list.get(i)).sqlId == fromSnapshot.sqlId) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        list.add(fromSnapshot);
                    }
                }
                // Detach the previous result's listeners first; without this, every new snapshot
                // would stack another live set of listeners for the same items.
                for (ListenerRegistration registration : registrations) {
                    registration.remove();
                }
                registrations.clear();
                // No promotion queries are made when there are no promotion ids or the list is
                // empty.
                if (SplashScreenActivity.promotionIds.size() > 0 && list.size() > 0) {
                    // One query is made per batch for each item, so listeners per collection equal
                    // items times batches; for example, 3 items and 2 batches give 6 listeners
                    // here and 6 more for promotionsDetails.
                    List promotionBatches = AppUtils.partition(SplashScreenActivity.promotionIds, 9);
                    for (Item listItem : (List<Item>) list) {
                        for (List batch : (List<List>) promotionBatches) {
                            // Each query keeps promotions whose toDate is at or after today's
                            // start, takes at most one match, and hands it to
                            // DetailedItemPromotionCallback for that item.
                            registrations.add(detailedItemActivity.firestore.collection("promotionsItems").whereIn("idPromotion", batch).whereEqualTo("idItem", listItem.sqlId).whereGreaterThanOrEqualTo("toDate", app.format.AppUtils.todayStart()).limit(1L).addSnapshotListener(new DetailedItemPromotionCallback(detailedItemActivity, listItem)));
                        }
                    }
                    List detailBatches = AppUtils.partition(SplashScreenActivity.promotionIds, 9);
                    for (Item listItem : (List<Item>) list) {
                        for (List batch : (List<List>) detailBatches) {
                            // Same per-item, per-batch query against promotionsDetails, with
                            // results handled by DetailedItemPromotionListener.
                            registrations.add(detailedItemActivity.firestore.collection("promotionsDetails").whereIn("idPromotion", batch).whereEqualTo("idItem", listItem.sqlId).whereGreaterThanOrEqualTo("toDate", app.format.AppUtils.todayStart()).limit(1L).addSnapshotListener(new DetailedItemPromotionListener(detailedItemActivity, listItem)));
                        }
                    }
                }
            }
            // Runs after every error-free event, even when the snapshot is null; these lists are
            // the activity's own fields and are refreshed whether or not this callback's list
            // changed.
            if (detailedItemActivity.relatedItems.size() == 0) {
                detailedItemActivity.relatedTextView.setVisibility(View.GONE);
            } else {
                detailedItemActivity.relatedTextView.setVisibility(View.VISIBLE);
            }
            detailedItemActivity.relatedAdapter.notifyDataSetChanged();
            if (detailedItemActivity.suggestedItems.size() == 0) {
                detailedItemActivity.suggestedTextView.setVisibility(View.GONE);
            } else {
                detailedItemActivity.suggestedTextView.setVisibility(View.VISIBLE);
            }
            detailedItemActivity.suggestedAdapter.notifyDataSetChanged();
        }
    }
}
