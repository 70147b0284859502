/*
 * Binds the views of one order row to the matching public fields of an
 * OrdersAdapter.OrderViewHolder. The constructor does all the work: for each field it finds the
 * view by id inside the row and casts it to the field's type. unbind() releases nothing, so the
 * holder keeps its view references for as long as it lives.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qa.wellcare.online.R;

public class OrdersAdapter$OrderViewHolder_ViewBinding implements Unbinder {

    /**
     * Each lookup fails with an exception that names the field if the id is missing from the row
     * or the view has the wrong type, so the layout must contain all eight ids.
     */
    public OrdersAdapter$OrderViewHolder_ViewBinding(OrdersAdapter.OrderViewHolder orderViewHolder, View view) {
        orderViewHolder.status = Utils.castView(Utils.findRequiredView(view, R.id.status, "field 'status'"), R.id.status, "field 'status'", TextView.class);
        orderViewHolder.orderNumber = Utils.castView(Utils.findRequiredView(view, R.id.orderNumber, "field 'orderNumber'"), R.id.orderNumber, "field 'orderNumber'", TextView.class);
        // The field named lastUpdatedTime is bound to the view with id time, not to an id of the
        // same name.
        orderViewHolder.lastUpdatedTime = Utils.castView(Utils.findRequiredView(view, R.id.time, "field 'lastUpdatedTime'"), R.id.time, "field 'lastUpdatedTime'", TextView.class);
        orderViewHolder.recyclerView = Utils.castView(Utils.findRequiredView(view, R.id.orderedItemsView, "field 'recyclerView'"), R.id.orderedItemsView, "field 'recyclerView'", RecyclerView.class);
        orderViewHolder.grandTotal = Utils.castView(Utils.findRequiredView(view, R.id.grand_total, "field 'grandTotal'"), R.id.grand_total, "field 'grandTotal'", TextView.class);
        orderViewHolder.shipping = Utils.castView(Utils.findRequiredView(view, R.id.shipping_charges, "field 'shipping'"), R.id.shipping_charges, "field 'shipping'", TextView.class);
        orderViewHolder.subTotal = Utils.castView(Utils.findRequiredView(view, R.id.subtotal, "field 'subTotal'"), R.id.subtotal, "field 'subTotal'", TextView.class);
        orderViewHolder.trackOrder = Utils.castView(Utils.findRequiredView(view, R.id.trackOrder, "field 'trackOrder'"), R.id.trackOrder, "field 'trackOrder'", AppCompatButton.class);
    }

    /**
     * Has no body, so nothing is cleared and the holder's fields stay set after unbinding.
     */
    @Override
    public void unbind() {
        // The bound views stay on the holder.
    }
}
