/*
 * Wires SubmitReviewActivity's views. Each annotated field is looked up in the given root view and
 * cast to its declared type, and the writeReview button is made to call submitReview.
 * ButterKnife.bind in onCreate creates this binding after setContentView.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubmitReviewActivity_ViewBinding implements Unbinder {

    public SubmitReviewActivity_ViewBinding(final SubmitReviewActivity target, View source) {
        View view;
        // findRequiredView throws if an id is absent from the layout, and castView throws if the
        // view has another type. A layout change therefore fails at bind time with the field named
        // in the message.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.itemImage = Utils.castView(Utils.findRequiredView(source, R.id.itemImage, "field 'itemImage'"), R.id.itemImage, "field 'itemImage'", ImageView.class);
        target.itemName = Utils.castView(Utils.findRequiredView(source, R.id.itemName, "field 'itemName'"), R.id.itemName, "field 'itemName'", TextView.class);
        target.ratingBar = Utils.castView(Utils.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'"), R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.subject = Utils.castView(Utils.findRequiredView(source, R.id.subject, "field 'subject'"), R.id.subject, "field 'subject'", EditText.class);
        target.reviewText = Utils.castView(Utils.findRequiredView(source, R.id.reviewText, "field 'reviewText'"), R.id.reviewText, "field 'reviewText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.writeReview, "method 'submitReview'");
        // The debouncing listener ignores further clicks until the next main-loop pass, so a fast
        // double tap does not call submitReview twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitReview();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
