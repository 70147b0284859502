/*
 * Connects MedicineRefillActivity to its layout. Each required view is looked up by id, cast to
 * its field's type and stored on the activity, and the time label and save button get click
 * handlers that call reminderTime and saveReminder. The quoted text names the field or method in
 * the error raised when a view is missing or has the wrong type.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MedicineRefillActivity_ViewBinding implements Unbinder {
    public MedicineRefillActivity_ViewBinding(final MedicineRefillActivity target, View view) {
        target.title = Utils.castView(Utils.findRequiredView(view, R.id.medicineName, "field 'title'"), R.id.medicineName, "field 'title'", EditText.class);
        // One lookup serves both the time field and its click handler.
        View view2 = Utils.findRequiredView(view, R.id.reminderTime, "field 'time' and method 'reminderTime'");
        target.time = Utils.castView(view2, R.id.reminderTime, "field 'time'", TextView.class);
        // The debouncing listener ignores repeat taps in quick succession, so a double tap does
        // not open the pickers twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reminderTime();
            }
        });
        target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        Utils.findRequiredView(view, R.id.saveReminder, "method 'saveReminder'").setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.saveReminder();
            }
        });    }

    @Override
    public void unbind() {
    }
}
