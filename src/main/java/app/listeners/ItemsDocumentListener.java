package app.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import qa.wellcare.online.ItemsActivity;

/**
 * Collects item document ids from the query result and loads those items.
 */
public final class ItemsDocumentListener implements e.g.c.v.h_2 {
    public final ItemsActivity activity;
    public final boolean filterOn;
    public final List ids;

    public ItemsDocumentListener(ItemsActivity itemsActivity, List list, boolean filterOn) {
        this.activity = itemsActivity;
        this.ids = list;
        this.filterOn = filterOn;
    }

    @Override
    public final void a(Object obj, e.g.c.v.l_2 error) {
        ItemsActivity itemsActivity = this.activity;
        List list = this.ids;
        boolean filterOn = this.filterOn;
        e.g.c.v.t snapshot = (e.g.c.v.t) obj;
        Objects.requireNonNull(itemsActivity);
        if (error == null && snapshot != null) {
            ArrayList documentIds = new ArrayList();
            for (e.g.c.v.g_2 documentSnapshot : snapshot.d()) {
                documentIds.add(documentSnapshot.f("itemDocumentId", String.class));
            }
            // With no ids the current item list is kept. It is cleared only right before a new
            // load.
            if (documentIds.size() > 0) {
                itemsActivity.itemList.clear();
                // The ids and filter flag pass through unchanged to ItemsLoadListener.
                itemsActivity.firestore.a("items").k("documentId", documentIds).a(new ItemsLoadListener(itemsActivity, list, filterOn));
            }
        }
    }
}
