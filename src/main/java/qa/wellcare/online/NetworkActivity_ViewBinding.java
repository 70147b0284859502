/*
 * Finds the required retry view and sends its clicks, through a debouncing listener, to
 * NetworkActivity.onClick along with the tapped view.
 */
package qa.wellcare.online;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NetworkActivity_ViewBinding implements Unbinder {
    public NetworkActivity_ViewBinding(final NetworkActivity target, View view) {
        Utils.findRequiredView(view, R.id.retry, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });    }

    @Override
    public void unbind() {
    }
}
