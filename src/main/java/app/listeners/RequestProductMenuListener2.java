/*
 * Hands a click on a view to RequestProductActivity.onOptionsItemSelected with the stored menu
 * item, so that view runs the same code as the matching menu entry.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.RequestProductActivity;

public final class RequestProductMenuListener2 implements View.OnClickListener {
    public final RequestProductActivity activity;
    public final MenuItem menuItem;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menuItem);
    }

    public RequestProductMenuListener2(RequestProductActivity requestProductActivity, MenuItem menuItem) {
        this.activity = requestProductActivity;
        this.menuItem = menuItem;
    }
}
