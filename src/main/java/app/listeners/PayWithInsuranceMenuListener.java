/*
 * Forwards a click on any view to the activity's onOptionsItemSelected with the stored menu item,
 * so clicking that view behaves like choosing the menu item on the pay-with-insurance screen.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.PayWithInsuranceActivity;

public final class PayWithInsuranceMenuListener implements View.OnClickListener {
    public final PayWithInsuranceActivity activity;
    public final MenuItem menuItem;

    public PayWithInsuranceMenuListener(final PayWithInsuranceActivity activity, final MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menuItem);
    }
}
