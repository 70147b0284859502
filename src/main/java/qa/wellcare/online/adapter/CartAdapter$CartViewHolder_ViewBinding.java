/*
 * Binds each view field of a CartViewHolder to the matching child of the cart row layout. The
 * constructor takes the holder and its root view and assigns the fields one after another. Each is
 * looked up by a resource id and given a label naming the field and the widget class it is
 * declared as. ButterKnife.bind in the holder's constructor reaches this class by its name, so
 * these fields are filled before that constructor attaches click listeners to the buttons.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import d.b.c_2;

import qa.wellcare.online.R;

public class CartAdapter$CartViewHolder_ViewBinding implements Unbinder {
    public CartAdapter$CartViewHolder_ViewBinding(CartAdapter.CartViewHolder target, View source) {
        target.imgInCart = c_2.a(c_2.b(source, R.id.imgInCart, "field 'imgInCart'"), R.id.imgInCart, "field 'imgInCart'", ImageView.class);
        target.nameInCart = c_2.a(c_2.b(source, R.id.nameInCart, "field 'nameInCart'"), R.id.nameInCart, "field 'nameInCart'", TextView.class);
        target.itemPriceInCart = c_2.a(c_2.b(source, R.id.itemPriceInCart, "field 'itemPriceInCart'"), R.id.itemPriceInCart, "field 'itemPriceInCart'", TextView.class);
        target.totalItemPrice = c_2.a(c_2.b(source, R.id.totalItemPrice, "field 'totalItemPrice'"), R.id.totalItemPrice, "field 'totalItemPrice'", TextView.class);
        target.removeItemButtonInCart = c_2.a(c_2.b(source, R.id.removeItemButtonInCart, "field 'removeItemButtonInCart'"), R.id.removeItemButtonInCart, "field 'removeItemButtonInCart'", AppCompatImageView.class);
        target.addItemButtonInCart = c_2.a(c_2.b(source, R.id.addItemButtonInCart, "field 'addItemButtonInCart'"), R.id.addItemButtonInCart, "field 'addItemButtonInCart'", AppCompatImageView.class);
        target.quantityInCart = c_2.a(c_2.b(source, R.id.quantityInCart, "field 'quantityInCart'"), R.id.quantityInCart, "field 'quantityInCart'", TextView.class);
        target.quantityInCartText = c_2.a(c_2.b(source, R.id.quantityInCartText, "field 'quantityInCartText'"), R.id.quantityInCartText, "field 'quantityInCartText'", TextView.class);
        target.quantityCount = c_2.a(c_2.b(source, R.id.quantityCount, "field 'quantityCount'"), R.id.quantityCount, "field 'quantityCount'", TextView.class);
        // offerLayout and qualifiedFreebies use the same ids as in the review-screen binding, so
        // each row layout has to define views under those ids for the lookups here to find them.
        target.offerLayout = c_2.a(c_2.b(source, R.id.offerLayout, "field 'offerLayout'"), R.id.offerLayout, "field 'offerLayout'", LinearLayout.class);
        target.offerText = c_2.a(c_2.b(source, R.id.offerText, "field 'offerText'"), R.id.offerText, "field 'offerText'", TextView.class);
        target.saveForLaterButton = c_2.a(c_2.b(source, R.id.saveForLaterButton, "field 'saveForLaterButton'"), R.id.saveForLaterButton, "field 'saveForLaterButton'", AppCompatImageView.class);
        target.removeFromCart = c_2.a(c_2.b(source, R.id.removeFromCart, "field 'removeFromCart'"), R.id.removeFromCart, "field 'removeFromCart'", AppCompatImageView.class);
        target.qualifiedFreebies = c_2.a(c_2.b(source, R.id.qualifiedFreebies, "field 'qualifiedFreebies'"), R.id.qualifiedFreebies, "field 'qualifiedFreebies'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
