/*
 * Endless-scroll hook for OffersActivity that requests the next page of promotions and promotion
 * details when the list nears its end.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.EndlessScrollListener;
import qa.wellcare.online.OffersActivity;

public class OffersPaginationListener extends EndlessScrollListener {
    public final OffersActivity activity;

    public OffersPaginationListener(OffersActivity activity, LinearLayoutManager mLayoutManager) {
        super(mLayoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int current_page) {// loading next batch of items when next page reaches
        // Paging waits for firstLoad. Each query runs only if its stored filter snapshot exists,
        // so nothing is requested before a page has set one.
        if (activity.firstLoad) {
            if (activity.promotionsFilter != null)
                activity.loadPromotions(activity.promotionsFilter);
            if (activity.detailsFilter != null) {
                activity.loadPromotionDetails(activity.detailsFilter);
            }

        }
    }
}
