/*
 * Fills the image, name, price and two action-button fields of a
 * SaveForLaterAdapter.SaveViewHolder from its row. ButterKnife.bind runs this constructor before
 * the holder attaches its click listeners, so both buttons must exist in save_later_view or holder
 * creation throws, naming the missing field.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qa.wellcare.online.R;

public class SaveForLaterAdapter$SaveViewHolder_ViewBinding implements Unbinder {

    /**
     * Each view is found by id under source and cast to the field's declared type, ImageView,
     * TextView or AppCompatImageView.
     */
    public SaveForLaterAdapter$SaveViewHolder_ViewBinding(SaveForLaterAdapter.SaveViewHolder target, View source) {
        target.imgInCart = Utils.castView(Utils.findRequiredView(source, R.id.imgInCart, "field 'imgInCart'"), R.id.imgInCart,
                "field 'imgInCart'", ImageView.class);
        target.nameInCart = Utils.castView(Utils.findRequiredView(source, R.id.nameInCart, "field 'nameInCart'"), R.id.nameInCart,
                "field 'nameInCart'", TextView.class);
        target.itemPriceInCart = Utils.castView(Utils.findRequiredView(source, R.id.itemPriceInCart, "field 'itemPriceInCart'"),
                R.id.itemPriceInCart, "field 'itemPriceInCart'", TextView.class);
        target.moveToCartButton = Utils.castView(Utils.findRequiredView(source, R.id.moveToCartButton, "field 'moveToCartButton'"),
                R.id.moveToCartButton, "field 'moveToCartButton'", AppCompatImageView.class);
        target.removeFromSavedCart = Utils.castView(Utils.findRequiredView(source, R.id.removeFromSavedCart, "field 'removeFromSavedCart'"),
                R.id.removeFromSavedCart, "field 'removeFromSavedCart'", AppCompatImageView.class);
    }

    /**
     * Releases nothing; the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
