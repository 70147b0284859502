/*
 * Receives the one-time Firestore result for a manufacturer and turns the last matching document
 * into a Manufacturer. Fields are copied by hand, and only when present. The result goes to a
 * ProductImageTask on a new thread. The service and the id passed on as subType and notification
 * id are fixed at construction.
 */
package app.notification.async;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.List;

import app.model.Manufacturer;
import qa.wellcare.online.service.FirebaseMessageService;

public class ManufacturerListener implements EventListener<QuerySnapshot> {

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
    public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException e) {
        QuerySnapshot result = snapshot;
        if(e == null && result != null) {
            List<DocumentSnapshot> snapshots = result.getDocuments();
            Manufacturer manufacturer = null;
            // A fresh Manufacturer is made for every document, so only the last document survives;
            // an empty result leaves it null and nothing is started.
            for(DocumentSnapshot docSnapshot : snapshots) {
                manufacturer = new Manufacturer();
                if(docSnapshot.get("documentId", String.class) != null)
                    manufacturer.documentId = docSnapshot.get("documentId", String.class);

                if(docSnapshot.get("name", String.class) != null)
                    manufacturer.name = docSnapshot.get("name", String.class);

                // The photo URL is stored in nameArabic; ProductImageTask later loads the image
                // from that field and names the file after it.
                if(docSnapshot.get("photoURL", String.class) != null)
                    manufacturer.nameArabic = docSnapshot.get("photoURL", String.class);

                // sqlId is set only for a positive id; a missing, zero or negative id leaves the
                // default.
                if(docSnapshot.getLong("id") != null && docSnapshot.getLong("id") > 0) {
                    manufacturer.sqlId = docSnapshot.getLong("id");
                }
                // isInHouse maps to hidden, and a missing value becomes false.
                if(docSnapshot.get("isInHouse", Boolean.class) != null)
                    manufacturer.hidden = docSnapshot.get("isInHouse", Boolean.class);
                else
                    manufacturer.hidden = false;
            }
            if(manufacturer != null) {
                // Own thread because ProductImageTask downloads the image synchronously.
                Thread thread = new Thread(new ProductImageTask(this, manufacturer));
                thread.start();
            }
        }
    }
}
