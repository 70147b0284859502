/*
 * Hands any click on its view to EmptyCartInProfileActivity.onOptionsItemSelected, passing the
 * MenuItem given at construction, so the click reuses the activity's options-menu handling.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.EmptyCartInProfileActivity;

public final class EmptyCartMenuClickListener implements View.OnClickListener{
    public final EmptyCartInProfileActivity activity;
    public final MenuItem menu;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menu);
    }

    public EmptyCartMenuClickListener(EmptyCartInProfileActivity activity, MenuItem menu){
        this.activity = activity;
        this.menu = menu;
    }
}
