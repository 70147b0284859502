/*
 * Binds the nine views of a product row: image, name, price, progress bar, offer badge, cart
 * button, container, and the original-price frame with its text. Each lookup passes the id twice.
 * findRequiredView throws if the view is absent, and castView throws if it is not the declared
 * class. The quoted field name appears in either error. ItemAdapter.ItemViewHolder relies on all
 * nine fields being set before any bind.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qa.wellcare.online.R;

public class ItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {

    public ItemAdapter$ItemViewHolder_ViewBinding(ItemAdapter.ItemViewHolder target, View source) {

        target.itemImage = Utils.castView(Utils.findRequiredView(source, R.id.itemImage, "field 'itemImage'"), R.id.itemImage, "field 'itemImage'", ImageView.class);
        target.itemName = Utils.castView(Utils.findRequiredView(source, R.id.itemName, "field 'itemName'"), R.id.itemName, "field 'itemName'", TextView.class);
        target.itemPrice = Utils.castView(Utils.findRequiredView(source, R.id.itemPrice, "field 'itemPrice'"), R.id.itemPrice, "field 'itemPrice'", TextView.class);
        target.progress_bar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.offerText = Utils.castView(Utils.findRequiredView(source, R.id.offerText, "field 'offerText'"), R.id.offerText, "field 'offerText'", TextView.class);
        // cartButton is cast to AppCompatImageView, so the layout must use that class or a
        // subclass.
        target.cartButton = Utils.castView(Utils.findRequiredView(source, R.id.cartButton, "field 'cartButton'"), R.id.cartButton, "field 'cartButton'", AppCompatImageView.class);
        target.itemContainer = Utils.castView(Utils.findRequiredView(source, R.id.itemContainer, "field 'itemContainer'"), R.id.itemContainer, "field 'itemContainer'", LinearLayout.class);
        target.realPriceView = Utils.castView(Utils.findRequiredView(source, R.id.realPriceView, "field 'realPriceView'"), R.id.realPriceView, "field 'realPriceView'", FrameLayout.class);
        target.realPrice = Utils.castView(Utils.findRequiredView(source, R.id.realPrice, "field 'realPrice'"), R.id.realPrice, "field 'realPrice'", TextView.class);
    }

    @Override
    public void unbind() {
    }

}
