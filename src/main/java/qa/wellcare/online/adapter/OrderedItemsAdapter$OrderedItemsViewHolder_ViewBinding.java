/*
 * Assigns the nine view fields of an ordered-item row, covering the image, the name, the prices,
 * the quantity and the offer views. For each field, the row view, the resource ID and a field
 * description pass through two c_2 calls, and the result is cast to the field's type.
 * ButterKnife.bind in the holder's constructor finds this class by its name and calls this
 * constructor once per created holder.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import d.b.c_2;

import qa.wellcare.online.R;

public class OrderedItemsAdapter$OrderedItemsViewHolder_ViewBinding implements Unbinder {
    public OrderedItemsAdapter$OrderedItemsViewHolder_ViewBinding(OrderedItemsAdapter.OrderedItemsViewHolder orderedItemsViewHolder, View view) {
        // Each cast throws ClassCastException when the returned object is not of the named widget
        // type.
        orderedItemsViewHolder.imgInCart = (ImageView) c_2.a(c_2.b(view, R.id.imgInCart, "field 'imgInCart'"), R.id.imgInCart, "field 'imgInCart'", ImageView.class);
        orderedItemsViewHolder.nameInCart = (TextView) c_2.a(c_2.b(view, R.id.nameInCart, "field 'nameInCart'"), R.id.nameInCart, "field 'nameInCart'", TextView.class);
        orderedItemsViewHolder.itemPriceInCart = (TextView) c_2.a(c_2.b(view, R.id.itemPriceInCart, "field 'itemPriceInCart'"), R.id.itemPriceInCart, "field 'itemPriceInCart'", TextView.class);
        orderedItemsViewHolder.totalItemPrice = (TextView) c_2.a(c_2.b(view, R.id.totalItemPrice, "field 'totalItemPrice'"), R.id.totalItemPrice, "field 'totalItemPrice'", TextView.class);
        orderedItemsViewHolder.quantityInCartText = (TextView) c_2.a(c_2.b(view, R.id.quantityInCartText, "field 'quantityInCartText'"), R.id.quantityInCartText, "field 'quantityInCartText'", TextView.class);
        orderedItemsViewHolder.quantityCount = (TextView) c_2.a(c_2.b(view, R.id.quantityCount, "field 'quantityCount'"), R.id.quantityCount, "field 'quantityCount'", TextView.class);
        orderedItemsViewHolder.offerLayout = (LinearLayout) c_2.a(c_2.b(view, R.id.offerLayout, "field 'offerLayout'"), R.id.offerLayout, "field 'offerLayout'", LinearLayout.class);
        orderedItemsViewHolder.offerText = (TextView) c_2.a(c_2.b(view, R.id.offerText, "field 'offerText'"), R.id.offerText, "field 'offerText'", TextView.class);
        orderedItemsViewHolder.qualifiedFreebies = (TextView) c_2.a(c_2.b(view, R.id.qualifiedFreebies, "field 'qualifiedFreebies'"), R.id.qualifiedFreebies, "field 'qualifiedFreebies'", TextView.class);
    }

    /**
     * A no-op, so the holder keeps all nine references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
