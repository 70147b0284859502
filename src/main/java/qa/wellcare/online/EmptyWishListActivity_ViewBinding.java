/*
 * Binds EmptyWishListActivity: it assigns the toolbar field, and a click on the addItems view
 * calls the activity's addItems(), which opens MainActivity.
 */
package qa.wellcare.online;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import d.b.b_2;
import d.b.c_2;

public class EmptyWishListActivity_ViewBinding implements Unbinder {
    public EmptyWishListActivity_ViewBinding(final EmptyWishListActivity target, View source) {
        target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // addItems is bound for clicks only, and no field keeps a reference to the view.
        View view = c_2.b(source, R.id.addItems, "method 'addItems'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.addItems();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
