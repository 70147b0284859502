/*
 * Fills the subject, review and rating TextViews of a ReviewAdapter.ReviewViewHolder, looking each
 * view up by id under the row and casting it to TextView.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qa.wellcare.online.R;

public class ReviewAdapter$ReviewViewHolder_ViewBinding implements Unbinder {

    /**
     * A missing id or a non-TextView view throws, naming the quoted field, when ButterKnife.bind
     * runs in the holder's constructor.
     */
    public ReviewAdapter$ReviewViewHolder_ViewBinding(ReviewAdapter.ReviewViewHolder target, View source) {
        target.subject = Utils.castView(Utils.findRequiredView(source, R.id.subject, "field 'subject'"), R.id.subject, "field 'subject'",
                TextView.class);
        target.review = Utils.castView(Utils.findRequiredView(source, R.id.review, "field 'review'"), R.id.review, "field 'review'",
                TextView.class);
        target.rating = Utils.castView(Utils.findRequiredView(source, R.id.rating, "field 'rating'"), R.id.rating, "field 'rating'",
                TextView.class);
    }

    @Override
    public void unbind() {
    }
}
