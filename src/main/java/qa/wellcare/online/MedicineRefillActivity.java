/*
 * Lets the user name a medicine and pick a date and time, then saves a refill reminder and
 * schedules its notification. onCreate fills the date fields with the current moment and the time
 * label with a formatted string, and the picker listeners are given this activity. saveReminder
 * builds a Refill from the name and those fields and hands it to RefillInsertTask. The task
 * reports back through the RefillWriter interface: updateRefill schedules the notification from
 * the same fields, re-enables the save button and resets the form. The menu's wishlist and cart
 * actions choose their screens from static product lists in HomeFragment.
 */
package qa.wellcare.online;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.listeners.DateSetListener;
import app.listeners.MedicineRefillMenuListener;
import app.listeners.MedicineRefillMenuListener2;
import app.listeners.MedicineRefillTimeListener;
import app.dialog.AlertDialogActivity;
import app.reminder.model.Refill;
import app.database.dao.RefillWriter;
import app.reminder.task.RefillInsertTask;
import app.format.AppUtils;
import app.util.Helpers;

import qa.wellcare.online.fragments.HomeFragment;

/**
 * Acts as its own RefillWriter, so the insert task reports back into this instance; the bound
 * views are used in that callback, so binding in onCreate must come first.
 */
public class MedicineRefillActivity extends AlertDialogActivity implements RefillWriter {
    @BindView(R.id.reminderTime)
    public TextView time;
    @BindView(R.id.medicineName)
    public EditText title;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    /**
     * These date and time parts build the stored date string and schedule the notification.
     * onCreate sets them from Calendar, so month is zero-based and hour runs from 0 to 23.
     */
    public int hour, minute, day, month, year;
    /**
     * timeText holds the opening time as formatted in onCreate; it is the label restored after a
     * save and the fallback value for the stored date.
     */
    public String reminderText, timeText;
    /**
     * Badge views found inside the menu action views; they stay null until onCreateOptionsMenu has
     * run.
     */
    public TextView cartBadge;
    public TextView wishlistBadge;

    @OnClick(R.id.reminderTime)
    public void reminderTime() {
        // These locals shadow the fields of the same names, so the current time and date only seed
        // the pickers and the fields are left unchanged here.
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        // The last argument false selects the 12-hour clock display.
        TimePickerDialog mTimePicker = new TimePickerDialog(this, new MedicineRefillTimeListener(this), hour, minute, false);
        mTimePicker.show();

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        // The date dialog is shown after the time dialog, so it opens on top and is answered
        // first; Calendar's zero-based month is the form DatePickerDialog expects.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new
                DateSetListener(this), year, month, day);
        datePickerDialog.show();
    }

    @OnClick(R.id.saveReminder)
    public void saveReminder() {
        boolean validity = true;
        // An empty medicine name stops the save and shows a prompt; no other input is checked.
        if (Helpers.textLength(title) <= 0) {
            showInfoDialog(getResources().getString(R.string.enterMedicineName));
            validity = false;
        }
        if (validity) {
            // Disabling the button and showing the spinner blocks a second tap while the task
            // runs; updateRefill undoes both.
            findViewById(R.id.saveReminder).setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            Refill refill = new Refill();
            refill.title = title.getText().toString().trim();
            // the picked date, or the time the screen opened, is stored as day-month-year-hour-minute
            if (day != 0) {
                // Parts are not zero-padded. For example, month 2, day 5, hour 9 and minute 7 give
                // "5-3-", the year, then "-9-7".
                refill.date = day + "-" + (month + 1) + "-" + year + "-" + hour + "-" + minute;
            } else {
                refill.date = timeText;
            }
            // The save time in milliseconds becomes the identifier and is passed to
            // scheduleNotification as well.
            refill.identifier = new Date().getTime();
            refill.isEnable = true;
            RefillInsertTask refillInsertTask = new RefillInsertTask(refill, this, this);
            // execute starts the insert, and the form stays locked until updateRefill runs.
            refillInsertTask.execute();
        }
    }

    @Override
    public void updateRefill(long id, final Refill refill) {
        // Scheduling uses the activity's fields rather than refill.date, so the notification
        // matches the parts that built the stored string when a date was picked.
        app.utils.AppUtils.scheduleNotification(this, refill, day, month, hour, minute, year, refill.identifier);
        findViewById(R.id.saveReminder).setEnabled(true);
        progressBar.setVisibility(View.GONE);
        // The name is cleared and the label goes back to the opening time, but the date fields
        // keep their last values for the next save.
        title.getText().clear();
        time.setText(timeText);
        showOrderSuccessDialog(getString(R.string.successfully_saved_reminder), MedicineRefillActivity.this);
    }


    /**
     * Required by RefillWriter; this screen has no use for a list of refills.
     */
    @Override
    public void updateRefills(List<Refill> refills) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_refill);
        // Binding must precede the use of toolbar and time below, because those fields are null
        // until ButterKnife fills them.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // The pattern gives the day, short month name, 12-hour time and AM/PM marker;
        // Locale.ENGLISH fixes the language of the month name and marker.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM hh:mm a", Locale.ENGLISH);
        String currentDateandTime = sdf.format(new Date());
        timeText = currentDateandTime;
        time.setText(currentDateandTime);
        // The fields hold the same moment as the label, so a save without using the pickers stores
        // and schedules the opening time.
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
        day = now.get(Calendar.DATE);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);

        final MenuItem itemCart = menu.findItem(R.id.action_cart);
        final MenuItem itemWishList = menu.findItem(R.id.action_wishlist);


        View cart = itemCart.getActionView();
        View wishlist = itemWishList.getActionView();

        // Badges are looked up inside each item's action view, so base_menu must give both items
        // an action layout holding these ids.
        cartBadge = cart.findViewById(R.id.cart_badge);
        wishlistBadge = wishlist.findViewById(R.id.wishlist_badge);

        AppUtils.updateBadgeFirst(cartBadge);
        AppUtils.updateBadgeSecond(wishlistBadge);

        // An action view does not pass taps on to onOptionsItemSelected by itself, so each one
        // gets its own listener carrying its menu item.
        cart.setOnClickListener(new MedicineRefillMenuListener2(this, itemCart));
        wishlist.setOnClickListener(new MedicineRefillMenuListener(this, itemWishList));


        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        {
            // Home goes back; wishlist and cart open the empty screen when the matching
            // HomeFragment list has no items. The checks are separate ifs, and every call ends in
            // the superclass.
            if (item.getItemId() == android.R.id.home) {
                onBackPressed();
            }
            if (item.getItemId() == R.id.action_wishlist) {
                if (HomeFragment.suggestedProducts.size() == 0) {
                    startActivity(new Intent(MedicineRefillActivity.this, EmptyWishListActivity.class));
                } else {
                    startActivity(new Intent(MedicineRefillActivity.this, WishListUserActivity.class));
                }
            }
            if (item.getItemId() == R.id.action_cart) {
                if (HomeFragment.seasonalProducts.size() == 0) {
                    startActivity(new Intent(MedicineRefillActivity.this, EmptyCartInProfileActivity.class));
                } else {
                    startActivity(new Intent(MedicineRefillActivity.this, CartActivity.class));
                }
            }
            return super.onOptionsItemSelected(item);
        }

    }


}
