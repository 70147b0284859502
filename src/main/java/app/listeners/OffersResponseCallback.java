/*
 * Firestore callback for a page of promotion records. It collects each document's idItem, keeps
 * the last document in promotionsFilter, and sets hasMorePromotions. It then either resets the
 * scroll listener and queries those items, or hides the progress bar and shows the no-data view.
 * When error is non-null, nothing changes.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.transition.TransitionManager;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

import qa.wellcare.online.OffersActivity;
import qa.wellcare.online.R;

public final class OffersResponseCallback implements EventListener {

    public final OffersActivity offersActivity;

    public OffersResponseCallback(OffersActivity offersActivity) {
        this.offersActivity = offersActivity;
    }

    @Override
    public final void onEvent(Object o, FirebaseFirestoreException error) {
        OffersActivity offersActivity = this.offersActivity;
        QuerySnapshot querySnapshot = (QuerySnapshot) o;

        FirebaseFirestoreException e = error;
        if (e == null) {
            if (querySnapshot != null) {
                ArrayList<Long> itemIds = new ArrayList<>();

                for (Object documentSnapshot : querySnapshot.getDocuments()) {

                    DocumentSnapshot next = (DocumentSnapshot) documentSnapshot;
                    Long idItem = next.getLong("idItem");
                    // A document without idItem adds null to the list as is.
                    itemIds.add(idItem);
                    offersActivity.promotionsFilter = next;


                }
                // A page of 9 or more ids counts as full and sets the flag to true, while 8 ids
                // set it to false.
                offersActivity.hasMorePromotions = itemIds.size() >= 9;
                if (itemIds.size() > 0) {
                    // The scroll listener is reset before the item query starts.
                    offersActivity.infiniteScrollListener.reset();
                    offersActivity.queryItemsByIds(itemIds);
                } else {
                    ViewGroup containerMain = offersActivity.findViewById(R.id.containerMain);
                    TransitionManager.beginDelayedTransition(containerMain, null);
                    ProgressBar progressBar = offersActivity.progressBar;
                    progressBar.setVisibility(View.GONE);
                    offersActivity.updateNoDataView();
                }
            }
            // Runs whenever error is null, even if the snapshot was null.
            offersActivity.updateProgressVisibility();
        }
    }
}
