/*
 * Rebuilds CategoryWiseActivity.categoryList from an incoming payload. Each g_2 from the payload's
 * d() becomes a Category through Category.fromSnapshot. Entries with a null or empty documentId or
 * label are dropped. The list is then sorted, the progress bar is hidden and b() is called on
 * adapter.a_4.
 */
package app.listeners;

import android.view.View;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import app.model.Category;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.CategoryWiseActivity;

public final class CategoryWiseCallback implements h_2 {
    public final CategoryWiseActivity activity;

    @Override
    public final void a(Object obj, l_2 firebaseFirestoreException) {
        CategoryWiseActivity activity = this.activity;
        t querySnapshot = (t) obj;
        Objects.requireNonNull(activity);
        if(firebaseFirestoreException==null) {
            if (querySnapshot!=null) {
                // The list is cleared only when a payload is present; a null payload keeps the
                // previous entries, which are still re-sorted below.
                activity.categoryList.clear();
                Iterator<g_2> docIterator = ((ArrayList<g_2>) (ArrayList) querySnapshot.d()).iterator();
                while(docIterator.hasNext()) {
                    g_2 document = docIterator.next();
                    Category category = Category.fromSnapshot(document);
                    if (category.documentId!=null && category.documentId.length()>0 && category.label!=null && category.label.length()>0) {
                        activity.categoryList.add(category);
                    }
                }
            }
            // Uses Category's natural ordering and runs on every error-free event.
            Collections.sort(activity.categoryList);
            activity.progress_bar.setVisibility(View.GONE);
            activity.adapter.a_4.b();
        }
    }

    public CategoryWiseCallback(CategoryWiseActivity categoryWiseActivity) {
        this.activity = categoryWiseActivity;
    }
}
