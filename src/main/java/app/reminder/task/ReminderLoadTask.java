/*
 * Reads reminder rows on a background thread and delivers them as a list to a ReminderWriter on
 * the main thread. The public uid field picks the query: zero or more reads only rows with that
 * uid, and -1 reads every row. Both branches resolve the same twelve column indexes and map each
 * row into a new Reminder field by field, so a schema change must be mirrored in both branches and
 * in the Reminder class. The four flag columns go through the same null-preserving
 * integer-to-Boolean conversion; times stay strings and identifiers are read as longs.
 */
package app.reminder.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import app.database.dao.ReminderDaoImpl;

import app.reminder.model.Reminder;

import app.database.dao.ReminderWriter;

import qa.wellcare.online.database.AppDatabase;

public class ReminderLoadTask extends AsyncTask<Reminder, Void, List<Reminder>> {

    public Context context;

    public ReminderWriter callback;
    /**
     * Set this before execute, because it is read on the worker thread. The default -1 selects the
     * whole-table branch, and any value from 0 up becomes the WHERE uid = ? argument.
     */
    public int uid = -1;

    /**
     * Only the context and callback are set, so uid stays -1 unless a caller assigns it
     * afterwards.
     */
    public ReminderLoadTask(Context context, ReminderWriter callback) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * The Reminder varargs passed to execute are never read; the uid field alone decides which
     * rows come back.
     */
    @Override
    public List<Reminder> doInBackground(Reminder... reminders) {
        ArrayList<Reminder> list;
        if (uid > -1) {
            ReminderDaoImpl reminderDao = (ReminderDaoImpl) AppDatabase.getInstance(context).notificationDataDao();
            // The acquire from Room's query pool here is paired with the release in the finally
            // block below, after the cursor is closed.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reminder WHERE uid = ?", 1);
            query.bindLong(1, uid);
            Cursor cursor = reminderDao.database.query(query);
            try {
                // Indexes are looked up by column name once per query rather than once per row.
                // getColumnIndexOrThrow raises IllegalArgumentException if a name is absent, and
                // the finally block still closes the cursor.
                int uidIndex = cursor.getColumnIndexOrThrow("uid");
                int titleIndex = cursor.getColumnIndexOrThrow("title");
                int isEnableIndex = cursor.getColumnIndexOrThrow("isEnable");
                int isMorningEnableIndex = cursor.getColumnIndexOrThrow("isMorningEnable");
                int isAfterNoonEnableIndex = cursor.getColumnIndexOrThrow("isAfterNoonEnable");
                int isNightEnableIndex = cursor.getColumnIndexOrThrow("isNightEnable");
                int morningTimeIndex = cursor.getColumnIndexOrThrow("morningTime");
                int afterNoonTimeIndex = cursor.getColumnIndexOrThrow("afterNoonTime");
                int nightTimeIndex = cursor.getColumnIndexOrThrow("nightTime");
                int morningIdentifierIndex = cursor.getColumnIndexOrThrow("morningIdentifier");
                int noonIdentifierIndex = cursor.getColumnIndexOrThrow("noonIdentifier");
                int nightIdentifierIndex = cursor.getColumnIndexOrThrow("nightIdentifier");
                // Capacity equals the row count, so the list never grows while it fills. A uid
                // with no row gives an empty list.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Reminder reminder = new Reminder();
                    reminder.uid = cursor.getLong(uidIndex);
                    reminder.title = cursor.getString(titleIndex);
                    // nullable integer columns map to nullable booleans
                    Integer isEnable = cursor.isNull(isEnableIndex) ? null : cursor.getInt(isEnableIndex);
                    // For example, a stored 1 gives TRUE, 0 gives FALSE and NULL gives null. Any
                    // other nonzero value, such as 5, also gives TRUE.
                    reminder.isEnable = isEnable == null ? null : Boolean.valueOf(isEnable != 0);
                    Integer isMorningEnable = cursor.isNull(isMorningEnableIndex) ? null : cursor.getInt(isMorningEnableIndex);
                    reminder.isMorningEnable = isMorningEnable == null ? null : Boolean.valueOf(isMorningEnable != 0);
                    Integer isAfterNoonEnable = cursor.isNull(isAfterNoonEnableIndex) ? null : cursor.getInt(isAfterNoonEnableIndex);
                    reminder.isAfterNoonEnable = isAfterNoonEnable == null ? null : Boolean.valueOf(isAfterNoonEnable != 0);
                    Integer isNightEnable = cursor.isNull(isNightEnableIndex) ? null : cursor.getInt(isNightEnableIndex);
                    reminder.isNightEnable = isNightEnable == null ? null : Boolean.valueOf(isNightEnable != 0);
                    // Times are copied as stored strings, with no parsing or checking here.
                    reminder.morningTime = cursor.getString(morningTimeIndex);
                    reminder.afterNoonTime = cursor.getString(afterNoonTimeIndex);
                    reminder.nightTime = cursor.getString(nightTimeIndex);
                    // The three identifier columns are read as longs into primitive fields.
                    reminder.morningIdentifier = cursor.getLong(morningIdentifierIndex);
                    reminder.noonIdentifier = cursor.getLong(noonIdentifierIndex);
                    reminder.nightIdentifier = cursor.getLong(nightIdentifierIndex);
                    list.add(reminder);
                }
            } finally {
                // Closing the cursor and releasing the query both run whether or not the mapping
                // throws.
                cursor.close();
                query.release();
            }
        } else {
            ReminderDaoImpl reminderDao = (ReminderDaoImpl) AppDatabase.getInstance(context).notificationDataDao();
            // This query has no bind arguments and no ORDER BY, so rows come back in whatever
            // order SQLite returns them.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM reminder", 0);
            Cursor cursor = reminderDao.database.query(query);
            try {
                int uidIndex = cursor.getColumnIndexOrThrow("uid");
                int titleIndex = cursor.getColumnIndexOrThrow("title");
                int isEnableIndex = cursor.getColumnIndexOrThrow("isEnable");
                int isMorningEnableIndex = cursor.getColumnIndexOrThrow("isMorningEnable");
                int isAfterNoonEnableIndex = cursor.getColumnIndexOrThrow("isAfterNoonEnable");
                int isNightEnableIndex = cursor.getColumnIndexOrThrow("isNightEnable");
                int morningTimeIndex = cursor.getColumnIndexOrThrow("morningTime");
                int afterNoonTimeIndex = cursor.getColumnIndexOrThrow("afterNoonTime");
                int nightTimeIndex = cursor.getColumnIndexOrThrow("nightTime");
                int morningIdentifierIndex = cursor.getColumnIndexOrThrow("morningIdentifier");
                int noonIdentifierIndex = cursor.getColumnIndexOrThrow("noonIdentifier");
                int nightIdentifierIndex = cursor.getColumnIndexOrThrow("nightIdentifier");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Reminder reminder = new Reminder();
                    reminder.uid = cursor.getLong(uidIndex);
                    reminder.title = cursor.getString(titleIndex);
                    Integer isEnable = cursor.isNull(isEnableIndex) ? null : cursor.getInt(isEnableIndex);
                    reminder.isEnable = isEnable == null ? null : Boolean.valueOf(isEnable != 0);
                    Integer isMorningEnable = cursor.isNull(isMorningEnableIndex) ? null : cursor.getInt(isMorningEnableIndex);
                    reminder.isMorningEnable = isMorningEnable == null ? null : Boolean.valueOf(isMorningEnable != 0);
                    Integer isAfterNoonEnable = cursor.isNull(isAfterNoonEnableIndex) ? null : cursor.getInt(isAfterNoonEnableIndex);
                    reminder.isAfterNoonEnable = isAfterNoonEnable == null ? null : Boolean.valueOf(isAfterNoonEnable != 0);
                    Integer isNightEnable = cursor.isNull(isNightEnableIndex) ? null : cursor.getInt(isNightEnableIndex);
                    reminder.isNightEnable = isNightEnable == null ? null : Boolean.valueOf(isNightEnable != 0);
                    reminder.morningTime = cursor.getString(morningTimeIndex);
                    reminder.afterNoonTime = cursor.getString(afterNoonTimeIndex);
                    reminder.nightTime = cursor.getString(nightTimeIndex);
                    reminder.morningIdentifier = cursor.getLong(morningIdentifierIndex);
                    reminder.noonIdentifier = cursor.getLong(noonIdentifierIndex);
                    reminder.nightIdentifier = cursor.getLong(nightIdentifierIndex);
                    list.add(reminder);
                }
            } finally {
                cursor.close();
                query.release();
            }
        }
        return list;
    }
    @Override
    public void onPostExecute(List<Reminder> reminders) {
        // Runs on the main thread; the callback gets the list even when it is empty.
        callback.updateReminders(reminders);
    }
}
