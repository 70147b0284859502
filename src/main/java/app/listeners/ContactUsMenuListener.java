/*
 * Forwards a click on the view it is attached to into ContactUsActivity.onOptionsItemSelected with
 * the stored MenuItem, so the activity's normal menu handling runs for it.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.ContactUsActivity;

public final class ContactUsMenuListener implements View.OnClickListener{
    public final ContactUsActivity activity;
    public final MenuItem menu;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menu);
    }

    public ContactUsMenuListener(ContactUsActivity activity, MenuItem menu){
        this.activity = activity;
        this.menu = menu;
    }
}
