package app.listeners2;

import android.widget.CompoundButton;

import app.reminder.task.ReminderWriteTask;
import app.utils.AppUtils;
import qa.wellcare.online.adapter.ReminderAdapter;

/**
 * Toggles all three alarm slots of one reminder. The position is fixed at construction and must
 * still index the same reminder.
 */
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
            reminderAdapter.reminders.get(i).enabled = Boolean.TRUE;
            new ReminderWriteTask(reminderAdapter.context, 0, true, reminderAdapter.reminders.get(i)).execute(new Void[0]);
            // Only slots flagged enabled are scheduled, and each uses its own id so the three
            // alarms stay distinct.
            if (reminderAdapter.reminders.get(i).firstEnabled) {
                // splitTime must give two numeric parts, used as indices 0 then 1, or parseInt
                // throws.
                AppUtils.scheduleRepeatingNotification(reminderAdapter.context, reminderAdapter.reminders.get(i), Integer.parseInt(reminderAdapter.splitTime(reminderAdapter.reminders.get(i).firstTime)[0]), Integer.parseInt(reminderAdapter.splitTime(reminderAdapter.reminders.get(i).firstTime)[1]), reminderAdapter.reminders.get(i).firstId);
            }
            if (reminderAdapter.reminders.get(i).secondEnabled) {
                AppUtils.scheduleRepeatingNotification(reminderAdapter.context, reminderAdapter.reminders.get(i), Integer.parseInt(reminderAdapter.splitTime(reminderAdapter.reminders.get(i).secondTime)[0]), Integer.parseInt(reminderAdapter.splitTime(reminderAdapter.reminders.get(i).secondTime)[1]), reminderAdapter.reminders.get(i).secondId);
            }
            if (reminderAdapter.reminders.get(i).thirdEnabled) {
                AppUtils.scheduleRepeatingNotification(reminderAdapter.context, reminderAdapter.reminders.get(i), Integer.parseInt(reminderAdapter.splitTime(reminderAdapter.reminders.get(i).thirdTime)[0]), Integer.parseInt(reminderAdapter.splitTime(reminderAdapter.reminders.get(i).thirdTime)[1]), reminderAdapter.reminders.get(i).thirdId);
            }
        } else {
            reminderAdapter.reminders.get(i).enabled = Boolean.FALSE;
            // Cancelling checks the same slot flags, so an alarm on a slot whose flag is off is
            // not cancelled here.
            if (reminderAdapter.reminders.get(i).firstEnabled) {
                AppUtils.cancelNotification(reminderAdapter.context, reminderAdapter.reminders.get(i), reminderAdapter.reminders.get(i).firstId);
            }
            if (reminderAdapter.reminders.get(i).secondEnabled) {
                AppUtils.cancelNotification(reminderAdapter.context, reminderAdapter.reminders.get(i), reminderAdapter.reminders.get(i).secondId);
            }
            if (reminderAdapter.reminders.get(i).thirdEnabled) {
                AppUtils.cancelNotification(reminderAdapter.context, reminderAdapter.reminders.get(i), reminderAdapter.reminders.get(i).thirdId);
            }
            // Saved after the alarms are cancelled, with enabled already false on the entry.
            new ReminderWriteTask(reminderAdapter.context, 0, false, reminderAdapter.reminders.get(i)).execute(new Void[0]);
        }
        reminderAdapter.a_4.b();
    }
}
