/*
 * Routes a click on a view to SubmitReviewActivity.onOptionsItemSelected with the stored menu
 * item, reusing the activity's own menu handling for that view.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.SubmitReviewActivity;

public final class SubmitReviewMenuListener2 implements View.OnClickListener {
    public final SubmitReviewActivity activity;
    public final MenuItem menuItem;

    @Override
    public final void onClick(View view) {
        this.activity.onOptionsItemSelected(this.menuItem);
    }

    public SubmitReviewMenuListener2(SubmitReviewActivity submitReviewActivity, MenuItem menuItem) {
        this.activity = submitReviewActivity;
        this.menuItem = menuItem;
    }
}
