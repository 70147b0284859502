/*
 * Looks up the wish-list row's image, name and price views by id, casts them to ImageView or
 * TextView and stores them on the holder; a missing id or mismatched type fails at binding time.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import qa.wellcare.online.R;

public class WishListAdapter$WishListViewHolder_ViewBinding implements Unbinder {
    public WishListAdapter$WishListViewHolder_ViewBinding(WishListAdapter.WishListViewHolder target, View source) {
        target.itemImage = Utils.castView(Utils.findRequiredView(source, R.id.imgInWishList, "field 'itemImage'"), R.id.imgInWishList, "field 'itemImage'", ImageView.class);
        target.itemName = Utils.castView(Utils.findRequiredView(source, R.id.nameInWishList, "field 'itemName'"), R.id.nameInWishList, "field 'itemName'", TextView.class);
        target.itemPrice = Utils.castView(Utils.findRequiredView(source, R.id.itemPriceInWishList, "field 'itemPrice'"), R.id.itemPriceInWishList, "field 'itemPrice'", TextView.class);
    }

    /**
     * Nothing is released; the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
