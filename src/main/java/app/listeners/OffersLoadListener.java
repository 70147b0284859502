/*
 * Reads a page of offer documents, collects their idItem values and asks OffersActivity to fetch
 * those items. The last document of the page is kept as the next cursor. A full page of nine or
 * more sets hasMoreDetails for further paging. An empty page shows the no-data view instead.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

import qa.wellcare.online.OffersActivity;
import qa.wellcare.online.R;

public final class OffersLoadListener implements EventListener {

    public final OffersActivity activity;

    public OffersLoadListener(OffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        QuerySnapshot snapshot = (QuerySnapshot) value;
        if (error == null) {
            if (snapshot != null) {
                ArrayList<Long> itemIds = new ArrayList<>();
                for (DocumentSnapshot document : snapshot.getDocuments()) {
                    // getLong returns null when a document has no idItem, and that null is added
                    // to the id list as is.
                    itemIds.add(document.getLong("idItem"));
                    // Overwritten each iteration, so it ends as the page's last document.
                    activity.detailsFilter = document;
                }
                // For example, 9 ids sets hasMoreDetails to true, while 4 ids sets it to false and
                // paging stops.
                activity.hasMoreDetails = itemIds.size() >= 9;
                if (itemIds.size() > 0) {
                    // The infinite scroll is reset before the items query so it can trigger again
                    // for the next page.
                    activity.infiniteScrollListener.reset();
                    activity.queryItemsByIds(itemIds);
                } else {
                    TransitionManager.beginDelayedTransition((ViewGroup) activity.findViewById(R.id.containerMain), null);
                    activity.progressBar.setVisibility(View.GONE);
                    activity.updateNoDataView();
                }
            }
            // Called even with a null snapshot, so the progress state is refreshed after every
            // successful event.
            activity.updateProgressVisibility();
        }
    }
}
