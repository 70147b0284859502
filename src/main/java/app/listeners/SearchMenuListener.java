/*
 * Hands the stored MenuItem to the search screen's onOptionsItemSelected whenever the view is
 * clicked, so that view mirrors that menu action.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.SearchActivity;

public final class SearchMenuListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final MenuItem menuItem;

    public SearchMenuListener(SearchActivity searchActivity , MenuItem item){
        activity = searchActivity;
        menuItem = item;
    }

    @Override
    public final void onClick(View view){
        activity.onOptionsItemSelected(menuItem);
    }
}
