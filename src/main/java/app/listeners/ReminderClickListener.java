/*
 * Click listener that calls showReminderOptions on the ReminderActivity given at construction. The
 * clicked view itself is not used.
 */
package app.listeners;

import android.view.View;

import qa.wellcare.online.ReminderActivity;

public final class ReminderClickListener implements View.OnClickListener {

    public final ReminderActivity reminderActivity;

    public ReminderClickListener(ReminderActivity reminderActivity) {
        this.reminderActivity = reminderActivity;
    }

    @Override
    public void onClick(View view) {
        ReminderActivity activity1= this.reminderActivity;
        ReminderActivity activity = activity1;
        activity.showReminderOptions();
    }
}
