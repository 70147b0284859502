/*
 * Moves from ReminderActivity to DosageReminderActivity and finishes ReminderActivity, so pressing
 * Back on the dosage screen does not reopen this instance.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import qa.wellcare.online.DosageReminderActivity;
import qa.wellcare.online.ReminderActivity;

public final class ReminderDosageListener implements View.OnClickListener {
    public final ReminderActivity activity;

    public ReminderDosageListener(ReminderActivity reminderActivity) {
        this.activity = reminderActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, DosageReminderActivity.class));
        activity.finish();
    }
}
