/*
 * Fills CityActivity's city list from a Firestore query: each document becomes a collapsed Section
 * titled by its "city" field and tagged with its numeric "id", then the list is sorted and the
 * adapter told to redraw.
 */
package app.listeners;

import java.util.Collections;
import java.util.Iterator;

import app.model.Section;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import qa.wellcare.online.CityActivity;

public final class CityLoadListener implements EventListener<QuerySnapshot> {
    @Override
    public final void onEvent(QuerySnapshot event, FirebaseFirestoreException error) {
        CityActivity activity = this.activity;
        QuerySnapshot snapshot = event;
        // On an error the event is ignored entirely; with no error but a null snapshot, the
        // existing list is still sorted and redrawn.
        if (error == null) {
            if (snapshot != null) {
                Iterator documents = snapshot.getDocuments().iterator();

                while (documents.hasNext()) {
                    DocumentSnapshot document = (DocumentSnapshot) documents.next();
                    Section section = new Section();
                    section.title = document.get("city", String.class);
                    section.expanded = false;
                    section.sqlId = document.getLong("id");
                    // Sections are appended without clearing the list first, so cities already in
                    // it stay there.
                    activity.cities.add(section);
                }
            }

            // Sorting uses Section's natural ordering, so Section must implement Comparable.
            Collections.sort(activity.cities);
            activity.cityAdapter.notifyDataSetChanged();
        }
    }

    public CityLoadListener(CityActivity activity) {
        this.activity = activity;
    }

    public final CityActivity activity;
}
