/*
 * Click listener that forwards a tap to MedicineRefillActivity.onOptionsItemSelected with the
 * MenuItem saved at construction, so the view behaves like that menu entry.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.MedicineRefillActivity;

public final class MedicineRefillMenuListener implements View.OnClickListener {

    public final MedicineRefillActivity activity;
    public final MenuItem menuItem;

    public MedicineRefillMenuListener(MedicineRefillActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionsItemSelected(menuItem);
    }
}
