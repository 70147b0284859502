/*
 * Forwards a click on any view to the activity's onOptionsItemSelected with the stored menu item,
 * so clicking that view runs the same handling as choosing the menu item itself.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.ContactUsActivity;

public final class ContactUsMenuListener2 implements View.OnClickListener {
    public final ContactUsActivity activity;
    public final MenuItem menuItem;

    public ContactUsMenuListener2(final ContactUsActivity activity, final MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menuItem);
    }
}
