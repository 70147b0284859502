package app.notification.async;

import android.graphics.Bitmap;

import e.d.a.c_2;
import e.d.a.h_2;
import e.d.a.q.d_2;
import e.d.a.s.e_2;
import e.g.c.d0.x;
import e.g.e.k_2;

import java.util.concurrent.ExecutionException;

import app.reminder.model.Intake;
import app.database.dao.NotificationDataDaoImpl;
import app.model.Category;
import common.utils.helpers.AppUtils;
import qa.wellcare.online.R;
import qa.wellcare.online.database.AppDatabase;

public class CategoryImageTask implements Runnable {

    public final CategoryListener listener;
    public final x imageRef;
    public final Category category;

    /**
     * Instantiates a new Category image task.
     *
     * @param listener the listener
     * @param imageRef the image ref
     * @param category the category
     */
    public CategoryImageTask(CategoryListener listener, x imageRef, Category category) {
        this.listener = listener;
        this.imageRef = imageRef;
        this.category = category;
    }

    @Override
    public void run() {
        try {
            h_2<Bitmap> glide = c_2.e(listener.service.getApplicationContext()).m().H(imageRef);
            // load the image synchronously at its original size
            d_2<Bitmap> target = new d_2<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
            glide.C(target, target, glide, e_2.b);
            Bitmap bitmap = target.get();

            Intake intake = new Intake();
            intake.title = category.labelArabic;
            intake.json = new k_2().g(category);
            intake.label = category.getDisplayLabel();
            intake.id = listener.categoryId;
            intake.extra = category.photoStoragePath;
            intake.fileKey = category.photoStoragePath;
            String imageKey = listener.categoryId + "-" + category.photoStoragePath;
            String path = AppUtils.saveBitmap(listener.service.getApplicationContext(), bitmap, imageKey);
            intake.imagePath = path;
            intake.hasImage = !path.isEmpty();
            NotificationDataDaoImpl dao = (NotificationDataDaoImpl) AppDatabase.getInstance(listener.service.getApplicationContext()).reminderDao();
            dao.insert(intake);
            if(!AppUtils.getLanguage(listener.service.getApplicationContext()).equals("en"))
                listener.service.showNotification(listener.service.getString(R.string.app_name), listener.service.getString(R.string.notification_category, intake.title), bitmap, 4,0, category, listener.categoryId);
            else
                listener.service.showNotification(listener.service.getString(R.string.app_name), listener.service.getString(R.string.notification_category, AppUtils.capitalizeWords(intake.label, true)), bitmap, 4,0, category, listener.categoryId);

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
