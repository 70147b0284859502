/*
 * Holds the prepared writes for the refill table, all sharing one RoomDatabase. There are insert,
 * full-row update and delete adapters keyed by uid, plus a shared statement that sets isEnable for
 * one uid.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.reminder.model.Refill;

public final class RefillDaoImpl implements RefillDao {

    public final RoomDatabase database;
    public final EntityInsertionAdapter<Refill> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Refill> updateAdapter;
    public final EntityDeletionOrUpdateAdapter<Refill> deletionAdapter;
    public final SharedSQLiteStatement enableStatement;

    public RefillDaoImpl(RoomDatabase database) {
        this.database = database;
        // A uid of 0 is sent as NULL so the database chooses it, and values bind in column order.
        this.insertionAdapter = new EntityInsertionAdapter<Refill>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `refill` (`uid`,`title`,`isEnable`,`date`,`identifier`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Refill value) {
                SimpleSQLiteQuery.bind(stmt, new Object[]{value.uid, value.title, value.isEnable, value.date, value.identifier});
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Refill>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `refill` SET `uid` = ?,`title` = ?,`isEnable` = ?,`date` = ?,`identifier` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Refill value) {
                // Six values: the five columns, then uid again for WHERE, so the row keeps its
                // uid.
                SimpleSQLiteQuery.bind(stmt, new Object[]{value.uid, value.title, value.isEnable, value.date, value.identifier, value.uid});
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Refill>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `refill` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Refill value) {
                // Deletion needs only the key, bound at position 1.
                stmt.bindLong(1, value.uid);
            }
        };
        this.enableStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new isEnable value and placeholder 2 the uid. To enable a
                // refill, bind 1 at position 1, then the uid at position 2.
                return "UPDATE refill SET isEnable=? WHERE uid=?";
            }
        };
    }
}
