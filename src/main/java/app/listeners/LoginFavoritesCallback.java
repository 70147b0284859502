/*
 * Handles a Firestore query result by turning each returned document into an Item and appending it
 * to the shared static HomeFragment.suggestedProducts list unless the activity's containsItem
 * already finds it there, then saving the wishlist through ApiRequests.
 */
package app.listeners;

import app.format.ApiRequests;
import app.model.Item;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import qa.wellcare.online.LoginActivity;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * Firestore listener adding fetched items to HomeFragment.suggestedProducts when not already present
 */
public final class LoginFavoritesCallback implements EventListener<QuerySnapshot> {

    public final LoginActivity activity;

    public LoginFavoritesCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(QuerySnapshot task, FirebaseFirestoreException exception) {
        LoginActivity activity = this.activity;
        QuerySnapshot querySnapshot = task;
        // When Firestore reports an error or delivers a null snapshot, nothing is added and
        // nothing is saved.
        if (exception == null) {
            if (querySnapshot != null) {
                for (DocumentSnapshot document : querySnapshot.getDocuments()) {
                    Item item = Item.fromSnapshot(document);
                    if (!activity.containsItem(item, HomeFragment.suggestedProducts))
                        HomeFragment.suggestedProducts.add(item);
                }
                // Saved once per event after all documents are merged, even when every item was
                // already present.
                ApiRequests.saveWishlist(activity);
            }
        }
    }
}
