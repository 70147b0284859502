package app.listeners;

import java.util.Iterator;
import java.util.Objects;

import app.model.Item;
import qa.wellcare.online.DetailedItemActivity;

/**
 * Loads the item for the detail screen, then fetches its details.
 */
public final class DetailedItemLoadListener implements e.g.c.v.h_2 {
    public final DetailedItemActivity activity;

    public DetailedItemLoadListener(DetailedItemActivity detailedItemActivity) {
        this.activity = detailedItemActivity;
    }

    @Override
    public final void a(Object obj, e.g.c.v.l_2 error) {
        DetailedItemActivity detailedItemActivity = this.activity;
        e.g.c.v.t snapshot = (e.g.c.v.t) obj;
        Objects.requireNonNull(detailedItemActivity);
        if (error == null) {
            e.m.a.a.Q("Error Null");
            if (snapshot != null) {
                e.m.a.a.Q("queryDocumentSnapshots != null");
                Iterator iterator = snapshot.d().iterator();
                // With several documents the last one wins. With none, itemModel keeps its earlier
                // value.
                while (iterator.hasNext()) {
                    detailedItemActivity.itemModel = Item.fromSnapshot((e.g.c.v.g_2) iterator.next());
                }
                e.m.a.a.Q("b4 item == null");
                e.m.a.a.Q("b4 onCreateHelper");
                // displayItem runs even when itemModel is null; fetchItemDetails runs only when it
                // is set.
                detailedItemActivity.displayItem();
                if (detailedItemActivity.itemModel != null) {
                    detailedItemActivity.fetchItemDetails();
                    return;
                }
                return;
            }
            return;
        }
        // Errors are only logged, and the screen is left unchanged.
        e.m.a.a.Q(error.getLocalizedMessage());
        e.m.a.a.Q(error.getMessage());
        e.m.a.a.Q(error.toString());
        error.printStackTrace();
    }
}
