/*
 * Binds the five views of an out-of-stock row to the fields of an
 * OutOfStockAdapter.OutOfStockViewHolder. For each field it finds the view by id in the row and
 * casts it to the field's type. unbind() leaves all references in place.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qa.wellcare.online.R;

public class OutOfStockAdapter$OutOfStockViewHolder_ViewBinding implements Unbinder {

    /**
     * Every id is required: if one is missing or has the wrong view type, the lookup throws an
     * exception that names the field.
     */
    public OutOfStockAdapter$OutOfStockViewHolder_ViewBinding(OutOfStockAdapter.OutOfStockViewHolder outOfStockViewHolder, View view) {
        outOfStockViewHolder.itemImage = Utils.castView(Utils.findRequiredView(view, R.id.img, "field 'itemImage'"), R.id.img, "field 'itemImage'", ImageView.class);
        outOfStockViewHolder.itemName = Utils.castView(Utils.findRequiredView(view, R.id.name, "field 'itemName'"), R.id.name, "field 'itemName'", TextView.class);
        outOfStockViewHolder.currentQty = Utils.castView(Utils.findRequiredView(view, R.id.currentQty, "field 'currentQty'"), R.id.currentQty, "field 'currentQty'", TextView.class);
        outOfStockViewHolder.availableQty = Utils.castView(Utils.findRequiredView(view, R.id.availableQty, "field 'availableQty'"), R.id.availableQty, "field 'availableQty'", TextView.class);
        outOfStockViewHolder.outOfStock = Utils.castView(Utils.findRequiredView(view, R.id.outOfStock, "field 'outOfStock'"), R.id.outOfStock, "field 'outOfStock'", TextView.class);
    }

    /**
     * Has no body, so the holder keeps all five bound views.
     */
    @Override
    public void unbind() {
        // The bound views stay on the holder.
    }
}
