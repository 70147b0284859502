/*
 * Wires AddressOfUserActivity to its layout. Each required view is looked up by id and cast to its
 * field type, and a missing or mistyped view throws at bind time. The two buttons get click
 * handlers that call onContinueAddress and addNewAddress. DebouncingOnClickListener drops a second
 * click that arrives before the first has been handled.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views and click handlers of AddressOfUserActivity.
 */
public class AddressOfUserActivity_ViewBinding implements Unbinder {
    public AddressOfUserActivity_ViewBinding(final AddressOfUserActivity target, View source) {

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.addressOfLoggedUserView, "field 'recyclerView'"), R.id.addressOfLoggedUserView, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View viewSource = Utils.findRequiredView(source, R.id.continueAddress, "field 'continueAddress' and method 'onContinueAddress'");
        target.continueAddress = Utils.castView(viewSource, R.id.continueAddress, "field 'continueAddress'", Button.class);
        // The same looked-up view serves both as the field and as the listener target, so the
        // button is found only once.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onContinueAddress();
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.addNewAddress, "field 'addNewAddress' and method 'addNewAddress'");
        target.addNewAddress = Utils.castView(viewSource, R.id.addNewAddress, "field 'addNewAddress'", Button.class);
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.addNewAddress();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
