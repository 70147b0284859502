/*
 * Forwards a click on a view to MedicineRefillActivity.onOptionsItemSelected with the stored menu
 * item, so the view acts exactly as choosing that menu item would.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.MedicineRefillActivity;

public final class MedicineRefillMenuListener2 implements View.OnClickListener {
    public final MedicineRefillActivity activity;
    public final MenuItem menuItem;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menuItem);
    }

    public MedicineRefillMenuListener2(MedicineRefillActivity medicineRefillActivity, MenuItem menuItem) {
        this.activity = medicineRefillActivity;
        this.menuItem = menuItem;
    }
}
