/*
 * Click listener that forwards a tap to SubmitReviewActivity.onOptionsItemSelected with the
 * MenuItem stored at construction, so the view behaves as that menu entry.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.SubmitReviewActivity;

public final class SubmitReviewMenuListener implements View.OnClickListener {

    public final SubmitReviewActivity activity;
    public final MenuItem menuItem;

    public SubmitReviewMenuListener(SubmitReviewActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionsItemSelected(menuItem);
    }
}
