/*
 * Expands item documents into property queries: for each map in a document's "properties" list it
 * builds a Basket from the map's name and document id, and when both are non-empty it subscribes
 * ItemsLoadListener to that property's details. The Basket travels with the listener, so detail
 * results arrive tagged with their property.
 */
package app.listeners;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.model.Basket;
import qa.wellcare.online.ItemsActivity;

public final class ItemPropertyLoader implements EventListener {
    public final ItemsActivity activity;

    @Override
    public final void onEvent(Object result, FirebaseFirestoreException ex) {
        ItemsActivity itemActivity = this.activity;
        QuerySnapshot snapshot = (QuerySnapshot)result;
        // An error or a null snapshot ends the event with nothing loaded.
        if (ex == null && snapshot != null) {
            Iterator documents = snapshot.getDocuments().iterator();

            while(documents.hasNext()) {
                DocumentSnapshot document = (DocumentSnapshot)documents.next();
                if (document.get("properties") != null) {
                    // Each list element must be a Map whose "propertyName" and "documentId" values
                    // are strings, or the casts throw ClassCastException.
                    List properties = (List)document.get("properties");
                    if (properties != null) {
                        for(int i = 0; i < properties.size(); ++i) {
                            Map property = (Map)properties.get(i);
                            String propertyName = (String)property.get("propertyName");

                            Basket basket = new Basket(propertyName, 777);
                            // title holds the property's document id and is used below as the
                            // parent.documentId filter value.
                            basket.title = (String)property.get("documentId");

                            ((Long)property.get("idPropery")).longValue();
                            basket.key = (String)property.get("propertyName");

                            // Entries with a null or empty id or name are skipped, so no query
                            // runs for them.
                            if (basket.title != null && basket.title.length() > 0 && basket.key != null && basket.key.length() > 0) {
                                // Orders the property details by "sequenceNo" and limits them to 10 results.
                                Query query = itemActivity.firestore.collection("propertyDetails").whereEqualTo("parent.documentId", basket.title);
                                long limit = 10L;

                                ItemsLoadListener listener = new ItemsLoadListener(itemActivity, basket);
                                // Every event delivered here attaches a new snapshot listener per
                                // qualifying property; none are removed in this class.
                                query.orderBy("sequenceNo").limit(limit).addSnapshotListener(listener);
                            }
                        }
                    }
                }
            }
        }

    }

    public ItemPropertyLoader(ItemsActivity itemsActivity) {
        this.activity = itemsActivity;
    }
}
