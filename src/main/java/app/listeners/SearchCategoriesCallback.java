/*
 * Collects category results for the current search into SearchActivity.categories and toggles the
 * related-categories section. Only categories with a non-empty documentId and label are kept. Both
 * the list and its heading are shown when the list holds anything, and hidden otherwise. The
 * category adapter is notified after every error-free event.
 */
package app.listeners;

import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import app.model.Category;
import qa.wellcare.online.SearchActivity;

/**
 * Listener for the Firebase query fetching categories related to the search
 */
public final class SearchCategoriesCallback implements EventListener {

    public final SearchActivity activity;

    public SearchCategoriesCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object result, FirebaseFirestoreException exception) {
        SearchActivity activity = this.activity;
        QuerySnapshot documents = (QuerySnapshot) result;
        // On a Firestore error nothing changes, not even the visibility of the section.
        if (exception == null) {
            Category category;

            if (documents != null) {
                for (DocumentSnapshot snapshot : documents.getDocuments()) {
                    category = Category.fromSnapshot(snapshot);
                    // Both checks must pass: a category missing either its documentId or its label
                    // is dropped.
                    if (category.documentId != null && category.documentId.length() > 0)
                        if (category.label != null && category.label.length() > 0)
                            activity.categories.add(category);
                }
            }

            // Visibility is based on the whole list after appending, not only on this result, so
            // earlier entries keep the section visible.
            if (activity.categories.size() > 0) {
                activity.catRecyclerView.setVisibility(View.VISIBLE);
                activity.relatecCat.setVisibility(View.VISIBLE);
            } else {
                activity.catRecyclerView.setVisibility(View.GONE);
                activity.relatecCat.setVisibility(View.GONE);
            }

            // Notify the category adapter of the changed list
            activity.categorySearchAdapter.notifyDataSetChanged();
        }
    }
}
