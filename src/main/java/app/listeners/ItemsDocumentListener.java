/*
 * Performs a two-step load for ItemsActivity. The watched query yields documents holding
 * itemDocumentId, and those ids drive a second snapshot listener on the items collection, matched
 * by documentId and handled by ItemsFilterListener2. The listener keeps that second registration,
 * so each new non-empty result replaces the previous items query instead of adding another.
 */
package app.listeners;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import qa.wellcare.online.ItemsActivity;

/**
 * Implements the raw EventListener, so the snapshot arrives as an Object and is cast to
 * QuerySnapshot.
 */
public final class ItemsDocumentListener implements EventListener {
    public final ItemsActivity activity;
    public final boolean filterOn;
    public final List ids;
    /**
     * Holds the registration of the current items query; it is null until the first non-empty
     * result.
     */
    private ListenerRegistration registration;

    public ItemsDocumentListener(ItemsActivity itemsActivity, List list, boolean filterOn) {
        this.activity = itemsActivity;
        this.ids = list;
        this.filterOn = filterOn;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException error) {
        ItemsActivity itemsActivity = this.activity;
        List list = this.ids;
        boolean filterOn = this.filterOn;
        QuerySnapshot snapshot = (QuerySnapshot) obj;
        Objects.requireNonNull(itemsActivity);
        if (error == null && snapshot != null) {
            ArrayList documentIds = new ArrayList();
            for (DocumentSnapshot documentSnapshot : snapshot.getDocuments()) {
                // A document without itemDocumentId adds null to the id list.
                documentIds.add(documentSnapshot.get("itemDocumentId", String.class));
            }
            // An empty result leaves items and any earlier items query untouched.
            if (documentIds.size() > 0) {
                itemsActivity.items.clear();
                // The ids and filter flag pass through unchanged to ItemsFilterListener2.
                if (registration != null) {
                    registration.remove();
                }
                registration = itemsActivity.firestore.collection("items").whereIn("documentId", documentIds).addSnapshotListener(new ItemsFilterListener2(itemsActivity, list, filterOn));
            }
        }
    }
}
