/*
 * Stores the rating chosen on a RatingBar in SubmitReviewActivity.rating and shows a toast with
 * the R.string.value text.
 */
package app.listeners;

import android.widget.RatingBar;
import android.widget.Toast;

import java.util.Objects;

import qa.wellcare.online.R;
import qa.wellcare.online.SubmitReviewActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final SubmitReviewActivity activity;

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        SubmitReviewActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // The float is truncated toward zero, so 3.5 stars is stored as 3, and the toast never
        // shows the number itself.
        activity.rating = (int) ratingBar.getRating();
        Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.value), 0);
        toast.setGravity(17, 0, 0);
        toast.show();
    }

    public RatingChangeListener(SubmitReviewActivity submitReviewActivity) {
        this.activity = submitReviewActivity;
    }
}
