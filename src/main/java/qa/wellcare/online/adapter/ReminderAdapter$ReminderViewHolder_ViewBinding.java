/*
 * Fills the title, three time TextViews and the reminder switch of a
 * ReminderAdapter.ReminderViewHolder from an inflated row. ButterKnife.bind in the holder's
 * constructor runs this constructor, so the ids and types here must match the holder's fields.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;

import qa.wellcare.online.R;

public class ReminderAdapter$ReminderViewHolder_ViewBinding implements Unbinder {

    /**
     * Each view is found by id under source and cast to its field type. A missing or wrongly typed
     * view throws, naming the quoted field.
     */
    public ReminderAdapter$ReminderViewHolder_ViewBinding(ReminderAdapter.ReminderViewHolder target,
                                                          View source) {
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'",
                TextView.class);
        target.mtime = Utils.castView(Utils.findRequiredView(source, R.id.mtime, "field 'mtime'"), R.id.mtime, "field 'mtime'",
                TextView.class);
        target.atime = Utils.castView(Utils.findRequiredView(source, R.id.atime, "field 'atime'"), R.id.atime, "field 'atime'",
                TextView.class);
        target.ntime = Utils.castView(Utils.findRequiredView(source, R.id.ntime, "field 'ntime'"), R.id.ntime, "field 'ntime'",
                TextView.class);
        target.reminderSwitch = Utils.castView(Utils.findRequiredView(source, R.id.reminderSwitch, "field 'reminderSwitch'"),
                R.id.reminderSwitch, "field 'reminderSwitch'", SwitchMaterial.class);
    }

    /**
     * Releases nothing; the view references stay set.
     */
    @Override
    public void unbind() {
    }
}
