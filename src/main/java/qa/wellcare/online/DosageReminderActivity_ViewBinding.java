/*
 * Connects the dosage reminder form's views to a DosageReminderActivity and decides which view
 * triggers which click handler, since the activity's @OnClick annotations carry no ids. The three
 * slot icons toggle selection, the three slot rows open time pickers, and the save view submits;
 * toolbar, time, medicineName and progressBar are only stored. Each stored field is assigned by
 * passing the source view, id and a description string to c_2.b, then that result with the widget
 * class to c_2.a.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import d.b.b_2;
import d.b.c_2;

public class DosageReminderActivity_ViewBinding implements Unbinder {
    /**
     * target is final because each anonymous listener captures it and calls a handler later, on
     * click.
     */
    public DosageReminderActivity_ViewBinding(final DosageReminderActivity target,
                                              View source) {
        target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Tapping the morning icon calls setSelectMorning, which flips slot 0. The morning row
        // bound further down opens the morning time picker instead.
        View imgMorning = c_2.b(source, R.id.img_morning, "field 'imgMorning' and method 'setSelectMorning'");
        target.imgMorning = c_2.a(imgMorning, R.id.img_morning, "field 'imgMorning'", AppCompatImageView.class);
        imgMorning.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.setSelectMorning();
            }
        });
        View imgNoon = c_2.b(source, R.id.img_noon, "field 'imgNoon' and method 'setSelectedNoon'");
        target.imgNoon = c_2.a(imgNoon, R.id.img_noon, "field 'imgNoon'", AppCompatImageView.class);
        imgNoon.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.setSelectedNoon();
            }
        });
        // The night icon's handler is nightImageClickEvent, which flips slot 2.
        View imgNight = c_2.b(source, R.id.img_night, "field 'imgNight' and method 'nightImageClickEvent'");
        target.imgNight = c_2.a(imgNight, R.id.img_night, "field 'imgNight'", AppCompatImageView.class);
        imgNight.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.nightImageClickEvent();
            }
        });
        target.time = c_2.a(c_2.b(source, R.id.time, "field 'time'"), R.id.time, "field 'time'", TextView.class);
        // These rows are the LinearLayouts the activity shows or hides by slot, so their
        // time-picker listeners fire only while that slot is on and the row is visible.
        View morning = c_2.b(source, R.id.morning, "field 'morning' and method 'onMorningTimeClick'");
        target.morning = c_2.a(morning, R.id.morning, "field 'morning'", LinearLayout.class);
        morning.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onMorningTimeClick();
            }
        });
        View afternoon = c_2.b(source, R.id.afternoon, "field 'afternoon' and method 'onAfterNoonTimeClick'");
        target.afternoon = c_2.a(afternoon, R.id.afternoon, "field 'afternoon'", LinearLayout.class);
        afternoon.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onAfterNoonTimeClick();
            }
        });
        View night = c_2.b(source, R.id.night, "field 'night' and method 'onNightTimeClick'");
        target.night = c_2.a(night, R.id.night, "field 'night'", LinearLayout.class);
        night.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onNightTimeClick();
            }
        });
        target.medicineName = c_2.a(c_2.b(source, R.id.medicineName, "field 'medicineName'"), R.id.medicineName, "field 'medicineName'", EditText.class);
        target.progressBar = c_2.a(c_2.b(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        View view;
        // The save view is not stored here; the activity looks it up by R.id.saveReminder through
        // findViewById to disable and re-enable it.
        view = c_2.b(source, R.id.saveReminder, "method 'saveReminder'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.saveReminder();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
