/*
 * Forwards a view click to CategoryWiseActivity.onOptionsItemSelected with the MenuItem captured
 * at construction, so a custom action view behaves like selecting that menu item.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.CategoryWiseActivity;

public final class CategoryWiseMenuListener implements View.OnClickListener {
    public final CategoryWiseActivity activity;
    public final MenuItem menuItem;

    public CategoryWiseMenuListener(CategoryWiseActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View v) {
        activity.onOptionsItemSelected(menuItem);
    }


}
