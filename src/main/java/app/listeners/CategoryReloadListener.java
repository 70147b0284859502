/*
 * Rebuilds the category screen's categoryList from a Firestore query, keeping only entries with a
 * non-empty label and documentId. The list is then sorted, the progress bar is hidden and _adapter
 * is refreshed. It mirrors the title-based loader but filters on label and fills a different list
 * and adapter. Errored events are ignored.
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

public final class CategoryReloadListener implements EventListener {

    public final CategoryWiseActivity activity;

    public CategoryReloadListener(CategoryWiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        QuerySnapshot snapshot = (QuerySnapshot) value;
        if (error == null) {
            if (snapshot != null) {
                // Clearing inside the snapshot check makes each delivered result replace the
                // previous contents.
                activity.categoryList.clear();
                for (DocumentSnapshot document : snapshot.getDocuments()) {
                    Category category = Category.fromSnapshot(document);
                    String title = category.label;
                    // The local variable is named title but holds category.label, which is the
                    // field filtered on.
                    if (title != null && title.length() > 0) {
                        String documentId = category.documentId;
                        if (documentId != null && documentId.length() > 0) {
                            activity.categoryList.add(category);
                        }
                    }
                }
            }
            // Also runs when the snapshot is null, re-sorting the existing contents.
            Collections.sort(activity.categoryList);
            activity.progress_bar.setVisibility(View.GONE);
            activity._adapter.notifyDataSetChanged();
        }
    }
}
