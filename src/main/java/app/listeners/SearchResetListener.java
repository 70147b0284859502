package app.listeners;

import android.view.View;

import e.g.a.c.f.b_2;
import qa.wellcare.online.SearchActivity;

public final class SearchResetListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final b_2 dialog;

    public SearchResetListener(SearchActivity activity, b_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.results.clear();
        this.activity.minPrice = 1;
        this.activity.maxPrice = 1000;
        this.activity.sortAscending = false;
        this.activity.sortDescending = false;
        this.activity.sortByRating = false;
        this.activity.sortByDate = false;
        this.activity.filterApplied = false;
        this.activity.search(this.activity.query, null);
    }
}
