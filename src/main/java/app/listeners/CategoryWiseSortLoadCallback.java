/*
 * Rebuilds CategoryWiseActivity.categoryList in place from a query result, keeping only categories
 * whose documentId and label are non-empty. It then sorts them by Category's natural order, hides
 * the progress bar and refreshes host.adapter.
 */
package app.listeners;

import android.view.View;

import java.util.Collections;

import app.model.Category;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.CategoryWiseActivity;

public final class CategoryWiseSortLoadCallback implements h_2 {
    public final CategoryWiseActivity activity;

    public CategoryWiseSortLoadCallback(CategoryWiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result, l_2 error) {
        CategoryWiseActivity host = this.activity;
        t querySnapshot = (t) result;
        if (error == null) {
            if (querySnapshot != null) {
                // Cleared only when a result is present; a null result keeps the old entries but
                // still sorts and refreshes.
                host.categoryList.clear();

                for (g_2 snapshot : querySnapshot.d()) {
                    Category category = Category.fromSnapshot(snapshot);
                    boolean isValid = category.documentId != null && category.documentId.length() > 0
                            && category.label != null && category.label.length() > 0;
                    if (isValid) {
                        host.categoryList.add(category);
                    }
                }
            }

            // Unlike the CategoryComparator loader, sorting here runs without a size check and
            // uses Category's own ordering.
            Collections.sort(host.categoryList);
            host.progress_bar.setVisibility(View.GONE);
            host.adapter.notifyDataSetChanged();
        }

    }

}
