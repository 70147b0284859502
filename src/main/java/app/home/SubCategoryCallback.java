/*
 * Live-query listener that rebuilds a SubChildCategoryFragment's category list. Each successful
 * snapshot replaces the list with the categories that have both a non-empty label and a photo
 * path, sorted by ascending sqlId. The adapter is then refreshed and the progress bar hidden.
 */
package app.home;

import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;

import app.model.Category;

import qa.wellcare.online.fragments.SubChildCategoryFragment;

public final class SubCategoryCallback
        implements EventListener<QuerySnapshot> {
    public final SubChildCategoryFragment fragment;

    @Override
    public final void onEvent(QuerySnapshot object, FirebaseFirestoreException error) {
        QuerySnapshot querySnapshot = object;
        if (error == null && querySnapshot != null) {
            // Clearing first makes each snapshot a full replacement; a document lacking a label or
            // photo path is dropped, so three documents with one empty photo path give two rows.
            this.fragment.categories.clear();
            for (DocumentSnapshot document : querySnapshot.getDocuments()) {
                Category category = Category.fromSnapshot(document);
                String name = category.label;
                if (name != null && name.length() > 0) {
                    String imageUrl = category.photoStoragePath;
                    if (imageUrl != null && imageUrl.length() > 0) {
                        this.fragment.categories.add(category);
                    }
                }
            }
        }
        // This part also runs after an error, so the old list is kept, re-sorted and redrawn, and
        // the spinner is still hidden.
        if (this.fragment.categories.size() > 0) {
            Collections.sort(this.fragment.categories, ItemDateComparator.INSTANCE);
        }
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.progressBar.setVisibility(View.GONE);
    }

    public SubCategoryCallback(SubChildCategoryFragment subChildCategoryFragment) {
        this.fragment = subChildCategoryFragment;
    }
}
