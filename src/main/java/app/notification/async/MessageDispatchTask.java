/*
 * Takes one incoming Notification2 and persists it in a transaction to obtain its row id. It then
 * dispatches on message.type: 4 category, 2 promotion, 3 manufacturer, 1 product, 5 plain text, 6
 * event. Types 3 and 4 start one-time Firestore queries whose listeners spawn download threads.
 * The row id travels down that chain as the Intake subType and the notification id. Other type
 * values are stored but never shown.
 */
package app.notification.async;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import app.reminder.model.Notification2;
import app.database.dao.NotificationDaoImpl;
import qa.wellcare.online.database.AppDatabase;
import qa.wellcare.online.service.FirebaseMessageService;

public final class MessageDispatchTask implements Runnable {

    public final Notification2 message;
    public final FirebaseMessageService service;

    /**
     * Instantiates a new Message dispatch task.
     *
     * @param service the service
     * @param message the message
     */
    public MessageDispatchTask(FirebaseMessageService service, Notification2 message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void run() {
        NotificationDaoImpl dao = (NotificationDaoImpl) AppDatabase.getInstance(service.getApplicationContext()).refillDao();
        // insert the message inside a transaction
        dao.database.beginTransaction();
        long id;
        try {
            id = dao.insertionAdapter.insertAndReturnId(message);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        // For example, type 1 with row id 42 gives "1:42"; only the product case uses it.
        String typeKey = message.type + ":" + id;
        switch (message.type){
            case 4:
                // A null or non-numeric categoryId throws NumberFormatException here, after the
                // row is already committed.
                long categoryId = Long.parseLong(message.categoryId);
                FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                FirebaseStorage firebase = FirebaseStorage.getInstance();
                StorageReference categories = firebase.getReference();
                // The query matches on sqlId, and the listener receives the row id rather than
                // categoryId.
                fetchOnce(firestore.collection("categories").whereEqualTo("sqlId", categoryId), new CategoryListener(service, categories, id));
                break;
            case 2:
                service.fetchPromotion(Long.parseLong(message.promotionId), id);
                break;
            case 3:
                long manufacturerId = Long.parseLong(message.brandId);
                FirebaseStorage firebase_manu = FirebaseStorage.getInstance();
                StorageReference manufacturer = firebase_manu.getReference();
                // Manufacturers are matched on their "id" field through the service's own
                // Firestore instance.
                fetchOnce(service.firestore.collection("manufacturer").whereEqualTo("id", manufacturerId), new ManufacturerListener(service, id));
                break;
            case 1:
                service.loadProductDetails(message.productId, typeKey);
                break;
            case 5:
                // text
                service.showNotification("Message", message.message, null, message.type, 0, null, id);
                break;
            case 6:
                // event
                service.showNotification("Event", message.event, null, message.type, 0, null, id);
                break;
        }
    }

    /**
     * Runs a single get instead of a live listener; only the success path reaches the listener,
     * always with a null error, so a failed query goes unnoticed.
     */
    private static void fetchOnce(Query query, final EventListener<QuerySnapshot> listener) {
        query.get().addOnSuccessListener(snapshot -> listener.onEvent(snapshot, null));
    }
}
