package app.home;

import android.view.View;

import e.g.c.v.t;

import java.util.ArrayList;
import java.util.Collections;

import app.model.Category;

import qa.wellcare.online.fragments.SubChildCategoryFragment;

/**
 * Replaces the fragment's categories with query results that have both a non-empty name and a
 * non-empty image URL, sorted by sortOrder.
 */
public final class SubCategoryCallback
        implements e.g.c.v.h_2 {
    public final SubChildCategoryFragment fragment;

    @Override
    public final void a(Object object, e.g.c.v.l_2 error) {
        t querySnapshot = (t) object;
        if (error == null && querySnapshot != null) {
            // Cleared only on success. On error the previous list stays.
            this.fragment.categories.clear();
            for (e.g.c.v.g_2 document : (ArrayList<e.g.c.v.g_2>) (ArrayList) querySnapshot.d()) {
                Category category = Category.fromDocument(document);
                String name = category.name;
                if (name != null && name.length() > 0) {
                    String imageUrl = category.imageUrl;
                    if (imageUrl != null && imageUrl.length() > 0) {
                        this.fragment.categories.add(category);
                    }
                }
            }
        }
        if (this.fragment.categories.size() > 0) {
            Collections.sort(this.fragment.categories, ItemDateComparator.INSTANCE);
        }
        // Runs on error too, so the progress bar is always hidden.
        this.fragment.adapter.a_4.b();
        this.fragment.progressBar.setVisibility(View.GONE);
    }

    public SubCategoryCallback(SubChildCategoryFragment subChildCategoryFragment) {
        this.fragment = subChildCategoryFragment;
    }
}
