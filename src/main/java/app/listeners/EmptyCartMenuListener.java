/*
 * Turns a click on the attached view into a call of
 * EmptyCartInProfileActivity.onOptionsItemSelected with the stored MenuItem; the clicked view is
 * not consulted, only the captured item.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.EmptyCartInProfileActivity;

public final class EmptyCartMenuListener implements View.OnClickListener{
    public final EmptyCartInProfileActivity activity;
    public final MenuItem menu;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menu);
    }

    public EmptyCartMenuListener(EmptyCartInProfileActivity activity, MenuItem menu){
        this.activity = activity;
        this.menu = menu;
    }
}
