/*
 * Holds the prepared writes for the reminder table, each a Room adapter or shared statement over
 * the one RoomDatabase. They cover insert, full-row update and delete keyed by uid, plus an
 * isEnable toggle. A reminder row carries an overall switch and three daily slots, morning,
 * afternoon and night, each with its own enable flag, time and identifier.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.reminder.model.Reminder;

public final class ReminderDaoImpl implements ReminderDao {

    public final RoomDatabase database;
    public final EntityInsertionAdapter<Reminder> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Reminder> updateAdapter;
    public final EntityDeletionOrUpdateAdapter<Reminder> deletionAdapter;
    public final SharedSQLiteStatement enableStatement;

    public ReminderDaoImpl(RoomDatabase database) {
        this.database = database;
        // Twelve values in column order. A uid of 0 becomes NULL through nullif so the database
        // assigns it, and OR ABORT throws on a clashing uid.
        this.insertionAdapter = new EntityInsertionAdapter<Reminder>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `reminder` (`uid`,`title`,`isEnable`,`isMorningEnable`,`isAfterNoonEnable`,`isNightEnable`,`morningTime`,`afterNoonTime`,`nightTime`,`morningIdentifier`,`noonIdentifier`,`nightIdentifier`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Reminder value) {
                SimpleSQLiteQuery.bind(stmt, new Object[]{value.uid, value.title, value.isEnable, value.isMorningEnable, value.isAfterNoonEnable, value.isNightEnable,
                        value.morningTime, value.afterNoonTime, value.nightTime, value.morningIdentifier, value.noonIdentifier, value.nightIdentifier});
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Reminder>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `reminder` SET `uid` = ?,`title` = ?,`isEnable` = ?,`isMorningEnable` = ?,`isAfterNoonEnable` = ?,`isNightEnable` = ?,`morningTime` = ?,`afterNoonTime` = ?,`nightTime` = ?,`morningIdentifier` = ?,`noonIdentifier` = ?,`nightIdentifier` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Reminder value) {
                // Thirteen values: the twelve columns, then uid for WHERE. The afternoon slot
                // binds noonIdentifier next to afterNoonTime, so names differ but positions must
                // still match the column list.
                SimpleSQLiteQuery.bind(stmt, new Object[]{value.uid, value.title, value.isEnable, value.isMorningEnable, value.isAfterNoonEnable, value.isNightEnable,
                        value.morningTime, value.afterNoonTime, value.nightTime, value.morningIdentifier, value.noonIdentifier, value.nightIdentifier, value.uid});
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Reminder>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `reminder` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Reminder value) {
                // Only uid is bound, so other fields of the passed Reminder don't affect which row
                // goes.
                stmt.bindLong(1, value.uid);
            }
        };
        // isEnable is placeholder 1 and uid placeholder 2.
        this.enableStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE reminder SET isEnable=? WHERE uid=?";
            }
        };
    }
}
