/*
 * Reads refill rows on a background thread and delivers them as a list to a RefillWriter on the
 * main thread. Setting the public uid field to zero or more before execute limits the query to
 * that uid; left at -1, it reads the whole table. Both branches map each cursor row into a new
 * Refill in the same way, so a column change has to be made in both.
 */
package app.reminder.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import app.database.dao.RefillDaoImpl;

import app.reminder.model.Refill;

import app.database.dao.RefillWriter;

import qa.wellcare.online.database.AppDatabase;

public class RefillLoadTask extends AsyncTask<Refill, Void, List<Refill>> {


    public Context context;

    public RefillWriter callback;
    /**
     * -1 loads every row, and any value from 0 up selects a single uid. It must be set before
     * execute, because doInBackground reads it on the worker thread.
     */
    public int uid = -1;

    public RefillLoadTask(Context context, RefillWriter callback) {
        new ArrayList<>();
        this.context = context;
        this.callback = callback;
    }

    /**
     * The varargs argument is ignored; only the uid field chooses the query.
     */
    @Override
    public List<Refill> doInBackground(Refill... reminders) {
        ArrayList<Refill> list;
        if (uid > -1) {
            RefillDaoImpl refillDao = (RefillDaoImpl) AppDatabase.getInstance(context).notificationDao();
            // The query object comes from Room's shared pool and goes back through release in the
            // finally block. The int uid is bound as a long to the single placeholder.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM refill WHERE uid = ?", 1);
            query.bindLong(1, uid);
            Cursor cursor = refillDao.database.query(query);
            try {
                // Column positions are resolved by name once, before the loop. A missing column
                // throws IllegalArgumentException, and the finally block still closes the cursor
                // and releases the query.
                int uidIndex = cursor.getColumnIndexOrThrow("uid");
                int titleIndex = cursor.getColumnIndexOrThrow("title");
                int isEnableIndex = cursor.getColumnIndexOrThrow("isEnable");
                int dateIndex = cursor.getColumnIndexOrThrow("date");
                int identifierIndex = cursor.getColumnIndexOrThrow("identifier");
                // The list is sized to the row count, so no match gives an empty list, not null.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Refill refill = new Refill();
                    refill.uid = cursor.getLong(uidIndex);
                    refill.title = cursor.getString(titleIndex);
                    // nullable integer column maps to a nullable boolean
                    Integer isEnable = cursor.isNull(isEnableIndex) ? null : cursor.getInt(isEnableIndex);
                    // For example, a stored 2 or 1 gives true, 0 gives false, and NULL leaves
                    // isEnable null.
                    refill.isEnable = isEnable == null ? null : Boolean.valueOf(isEnable != 0);
                    refill.date = cursor.getString(dateIndex);
                    refill.identifier = cursor.getLong(identifierIndex);
                    list.add(refill);
                }
            } finally {
                cursor.close();
                query.release();
            }
        } else {
            RefillDaoImpl refillDao = (RefillDaoImpl) AppDatabase.getInstance(context).notificationDao();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM refill", 0);
            Cursor cursor = refillDao.database.query(query);
            try {
                int uidIndex = cursor.getColumnIndexOrThrow("uid");
                int titleIndex = cursor.getColumnIndexOrThrow("title");
                int isEnableIndex = cursor.getColumnIndexOrThrow("isEnable");
                int dateIndex = cursor.getColumnIndexOrThrow("date");
                int identifierIndex = cursor.getColumnIndexOrThrow("identifier");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Refill refill = new Refill();
                    refill.uid = cursor.getLong(uidIndex);
                    refill.title = cursor.getString(titleIndex);
                    Integer isEnable = cursor.isNull(isEnableIndex) ? null : cursor.getInt(isEnableIndex);
                    refill.isEnable = isEnable == null ? null : Boolean.valueOf(isEnable != 0);
                    refill.date = cursor.getString(dateIndex);
                    refill.identifier = cursor.getLong(identifierIndex);
                    list.add(refill);
                }
            } finally {
                cursor.close();
                query.release();
            }
        }
        return list;
    }
    @Override
    public void onPostExecute(List<Refill> reminders) {
        // Runs on the main thread with the list returned by doInBackground.
        callback.updateRefills(reminders);
    }
}
