/*
 * Inserts one Refill row off the main thread and reports the generated row id back on the main
 * thread. doInBackground runs the insert inside a transaction. onPostExecute then stores the id in
 * the same Refill object and passes both to the callback.
 */
package app.reminder.task;

import android.content.Context;
import android.os.AsyncTask;

import app.database.dao.RefillDaoImpl;

import app.reminder.model.Refill;

import app.database.dao.RefillWriter;

import qa.wellcare.online.database.AppDatabase;

public class RefillInsertTask extends AsyncTask<Void, Void, Long> {

    public Refill refill;
    public Context context;

    public RefillWriter callback;

    public RefillInsertTask( Refill refill, Context context, RefillWriter callback) {
        this.refill = refill;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Long doInBackground(Void... voids) {
        // The cast throws ClassCastException unless the database returns a RefillDaoImpl. The code
        // relies on its public database and insertionAdapter fields.
        RefillDaoImpl refillDao = (RefillDaoImpl) AppDatabase.getInstance(context).notificationDao();
        refillDao.database.beginTransaction();
        long uid;
        try {
            uid = refillDao.insertionAdapter.insertAndReturnId(refill);
            refillDao.database.setTransactionSuccessful();
        } finally {
            refillDao.database.endTransaction();
        }
        return uid;
    }
    @Override
    public void onPostExecute(Long uid) {
        refill.uid = uid;
        callback.updateRefill(uid, refill);
    }
}
