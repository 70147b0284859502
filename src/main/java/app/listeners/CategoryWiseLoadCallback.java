package app.listeners;

import java.util.Collections;

import app.model.Category;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.CategoryWiseActivity;

/**
 * Rebuilds the category list from a query result. On error nothing changes, and the progress bar
 * stays as it is.
 */
public final class CategoryWiseLoadCallback implements h_2 {
    public final CategoryWiseActivity activity;

    public CategoryWiseLoadCallback(CategoryWiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object result, l_2 error) {
        CategoryWiseActivity host = this.activity;
        t querySnapshot = (t) result;
        if (error == null) {
            if (querySnapshot != null) {
                // The list is cleared only when a result exists, so a null result keeps the
                // previous list.
                host.categoryList.clear();
                for (g_2 snapshot : querySnapshot.d()) {
                    Category category = Category.fromSnapshot(snapshot);
                    // Categories with a null or empty document id or label are dropped.
                    boolean isValid = category.documentId != null && category.documentId.length() > 0
                            && category.label != null && category.label.length() > 0;
                    if (isValid) {
                        host.categoryList.add(category);
                    }
                }
            }

            if (host.categoryList.size() > 0) {
                Collections.sort(host.categoryList, CategoryComparator.INSTANCE);
            }

            // 8 is View.GONE.
            host.progress_bar.setVisibility(8);
            host.adapter.notifyDataSetChanged();
        }

    }


}
