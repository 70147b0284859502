/*
 * Forwards a click on any view to the activity's onOptionsItemSelected with the stored menu item,
 * so clicking that view runs the review screen's handling for that menu item.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.ViewReviewActivity;

public final class ViewReviewMenuListener2 implements View.OnClickListener {
    public final ViewReviewActivity activity;
    public final MenuItem menuItem;

    public ViewReviewMenuListener2(final ViewReviewActivity activity, final MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menuItem);
    }
}
