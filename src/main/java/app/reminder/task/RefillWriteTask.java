/*
 * Applies one change to a refill row on a background thread, chosen by mode: toggle the enabled
 * flag by uid, update the row, or delete it. Each branch runs in its own transaction on the dao's
 * database. No result is returned and no callback runs.
 */
package app.reminder.task;

import android.content.Context;
import android.os.AsyncTask;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.RefillDaoImpl;

import app.reminder.model.Refill;

import qa.wellcare.online.database.AppDatabase;

public class RefillWriteTask extends AsyncTask<Void, Void, Void> {

    public Context context;
    /**
     * Only 0, 2 and 3 do anything; -1, 1 or any other value makes doInBackground a no-op.
     */
    public int mode = -1;
    public Refill refill = null;
    public boolean enable = false;

    public RefillWriteTask(Context context, int mode, boolean enable, Refill refill) {
        this.context = context;
        this.mode = mode;
        this.enable = enable;
        this.refill = refill;
    }

    // mode 0: set enabled flag, 2: update, 3: delete
    @Override
    public Void doInBackground(Void... voids) {
        // Mode 0 reads only refill.uid and the enable argument, and a null refill throws
        // NullPointerException.
        if (mode == 0) {
            RefillDaoImpl refillDao = (RefillDaoImpl) AppDatabase.getInstance(context).notificationDao();
            long uid = refill.uid;
            // The flag is stored as an integer, which the load task turns back into true for any
            // nonzero value.
            int enabled = enable ? 1 : 0;
            SupportSQLiteStatement statement = refillDao.enableStatement.acquire();
            refillDao.database.beginTransaction();
            try {
                // Index 1 takes the flag and index 2 the uid. For example, enable=true with uid 7
                // binds 1, then 7.
                statement.bindLong(1, enabled);
                statement.bindLong(2, uid);
                statement.executeUpdateDelete();
                refillDao.database.setTransactionSuccessful();
            } catch (Throwable e) {
                refillDao.database.endTransaction();
                refillDao.enableStatement.release(statement);
                throw e;
            }
            refillDao.database.endTransaction();
            // release the shared statement
            refillDao.enableStatement.release(statement);
        } else  if(mode == 2) {
            RefillDaoImpl refillDao = (RefillDaoImpl) AppDatabase.getInstance(context).notificationDao();
            refillDao.database.beginTransaction();
            try {
                refillDao.updateAdapter.handle(refill);
                refillDao.database.setTransactionSuccessful();
            } finally {
                refillDao.database.endTransaction();
            }
        } else  if(mode == 3) {
            RefillDaoImpl refillDao = (RefillDaoImpl) AppDatabase.getInstance(context).notificationDao();
            refillDao.database.beginTransaction();
            try {
                refillDao.deletionAdapter.handle(refill);
                refillDao.database.setTransactionSuccessful();
            } finally {
                refillDao.database.endTransaction();
            }
        }
        return null;
    }

}
