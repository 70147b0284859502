/*
 * Click listener that forwards a tap to RequestProductActivity.onOptionsItemSelected with the
 * MenuItem saved at construction, so the view behaves like that menu entry.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.RequestProductActivity;

public final class RequestProductMenuListener implements View.OnClickListener {

    public final RequestProductActivity activity;
    public final MenuItem menuItem;

    public RequestProductMenuListener(RequestProductActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionsItemSelected(menuItem);
    }
}
