/*
 * Opens MedicineRefillActivity and finishes ReminderActivity, so this reminder screen leaves the
 * back stack and pressing Back from the refill screen does not return to it.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import qa.wellcare.online.MedicineRefillActivity;
import qa.wellcare.online.ReminderActivity;

public final class ReminderRefillListener implements View.OnClickListener {
    public final ReminderActivity activity;

    public ReminderRefillListener(ReminderActivity reminderActivity) {
        this.activity = reminderActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, MedicineRefillActivity.class));
        activity.finish();
    }
}
