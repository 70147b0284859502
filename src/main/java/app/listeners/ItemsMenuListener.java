/*
 * Lets a view on the items screen act as a menu entry by passing the stored MenuItem to the
 * activity's onOptionsItemSelected when clicked.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.ItemsActivity;

public final class ItemsMenuListener implements View.OnClickListener {
    public final ItemsActivity activity;
    public final MenuItem menuItem;

    public ItemsMenuListener(ItemsActivity itemsActivity , MenuItem item){
        activity = itemsActivity;
        menuItem = item;
    }

    @Override
    public final void onClick(View view){
        activity.onOptionsItemSelected(menuItem);
    }
}
