/*
 * Firestore listener that rebuilds CategoryWiseActivity's categoryList in place from a query
 * result. Only categories with a non-empty documentId and label are kept. The list is then sorted
 * with CategoryComparator, the progress bar is hidden and _adapter is notified. Nothing happens
 * when the error is non-null.
 */
package app.listeners;

import android.view.View;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Collections;

import app.model.Category;
import qa.wellcare.online.CategoryWiseActivity;

public final class CategoryWiseLoadCallback implements EventListener {
    public final CategoryWiseActivity activity;

    public CategoryWiseLoadCallback(CategoryWiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object result, FirebaseFirestoreException error) {
        CategoryWiseActivity host = this.activity;
        QuerySnapshot querySnapshot = (QuerySnapshot) result;
        if (error == null) {
            if (querySnapshot != null) {
                // The list is cleared only when a snapshot arrived, so a null result without an
                // error keeps the previous entries but still hides the progress bar and refreshes
                // the adapter.
                host.categoryList.clear();
                for (DocumentSnapshot snapshot : querySnapshot.getDocuments()) {
                    Category category = Category.fromSnapshot(snapshot);
                    // A category is dropped when either its documentId or its label is null or
                    // zero length.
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

            host.progress_bar.setVisibility(View.GONE);
            host._adapter.notifyDataSetChanged();
        }

    }


}
