/*
 * Connects the activity's view fields and its click handler to the laid-out view tree. The
 * constructor assigns each field of the target from the source view by id. It passes the field's
 * description and the expected class for each one, then attaches a click listener that forwards to
 * reminderButton.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import d.b.b_2;
import d.b.c_2;

public class ReminderActivity_ViewBinding implements Unbinder {
    public ReminderActivity_ViewBinding(final ReminderActivity target, View source) {
        target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = c_2.a(c_2.b(source, R.id.reminderView, "field 'recyclerView'"), R.id.reminderView, "field 'recyclerView'", RecyclerView.class);
        target.refillView = c_2.a(c_2.b(source, R.id.refillView, "field 'refillView'"), R.id.refillView, "field 'refillView'", RecyclerView.class);
        target.defaultLayout = c_2.a(c_2.b(source, R.id.defaultLayout, "field 'defaultLayout'"), R.id.defaultLayout, "field 'defaultLayout'", LinearLayout.class);
        target.reminderLayout = c_2.a(c_2.b(source, R.id.reminderLayout, "field 'reminderLayout'"), R.id.reminderLayout, "field 'reminderLayout'", LinearLayout.class);
        target.fab = c_2.a(c_2.b(source, R.id.fab, "field 'fab'"), R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.parentLayout = c_2.a(c_2.b(source, R.id.parentLayout, "field 'parentLayout'"), R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
        View view;
        // The reminderButton view is fetched only to attach the listener and is not kept in a
        // field.
        view = c_2.b(source, R.id.reminderButton, "method 'reminderButton'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.reminderButton();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
