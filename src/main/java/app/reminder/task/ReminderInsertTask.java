/*
 * Inserts one Reminder row off the main thread and reports the generated id on the main thread.
 * doInBackground wraps the insert in a transaction. onPostExecute then writes the id into the same
 * Reminder and calls updateReminder with both.
 */
package app.reminder.task;

import android.content.Context;
import android.os.AsyncTask;

import app.database.dao.ReminderDaoImpl;

import app.reminder.model.Reminder;

import app.database.dao.ReminderWriter;

import qa.wellcare.online.database.AppDatabase;

public class ReminderInsertTask extends AsyncTask<Void, Void, Long> {

    public Reminder reminder;
    public Context context;

    public ReminderWriter callback;

    /**
     * Unlike RefillInsertTask, this constructor takes the context first and the model second.
     */
    public ReminderInsertTask(Context context, Reminder reminder, ReminderWriter callback) {
        this.reminder = reminder;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Long doInBackground(Void... voids) {
        ReminderDaoImpl reminderDao = (ReminderDaoImpl) AppDatabase.getInstance(context).notificationDataDao();
        reminderDao.database.beginTransaction();
        long uid;
        try {
            // If this throws, the transaction is never marked successful, so endTransaction rolls
            // it back and onPostExecute is not reached.
            uid = reminderDao.insertionAdapter.insertAndReturnId(reminder);
            reminderDao.database.setTransactionSuccessful();
        } finally {
            reminderDao.database.endTransaction();
        }
        return uid;
    }
    @Override
    public void onPostExecute(Long uid) {
        // The id is set here, on the main thread, so the callback receives the object with its new
        // id already in place.
        reminder.uid = uid;
        callback.updateReminder(uid, reminder);
    }
}
