/*
 * Lets a user name a medicine, pick any of three daily slots (morning, afternoon, night) and save
 * them as one Reminder. Tapping a slot icon flips its flag in selectedTimeSlots, swaps the icon,
 * and shows or hides that slot's row and the shared time label; tapping a visible row opens a
 * TimePickerDialogHelper for that slot key. saveReminder checks the name and that at least one
 * slot is on, locks the save view, builds the Reminder from the flag map, timeSlotValues and the
 * three identifier fields, and runs a ReminderInsertTask. When updateReminder is called, it
 * schedules a repeating notification for each enabled slot with a time, then unlocks, clears and
 * confirms the form. The toolbar menu shows cart and wishlist badges and opens either a list
 * screen or an empty-state screen.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.dialog.AlertDialogActivity;
import app.listeners.DosageReminderMenuListener;
import app.listeners.DosageReminderMenuListener2;
import app.reminder.TimePickerDialogHelper;
import app.reminder.model.Reminder;
import app.reminder.task.ReminderInsertTask;
import app.database.dao.ReminderWriter;
import app.callback.Marker;
import app.format.AppUtils;
import app.util.Helpers;

import qa.wellcare.online.fragments.HomeFragment;

public class DosageReminderActivity extends AlertDialogActivity implements Marker, ReminderWriter {

    @BindView(R.id.img_morning)
    public AppCompatImageView imgMorning, imgNight, imgNoon;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.morning)
    public LinearLayout morning, afternoon, night;
    @BindView(R.id.medicineName)
    public EditText medicineName;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    // keys: 0 = morning, 1 = afternoon, 2 = night
    public HashMap<Integer, Boolean> selectedTimeSlots = new HashMap<Integer, Boolean>() {
        {
            // All three keys are preloaded with false because every reader unboxes get() straight
            // into a boolean, which would throw NullPointerException on a missing key.
            put(0, false);
            put(1, false);
            put(2, false);
        }
    };
    /**
     * Uses the same 0 to 2 keys as selectedTimeSlots. A value is the slot's time as text, which
     * updateReminder splits at ':' into hour and minute; a missing key yields a null time that
     * updateReminder skips.
     */
    public HashMap<Integer, String> timeSlotValues = new HashMap<>();
    /**
     * Copied into the Reminder by saveReminder and passed per slot to
     * scheduleRepeatingNotification in updateReminder.
     */
    public long morningReminder, afternoonReminder, nightReminder;
    /**
     * Assigned in onCreateOptionsMenu, so both are null until the menu has been created.
     */
    public TextView cartBadge, wishlistBadge;

    /**
     * Sets every slot off, so the three visibility lines below always hide all three rows; it runs
     * once in onCreate and again from updateReminder after a save.
     */
    public final void resetForm() {
        medicineName.getText().clear();
        selectedTimeSlots.put(0, false);
        selectedTimeSlots.put(1, false);
        selectedTimeSlots.put(2, false);
        updateMorningIcon();
        updateNoonIcon();
        updateNightIcon();
        afternoon.setVisibility(selectedTimeSlots.get(1) ? View.VISIBLE : View.GONE);
        morning.setVisibility(selectedTimeSlots.get(0) ? View.VISIBLE : View.GONE);
        night.setVisibility(selectedTimeSlots.get(2) ? View.VISIBLE : View.GONE);
    }

    /**
     * The transition is begun on the icon's container before the drawable changes, because
     * TransitionManager records the scene at that call and animates the changes made afterwards.
     * Both branches use the same container.
     */
    public final void updateMorningIcon() {
        if (selectedTimeSlots.get(0)) {
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.img_morning_container), null);
            imgMorning.setImageResource(R.drawable.morning_select);
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.img_morning_container), null);
            imgMorning.setImageResource(R.drawable.morning_unselect);
        }
    }

    /**
     * Same pattern as updateMorningIcon, for key 2 and the night container.
     */
    public final void updateNightIcon() {
        if (selectedTimeSlots.get(2)) {
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.img_night_container), null);
            imgNight.setImageResource(R.drawable.night_select);
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.img_night_container), null);
            imgNight.setImageResource(R.drawable.night_unselect);
        }
    }

    /**
     * Same pattern again, for key 1 and the noon container.
     */
    public final void updateNoonIcon() {
        if (selectedTimeSlots.get(1)) {
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.img_noon_container), null);
            imgNoon.setImageResource(R.drawable.afternoon_select);
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.img_noon_container), null);
            imgNoon.setImageResource(R.drawable.afternoon_unselect);
        }
    }

    /**
     * The label is visible if any slot is on and gone if none is, and because the loop breaks on
     * the first true entry, HashMap iteration order does not matter. For example, {0:false,
     * 1:true, 2:false} may set GONE at key 0, then set VISIBLE at key 1 and stop.
     */
    public final void updateTimeVisibility() {
        for (Map.Entry<Integer, Boolean> timeData : selectedTimeSlots.entrySet()) {
            if (timeData.getValue()) {
                time.setVisibility(View.VISIBLE);
                break;
            } else {
                time.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts a clock time to milliseconds since midnight at 3,600,000 per hour plus 60,000 per
     * minute, so 7:30 gives 25,200,000 + 1,800,000 = 27,000,000. The product is computed in int
     * before widening to long, which stays in range for hours 0 to 23.
     */
    public final long createReminderTime(int hour, int min) {
        return (3600000 * hour) + (60000 * min);
    }

    @Override
    public void updateReminder(long id, Reminder reminder) {
        // A slot is scheduled only if it is both enabled and has a time. For "08:15", tk is
        // ["08","15"], and parseInt gives 8 and 15. A non-numeric part makes parseInt throw
        // NumberFormatException, and a time with no ':' leaves tk with one element, so tk[1]
        // throws.
        if (reminder.isMorningEnable && reminder.morningTime != null) {
            String time = reminder.morningTime;
            String[] tk = time.split(":");
            app.utils.AppUtils.scheduleRepeatingNotification(this, reminder, Integer.parseInt(tk[0]),
                    Integer.parseInt(tk[1]), reminder.morningIdentifier);
        }

        if (reminder.isAfterNoonEnable && reminder.afterNoonTime != null) {
            String time = reminder.afterNoonTime;
            String[] tk = time.split(":");
            app.utils.AppUtils.scheduleRepeatingNotification(this, reminder, Integer.parseInt(tk[0]),
                    Integer.parseInt(tk[1]), reminder.noonIdentifier);
        }

        if (reminder.isNightEnable && reminder.nightTime != null) {
            String time = reminder.nightTime;
            String[] tk = time.split(":");
            app.utils.AppUtils.scheduleRepeatingNotification(this, reminder, Integer.parseInt(tk[0]),
                    Integer.parseInt(tk[1]), reminder.nightIdentifier);
        }

        // The save view disabled in saveReminder is turned back on only after scheduling.
        // resetForm then clears the name and all slot flags before the dialog opens.
        findViewById(R.id.saveReminder).setEnabled(true);
        progressBar.setVisibility(View.GONE);
        resetForm();
        showOrderSuccessDialog(getString(R.string.successfully_saved_reminder), this);
    }

    @Override
    public void updateReminders(List<Reminder> listsItems) {

    }

    /**
     * Flips slot 2, then refreshes the night icon, the shared time label and the night row.
     */
    @OnClick
    public void nightImageClickEvent() {
        selectedTimeSlots.put(2, !selectedTimeSlots.get(2));
        updateNightIcon();
        updateTimeVisibility();
        night.setVisibility(selectedTimeSlots.get(2) ? View.VISIBLE : View.GONE);
    }

    /**
     * Slot key 1 tells the picker which slot it serves; the morning and night handlers pass 0 and
     * 2.
     */
    @OnClick
    public void onAfterNoonTimeClick() {
        TimePickerDialogHelper timePickerDialogHelper = new TimePickerDialogHelper(this, this,
                1);
        timePickerDialogHelper.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dosage_reminder);
        // bind must follow setContentView so the views exist, and resetForm must follow bind
        // because it uses the bound fields.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        resetForm();
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        MenuItem altCart = menu.findItem(R.id.action_cart);
        MenuItem wishlistMenu = menu.findItem(R.id.action_wishlist);

        // getActionView is read for both items, so base_menu must give them action layouts that
        // contain cart_badge and wishlist_badge; otherwise these lines throw NullPointerException.
        cartBadge = altCart.getActionView().findViewById(R.id.cart_badge);
        wishlistBadge = wishlistMenu.getActionView().findViewById(R.id.wishlist_badge);

        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);

        // A tap on a menu item's custom action view goes to that view's own click listener instead
        // of onOptionsItemSelected, so each action view gets a listener here.
        altCart.getActionView().setOnClickListener(new DosageReminderMenuListener2(this, altCart));
        wishlistMenu.getActionView().setOnClickListener(new DosageReminderMenuListener(this,
                wishlistMenu));

        return true;
    }

    @OnClick
    public void onMorningTimeClick() {
        TimePickerDialogHelper timePickerDialogHelper = new TimePickerDialogHelper(this, this,
                0);
        timePickerDialogHelper.show();
    }

    @OnClick
    public void onNightTimeClick() {
        TimePickerDialogHelper timePickerDialogHelper = new TimePickerDialogHelper(this, this, 2);
        timePickerDialogHelper.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Wishlist opens EmptyWishListActivity when HomeFragment.suggestedProducts is empty, and
        // cart opens EmptyCartInProfileActivity when HomeFragment.seasonalProducts is empty. Every
        // branch still falls through to the superclass call.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_wishlist) {
            if (HomeFragment.suggestedProducts.size() == 0)
                startActivity(new Intent(this, EmptyWishListActivity.class));
            else
                startActivity(new Intent(this, WishListUserActivity.class));
        } else if (item.getItemId() == R.id.action_cart) {
            if (HomeFragment.seasonalProducts.size() == 0)
                startActivity(new Intent(this, EmptyCartInProfileActivity.class));
            else
                startActivity(new Intent(this, CartActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick
    public void saveReminder() {
        boolean applyReminder;
        // The name is checked first, so an empty name shows enterMedicineName even when no slot is
        // selected; the slot check runs only for a named reminder.
        if (Helpers.textLength(medicineName) > 0) {
            boolean atLeastOneTime = false;
            for (Map.Entry<Integer, Boolean> timeData : selectedTimeSlots.entrySet()) {
                if (timeData.getValue()) {
                    atLeastOneTime = true;
                    // When a slot is on, the time label is also shown here, matching what
                    // updateTimeVisibility does.
                    time.setVisibility(View.VISIBLE);
                    break;
                }
            }
            if (atLeastOneTime) {
                applyReminder = true;
            } else {
                applyReminder = false;
                showInfoDialog(getString(R.string.select_at_least_one_category));
            }
        } else {
            applyReminder = false;
            showInfoDialog(getResources().getString(R.string.enterMedicineName));
        }

        if (applyReminder) {
            // Disabling the save view blocks a second submission while the insert runs;
            // updateReminder enables it again.
            findViewById(R.id.saveReminder).setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            final Reminder reminder = new Reminder();
            // The title is the take_medicine string followed directly by the trimmed name, with no
            // separator added here.
            reminder.title = getResources().getString(R.string.take_medicine) + medicineName.getText().toString().trim();
            reminder.isMorningEnable = selectedTimeSlots.get(0);
            reminder.isAfterNoonEnable = selectedTimeSlots.get(1);
            reminder.isNightEnable = selectedTimeSlots.get(2);
            // An unselected slot, or one whose time was never picked, gives null here, and
            // updateReminder then skips that slot.
            reminder.morningTime = timeSlotValues.get(0);
            reminder.afterNoonTime = timeSlotValues.get(1);
            reminder.nightTime = timeSlotValues.get(2);
            reminder.morningIdentifier = morningReminder;
            reminder.noonIdentifier = afternoonReminder;
            reminder.nightIdentifier = nightReminder;
            reminder.isEnable = true;

            new ReminderInsertTask(this, reminder, this).execute();
        }
    }

    @OnClick
    public void setSelectMorning() {
        selectedTimeSlots.put(0, !selectedTimeSlots.get(0));
        updateMorningIcon();
        // This transition on parentContainer starts after the icon update and before the label and
        // row change, so showing or hiding them is animated.
        TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.parentContainer), null);
        updateTimeVisibility();
        morning.setVisibility(selectedTimeSlots.get(0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Same steps as setSelectMorning, for slot 1, the noon icon and the afternoon row.
     */
    @OnClick
    public void setSelectedNoon() {
        selectedTimeSlots.put(1, !selectedTimeSlots.get(1));
        updateNoonIcon();
        TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.parentContainer), null);
        updateTimeVisibility();
        afternoon.setVisibility(selectedTimeSlots.get(1) ? View.VISIBLE : View.GONE);
    }
}
