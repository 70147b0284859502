/*
 * Turns a refill's alarm on or off when its switch at a fixed row position changes. Either branch
 * sets the refill's isEnable flag and starts a RefillWriteTask with it, and the adapter is
 * refreshed afterwards. Turning on schedules a notification from the parts of the refill's date
 * string. Turning off cancels the alarm through a matching PendingIntent.
 */
package app.listeners2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import java.util.Calendar;
import java.util.Date;

import app.reminder.model.Refill;
import app.reminder.task.RefillWriteTask;
import app.utils.AppUtils;
import qa.wellcare.online.adapter.RefillAdapter;
import qa.wellcare.online.recevier.NotificationReceiver;

public final class RefillCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RefillAdapter adapter;
    public final int position;

    public RefillCheckListener(RefillAdapter refillAdapter, int i) {
        this.adapter = refillAdapter;
        this.position = i;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RefillAdapter refillAdapter = this.adapter;
        int i = this.position;
        if (isChecked) {
            refillAdapter.refills.get(i).isEnable = Boolean.TRUE;
            // The flag is set first, so the task is handed a refill that already carries the new
            // value.
            new RefillWriteTask(refillAdapter.context, 0, true, refillAdapter.refills.get(i)).execute(new Void[0]);
            // splitDateParts must give at least five numeric parts, or the index or parseInt
            // throws. The parts are passed in the order 0, 1, 3, 4, 2, and part 1 is lowered by
            // one, so a part "7" is passed as 6. The refill's identifier is passed last.
            AppUtils.scheduleNotification(refillAdapter.context, refillAdapter.refills.get(i), Integer.parseInt(refillAdapter.splitDateParts(refillAdapter.refills.get(i).date)[0]), Integer.parseInt(refillAdapter.splitDateParts(refillAdapter.refills.get(i).date)[1]) - 1, Integer.parseInt(refillAdapter.splitDateParts(refillAdapter.refills.get(i).date)[3]), Integer.parseInt(refillAdapter.splitDateParts(refillAdapter.refills.get(i).date)[4]), Integer.parseInt(refillAdapter.splitDateParts(refillAdapter.refills.get(i).date)[2]), refillAdapter.refills.get(i).identifier);
        } else {
            refillAdapter.refills.get(i).isEnable = Boolean.FALSE;
            // Cancel the pending alarm registered for this refill
            Context context = refillAdapter.context;
            Refill refill = refillAdapter.refills.get(i);
            long j = refillAdapter.refills.get(i).identifier;
            Calendar instance = Calendar.getInstance();
            instance.set(11, 12);
            instance.set(12, 12);
            instance.set(5, 12);
            instance.set(2, 12);
            if (instance.getTime().compareTo(new Date()) < 0) {
                instance.add(5, 1);
            }
            Intent intent = new Intent(context, NotificationReceiver.class);
            intent.putExtra("title", refill.title);
            // uid must print as a number that fits in an int, or parseInt throws
            // NumberFormatException.
            intent.putExtra("id", Integer.parseInt(String.valueOf(refill.uid)));
            // AlarmManager.cancel matches on request code and Intent target, not on extras. It
            // finds the alarm only if that alarm was set with this identifier, cast to int, and
            // NotificationReceiver.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, (int) j, intent, 134217728);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // getSystemService may return null; no alarm is then cancelled, but the write task
            // below still runs.
            if (alarmManager != null) {
                alarmManager.cancel(broadcast);
            }
            new RefillWriteTask(refillAdapter.context, 0, false, refillAdapter.refills.get(i)).execute(new Void[0]);
        }
        // Rebinds every row so the switches reflect the changed flag.
        refillAdapter.notifyDataSetChanged();
    }
}
