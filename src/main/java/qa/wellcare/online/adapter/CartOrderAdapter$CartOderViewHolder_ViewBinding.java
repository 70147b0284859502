/*
 * Binds a CartOderViewHolder's fields to the children of the order review row. Here field names
 * and view ids differ: itemImage comes from imgInCartOrder, itemName from nameInCartOrder and
 * itemPrice from totalItemPriceCartOrder. offerLayout, qualifiedFreebies and itemQuantity use ids
 * that match their names.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import d.b.c_2;

import qa.wellcare.online.R;

public class CartOrderAdapter$CartOderViewHolder_ViewBinding implements Unbinder {
    public CartOrderAdapter$CartOderViewHolder_ViewBinding(CartOrderAdapter.CartOderViewHolder target, View source) {
        target.itemImage = c_2.a(c_2.b(source, R.id.imgInCartOrder, "field 'itemImage'"), R.id.imgInCartOrder, "field 'itemImage'", ImageView.class);
        target.itemName = c_2.a(c_2.b(source, R.id.nameInCartOrder, "field 'itemName'"), R.id.nameInCartOrder, "field 'itemName'", TextView.class);
        // itemPrice receives the row's line total with the riyals prefix, not the unit price.
        target.itemPrice = c_2.a(c_2.b(source, R.id.totalItemPriceCartOrder, "field 'itemPrice'"), R.id.totalItemPriceCartOrder, "field 'itemPrice'", TextView.class);
        target.offerLayout = c_2.a(c_2.b(source, R.id.offerLayout, "field 'offerLayout'"), R.id.offerLayout, "field 'offerLayout'", LinearLayout.class);
        target.qualifiedFreebies = c_2.a(c_2.b(source, R.id.qualifiedFreebies, "field 'qualifiedFreebies'"), R.id.qualifiedFreebies, "field 'qualifiedFreebies'", TextView.class);
        target.itemQuantity = c_2.a(c_2.b(source, R.id.itemQuantity, "field 'itemQuantity'"), R.id.itemQuantity, "field 'itemQuantity'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
