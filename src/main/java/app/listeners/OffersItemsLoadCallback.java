/*
 * Collects the idItem values of a page of promotion details for OffersActivity. It remembers the
 * last document in detailsFilter and records whether another page may exist. It then queries the
 * matching items or shows the no-data state.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.OffersActivity;
import qa.wellcare.online.R;

public final class OffersItemsLoadCallback implements h_2 {
    public final OffersActivity activity;

    public OffersItemsLoadCallback(OffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result, l_2 error) {
        OffersActivity host = this.activity;
        t querySnapshot = (t) result;
        if (error == null) {
            if (querySnapshot != null) {
                ArrayList<Long> itemIds = new ArrayList<>();

                for (g_2 snapshot : querySnapshot.d()) {
                    itemIds.add(snapshot.e("idItem"));
                    // Overwritten for each document, so detailsFilter ends as the page's last
                    // snapshot; OffersPaginationListener passes it back to loadPromotionDetails.
                    host.detailsFilter = snapshot;
                }

                // A full page of 9 or more ids signals more data: 9 ids gives true, 4 gives false.
                host.hasMoreDetails = itemIds.size() >= 9;
                if (itemIds.size() > 0) {
                    host.infiniteScrollListener.reset();
                    host.queryItemsByIds(itemIds);
                } else {
                    // Empty page: the main container is passed to c.x.l_2.a, the progress bar is
                    // hidden and the no-data view is updated.
                    ViewGroup container = (ViewGroup) host.findViewById(R.id.containerMain);
                    c.x.l_2.a(container, null);
                    host.progressBar.setVisibility(View.GONE);
                    host.updateNoDataView();
                }
            }

            // Skipped on error, unlike the filter callback which calls it always.
            host.updateProgressVisibility();
        }

    }


}
