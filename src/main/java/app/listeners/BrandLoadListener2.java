/*
 * Converts each document of a Firestore query into a Manufacturer and appends it to the search
 * screen's brands list. It then shows or hides the brand list and its heading, and refreshes the
 * adapter. An event that carries an error is ignored, so the screen keeps whatever it showed
 * before.
 */
package app.listeners;

import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import app.model.Manufacturer;
import qa.wellcare.online.SearchActivity;

public final class BrandLoadListener2 implements EventListener {

    public final SearchActivity activity;

    public BrandLoadListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        QuerySnapshot snapshot = (QuerySnapshot) value;
        if (error == null) {
            if (snapshot != null) {
                // Brands are appended without clearing the list first, so the list keeps what
                // earlier events added.
                for (DocumentSnapshot document : snapshot.getDocuments()) {
                    Manufacturer brand = new Manufacturer();
                    brand.documentId = document.get("documentId", String.class);
                    brand.name = document.get("name", String.class);
                    brand.nameArabic = document.get("photoURL", String.class);
                    brand.sqlId = document.getLong("id");
                    activity.brands.add(brand);
                }
            }
            // Visibility depends on the whole list, not just this batch. With a null snapshot and
            // an empty list, both views are hidden.
            if (activity.brands.size() > 0) {
                activity.brandRecyclerView.setVisibility(View.VISIBLE);
                activity.relatedBrand.setVisibility(View.VISIBLE);
            } else {
                activity.brandRecyclerView.setVisibility(View.GONE);
                activity.relatedBrand.setVisibility(View.GONE);
            }
            activity.brandAdapter.notifyDataSetChanged();
        }
    }
}
