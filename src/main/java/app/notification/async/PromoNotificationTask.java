/*
 * Stores a promotion unit as a text-only Intake row, then posts a type-2 notification naming its
 * sku. The PromoFetchListener supplies the service and the promotion id, which serves as both
 * subType and notification id.
 */
package app.notification.async;

import com.google.gson.Gson;

import app.reminder.model.Intake;
import app.database.dao.NotificationDataDaoImpl;
import app.model.Unit;
import app.utils.AppUtils;
import qa.wellcare.online.R;
import qa.wellcare.online.database.AppDatabase;
import qa.wellcare.online.service.FirebaseMessageService.PromoFetchListener;

public class PromoNotificationTask implements Runnable {

    public final Unit message;
    public final PromoFetchListener listener;

    /**
     * Instantiates a new Promo notification task.
     *
     * @param listener the listener
     * @param message  the message
     */
    public PromoNotificationTask(PromoFetchListener listener, Unit message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            AppUtils.logError("Inside Thread");

            Intake intake = new Intake();
            // The sku serves as both the Arabic and the default name.
            intake.nameArabic = message.sku;
            intake.description = new Gson().toJson(message);
            intake.name = message.sku;
            intake.subType = listener.promotionId;
            // Promotions carry no image: the URL is empty, hasImage is false and the notification
            // gets a null bitmap.
            intake.imageUrl = "";

            intake.hasImage = false;
            NotificationDataDaoImpl dao = (NotificationDataDaoImpl) AppDatabase.getInstance(listener.service.getApplicationContext()).reminderDao();
            dao.insert(intake);
            AppUtils.logError("Inside Thread");

            // The body is a fixed English phrase followed by the sku with capitalized words,
            // whatever the app language.
            listener.service.showNotification(listener.service.getString(R.string.app_name), "Hey! have you check our " + AppUtils.capitalizeWords(intake.name, true), null, 2, 0, message, listener.promotionId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
