/*
 * Rebuilds home section 0 from each deals query snapshot. Each event filters the documents into a
 * new sorted list and assigns it to the fragment's first section. When promotion ids exist, the
 * list also goes to the fragment's two promotion fetchers, and a redraw of adapter row 0 is
 * posted. An event carrying a Firestore error changes nothing.
 */
package app.home;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;

import app.model.Item;

import qa.wellcare.online.SplashScreenActivity;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * Fills home section 0 with deal items whose stock is strictly above
 * SplashScreenActivity.lastUpdated, sorted by Item's natural order.
 */
public final class DealsCallback implements EventListener<QuerySnapshot> {
    public final HomeFragment fragment;

    @Override
    public final void onEvent(QuerySnapshot obj, FirebaseFirestoreException error) {
        QuerySnapshot querySnapshot = obj;
        // The list is replaced, not merged, on every event, and a null snapshot with no error
        // stores an empty list.
        ArrayList list = new ArrayList<>();
        if (error == null) {
            if (querySnapshot != null) {
                for (DocumentSnapshot document : querySnapshot.getDocuments()) {
                    Item item = Item.fromSnapshot(document);
                    if (item.availableStock > SplashScreenActivity.lastUpdated) {
                        list.add(item);
                    }
                }
            }
            Collections.sort(list);
            if (fragment.sections.size() > 0) {
                fragment.sections.get(0).items = list;
            }
            // Both promotion fetches are skipped for an empty list or when
            // SplashScreenActivity.promotionIds is empty.
            if (SplashScreenActivity.promotionIds.size() > 0 && list.size() > 0) {
                fragment.fetchPromotionItems(list);
                fragment.fetchPromotionDetails(list);
            }
            fragment.handler.post(new SelectTab0Runnable(fragment));
        }
    }

    public DealsCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }
}
