package app.notification.async;

import android.graphics.Bitmap;

import e.g.e.k_2;
import e.k.b.t;

import java.io.IOException;

import app.reminder.model.Intake;
import app.database.dao.NotificationDataDaoImpl;
import app.model.Manufacturer;
import common.utils.helpers.AppUtils;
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
            try {
                bitmap = t.d().e(product.nameArabic).b();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intake intake = new Intake();
            intake.title = product.name;
            intake.json = new k_2().g(product);
            intake.label = product.name;
            intake.id = listener.manufacturerId;
            intake.extra = product.nameArabic;
            String imageKey = listener.manufacturerId + "-" + product.nameArabic.substring(product.nameArabic.lastIndexOf("/"));
            String path = AppUtils.saveBitmap(listener.service.getApplicationContext(), bitmap, imageKey);
            intake.fileKey = imageKey;
            intake.imagePath = path;
            intake.hasImage = !path.isEmpty();
            NotificationDataDaoImpl dao = (NotificationDataDaoImpl) AppDatabase.getInstance(listener.service.getApplicationContext()).reminderDao();
            dao.insert(intake);
            listener.service.showNotification(listener.service.getString(R.string.app_name), intake.label, bitmap, 3, 0, product, listener.manufacturerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
