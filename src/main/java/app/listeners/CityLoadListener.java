package app.listeners;

import java.util.Collections;
import java.util.Iterator;

import app.model.Section;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.CityActivity;

/**
 * Adds each city document to the activity's list as a collapsed Section.
 */
public final class CityLoadListener implements h_2 {
    @Override
    public final void a(Object event, l_2 error) {
        CityActivity activity = this.activity;
        t snapshot = (t) event;
        // On error the list is left unchanged; new cities are appended without clearing earlier
        // ones.
        if (error == null) {
            if (snapshot != null) {
                Iterator documents = snapshot.d().iterator();

                while (documents.hasNext()) {
                    g_2 document = (g_2) documents.next();
                    Section section = new Section();
                    section.title = document.f("city", String.class);
                    section.expanded = false;
                    section.sqlId = document.e("id");
                    activity.cities.add(section);
                }
            }

            // The list is sorted even when the snapshot is null.
            Collections.sort(activity.cities);
            activity.cityAdapter.a_4.b();
        }
    }

    public CityLoadListener(CityActivity activity) {
        this.activity = activity;
    }

    public final CityActivity activity;
}
