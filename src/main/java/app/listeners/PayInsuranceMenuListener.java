/*
 * Forwards a click on the attached view to PayWithInsuranceActivity.onOptionsItemSelected with the
 * stored MenuItem, so it runs the same code path as choosing that item from the menu.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.PayWithInsuranceActivity;

public final class PayInsuranceMenuListener implements View.OnClickListener{
    public final PayWithInsuranceActivity activity;
    public final MenuItem menu;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menu);
    }

    public PayInsuranceMenuListener(PayWithInsuranceActivity activity, MenuItem menu){
        this.activity = activity;
        this.menu = menu;
    }
}
