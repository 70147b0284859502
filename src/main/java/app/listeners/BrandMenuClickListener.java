/*
 * Forwards a click on a view to BrandActivity.onOptionsItemSelected with the menu item given at
 * construction, so the click runs the same handling as selecting that item.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.BrandActivity;

public final class BrandMenuClickListener implements View.OnClickListener {
    public final BrandActivity activity;
    public final MenuItem menuItem;

    public BrandMenuClickListener(BrandActivity brandActivity, MenuItem menuItem) {
        this.activity = brandActivity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menuItem);
    }
}
