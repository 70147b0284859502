/*
 * Shows a list of orders in a RecyclerView, one card per order, each with its own nested list of
 * ordered items and a button that asks the server to track that order. The activity passed in
 * supplies resources, the inflater context and the preferences read for the request. The caller
 * owns the orders list, which the adapter reads by index on every bind and click. Binding fills
 * the card's views from the Order at that position, while each holder wires its button once and
 * looks up the order at click time.
 */
package qa.wellcare.online.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.format.ApiRequests;
import app.format.ArabicNumerals;
import app.format.NetworkUtils;
import app.model.Order;

import qa.wellcare.online.R;
import qa.wellcare.online.UserOrdersActivity;
import qa.wellcare.online.controller.AppController;

public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Order> orders;

    public UserOrdersActivity activity;

    public OrdersAdapter(UserOrdersActivity activity, List<Order> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        // The nested items adapter is built only for orders with at least one item, and it reads
        // that order's own items list.
        if(orders.get(position).items.size() > 0){
            OrderedItemsAdapter orderedItemsAdapter = new OrderedItemsAdapter(orders.get(position).items, activity);
            orderViewHolder.recyclerView.setAdapter(orderedItemsAdapter);
            orderedItemsAdapter.notifyDataSetChanged();
        }
        orderViewHolder.orderNumber.setText(orders.get(position).orderId);
        orderViewHolder.status.setText(orders.get(position).status);
        // Each amount is the riyals string followed by the number. In English mode it has two
        // decimals and English digits, so 12.5 shows as 12.50; otherwise ArabicNumerals formats
        // it.
        orderViewHolder.grandTotal.setText(activity.getResources().getString(R.string.riyals) + (AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(orders.get(position).total) : String.format(Locale.ENGLISH, "%.2f", orders.get(position).total)));
        orderViewHolder.subTotal.setText(activity.getResources().getString(R.string.riyals) + (AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(orders.get(position).subtotal) : String.format(Locale.ENGLISH, "%.2f", orders.get(position).subtotal)));
        // The shipping view is filled from the order's discount field.
        orderViewHolder.shipping.setText(activity.getResources().getString(R.string.riyals) + (AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(orders.get(position).discount) :  String.format(Locale.ENGLISH, "%.2f", orders.get(position).discount)));
        // The time view is filled from the order's customer name.
        orderViewHolder.lastUpdatedTime.setText(orders.get(position).customerName);
        // The track button shows for any status except CANCELLED or RETURNED, compared ignoring
        // case.
        if(!orders.get(position).status.equalsIgnoreCase("CANCELLED") && !orders.get(position).status.equalsIgnoreCase("RETURNED")){
            orderViewHolder.trackOrder.setVisibility(View.VISIBLE);
        }
        else{
            // Visibility is set in both branches because a recycled holder may still carry the
            // visibility from an earlier order.
            orderViewHolder.trackOrder.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the parent's layout params apply while RecyclerView
        // attaches the view itself.
        return new OrderViewHolder(LayoutInflater.from(activity).inflate(R.layout.orders_view, parent, false));
    }

    /**
     * An inner, non-static class, so the click handler can reach the adapter's orders list and
     * activity.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.status)
        public TextView status;

        @BindView(R.id.orderNumber)
        public TextView orderNumber;

        @BindView(R.id.time)
        public TextView lastUpdatedTime;

        @BindView(R.id.orderedItemsView)
        public RecyclerView recyclerView;

        @BindView(R.id.grand_total)
        public TextView grandTotal;

        @BindView(R.id.shipping_charges)
        public TextView shipping;

        @BindView(R.id.subtotal)
        public TextView subTotal;

        @BindView(R.id.trackOrder)
        public AppCompatButton trackOrder;

        public OrderViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
            // Done once per holder rather than on each bind; the nested list lays its items out
            // vertically.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

            trackOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, so the order matches what the
                    // holder shows now rather than when it was created.
                    String orderId = orders.get(getAdapterPosition()).orderId;
                    HashMap<String, String> address = new HashMap<>();
                    address.put("MOBILENO", AppUtils.getPref(activity, "mobileno"));
                    // The request is sent only when a network is available. Its body carries
                    // ORDER_ID and an Address map holding the stored mobile number, with the
                    // stored app token as a bearer header, sent as a POST tagged TRACK.
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("Authorization", "Bearer " + AppUtils.getPref(activity, "wellCareAppToken"));
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("ORDER_ID", orderId);
                        params.put("Address", address);
                        ApiRequests.sendJsonObjectRequest(activity, "https://api.example:8060/api/StoreApp/TrackOrder", headers, params,
                                "TRACK", "POST");
                    } else {
                        NetworkUtils.showNetworkError(activity);
                    }
                }
            });
        }
    }
}
