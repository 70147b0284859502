/*
 * Requests further pages for a RecyclerView with a LinearLayoutManager as the user scrolls near
 * the end, and subclasses supply onLoadMore. On each scroll it compares the adapter's item count
 * with the count seen at the last load, so a new page is only requested once the previous one has
 * arrived.
 */
package app.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    // The current page index, passed to onLoadMore
    public int currentPage = 1;
    // The total number of items in the dataset after the last load
    public int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    public boolean loading = true;
    // Number of items below the last visible one at which the next page is requested
    public int visibleThreshold = 3;
    /**
     * Snapshot from the latest onScrolled call; lastVisibleItem is an adapter position, and
     * visibleItemCount counts attached child views.
     */
    public int lastVisibleItem, visibleItemCount, totalItemCount;

    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        if (loading) {
            // Growth of the item count is the only sign that a page arrived; if a load adds
            // nothing, loading stays true and no further page is requested until reset.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: 20 items, 8 children, last visible 9 and threshold 3 give 12 <= 12, so page 2
        // is requested.
        if (!loading && (totalItemCount - visibleItemCount) <= (lastVisibleItem + visibleThreshold)) {
            // End has been reached
            currentPage = currentPage + 1;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int CURRENT_PAGE);


    /**
     * Restores the starting state; call it when the list is replaced so page numbers and counts
     * start over.
     */
    public void reset() {
        previousTotal = 0;
        loading = true;
        currentPage = 1;
        visibleThreshold = 3;
        lastVisibleItem = visibleItemCount = totalItemCount = 0;
    }
}
