/*
 * Copies the date chosen in a date picker into MedicineRefillActivity's year, month and day
 * fields. The month keeps the picker's zero-based numbering, and nothing on screen is refreshed
 * here.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import qa.wellcare.online.MedicineRefillActivity;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final MedicineRefillActivity activity;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        MedicineRefillActivity activity = this.activity;
        activity.year = year;
        activity.month = month;
        activity.day = day;
    }

    public DateSetListener(MedicineRefillActivity activity) {
        this.activity = activity;
    }
}
