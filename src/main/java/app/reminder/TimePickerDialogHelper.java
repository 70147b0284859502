/*
 * Shows a modal time-picker dialog and writes the confirmed time into one reminder slot of a
 * DosageReminderActivity. The done button reads the picker and, for slot 0, 1 or 2, stores an
 * unpadded "H:M" string in timeSlotValues. It also shows a formatted time in that slot's TextView
 * and sets the matching reminder field from createReminderTime. Cancel only closes the dialog.
 */
package app.reminder;

import android.app.Dialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Locale;

import app.callback.Marker;

import qa.wellcare.online.DosageReminderActivity;
import qa.wellcare.online.R;

public class TimePickerDialogHelper {
    /**
     * Context that creates the dialog and decides whether the picker uses 24-hour mode.
     */
    public Context context;
    /**
     * Must be a DosageReminderActivity, since the done button casts it.
     */
    public Marker host;
    /**
     * Slot number as an Integer: 0 morning, 1 afternoon, 2 night; null or any other value saves
     * nothing.
     */
    public Object mode = null;

    public TimePickerDialogHelper(Context context, Marker host, Object mode) {
        this.context = context;
        this.host = host;
        this.mode = mode;
    }

    public void show() {
        final Dialog timeDialog = new Dialog(context);
        timeDialog.getWindow().setFlags(Window.FEATURE_NO_TITLE, Window.FEATURE_NO_TITLE);
        timeDialog.setContentView(R.layout.dialog_time_picker);
        // Neither Back nor an outside touch closes the dialog, which leaves the two buttons as the
        // only way out.
        timeDialog.setCancelable(false);
        timeDialog.setCanceledOnTouchOutside(false);

        Button done_button = (Button) timeDialog.findViewById(R.id.btn_done);
        Button cancel_button = (Button) timeDialog.findViewById(R.id.btn_cancel);
        TimePicker timePicker = (TimePicker) timeDialog.findViewById(R.id.time_picker);

        // Follows the device's clock setting, the same check formatTime uses for the label.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(context));
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Nothing is stored until the time is confirmed with the done button.
                view.getHour();
                view.getMinute();
            }
        });

        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeDialog.dismiss();
            }
        });

        done_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour = timePicker.getHour();
                int minute = timePicker.getMinute();
                DosageReminderActivity activity = (DosageReminderActivity) host;
                if (mode != null) {
                    Integer slot = (Integer) mode;
                    // For example, 9:05 picked for slot 0 stores "9:5" in timeSlotValues, while
                    // the morning label shows "9:05", or "9:05" followed by the am string.
                    if (slot.intValue() == 0) {
                        activity.timeSlotValues.put(0, String.format(Locale.ENGLISH, "%d:%d", hour, minute));
                        ((TextView) activity.findViewById(R.id.morning_time)).setText(formatTime(activity, hour, minute));
                        activity.morningReminder = activity.createReminderTime(hour, minute);
                    } else if (slot.intValue() == 1) {
                        activity.timeSlotValues.put(1, String.format(Locale.ENGLISH, "%d:%d", hour, minute));
                        ((TextView) activity.findViewById(R.id.afternoon_time)).setText(formatTime(activity, hour, minute));
                        activity.afternoonReminder = activity.createReminderTime(hour, minute);
                    } else if (slot.intValue() == 2) {
                        activity.timeSlotValues.put(2, String.format(Locale.ENGLISH, "%d:%d", hour, minute));
                        ((TextView) activity.findViewById(R.id.night_time)).setText(formatTime(activity, hour, minute));
                        activity.nightReminder = activity.createReminderTime(hour, minute);
                    }
                }
                // Dismissed in every case, even when no slot was updated.
                timeDialog.dismiss();
            }
        });

        timeDialog.show();
    }

    // Formats the picked time for display, in 24-hour or AM/PM form as the device prefers.
    private static String formatTime(Context context, int hour, int minute) {
        // Hours stay unpadded in 24-hour form, so 21:05 shows "21:05".
        if (DateFormat.is24HourFormat(context)) {
            return String.format(Locale.ENGLISH, "%d:%02d", hour, minute);
        }
        // Maps 0 to 12 AM, 12 to 12 PM and 13 to 1 PM. Minutes are padded to two digits, so 13:05
        // shows "1:05 PM".
        int displayHour = hour % 12 == 0 ? 12 : hour % 12;
        // Hours 0 to 11 take the am string resource, and 12 to 23 take the pm one.
        if (hour < 12) {
            return String.format(Locale.ENGLISH, "%d:%02d %s", displayHour, minute, context.getString(R.string.am));
        }
        return String.format(Locale.ENGLISH, "%d:%02d %s", displayHour, minute, context.getString(R.string.pm));
    }
}
