package app.listeners;

import android.view.View;

import app.model.Category;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.SearchActivity;

/**
 * Listener for the Firebase query fetching categories related to the search
 */
public final class SearchCategoriesCallback implements h_2 {

    public final SearchActivity activity;

    public SearchCategoriesCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object task3, l_2 exception) {
        SearchActivity activity = this.activity;
        t documents1 = (t) task3;
        if (exception == null) {
            Category category;

            if (documents1 != null) {
                for (g_2 snapshot : documents1.d()) {
                    category = Category.fromSnapshot(snapshot);
                    if (category.documentId != null && category.documentId.length() > 0)
                        if (category.label != null && category.label.length() > 0)
                            activity.categories.add(category);
                }
            }

            if (activity.categories.size() > 0) {
                activity.catRecyclerView.setVisibility(View.VISIBLE);
                activity.relatecCat.setVisibility(View.VISIBLE);
            } else {
                activity.catRecyclerView.setVisibility(View.GONE);
                activity.relatecCat.setVisibility(View.GONE);
            }

            // Notify the category adapter of the changed list
            activity.categorySearchAdapter.a_4.b();
        }
    }
}
