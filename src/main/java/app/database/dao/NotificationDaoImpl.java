/*
 * Data access for the notification table and its notification_data rows, with all adapters and
 * statements sharing the one RoomDatabase. markAsRead reuses a single shared UPDATE inside a
 * transaction. fetchIntakes builds a one-off SELECT sized to the keys of the caller's map and
 * fills that map's lists in place. Callers create the map entries, and this class only appends to
 * them.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import app.reminder.model.Intake;
import app.reminder.model.Notification2;

public final class NotificationDaoImpl implements NotificationDao {

    public final RoomDatabase database;
    /**
     * Columns and bound values must stay in the same order. The first value goes to nullif(?, 0),
     * so an id of 0 is stored as NULL and SQLite picks the key of an integer primary key. OR ABORT
     * makes a key clash throw.
     */
    public final EntityInsertionAdapter<Notification2> insertionAdapter;
    private final SharedSQLiteStatement markAsReadStatement;

    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Notification2>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `notification` (`id`,`type`,`brand_id`,`category_id`,`product_id`,`promotion_id`,`message`,`event`,`is_featured`,`is_top_selling`,`is_best_rated`,`is_new_arrival`,`is_deal`,`is_read`,`has_child_data`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notification2 value) {
                SimpleSQLiteQuery.bind(stmt, new Object[]{value.id, value.type, value.brandId, value.categoryId, value.productId, value.promotionId, value.message, value.event,
                        value.isFeatured, value.isTopSelling, value.isBestRated, value.isNewArrival, value.isDeal, value.isRead, value.hasChildData, value.createdAt});
            }
        };
        this.markAsReadStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE notification SET is_read = 1 WHERE id = ?";
            }
        };
    }

    @Override
    public void markAsRead(long id) {
        // acquire hands out the one compiled statement, so bindLong must follow acquire, and
        // release must come last, after the transaction has ended.
        SupportSQLiteStatement stmt = markAsReadStatement.acquire();
        stmt.bindLong(1, id);
        database.beginTransaction();
        try {
            // An id with no row updates nothing and raises no error. If the update throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markAsReadStatement.release(stmt);
        }
    }

    /**
     * Adds each notification_data row to the list the map holds for its notification_id.
     */
    public void fetchIntakes(ArrayMap<Long, ArrayList<Intake>> map) {
        // Returning early avoids building IN (), which SQLite rejects.
        if (map.isEmpty()) {
            return;
        }
        StringBuilder sql = new StringBuilder("SELECT `id`,`notification_id`,`title`,`title_ar`,`description`,`file_name`,`image_url`,`image_local_url`,`is_image_downloaded` FROM `notification_data` WHERE `notification_id` IN (");
        // One placeholder per key: three keys give IN (?,?,?).
        for (int i = 0; i < map.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.append(")").toString(), map.size());
        for (int i = 0; i < map.size(); i++) {
            query.bindLong(i + 1, map.keyAt(i));
        }
        Cursor cursor = database.query(query);
        try {
            while (cursor.moveToNext()) {
                // Column 1 is notification_id, the key the row was selected by. A key whose list
                // is null has its rows dropped.
                ArrayList<Intake> intakes = map.get(cursor.getLong(1));
                if (intakes != null) {
                    Intake intake = new Intake();
                    intake.id = cursor.getLong(0);
                    intake.subType = cursor.getLong(1);
                    intake.name = cursor.getString(2);
                    intake.nameArabic = cursor.getString(3);
                    intake.description = cursor.getString(4);
                    intake.fileName = cursor.getString(5);
                    intake.imageUrl = cursor.getString(6);
                    intake.imagePath = cursor.getString(7);
                    intake.hasImage = cursor.getInt(8) != 0;
                    intakes.add(intake);
                }
            }
        } finally {
            // Closing in finally frees the cursor even when reading a row throws, and release
            // returns the query for reuse.
            cursor.close();
            query.release();
        }
    }
}
