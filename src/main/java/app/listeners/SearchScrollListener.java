/*
 * Loads the next page of search results in SearchActivity when the user scrolls down to the bottom
 * of the nested scroll view. It passes the current query and lastDocument to searchItems.
 */
package app.listeners;

import androidx.core.widget.NestedScrollView;

import qa.wellcare.online.SearchActivity;

/**
 * Scroll listener bound to SearchActivity
 */
public final class SearchScrollListener implements NestedScrollView.OnScrollChangeListener {

    public final SearchActivity activity;

    public SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The event must be a downward scroll (scrollY above oldScrollY) reaching the end of
        // content. With a child 3000 px tall and a 1000 px viewport, it fires once scrollY is 2000
        // or more. The check reads the single child at index 0.
        if (scrollY > oldScrollY && scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
            activity.searchItems(activity.searchQuery, activity.lastDocument);
        }
    }

}
