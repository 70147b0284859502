/*
 * Robolectric tests that drive the dosage and refill forms as a user would, then check the alarms
 * the shadowed AlarmManager holds, the rows ReminderActivity shows and the rows `query` reads from
 * the database. `saveDosage` and `saveRefill` fill a form, save it, confirm the success dialog and
 * return the intent the form started next, which `openReminders` feeds into ReminderActivity.
 * Every test runs after `setUp` and ends with the `@After` check on plain-http requests. Dosage
 * alarms are found by PendingIntent request code, which the tests expect to equal the slot's time
 * of day in milliseconds.
 */
package qa.wellcare.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qa.wellcare.online.JobTesting.click;
import static qa.wellcare.online.JobTesting.message;
import static qa.wellcare.online.JobTesting.query;
import static qa.wellcare.online.JobTesting.requests;
import static qa.wellcare.online.JobTesting.type;
import static qa.wellcare.online.JobTesting.waitFor;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import qa.wellcare.online.database.AppDatabase;
import stubs.StandIns;

/** Dosage and refill reminders, their alarms, switches, deletion and the alarm's notification. */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {

    /**
     * The Robolectric application, used for the system services, the strings and the intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this service is the one place every test reads scheduled alarms from.
     */
    private final AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        AppDatabase.instance = null; // each test is a fresh install: the database opens in this test's data folder
        // The list's times are compared as 24-hour text such as "07:30" and "21:05", so the clock
        // setting is fixed to 24 before any screen is built.
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
    }

    /** Every request the job made to the backend went over TLS, none in the clear. */
    @After
    public void nothingWentInTheClear() {
        assertEquals(0, requests("http://"));
    }

    /** Saves a dosage reminder as the user does: name, slot toggles, a time per slot, save, then OK on the success dialog. */
    private Intent saveDosage(String name, int[]... slots) {
        DosageReminderActivity activity = Robolectric.buildActivity(DosageReminderActivity.class).setup().get();
        activity.medicineName.setText(name);
        // Slot index 0, 1 and 2 picks morning, noon and night in both arrays, so the two arrays
        // must keep the same order. Each slot is {index, hour, minute}; for example, {2, 21, 5}
        // turns on the night toggle and sets its row to 21:05.
        int[] toggles = {R.id.img_morning, R.id.img_noon, R.id.img_night};
        int[] rows = {R.id.morning, R.id.afternoon, R.id.night};
        for (int[] slot : slots) {
            // The slot is switched on first, and its row is then clicked to open the time dialog,
            // which is read back as the latest dialog.
            click(activity.findViewById(toggles[slot[0]]));
            click(activity.findViewById(rows[slot[0]]));
            Dialog picker = ShadowDialog.getLatestDialog();
            TimePicker timePicker = picker.findViewById(R.id.time_picker);
            timePicker.setHour(slot[1]);
            timePicker.setMinute(slot[2]);
            click(picker.findViewById(R.id.btn_done));
        }
        click(activity.findViewById(R.id.saveReminder));
        // The save finishes only once the success message appears, so this waits for it before
        // touching the success dialog.
        waitFor(() -> activity.getString(R.string.successfully_saved_reminder).equals(message()));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The tests expect this to be the ReminderActivity intent that the confirmed success
        // dialog starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Saves a refill as the user does: name, the date and time pickers the time row opens, save, then OK on the success dialog. */
    private Intent saveRefill(String name, Calendar at) {
        MedicineRefillActivity activity = Robolectric.buildActivity(MedicineRefillActivity.class).setup().get();
        activity.title.setText(name);
        click(activity.time);
        // One click on the time row shows two dialogs. The date picker is the last one shown and
        // the time picker the one before it, so the date is set and confirmed before the time.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        DatePickerDialog date = (DatePickerDialog) shown.get(shown.size() - 1);
        TimePickerDialog time = (TimePickerDialog) shown.get(shown.size() - 2);
        // Calendar.MONTH and DatePickerDialog both count months from 0, so the month is passed
        // through unchanged.
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DATE));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        time.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        click(activity.findViewById(R.id.saveReminder));
        waitFor(() -> activity.getString(R.string.successfully_saved_reminder).equals(message()));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * This gives a moment `daysFromToday` days away at hour:minute, with seconds and milliseconds
     * zeroed so it can equal an alarm trigger time exactly. For example, at(3, 10, 15) is three
     * days ahead at 10:15:00.000, and a negative day count gives a past date.
     */
    private static Calendar at(int daysFromToday, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DATE, daysFromToday);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at;
    }

    /** Opens the reminder list and waits until both load tasks have handed their rows over. */
    private ReminderActivity openReminders(Intent intent) {
        ActivityController<ReminderActivity> screen = Robolectric.buildActivity(ReminderActivity.class, intent);
        // The list objects are captured before setup so the wait below can tell, by reference,
        // when both load tasks have replaced them.
        Object reminders = screen.get().reminders, refills = screen.get().refills;
        ReminderActivity activity = screen.setup().get();
        waitFor(() -> activity.reminders != reminders && activity.refills != refills);
        // Idling the main looper lets the adapters lay out their rows, so `findViewByPosition`
        // finds them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * This collects every scheduled alarm whose PendingIntent has this request code, and gives an
     * empty list when there is none.
     */
    private List<ScheduledAlarm> alarmsWithCode(int requestCode) {
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) found.add(alarm);
        }
        return found;
    }

    private static void assertAt(ScheduledAlarm alarm, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        // Adding 20 ms means a trigger up to 20 ms before the full minute still reads as that
        // minute.
        at.setTimeInMillis(alarm.triggerAtTime + 20);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        // The trigger must lie between one minute ago and one day ahead, that is, at the next
        // occurrence of that time of day.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() - 60000 && alarm.triggerAtTime < System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void dosageReminderIsListedWithItsTimesAndTwoDailyAlarms() {
        Intent list = saveDosage("Panadol", new int[]{0, 7, 30}, new int[]{2, 21, 5});
        assertEquals(ReminderActivity.class.getName(), list.getComponent().getClassName());

        // These request codes are the slot times in milliseconds: 7*3600000 + 30*60000 =
        // 27,000,000 for 07:30, and 21*3600000 + 5*60000 = 75,900,000 for 21:05.
        List<ScheduledAlarm> morning = alarmsWithCode(7 * 3600000 + 30 * 60000), night = alarmsWithCode(21 * 3600000 + 5 * 60000);
        assertEquals(1, morning.size());
        assertEquals(1, night.size());
        assertAt(morning.get(0), 7, 30);
        assertAt(night.get(0), 21, 5);
        assertEquals(AlarmManager.INTERVAL_DAY, morning.get(0).interval);
        assertEquals(AlarmManager.RTC_WAKEUP, night.get(0).type);
        Intent fired = shadowOf(night.get(0).operation).getSavedIntent();
        // The alarm's title extra is the take_medicine string followed directly by the medicine
        // name, with nothing added between them.
        assertEquals(context.getString(R.string.take_medicine) + "Panadol", fired.getStringExtra("title"));

        ReminderActivity reminders = openReminders(list);
        assertEquals(1, reminders.reminders.size());
        View row = reminders.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals(context.getString(R.string.take_medicine) + "Panadol", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("07:30", ((TextView) row.findViewById(R.id.mtime)).getText().toString());
        // No noon slot was chosen, so the noon time view is hidden rather than left blank.
        assertEquals(View.GONE, row.findViewById(R.id.atime).getVisibility());
        assertEquals("21:05", ((TextView) row.findViewById(R.id.ntime)).getText().toString());
    }

    @Test
    public void aSlotLeftWithoutATimeIsSavedWithNoAlarm() {
        DosageReminderActivity activity = Robolectric.buildActivity(DosageReminderActivity.class).setup().get();
        type(activity.medicineName, "Zyrtec");
        // The noon toggle is switched on, but its row is never opened, so the slot has no time
        // when the form is saved.
        click(activity.findViewById(R.id.img_noon));
        click(activity.findViewById(R.id.saveReminder));
        waitFor(() -> activity.getString(R.string.successfully_saved_reminder).equals(message()));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void refillIsListedAndAlarmedAtTheChosenMoment() {
        Calendar when = at(3, 10, 15);
        Intent list = saveRefill("Insulin", when);
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // Exact equality holds only because `at` zeroed the seconds and milliseconds.
        assertEquals(when.getTimeInMillis(), scheduled.get(0).triggerAtTime);
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).type);
        assertEquals("Insulin", shadowOf(scheduled.get(0).operation).getSavedIntent().getStringExtra("title"));

        ReminderActivity reminders = openReminders(list);
        View row = reminders.refillView.getLayoutManager().findViewByPosition(0);
        assertEquals("Insulin", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(new java.text.SimpleDateFormat("dd MMM, HH:mm", java.util.Locale.ENGLISH).format(when.getTime()),
                ((TextView) row.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void refillDateInThePastRollsToTheNextDay() {
        Calendar when = at(-2, 8, 0);
        saveRefill("Ventolin", when);
        // The expected trigger moves forward by exactly one day, not up to the first future time.
        // With at(-2, 8, 0) it is yesterday at 08:00.
        when.add(Calendar.DATE, 1);
        assertEquals(when.getTimeInMillis(), shadowOf(alarms).getScheduledAlarms().get(0).triggerAtTime);
    }

    @Test
    public void formsAskForANameAndASlot() {
        DosageReminderActivity dosage = Robolectric.buildActivity(DosageReminderActivity.class).setup().get();
        // The first save has an empty name and must be refused with the name message. The second
        // save has a name but no slot and must be refused with the category message.
        click(dosage.findViewById(R.id.saveReminder));
        assertEquals(context.getString(R.string.enterMedicineName), message());
        dosage.medicineName.setText("Zyrtec");
        click(dosage.findViewById(R.id.saveReminder));
        assertEquals(context.getString(R.string.select_at_least_one_category), message());

        MedicineRefillActivity refill = Robolectric.buildActivity(MedicineRefillActivity.class).setup().get();
        click(refill.findViewById(R.id.saveReminder));
        assertEquals(context.getString(R.string.enterMedicineName), message());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        // `query` returns one line per row, so an empty string means neither table received a row
        // from the refused saves.
        assertEquals("", query("SELECT uid FROM reminder UNION ALL SELECT uid FROM refill"));
    }

    @Test
    public void bottomSheetOpensEitherForm() {
        ReminderActivity reminders = openReminders(new Intent(context, ReminderActivity.class));
        // The database is fresh, so with no reminders the default layout is the one shown.
        assertEquals(View.VISIBLE, reminders.defaultLayout.getVisibility());
        click(reminders.findViewById(R.id.reminderButton));
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.dosageReminder));
        assertEquals(DosageReminderActivity.class.getName(), shadowOf(reminders).getNextStartedActivity().getComponent().getClassName());
        // Choosing a form from the sheet also finishes the list screen.
        assertTrue(reminders.isFinishing());

        saveDosage("Aspirin", new int[]{1, 13, 0});
        ReminderActivity again = openReminders(new Intent(context, ReminderActivity.class));
        // Once a reminder exists, the floating button is shown and opens the same sheet, whose
        // refill entry is used here.
        assertEquals(View.VISIBLE, again.fab.getVisibility());
        click(again.fab);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.medicineRefill));
        assertEquals(MedicineRefillActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchingAReminderOffCancelsExactlyItsAlarms() {
        saveDosage("Amoxil", new int[]{0, 8, 0});
        Intent list = saveDosage("Brufen", new int[]{0, 9, 10}, new int[]{1, 13, 20});
        ReminderActivity reminders = openReminders(list);
        // List order is not assumed; Brufen's row is found by the ending of its title, because
        // titles are the take_medicine string plus the name.
        int brufen = reminders.reminders.get(0).title.endsWith("Brufen") ? 0 : 1;
        long uid = reminders.reminders.get(brufen).uid;
        View toggle = reminders.recyclerView.getLayoutManager().findViewByPosition(brufen).findViewById(R.id.reminderSwitch);

        toggle.performClick();
        assertTrue(alarmsWithCode(9 * 3600000 + 10 * 60000).isEmpty());
        assertTrue(alarmsWithCode(13 * 3600000 + 20 * 60000).isEmpty());
        // Amoxil's 08:00 alarm has code 8*3600000 = 28,800,000 and must survive Brufen's
        // switch-off.
        assertEquals(1, alarmsWithCode(8 * 3600000).size());
        // The database write lags the click, so it is waited for. The other reminder must still
        // read 1.
        waitFor(() -> query("SELECT isEnable FROM reminder WHERE uid=" + uid).equals("0\n"));
        assertEquals("1\n", query("SELECT isEnable FROM reminder WHERE uid<>" + uid));

        toggle = reminders.recyclerView.getLayoutManager().findViewByPosition(brufen).findViewById(R.id.reminderSwitch);
        toggle.performClick();
        assertAt(alarmsWithCode(13 * 3600000 + 20 * 60000).get(0), 13, 20);
        // Three alarms means Amoxil's one plus both of Brufen's restored ones, with no duplicates
        // left over.
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
        waitFor(() -> query("SELECT isEnable FROM reminder WHERE uid=" + uid).equals("1\n"));
    }

    @Test
    public void switchingARefillOffAndOnCancelsAndRestoresItsAlarm() {
        Calendar when = at(5, 18, 45);
        ReminderActivity reminders = openReminders(saveRefill("Lipitor", when));
        View toggle = reminders.refillView.getLayoutManager().findViewByPosition(0).findViewById(R.id.refillSwitch);
        toggle.performClick();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        waitFor(() -> query("SELECT isEnable FROM refill").equals("0\n"));

        reminders.refillView.getLayoutManager().findViewByPosition(0).findViewById(R.id.refillSwitch).performClick();
        // Switching the refill back on restores the same exact moment, not a recomputed one.
        assertEquals(when.getTimeInMillis(), shadowOf(alarms).getScheduledAlarms().get(0).triggerAtTime);
        waitFor(() -> query("SELECT isEnable FROM refill").equals("1\n"));
    }

    @Test
    public void aSwitchedOffRowStaysOffWhenTheListsScroll() {
        // This makes six dosages and, with the one below, seven refills, enough rows for a
        // 10000-pixel scroll to move the first rows out of view.
        for (int i = 0; i < 6; i++) {
            saveDosage("Dose " + i, new int[]{0, 8 + i, 0});
            saveRefill("Refill " + i, at(1 + i, 9, 0));
        }
        ReminderActivity reminders = openReminders(saveRefill("Refill 6", at(7, 9, 0)));
        reminders.recyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.reminderSwitch).performClick();
        reminders.refillView.getLayoutManager().findViewByPosition(0).findViewById(R.id.refillSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        reminders.recyclerView.scrollBy(0, 10000);
        reminders.refillView.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first row of each table may read 0, so scrolling must not copy the switched-off
        // state onto other rows or turn the first row back on. This expects `query` to list rows
        // in insertion order.
        waitFor(() -> query("SELECT isEnable FROM reminder").equals("0\n1\n1\n1\n1\n1\n") && query("SELECT isEnable FROM refill").equals("0\n1\n1\n1\n1\n1\n1\n"));
    }

    @Test
    public void swipingDeletesAReminderAndARefill() {
        saveDosage("Nexium", new int[]{2, 22, 0});
        ReminderActivity reminders = openReminders(saveRefill("Nexium refill", at(1, 9, 0)));
        RecyclerView.ViewHolder row = reminders.recyclerView.findViewHolderForAdapterPosition(0);
        // The swipe callbacks are called directly instead of playing a gesture. The reminder list
        // is swiped LEFT and the refill list RIGHT, and each direction is expected to delete.
        reminders.reminderSwipeCallback.onSwiped(row, ItemTouchHelper.LEFT);
        assertTrue(reminders.reminders.isEmpty());
        waitFor(() -> query("SELECT uid FROM reminder").isEmpty());
        // The refill still exists at this point, so the reminder layout stays visible while the
        // reminder list is empty.
        assertEquals(View.VISIBLE, reminders.reminderLayout.getVisibility());
        // Idling shows the snackbar, so its text can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.reminderRemoved), ((TextView) reminders.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        reminders.refillSwipeCallback.onSwiped(reminders.refillView.findViewHolderForAdapterPosition(0), ItemTouchHelper.RIGHT);
        waitFor(() -> query("SELECT uid FROM refill").isEmpty());
        // With both lists empty, the default layout returns and the floating button is hidden.
        assertEquals(View.VISIBLE, reminders.defaultLayout.getVisibility());
        assertEquals(View.GONE, reminders.fab.getVisibility());
    }

    @Test
    public void firedAlarmPostsANotificationThatOpensTheApp() {
        saveRefill("Glucophage", at(1, 7, 0));
        // Firing the alarm delivers its PendingIntent, and idling the looper lets the receiver
        // post its notification.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The notification is expected under id 890, with the app name as its title and the refill
        // name as its text.
        Notification posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(890);
        assertNotNull(posted);
        assertEquals("Glucophage", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(context.getString(R.string.app_name), posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
