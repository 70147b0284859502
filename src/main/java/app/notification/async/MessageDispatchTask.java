package app.notification.async;

import com.google.firebase.firestore.FirebaseFirestore;

import e.g.c.d0.s;
import e.g.c.d0.x;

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
        dao.database.c();
        long id;
        try {
            id = dao.insertionAdapter.f(message);
            dao.database.l();
        } finally {
            dao.database.f();
        }
        String typeKey = message.type + ":" + id;
        switch (message.type){
            case 4:
                long categoryId = Long.parseLong(message.categoryId);
                FirebaseFirestore firestore = FirebaseFirestore.b();
                s firebase = s.a();
                x categories = firebase.c();
                firestore.a("categories").h("sqlId", categoryId).a(new CategoryListener(service, categories, id));
                break;
            case 2:
                service.fetchPromotion(Long.parseLong(message.promotionId), id);
                break;
            case 3:
                long manufacturerId = Long.parseLong(message.manufacturerId);
                s firebase_manu = s.a();
                x manufacturer = firebase_manu.c();
                service.firestore.a("manufacturer").h("id", manufacturerId).a(new ManufacturerListener(service, id));
                break;
            case 1:
                service.loadProductDetails(message.productId, typeKey);
                break;
            case 5:
                // text
                service.showNotification("Message", message.messageText, null, message.type, 0, null, id);
                break;
            case 6:
                // event
                service.showNotification("Event", message.eventText, null, message.type, 0, null, id);
                break;
        }
    }
}
