/*
 * Runs on a worker thread that CategoryListener starts, because it blocks while Glide downloads
 * the category image from Firebase Storage. After the download it stores an Intake row describing
 * the category, including the path of the saved bitmap. It then posts a type-4 notification in the
 * device language. The listener supplies the service, used for context, strings and notifications,
 * and the id used as both subType and notification id. A failed or interrupted download prints the
 * stack trace and ends the task before anything is stored.
 */
package app.notification.async;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;

import java.util.concurrent.ExecutionException;

import app.reminder.model.Intake;
import app.database.dao.NotificationDataDaoImpl;
import app.model.Category;
import app.utils.AppUtils;
import qa.wellcare.online.R;
import qa.wellcare.online.database.AppDatabase;

public class CategoryImageTask implements Runnable {

    /**
     * Only listener.service and listener.categoryId are read; the categoryId value is the
     * notification row id that MessageDispatchTask passed down.
     */
    public final CategoryListener listener;
    public final StorageReference imageRef;
    public final Category category;

    /**
     * Instantiates a new Category image task.
     *
     * @param listener the listener
     * @param imageRef the image ref
     * @param category the category
     */
    public CategoryImageTask(CategoryListener listener, StorageReference imageRef, Category category) {
        this.listener = listener;
        this.imageRef = imageRef;
        this.category = category;
    }

    @Override
    public void run() {
        try {
            RequestBuilder<Bitmap> glide = Glide.with(listener.service.getApplicationContext()).asBitmap().load(imageRef);
            // load the image synchronously at its original size
            FutureTarget<Bitmap> target = glide.submit();
            // Blocks this thread until the bitmap arrives or the load fails; a failure surfaces as
            // ExecutionException and skips everything below.
            Bitmap bitmap = target.get();

            Intake intake = new Intake();
            intake.nameArabic = category.labelArabic;
            // The whole Category is kept as JSON in description, alongside the separate label
            // fields.
            intake.description = new Gson().toJson(category);
            intake.name = category.getDisplayLabel();
            intake.subType = listener.categoryId;
            intake.imageUrl = category.photoStoragePath;
            intake.fileName = category.photoStoragePath;
            // Joins the id and the raw, untrimmed storage path, e.g. id 17 and path "a.png" give
            // "17-a.png".
            String imageKey = listener.categoryId + "-" + category.photoStoragePath;
            String path = AppUtils.saveBitmap(listener.service.getApplicationContext(), bitmap, imageKey);
            intake.imagePath = path;
            // hasImage is true only when saveBitmap returned a non-empty path.
            intake.hasImage = !path.isEmpty();
            NotificationDataDaoImpl dao = (NotificationDataDaoImpl) AppDatabase.getInstance(listener.service.getApplicationContext()).reminderDao();
            dao.insert(intake);
            // Any language other than "en" shows the Arabic label; English shows the display label
            // with capitalized words. Type 4 matches the category case in MessageDispatchTask.
            if(!AppUtils.getLanguage(listener.service.getApplicationContext()).equals("en"))
                listener.service.showNotification(listener.service.getString(R.string.app_name), listener.service.getString(R.string.notification_category, intake.nameArabic), bitmap, 4,0, category, listener.categoryId);
            else
                listener.service.showNotification(listener.service.getString(R.string.app_name), listener.service.getString(R.string.notification_category, AppUtils.capitalizeWords(intake.name, true)), bitmap, 4,0, category, listener.categoryId);

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
