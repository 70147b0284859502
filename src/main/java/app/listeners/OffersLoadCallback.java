/*
 * Receives the result of an offers query. On success it gathers idItem from each returned
 * document, keeps the last document as the paging cursor, sets hasMore, then either loads those
 * offers or shows the empty view, and finally calls onLoadFinished.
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

public final class OffersLoadCallback implements h_2 {

    public final OffersActivity activity;

    public OffersLoadCallback(OffersActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void a(Object success, l_2 error) {
        t snapshot = (t) success;
        // When an error is passed nothing runs, not even onLoadFinished.
        if (error == null) {
            if (snapshot != null) {
                ArrayList<Long> ids = new ArrayList<>();
                for (g_2 document : (ArrayList<g_2>) (ArrayList) snapshot.d()) {
                    ids.add(document.e("idItem"));
                    // Overwritten each pass, so after the loop it holds the final document, where
                    // the next page continues.
                    activity.lastDocument = document;
                }
                // a page of 9 or more means further pages may follow
                activity.hasMore = ids.size() >= 9;
                // An empty page hides the progress bar and shows the empty view instead of loading
                // offers.
                if (ids.size() > 0) {
                    activity.scrollListener.reset();
                    activity.loadOffers(ids);
                } else {
                    c.x.l_2.a((ViewGroup) activity.findViewById(R.id.containerMain), null);
                    activity.progressBar.setVisibility(View.GONE);
                    activity.showEmptyView();
                }
            }
            activity.onLoadFinished();
        }
    }
}
