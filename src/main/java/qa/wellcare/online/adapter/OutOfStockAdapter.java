/*
 * Lists cart items to show the quantity asked for against the stock left, and marks the rows that
 * cannot be filled. The stock left is always availableStock minus lastModified. Items whose
 * variant unit is "foc" also count free units in the quantity needed. Product images are loaded
 * with Glide from a path built from the item id and SKU.
 */
package qa.wellcare.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import app.model.Item;

import qa.wellcare.online.R;

public class OutOfStockAdapter extends RecyclerView.Adapter<OutOfStockAdapter.OutOfStockViewHolder>{

    public List<Item> items;

    public Context context;

    public OutOfStockAdapter(Context context, List<Item> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OutOfStockViewHolder holder, int position) {
        // An image is loaded only for a non-null, non-empty SKU; otherwise Glide is not called,
        // and a recycled row keeps the image it showed before.
        if (items.get(position).sku != null) {
            if(items.get(position).sku.length() > 0) {
                // The path is the fixed product-image base, then itemId, then the R.string.slash
                // separator, then the SKU. Glide shows the noimg placeholder until the load
                // completes.
                String productImageLink = new StringBuilder("https://shop.example/img/products/").append(this.items.get(position).itemId).append(context.getString(R.string.slash)).append(this.items.get(position).sku).toString();
                Glide.with(context)
                        .load(productImageLink)
                        .placeholder(R.drawable.noimg)
                        .into(holder.itemImage);
            }
        }
        holder.itemName.setText(items.get(position).getDisplayName());
        holder.currentQty.setText(new StringBuilder("Qty :").append(items.get(position).quantity).toString());
        // The stock shown is availableStock minus lastModified; for example, 10 and 3 give "In
        // Stock :7".
        holder.availableQty.setText(new StringBuilder("In Stock :").append(items.get(position).availableStock - items.get(position).lastModified).toString());

        // The label is reset to hidden first, so a recycled row does not keep a marker from an
        // earlier item.
        holder.outOfStock.setVisibility(View.GONE);
        if(items.get(position).variant != null && items.get(position).variant.unitName.toLowerCase().equals("foc")){
            // Free units are quantity divided by minStock, times maxStock, cast to int. For
            // example, quantity 6, minStock 3 and maxStock 1 give 2 free units.
            int focItemCount = (int) ((items.get(position).quantity / items.get(position).variant.minStock) * items.get(position).variant.maxStock);
            // Paid units and free units together must fit in the stock left; with the example
            // above, 6 + 2 = 8 needs at least 8 in stock.
            if((items.get(position).quantity + focItemCount) > items.get(position).availableStock - items.get(position).lastModified){
                holder.outOfStock.setVisibility(View.VISIBLE);
            }
        }else{
            // For other items, the label shows only when the stock left is exactly 0 and some
            // quantity is asked for. If some stock is left but less than the quantity, or the
            // stock left is negative, the label stays hidden.
            if(items.get(position).quantity > items.get(position).availableStock - items.get(position).lastModified && items.get(position).availableStock - items.get(position).lastModified == 0){
                holder.outOfStock.setVisibility(View.VISIBLE);
            }else if(items.get(position).quantity > items.get(position).availableStock - items.get(position).lastModified && items.get(position).availableStock - items.get(position).lastModified > 0){
                holder.outOfStock.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public OutOfStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OutOfStockViewHolder(LayoutInflater.from(context).inflate(R.layout.out_of_stock_view, parent, false));
    }

    public static class OutOfStockViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img)
        public ImageView itemImage;

        @BindView(R.id.name)
        public TextView itemName;

        @BindView(R.id.currentQty)
        public TextView currentQty;

        @BindView(R.id.availableQty)
        public TextView availableQty;

        @BindView(R.id.outOfStock)
        public TextView outOfStock;

        public OutOfStockViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
