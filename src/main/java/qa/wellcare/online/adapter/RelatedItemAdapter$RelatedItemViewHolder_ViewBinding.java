/*
 * Fills the six view fields of a RelatedItemAdapter.RelatedItemViewHolder from one inflated row.
 * ButterKnife.bind in the holder's constructor finds this class by name and runs its constructor,
 * so the ids and view types here must match the holder's @BindView fields and the row layout.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qa.wellcare.online.R;

public class RelatedItemAdapter$RelatedItemViewHolder_ViewBinding implements Unbinder {

    /**
     * Each view is looked up by id under source and cast to the field's type. A missing id or a
     * view of another type throws, with the quoted field name in the message, so a mismatch fails
     * as soon as the holder is created rather than at bind time.
     */
    public RelatedItemAdapter$RelatedItemViewHolder_ViewBinding(RelatedItemAdapter.RelatedItemViewHolder target,
                                                                View source) {
        target.itemImage = Utils.castView(Utils.findRequiredView(source, R.id.itemImage, "field 'itemImage'"), R.id.itemImage,
                "field 'itemImage'", ImageView.class);
        target.itemName = Utils.castView(Utils.findRequiredView(source, R.id.itemName, "field 'itemName'"), R.id.itemName, "field 'itemName'",
                TextView.class);
        target.itemPrice = Utils.castView(Utils.findRequiredView(source, R.id.itemPrice, "field 'itemPrice'"), R.id.itemPrice, "field " +
                "'itemPrice'", TextView.class);
        target.progress_bar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar,
                "field 'progress_bar'", ProgressBar.class);
        target.offerImage = Utils.castView(Utils.findRequiredView(source, R.id.offerImage, "field 'offerImage'"), R.id.offerImage,
                "field 'offerImage'", TextView.class);
        target.cartButton = Utils.castView(Utils.findRequiredView(source, R.id.cartButton, "field 'cartButton'"), R.id.cartButton,
                "field 'cartButton'", AppCompatImageView.class);
    }

    /**
     * Nothing is released here; the holder keeps its view references for as long as it lives.
     */
    @Override
    public void unbind() {
    }
}
