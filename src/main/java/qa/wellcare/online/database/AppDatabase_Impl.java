/*
 * Concrete database behind AppDatabase, which getInstance creates by name. It describes schema
 * version 2 with four tables, builds the SQLite open helper that creates, drops and opens them,
 * clears all rows on request, and creates each DAO once on first use. Room calls createOpenHelper
 * and createInvalidationTracker during init, and the open callback sets mDatabase and starts
 * invalidation tracking each time the file is opened.
 */
package qa.wellcare.online.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.NotificationDataDao;
import app.database.dao.NotificationDaoImpl;
import app.database.dao.NotificationDao;
import app.database.dao.RefillDao;
import app.database.dao.RefillDaoImpl;
import app.database.dao.ReminderDao;
import app.database.dao.ReminderDaoImpl;
import app.database.dao.NotificationDataDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each cached DAO is volatile so a thread reading it outside the lock sees a fully built
     * object.
     */
    public volatile NotificationDataDao _reminderDao;
    public volatile NotificationDao _notificationDataDao;
    public volatile RefillDao _notificationDao;
    public volatile ReminderDao _refillDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Observers are told of changes to these four tables.
        return new InvalidationTracker(this, "reminder", "refill", "notification", "notification_data");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2; the first hash passed after the delegate must equal the one stored in
        // room_master_table, which Room compares when the file is opened.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `reminder` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `isEnable` INTEGER, `isMorningEnable` INTEGER, `isAfterNoonEnable` INTEGER, `isNightEnable` INTEGER, `morningTime` TEXT, `afterNoonTime` TEXT, `nightTime` TEXT, `morningIdentifier` INTEGER NOT NULL, `noonIdentifier` INTEGER NOT NULL, `nightIdentifier` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `refill` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `isEnable` INTEGER, `date` TEXT, `identifier` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `brand_id` TEXT, `category_id` TEXT, `product_id` TEXT, `promotion_id` TEXT, `message` TEXT, `event` TEXT, `is_featured` INTEGER NOT NULL, `is_top_selling` INTEGER NOT NULL, `is_best_rated` INTEGER NOT NULL, `is_new_arrival` INTEGER NOT NULL, `is_deal` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `has_child_data` INTEGER NOT NULL, `created_at` TEXT)");
                // Rows here reference notification.id and are deleted with their parent, but only
                // while foreign keys are enabled, which onOpen does.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notification_id` INTEGER NOT NULL, `title` TEXT, `title_ar` TEXT, `description` TEXT, `file_name` TEXT, `image_url` TEXT, `image_local_url` TEXT, `is_image_downloaded` INTEGER NOT NULL, FOREIGN KEY(`notification_id`) REFERENCES `notification`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on notification_id so lookups and cascading deletes by parent id avoid
                // scanning the table.
                _db.execSQL("CREATE  INDEX `index_notification_data_notification_id` ON `notification_data` (`notification_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42 holding the schema identity
                // hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"59574db766bc4d2f2314f6e5534c27de\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the four tables and leaves room_master_table in place.
                _db.execSQL("DROP TABLE IF EXISTS `reminder`");
                _db.execSQL("DROP TABLE IF EXISTS `refill`");
                _db.execSQL("DROP TABLE IF EXISTS `notification`");
                _db.execSQL("DROP TABLE IF EXISTS `notification_data`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                // SQLite leaves foreign key enforcement off for each new connection, so it is
                // switched on at every open.
                _db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(_db);
            }
        }, "59574db766bc4d2f2314f6e5534c27de", "22fe8e312d09f7afa5ba6c4d20d7f2a0");
        final Context context = configuration.context;
        String name = configuration.name;
        // The context must be non-null; the name and callback come from the configuration
        // AppDatabase built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Factory factory = configuration.sqliteOpenHelperFactory;
        return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build());
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Foreign key checks wait until commit, so deleting notification before
            // notification_data does not fail midway.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `reminder`");
            _db.execSQL("DELETE FROM `refill`");
            _db.execSQL("DELETE FROM `notification`");
            _db.execSQL("DELETE FROM `notification_data`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages into the main
            // file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is not allowed inside a transaction, so it runs only when none is open,
            // shrinking the file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public NotificationDataDao reminderDao() {
        if (_reminderDao != null) {
            return _reminderDao;
        } else {
            // The lock is taken only while the DAO is still unset, and the second null check stops
            // two threads from each making an instance.
            synchronized(this) {
                if(_reminderDao == null) {
                    _reminderDao = new NotificationDataDaoImpl(this);
                }
                return _reminderDao;
            }
        }
    }

    @Override
    public NotificationDao refillDao() {
        if (_notificationDataDao != null) {
            return _notificationDataDao;
        } else {
            synchronized(this) {
                if(_notificationDataDao == null) {
                    _notificationDataDao = new NotificationDaoImpl(this);
                }
                return _notificationDataDao;
            }
        }
    }

    @Override
    public RefillDao notificationDao() {
        if (_notificationDao != null) {
            return _notificationDao;
        } else {
            synchronized(this) {
                if(_notificationDao == null) {
                    _notificationDao = new RefillDaoImpl(this);
                }
                return _notificationDao;
            }
        }
    }

    @Override
    public ReminderDao notificationDataDao() {
        if (_refillDao != null) {
            return _refillDao;
        } else {
            synchronized(this) {
                if(_refillDao == null) {
                    _refillDao = new ReminderDaoImpl(this);
                }
                return _refillDao;
            }
        }
    }
}
