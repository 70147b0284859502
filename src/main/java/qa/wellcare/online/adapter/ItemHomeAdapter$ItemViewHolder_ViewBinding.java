/*
 * Assigns each view field of the home-list holder from the inflated row. For every field, the row
 * view, its resource ID and a field description pass through two c_2 calls, and the result is cast
 * to the field's widget type. ButterKnife.bind in the holder's constructor finds this class by its
 * name and runs this constructor, so these assignments happen once per created holder.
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

import d.b.c_2;

import qa.wellcare.online.R;

public class ItemHomeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public ItemHomeAdapter$ItemViewHolder_ViewBinding(ItemHomeAdapter.ItemViewHolder itemViewHolder, View view) {
        // The cast throws ClassCastException if the returned object is not an ImageView; each line
        // below does the same check against its own type.
        itemViewHolder.itemImage = (ImageView) c_2.a(c_2.b(view, R.id.itemImage, "field 'itemImage'"), R.id.itemImage, "field 'itemImage'", ImageView.class);
        itemViewHolder.itemName = (TextView) c_2.a(c_2.b(view, R.id.itemName, "field 'itemName'"), R.id.itemName, "field 'itemName'", TextView.class);
        itemViewHolder.itemPrice = (TextView) c_2.a(c_2.b(view, R.id.itemPrice, "field 'itemPrice'"), R.id.itemPrice, "field 'itemPrice'", TextView.class);
        itemViewHolder.progress_bar = (ProgressBar) c_2.a(c_2.b(view, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        itemViewHolder.offerText = (TextView) c_2.a(c_2.b(view, R.id.offerText, "field 'offerText'"), R.id.offerText, "field 'offerText'", TextView.class);
        itemViewHolder.cartButton = (AppCompatImageView) c_2.a(c_2.b(view, R.id.cartButton, "field 'cartButton'"), R.id.cartButton, "field 'cartButton'", AppCompatImageView.class);
        itemViewHolder.itemContainer = (LinearLayout) c_2.a(c_2.b(view, R.id.itemContainer, "field 'itemContainer'"), R.id.itemContainer, "field 'itemContainer'", LinearLayout.class);
        itemViewHolder.realPriceView = (FrameLayout) c_2.a(c_2.b(view, R.id.realPriceView, "field 'realPriceView'"), R.id.realPriceView, "field 'realPriceView'", FrameLayout.class);
        itemViewHolder.realPrice = (TextView) c_2.a(c_2.b(view, R.id.realPrice, "field 'realPrice'"), R.id.realPrice, "field 'realPrice'", TextView.class);
    }

    /**
     * Does nothing, so the holder keeps every view reference it was given.
     */
    @Override
    public void unbind() {
    }
}
