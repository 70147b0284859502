/*
 * Turns each Firestore query result into Manufacturer objects on BrandActivity's brands list, then
 * rebuilds that list from uniqueBrands with in-house brands first and refreshes the screen.
 * BrandActivity's brands and uniqueBrands lists are the state this listener shares with the
 * activity. Each call appends to brands, filters brands through containsBrand into uniqueBrands,
 * then replaces brands with the whole of uniqueBrands. A non-null error skips all of this, so the
 * progress bar and adapter are left as they were.
 */
package app.listeners;

import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import app.model.Manufacturer;
import qa.wellcare.online.BrandActivity;

/**
 * Implements the raw EventListener, so onEvent receives an Object and casts it to QuerySnapshot;
 * any other snapshot type would fail with ClassCastException.
 */
public final class BrandLoadListener implements EventListener {
    public final BrandActivity activity;

    public BrandLoadListener(BrandActivity brandActivity) {
        this.activity = brandActivity;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException error) {
        BrandActivity brandActivity = this.activity;
        QuerySnapshot snapshot = (QuerySnapshot) obj;
        Objects.requireNonNull(brandActivity);
        if (error == null) {
            if (snapshot != null) {
                for (DocumentSnapshot document : snapshot.getDocuments()) {
                    Manufacturer manufacturer = new Manufacturer();
                    // A field is copied only when the document holds it with the expected type, so
                    // a missing documentId or name leaves the Manufacturer's default value.
                    if (document.get("documentId", String.class) != null) {
                        manufacturer.documentId = document.get("documentId", String.class);
                    }
                    if (document.get("name", String.class) != null) {
                        manufacturer.name = document.get("name", String.class);
                    }
                    if (document.get("photoURL", String.class) != null) {
                        manufacturer.nameArabic = document.get("photoURL", String.class);
                    }
                    // The id is used only when it is positive, so a zero, negative or missing id
                    // leaves sqlId at its default.
                    if (document.getLong("id") != null && document.getLong("id").longValue() > 0) {
                        manufacturer.sqlId = document.getLong("id").longValue();
                    }
                    // A missing isInHouse is treated as not in-house, so hidden is false.
                    if (document.get("isInHouse", Boolean.class) != null) {
                        manufacturer.hidden = document.get("isInHouse", Boolean.class).booleanValue();
                    } else {
                        manufacturer.hidden = false;
                    }
                    brandActivity.brands.add(manufacturer);
                }
            }
            // In-house brands first, then the others
            Iterator inHouseIterator = brandActivity.brands.iterator();
            while (inHouseIterator.hasNext()) {
                Manufacturer brand = (Manufacturer) inHouseIterator.next();
                // Brands that containsBrand reports are skipped. The whole list is sorted after
                // each add, so it stays in Manufacturer's natural order.
                if (brand.hidden && !brandActivity.containsBrand(brand)) {
                    brandActivity.uniqueBrands.add(brand);
                    Collections.sort(brandActivity.uniqueBrands);
                }
            }
            // This second pass appends without re-sorting, so the other brands follow the sorted
            // in-house block in query order.
            Iterator otherIterator = brandActivity.brands.iterator();
            while (otherIterator.hasNext()) {
                Manufacturer brand = (Manufacturer) otherIterator.next();
                if (!brand.hidden && !brandActivity.containsBrand(brand)) {
                    brandActivity.uniqueBrands.add(brand);
                }
            }
            // After this, brands holds exactly what uniqueBrands holds, including entries from
            // earlier calls, and none of the fetched brands that containsBrand rejected.
            brandActivity.brands.clear();
            brandActivity.brands.addAll(brandActivity.uniqueBrands);
            // The progress bar is hidden only on a successful result; on error it stays visible.
            brandActivity.progressBar.setVisibility(View.GONE);
            brandActivity.adapter.notifyDataSetChanged();
        }
    }
}
