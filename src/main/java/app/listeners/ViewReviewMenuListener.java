/*
 * Forwards a click to the review screen's onOptionsItemSelected with the stored MenuItem, making
 * the view behave like that menu entry.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;

import qa.wellcare.online.ViewReviewActivity;

public final class ViewReviewMenuListener implements View.OnClickListener {
    public final ViewReviewActivity activity;
    public final MenuItem menuItem;

    public ViewReviewMenuListener(ViewReviewActivity viewReviewActivity , MenuItem item){
        activity = viewReviewActivity;
        menuItem = item;
    }

    @Override
    public final void onClick(View view){
        activity.onOptionsItemSelected(menuItem);
    }
}
