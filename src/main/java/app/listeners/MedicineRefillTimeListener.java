/*
 * Time picker callback for the refill screen. It stores the chosen hour and minute on the
 * activity, combines them with the stored day, month and year into reminderText, and shows that
 * text in the time view.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import qa.wellcare.online.MedicineRefillActivity;

public final class MedicineRefillTimeListener implements TimePickerDialog.OnTimeSetListener {

    public final MedicineRefillActivity activity;

    public MedicineRefillTimeListener(MedicineRefillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {

        MedicineRefillActivity activity = this.activity;

        activity.hour = hourOfDay;
        activity.minute = minute;

        int day = activity.day;
        // The stored month is raised by one, so a stored 0 is written as month 1 in the dd-MM-yyyy
        // string.
        int month = activity.month + 1;
        int year = activity.year;

        try {

            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm",Locale.ENGLISH);
            // %d does not zero-pad, so hour 9 and minute 7 produce "9:7". The numeric fields of
            // the parse pattern still accept single digits.
            String date = String.format(Locale.ENGLISH,"%d-%d-%d %d:%d",day,month,year,hourOfDay,minute);
            Date parse = df.parse(date);
            String str;
            // The output follows the device clock setting: "HH:mm" gives 21:05, and "hh:mm aa"
            // gives 09:05 PM for the same time.
            if (DateFormat.is24HourFormat(activity.getApplicationContext())) {
                str = "dd MMM, HH:mm";
            } else {
                str = "dd MMM, hh:mm aa";
            }

            df = new SimpleDateFormat(str, Locale.ENGLISH);
            activity.reminderText = df.format(parse);

        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView timeView = activity.time;
        timeView.setText(activity.reminderText);
    }
}
