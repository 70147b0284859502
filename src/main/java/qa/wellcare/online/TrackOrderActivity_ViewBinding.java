/*
 * Binds TrackOrderActivity's two input fields and its toolbar from the given root, failing at bind
 * time if an id is missing or the view has another type. It also makes the trackOrderUser button
 * call onTrackOrderUser through a debouncing listener that ignores immediate repeat taps.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TrackOrderActivity_ViewBinding implements Unbinder {

    public TrackOrderActivity_ViewBinding(final TrackOrderActivity target, View source) {
        View view;
        target.orderNumber = Utils.castView(Utils.findRequiredView(source, R.id.orderNumber, "field 'orderNumber'"), R.id.orderNumber, "field 'orderNumber'", EditText.class);
        target.mobileNumber = Utils.castView(Utils.findRequiredView(source, R.id.mobileNumber, "field 'mobileNumber'"), R.id.mobileNumber, "field 'mobileNumber'", EditText.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.trackOrderUser, "method 'onTrackOrderUser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTrackOrderUser();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
