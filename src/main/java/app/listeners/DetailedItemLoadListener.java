/*
 * Loads the item for DetailedItemActivity from a Firestore query result and then shows it.
 * displayItem always runs after a successful result. fetchItemDetails follows only when an item
 * has been set. On error, the failure is only logged and printed, and the screen is left
 * untouched.
 */
package app.listeners;

import java.util.Iterator;
import java.util.Objects;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import app.model.Item;
import app.utils.AppUtils;
import qa.wellcare.online.DetailedItemActivity;

public final class DetailedItemLoadListener implements EventListener<QuerySnapshot> {
    public final DetailedItemActivity activity;

    public DetailedItemLoadListener(DetailedItemActivity detailedItemActivity) {
        this.activity = detailedItemActivity;
    }

    @Override
    public final void onEvent(QuerySnapshot obj, FirebaseFirestoreException error) {
        DetailedItemActivity detailedItemActivity = this.activity;
        QuerySnapshot snapshot = obj;
        Objects.requireNonNull(detailedItemActivity);
        if (error == null) {
            AppUtils.logError("Error Null");
            if (snapshot != null) {
                AppUtils.logError("queryDocumentSnapshots != null");
                Iterator iterator = snapshot.getDocuments().iterator();
                while (iterator.hasNext()) {
                    // Each document overwrites itemModel, so with several documents only the last
                    // is kept; an empty result leaves itemModel as it was before this call.
                    detailedItemActivity.itemModel = Item.fromSnapshot((DocumentSnapshot) iterator.next());
                }
                AppUtils.logError("b4 item == null");
                AppUtils.logError("b4 onCreateHelper");
                // displayItem runs before the null check, so it is called even when itemModel is
                // still null; only fetchItemDetails is guarded.
                detailedItemActivity.displayItem();
                if (detailedItemActivity.itemModel != null) {
                    detailedItemActivity.fetchItemDetails();
                    return;
                }
                return;
            }
            return;
        }
        // On error, the message is logged three ways and the stack trace is printed; nothing else
        // changes.
        AppUtils.logError(error.getLocalizedMessage());
        AppUtils.logError(error.getMessage());
        AppUtils.logError(error.toString());
        error.printStackTrace();
    }
}
