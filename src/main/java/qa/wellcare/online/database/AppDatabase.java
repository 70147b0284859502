/*
 * Keeps one shared AppDatabase for the app. getInstance builds it on the first call: it picks
 * write-ahead logging or TRUNCATE journaling, makes a configuration for the file wellcare.db with
 * an empty migration set, loads the implementation class by name and initialises it with that
 * configuration. Later calls return the same object. The four abstract accessors are implemented
 * by that class, which hands out the DAOs.
 */
package qa.wellcare.online.database;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.concurrent.Executor;

import app.database.dao.NotificationDao;
import app.database.dao.NotificationDataDao;
import app.database.dao.RefillDao;
import app.database.dao.ReminderDao;

public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        if (null == instance) {
            RoomDatabase.MigrationContainer migrations = new RoomDatabase.MigrationContainer();
            RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
            // A null context is rejected before any system service lookup or class loading.
            if (context == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
            FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
            // low-RAM devices fall back to TRUNCATE
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            // A null ActivityManager also leads to TRUNCATE, not only a low-RAM report.
            RoomDatabase.JournalMode resolvedJournalMode = activityManager == null || activityManager.isLowRamDevice() ? RoomDatabase.JournalMode.TRUNCATE : journalMode;
            DatabaseConfiguration configuration = new DatabaseConfiguration(context, "wellcare.db", openHelperFactory, migrations, null, true,
                    resolvedJournalMode, ioExecutor, ioExecutor, false, false, true, null, null, null, null, null);

            // locate and instantiate the generated implementation
            String packageName = AppDatabase.class.getPackage().getName();
            String canonicalName = AppDatabase.class.getCanonicalName();
            // The class name relative to its package, dots turned to underscores, plus _Impl:
            // qa.wellcare.online.database.AppDatabase gives AppDatabase_Impl, loaded from the same
            // package.
            String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                    .replace('.', '_') + "_Impl";
            Object implInstance;
            try {
                implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                        AppDatabase.class.getClassLoader()).newInstance();
            } catch (ClassNotFoundException e) {
                // Each reflection failure is rethrown unchecked with a message naming AppDatabase,
                // so the first caller fails instead of getting null.
                throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                        .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName)
                        .append(" does not exist").toString());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                        .append(AppDatabase.class.getCanonicalName()).toString());
            } catch (InstantiationException e) {
                throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                        .append(AppDatabase.class.getCanonicalName()).toString());
            }

            RoomDatabase database = (RoomDatabase) implInstance;
            // init opens the helper, sets write-ahead logging and the executors, and checks the type converters
            database.init(configuration);
            // Stored only after init succeeds, so a failure leaves instance null and a later call
            // tries again.
            instance = (AppDatabase) database;
        }

        return instance;
    }

    /**
     * Each accessor returns the DAO type declared here; AppDatabase_Impl creates it once on first
     * use.
     */
    public abstract ReminderDao notificationDataDao();

    public abstract RefillDao notificationDao();

    public abstract NotificationDao refillDao();

    public abstract NotificationDataDao reminderDao();
}
