package app.notification.async;

import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;

import java.util.ArrayList;

import app.model.Manufacturer;
import qa.wellcare.online.service.FirebaseMessageService;

public class ManufacturerListener implements h_2 {

    public final FirebaseMessageService service;
    public final long manufacturerId;

    /**
     * Instantiates a new Manufacturer listener.
     *
     * @param service        the service
     * @param manufacturerId the manufacturer id
     */
    public ManufacturerListener(FirebaseMessageService service, long manufacturerId) {
        this.service = service;
        this.manufacturerId = manufacturerId;
    }

    @Override
    public void a(Object snapshot, l_2 e) {
        t result = (t) snapshot;
        if(e == null && result != null) {
            ArrayList<g_2> snapshots = (ArrayList<g_2>) (ArrayList) result.d();
            Manufacturer manufacturer = null;
            for(g_2 docSnapshot : snapshots) {
                manufacturer = new Manufacturer();
                if(docSnapshot.f("documentId", String.class) != null)
                    manufacturer.documentId = docSnapshot.f("documentId", String.class);

                if(docSnapshot.f("name", String.class) != null)
                    manufacturer.name = docSnapshot.f("name", String.class);

                if(docSnapshot.f("photoURL", String.class) != null)
                    manufacturer.nameArabic = docSnapshot.f("photoURL", String.class);

                if(docSnapshot.e("id") != null && docSnapshot.e("id") > 0) {
                    manufacturer.sqlId = docSnapshot.e("id");
                }
                if(docSnapshot.f("isInHouse", Boolean.class) != null)
                    manufacturer.hidden = docSnapshot.f("isInHouse", Boolean.class);
                else
                    manufacturer.hidden = false;
            }
            if(manufacturer != null) {
                Thread thread = new Thread(new ProductImageTask(this, manufacturer));
                thread.start();
            }
        }
    }
}
