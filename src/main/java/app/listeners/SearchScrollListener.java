package app.listeners;

import androidx.core.widget.NestedScrollView;

import qa.wellcare.online.SearchActivity;

/**
 * Scroll listener bound to SearchActivity
 */
public final class SearchScrollListener implements NestedScrollView.b_2 {

    public final SearchActivity activity;

    public SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }


}
