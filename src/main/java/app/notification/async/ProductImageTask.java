/*
 * Runs on a worker thread that ManufacturerListener starts. It downloads the manufacturer image
 * with Picasso, saves it locally and stores an Intake row describing the manufacturer. It then
 * posts a type-3 notification whose body is the manufacturer name. The listener supplies the
 * service and the id used as subType and notification id.
 */
package app.notification.async;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import app.reminder.model.Intake;
import app.database.dao.NotificationDataDaoImpl;
import app.model.Manufacturer;
import app.utils.AppUtils;
import qa.wellcare.online.R;
import qa.wellcare.online.database.AppDatabase;

public class ProductImageTask implements Runnable {

    public final ManufacturerListener listener;
    public final Manufacturer product;

    /**
     * Instantiates a new Product image task.
     *
     * @param listener the listener
     * @param product  the product
     */
    public ProductImageTask(ManufacturerListener listener, Manufacturer product) {
        this.listener = listener;
        this.product = product;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = null;
            // A failed download is caught here, so the task carries on with a null bitmap, passing
            // it to saveBitmap and to the notification.
            try {
                // nameArabic holds the photo URL copied from the "photoURL" field by
                // ManufacturerListener.
                bitmap = Picasso.get().load(product.nameArabic).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intake intake = new Intake();
            intake.nameArabic = product.name;
            intake.description = new Gson().toJson(product);
            intake.name = product.name;
            intake.subType = listener.manufacturerId;
            intake.imageUrl = product.nameArabic;
            // Uses the text after the last slash, e.g. id 42 with ".../brands/logo.png" gives
            // "42-logo.png". With no slash, lastIndexOf returns -1 and the whole URL is used. A
            // null URL throws here and the outer catch ends the task without storing anything.
            String imageKey = listener.manufacturerId + "-" + product.nameArabic.substring(product.nameArabic.lastIndexOf("/") + 1);
            String path = AppUtils.saveBitmap(listener.service.getApplicationContext(), bitmap, imageKey);
            // Unlike CategoryImageTask, fileName is the generated key, not the source path.
            intake.fileName = imageKey;
            intake.imagePath = path;
            intake.hasImage = !path.isEmpty();
            NotificationDataDaoImpl dao = (NotificationDataDaoImpl) AppDatabase.getInstance(listener.service.getApplicationContext()).reminderDao();
            dao.insert(intake);
            listener.service.showNotification(listener.service.getString(R.string.app_name), intake.name, bitmap, 3, 0, product, listener.manufacturerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
