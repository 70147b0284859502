/*
 * Enables or disables a reminder when its switch at a fixed row position changes. A reminder has
 * morning, afternoon and night slots, each with its own flag, time string and identifier. Only
 * slots whose flag is set get an alarm scheduled or cancelled through AppUtils. isEnable is always
 * updated and a ReminderWriteTask is started with the reminder, after which the adapter refreshes.
 */
package app.listeners2;

import android.widget.CompoundButton;

import app.reminder.task.ReminderWriteTask;
import app.utils.AppUtils;
import qa.wellcare.online.adapter.ReminderAdapter;

public final class ReminderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ReminderAdapter adapter;
    public final int position;

    public ReminderCheckListener(ReminderAdapter reminderAdapter, int i) {
        this.adapter = reminderAdapter;
        this.position = i;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ReminderAdapter reminderAdapter = this.adapter;
        int i = this.position;
        if (isChecked) {
            reminderAdapter.reminders.get(i).isEnable = Boolean.TRUE;
            // When enabling, the task starts before any slot is scheduled; when disabling, every
            // slot alarm is cancelled before the task starts.
            new ReminderWriteTask(reminderAdapter.context, 0, true, reminderAdapter.reminders.get(i)).execute(new Void[0]);
            if (reminderAdapter.reminders.get(i).isMorningEnable) {
                // The first two parts of splitTime are parsed as ints, so a time split into "8"
                // and "30" passes 8 and 30. Fewer than two parts, or a part that is not a number,
                // throws.
                AppUtils.scheduleRepeatingNotification(reminderAdapter.context, reminderAdapter.reminders.get(i), Integer.parseInt(reminderAdapter.splitTime(reminderAdapter.reminders.get(i).morningTime)[0]), Integer.parseInt(reminderAdapter.splitTime(reminderAdapter.reminders.get(i).morningTime)[1]), reminderAdapter.reminders.get(i).morningIdentifier);
            }
            if (reminderAdapter.reminders.get(i).isAfterNoonEnable) {
                // Each slot passes its own identifier field, so the three slots never share one.
                AppUtils.scheduleRepeatingNotification(reminderAdapter.context, reminderAdapter.reminders.get(i), Integer.parseInt(reminderAdapter.splitTime(reminderAdapter.reminders.get(i).afterNoonTime)[0]), Integer.parseInt(reminderAdapter.splitTime(reminderAdapter.reminders.get(i).afterNoonTime)[1]), reminderAdapter.reminders.get(i).noonIdentifier);
            }
            if (reminderAdapter.reminders.get(i).isNightEnable) {
                AppUtils.scheduleRepeatingNotification(reminderAdapter.context, reminderAdapter.reminders.get(i), Integer.parseInt(reminderAdapter.splitTime(reminderAdapter.reminders.get(i).nightTime)[0]), Integer.parseInt(reminderAdapter.splitTime(reminderAdapter.reminders.get(i).nightTime)[1]), reminderAdapter.reminders.get(i).nightIdentifier);
            }
        } else {
            reminderAdapter.reminders.get(i).isEnable = Boolean.FALSE;
            if (reminderAdapter.reminders.get(i).isMorningEnable) {
                // Uses the same identifier field the morning slot is scheduled with; the afternoon
                // and night cancels below pair up the same way.
                AppUtils.cancelNotification(reminderAdapter.context, reminderAdapter.reminders.get(i), reminderAdapter.reminders.get(i).morningIdentifier);
            }
            if (reminderAdapter.reminders.get(i).isAfterNoonEnable) {
                AppUtils.cancelNotification(reminderAdapter.context, reminderAdapter.reminders.get(i), reminderAdapter.reminders.get(i).noonIdentifier);
            }
            if (reminderAdapter.reminders.get(i).isNightEnable) {
                AppUtils.cancelNotification(reminderAdapter.context, reminderAdapter.reminders.get(i), reminderAdapter.reminders.get(i).nightIdentifier);
            }
            new ReminderWriteTask(reminderAdapter.context, 0, false, reminderAdapter.reminders.get(i)).execute(new Void[0]);
        }
        // Runs after either branch and rebinds every row.
        reminderAdapter.notifyDataSetChanged();
    }
}
