package app.listeners;

import android.view.View;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import app.model.Manufacturer;
import qa.wellcare.online.BrandActivity;

/**
 * Builds the brand list from the query: in-house brands sorted first, then the rest in query
 * order.
 */
public final class BrandLoadListener implements e.g.c.v.h_2 {
    public final BrandActivity activity;

    public BrandLoadListener(BrandActivity brandActivity) {
        this.activity = brandActivity;
    }

    @Override
    public final void a(Object obj, e.g.c.v.l_2 error) {
        BrandActivity brandActivity = this.activity;
        e.g.c.v.t snapshot = (e.g.c.v.t) obj;
        Objects.requireNonNull(brandActivity);
        // On an error nothing changes and the progress bar stays visible.
        if (error == null) {
            if (snapshot != null) {
                for (e.g.c.v.g_2 document : snapshot.d()) {
                    Manufacturer manufacturer = new Manufacturer();
                    // Each field is set only when present, so absent ones keep what the new
                    // Manufacturer already holds.
                    if (document.f("documentId", String.class) != null) {
                        manufacturer.documentId = document.f("documentId", String.class);
                    }
                    if (document.f("name", String.class) != null) {
                        manufacturer.name = document.f("name", String.class);
                    }
                    if (document.f("photoURL", String.class) != null) {
                        manufacturer.nameArabic = document.f("photoURL", String.class);
                    }
                    // Only positive ids are taken.
                    if (document.e("id") != null && document.e("id").longValue() > 0) {
                        manufacturer.sqlId = document.e("id").longValue();
                    }
                    // The hidden field carries the in-house flag, and a missing flag counts as not
                    // in-house.
                    if (document.f("isInHouse", Boolean.class) != null) {
                        manufacturer.hidden = document.f("isInHouse", Boolean.class).booleanValue();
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
                // Brands that isAlreadyAdded reports are skipped. The whole list is sorted after
                // each add, so it stays in Manufacturer's natural order.
                if (brand.hidden && !brandActivity.isAlreadyAdded(brand)) {
                    brandActivity.orderedBrands.add(brand);
                    Collections.sort(brandActivity.orderedBrands);
                }
            }
            // The remaining brands are appended unsorted, in query order.
            Iterator otherIterator = brandActivity.brands.iterator();
            while (otherIterator.hasNext()) {
                Manufacturer brand = (Manufacturer) otherIterator.next();
                if (!brand.hidden && !brandActivity.isAlreadyAdded(brand)) {
                    brandActivity.orderedBrands.add(brand);
                }
            }
            // brands is replaced by the ordered list, so the adapter shows that order.
            brandActivity.brands.clear();
            brandActivity.brands.addAll(brandActivity.orderedBrands);
            brandActivity.progressBar.setVisibility(View.GONE);
            brandActivity.brandAdapter.a_4.b();
        }
    }
}
