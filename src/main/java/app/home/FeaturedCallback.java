/*
 * Rebuilds home section 1 from each featured-item query snapshot. The documents are filtered into
 * a fresh list that is sorted and set as the items of section 1. When any promotion id is loaded,
 * the list also goes to the fragment's promotion fetchers, and a redraw of adapter row 1 is then
 * posted. Events that carry a Firestore error are ignored.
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
 * Fills home section 1 with featured items whose stock is strictly above
 * SplashScreenActivity.lastUpdated, in Item's natural order.
 */
public final class FeaturedCallback implements EventListener<QuerySnapshot> {

    public final HomeFragment fragment;

    @Override
    public final void onEvent(QuerySnapshot obj, FirebaseFirestoreException error) {
        QuerySnapshot querySnapshot = obj;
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
            // Index 1 is only written when at least two sections exist; otherwise the list is
            // discarded.
            if (fragment.sections.size() > 1) {
                fragment.sections.get(1).items = list;
            }
            if (SplashScreenActivity.promotionIds.size() > 0 && list.size() > 0) {
                fragment.fetchPromotionItems(list);
                fragment.fetchPromotionDetails(list);
            }
            // Posting to the fragment's handler runs the row refresh on that handler's thread
            // instead of inside this callback.
            fragment.handler.post(new SelectTab1Runnable(fragment));
        }
    }

    public FeaturedCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }
}
