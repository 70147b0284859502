/*
 * Fills NotificationActivity's toolbar, list, empty-message and progress fields from the layout,
 * each looked up by id and cast to its field type. No click handlers are wired here; list taps are
 * handled by the touch listener set up in onCreate. A missing view or one of the wrong type raises
 * an error that names the field given in the quoted text.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationActivity_ViewBinding implements Unbinder {

    public NotificationActivity_ViewBinding(NotificationActivity activity, View view) {
        activity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.noNotificationText = Utils.castView(Utils.findRequiredView(view, R.id.noNotificationText, "field 'noNotificationText'"), R.id.noNotificationText, "field 'noNotificationText'", TextView.class);
        activity.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
