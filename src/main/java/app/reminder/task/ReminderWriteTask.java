/*
 * Changes one reminder row on a background thread according to mode. Each branch runs in its own
 * transaction on the dao's database. Nothing is returned and no callback runs.
 */
package app.reminder.task;

import android.content.Context;
import android.os.AsyncTask;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.ReminderDaoImpl;

import app.reminder.model.Reminder;

import qa.wellcare.online.database.AppDatabase;

public class ReminderWriteTask extends AsyncTask<Void, Void, Void> {

    public Reminder reminder = null;
    public Context context;

    public boolean enable = false;
    /**
     * Values other than 0, 2 and 3, including the default -1, leave doInBackground doing nothing.
     */
    public int mode = -1;
    /**
     * Same argument order as RefillWriteTask; enable is read only when mode is 0.
     */
    public ReminderWriteTask(Context context, int mode, boolean enable, Reminder reminder) {
        this.context = context;
        this.mode = mode;
        this.enable = enable;
        this.reminder = reminder;
    }

    // mode 0: set enabled flag, 2: update, 3: delete
    @Override
    public Void doInBackground(Void... voids) {
        if (mode == 0) {
            ReminderDaoImpl reminderDao = (ReminderDaoImpl) AppDatabase.getInstance(context).notificationDataDao();
            // Mode 0 takes only the uid from the reminder, so a Reminder with just uid set is
            // enough there; a null reminder throws NullPointerException.
            long uid = reminder.uid;
            int enabled = enable ? 1 : 0;
            SupportSQLiteStatement statement = reminderDao.enableStatement.acquire();
            reminderDao.database.beginTransaction();
            try {
                // The flag goes in as 1 or 0 at index 1 and the uid at index 2. For example,
                // enable=false with uid 12 binds 0, then 12.
                statement.bindLong(1, enabled);
                statement.bindLong(2, uid);
                statement.executeUpdateDelete();
                reminderDao.database.setTransactionSuccessful();
            } catch (Throwable e) {
                reminderDao.database.endTransaction();
                reminderDao.enableStatement.release(statement);
                throw e;
            }
            reminderDao.database.endTransaction();
            // release the shared statement
            reminderDao.enableStatement.release(statement);
        } else  if(mode == 2) {
            ReminderDaoImpl reminderDao = (ReminderDaoImpl) AppDatabase.getInstance(context).notificationDataDao();
            reminderDao.database.beginTransaction();
            try {
                reminderDao.updateAdapter.handle(reminder);
                reminderDao.database.setTransactionSuccessful();
            } finally {
                reminderDao.database.endTransaction();
            }
        } else  if(mode == 3) {
            ReminderDaoImpl reminderDao = (ReminderDaoImpl) AppDatabase.getInstance(context).notificationDataDao();
            reminderDao.database.beginTransaction();
            try {
                reminderDao.deletionAdapter.handle(reminder);
                reminderDao.database.setTransactionSuccessful();
            } finally {
                reminderDao.database.endTransaction();
            }
        }
        return null;
    }

}
