/*
 * Writes Intake objects to notification_data. insert wraps the insertion adapter in its own
 * transaction and returns the new row id. The public updateAdapter rewrites a whole row matched by
 * its id.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.reminder.model.Intake;

public final class NotificationDataDaoImpl implements NotificationDataDao {

    public final RoomDatabase database;
    /**
     * nullif(?, 0) turns an Intake id of 0 into NULL so SQLite assigns the key. Bound values
     * follow the column list one to one.
     */
    private final EntityInsertionAdapter<Intake> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Intake> updateAdapter;

    public NotificationDataDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Intake>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `notification_data` (`id`,`notification_id`,`title`,`title_ar`,`description`,`file_name`,`image_url`,`image_local_url`,`is_image_downloaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Intake value) {
                SimpleSQLiteQuery.bind(stmt, new Object[]{value.id, value.subType, value.name, value.nameArabic, value.description, value.fileName, value.imageUrl, value.imagePath, value.hasImage});
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Intake>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `notification_data` SET `id` = ?,`notification_id` = ?,`title` = ?,`title_ar` = ?,`description` = ?,`file_name` = ?,`image_url` = ?,`image_local_url` = ?,`is_image_downloaded` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Intake value) {
                // Ten values: the nine columns, then id again for WHERE. An Intake with id 7
                // overwrites every column of row 7 and keeps id 7.
                SimpleSQLiteQuery.bind(stmt, new Object[]{value.id, value.subType, value.name, value.nameArabic, value.description, value.fileName, value.imageUrl, value.imagePath, value.hasImage, value.id});
            }
        };
    }

    @Override
    public long insert(Intake intake) {
        database.beginTransaction();
        try {
            // If the insert throws, the success flag is never set and endTransaction rolls back.
            // On success the id returned is the key the database chose.
            long id = insertionAdapter.insertAndReturnId(intake);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }
}
