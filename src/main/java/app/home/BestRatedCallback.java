/*
 * Rebuilds home section 2 from each best-rated query snapshot. Every event builds a new filtered,
 * sorted list and stores it in the fragment's sections. It then starts the fragment's promotion
 * lookups for those items and posts a redraw of adapter row 2 through the fragment's handler. On a
 * Firestore error the event is ignored and the section keeps its old items.
 */
package app.home;

import android.util.Log;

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
 * Fills home section 2 with best-rated items whose stock is strictly above
 * SplashScreenActivity.lastUpdated, sorted by Item's natural order.
 */
public final class BestRatedCallback
        implements EventListener<QuerySnapshot> {
    public final HomeFragment fragment;

    @Override
    public final void onEvent(QuerySnapshot obj, FirebaseFirestoreException error) {
        QuerySnapshot querySnapshot = obj;
        // A new list per event replaces the section's items, and a null snapshot with no error
        // leaves the section empty.
        ArrayList list = new ArrayList<>();
        if (error == null) {
            if (querySnapshot != null) {
                for (DocumentSnapshot document : querySnapshot.getDocuments()) {
                    Item item = Item.fromSnapshot(document);
                    Log.d("tagging", "Item name is " + item.name);
                    if (item.availableStock > SplashScreenActivity.lastUpdated) {
                        list.add(item);
                    }
                }
            }
            Collections.sort(list);
            // Keeps get(2) in range when fewer than three sections exist.
            if (fragment.sections.size() > 2) {
                fragment.sections.get(2).items = list;
            }
            if (SplashScreenActivity.promotionIds.size() > 0 && list.size() > 0) {
                fragment.fetchPromotionItems(list);
                fragment.fetchPromotionDetails(list);
            }
            fragment.handler.post(new SelectTab2Runnable(fragment));
        }
    }

    public BestRatedCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
