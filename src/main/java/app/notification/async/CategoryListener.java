/*
 * Receives the one-time result of a Firestore query for a category. When the query yields a
 * category, it builds a Storage reference to that category's image and hands both to a
 * CategoryImageTask on a new thread. The service, the Storage root and the id passed on as subType
 * and notification id are fixed at construction.
 */
package app.notification.async;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.StorageReference;

import java.util.List;

import app.model.Category;
import qa.wellcare.online.service.FirebaseMessageService;

public class CategoryListener implements EventListener<QuerySnapshot> {

    public final FirebaseMessageService service;
    public final StorageReference categoryRef;
    public final long categoryId;

    /**
     * Instantiates a new Category listener.
     *
     * @param service     the service
     * @param categoryRef the category ref
     * @param categoryId  the category id
     */
    public CategoryListener(FirebaseMessageService service, StorageReference categoryRef, long categoryId) {
        this.service = service;
        this.categoryRef = categoryRef;
        this.categoryId = categoryId;
    }

    @Override
    public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException e) {
        QuerySnapshot result = snapshot;
        // An error or a null snapshot is ignored; through fetchOnce the error argument is always
        // null.
        if(e == null && result != null) {
            List<DocumentSnapshot> snapshots = result.getDocuments();
            Category category = null;
            // Each document overwrites category, so with several matches only the last one is
            // used; with none, category stays null and nothing is started.
            for(DocumentSnapshot docSnapshot : snapshots) {
                category = Category.fromSnapshot(docSnapshot);
            }
            if(category != null) {
                // Images live under "liveCategories"; the path is trimmed here so surrounding
                // spaces don't break the Storage lookup.
                StorageReference imageRef = categoryRef.child("liveCategories").child(category.photoStoragePath.trim());
                // A separate thread is needed because CategoryImageTask blocks on the download.
                Thread thread = new Thread(new CategoryImageTask(this, imageRef, category));
                thread.start();
            }
        }
    }
}
