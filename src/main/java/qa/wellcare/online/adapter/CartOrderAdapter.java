/*
 * Shows the cart's items read-only on the order review screen, one row per Item with offer panel,
 * image, name, line total and quantity, and no click handling. onCreateViewHolder inflates
 * cart_order_view into a CartOderViewHolder bound by ButterKnife. onBindViewHolder fills it from
 * orderItems at that position. Offer kinds are picked from the variant's lowercased unitName, and
 * AppController.isNonEnglish switches the price digits to Arabic numerals.
 */
package qa.wellcare.online.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

import app.model.Item;
import app.format.ArabicNumerals;

import qa.wellcare.online.OrderReviewActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.controller.AppController;

/**
 *
 * cart items in ReviewOrder screen
 * {@link androidx.recyclerview.widget.RecyclerView.Adapter}
 */

public class CartOrderAdapter extends RecyclerView.Adapter<CartOrderAdapter.CartOderViewHolder>{

    /**
     * Read live by getItemCount and by every bind; it must not be null, and the caller must notify
     * the adapter after changing it.
     */
    public List<Item> orderItems;
    /**
     * Serves as the Context for inflation, string resources and Glide requests.
     */
    public OrderReviewActivity reviewActivity;

    public CartOrderAdapter(List<Item> orderItems, OrderReviewActivity reviewActivity) {
        this.orderItems = orderItems;
        this.reviewActivity = reviewActivity;
    }

    @Override
    public int getItemCount() {
        return orderItems.size();
    }

    @Override
    public void onBindViewHolder(CartOderViewHolder holder, int position) {

        // Panel visibility and qualification text share one chain here, so the text is written
        // only when the panel is shown. foc needs quantity of at least minStock.
        if (orderItems.get(position).variant != null && orderItems.get(position).variant.unitName.toLowerCase().equals("foc") && orderItems.get(position).quantity >= orderItems.get(position).variant.minStock){
            holder.offerLayout.setVisibility(View.VISIBLE);
            // This guard keeps the division from dividing by zero; quantity 7 with minStock 3
            // reads "QUALIFIED FOR 2 FREEBIES".
            if (orderItems.get(position).variant.minStock >0){
                holder.qualifiedFreebies.setText("QUALIFIED FOR ".concat(String.valueOf((int)Math.floor(orderItems.get(position).quantity / orderItems.get(position).variant.minStock) + " FREEBIES")));
            }
        }else if (orderItems.get(position).variant != null && orderItems.get(position).variant.unitName.toLowerCase().equals("discount") && orderItems.get(position).variant.decimals > 0 ){
            // Discount needs a positive decimals value: decimals 15 reads "QUALIFIED FOR 15% OFF".
            holder.offerLayout.setVisibility(View.VISIBLE);
            holder.qualifiedFreebies.setText("QUALIFIED FOR ".concat(orderItems.get(position).variant.decimals + "% OFF"));
        }else if (orderItems.get(position).variant != null && orderItems.get(position).variant.unitName.toLowerCase().equals("halfprice") && orderItems.get(position).quantity > orderItems.get(position).variant.minStock){
            // Halfprice needs quantity strictly above minStock. q is half the quantity rounded
            // down, so quantity 4 with minStock 1 and decimals 50 reads "QUALIFIED 2 QTY FOR 50%
            // OFF".
            holder.offerLayout.setVisibility(View.VISIBLE);
            int q = orderItems.get(position).quantity / 2;
            holder.qualifiedFreebies.setText("QUALIFIED " + q +" QTY FOR " + orderItems.get(position).variant.decimals + "% OFF");
        }else {
            // Other kinds, including pri and a null variant, hide the panel without writing
            // qualification text.
            holder.offerLayout.setVisibility(View.GONE);
        }

        if (orderItems.get(position).defaultImagePath != null && orderItems.get(position).defaultImagePath.length() > 0) {
            String imageUrl = "https://store.example/img/products/" + orderItems.get(position).itemId + "/" + orderItems.get(position).defaultImagePath;
            Glide.with(reviewActivity).load(imageUrl).placeholder(R.drawable.noimg).into(
                    holder.itemImage);
        } else if (orderItems.get(position).sku != null && orderItems.get(position).sku.length() > 0) {
            String imageUrl = "https://store.example/img/products/" + orderItems.get(position).itemId + reviewActivity.getResources().getString(R.string.slash) + orderItems.get(position).sku;
            Glide.with(reviewActivity).load(imageUrl).placeholder(R.drawable.noimg).into(
                    holder.itemImage);
        } else {
            // With no image path, the holder's Glide request is cleared before the placeholder is
            // set, so a load started for the row's earlier item cannot land on it afterwards.
            Glide.with(reviewActivity).clear(holder.itemImage);
            holder.itemImage.setImageResource(R.drawable.noimg);
        }
        holder.itemName.setText(orderItems.get(position).getDisplayName());
        // itemTotal and price hold the same product of price and quantity. The formatted string
        // feeds the English branch, while the Arabic branch formats the unrounded double. For
        // price 12.5 and quantity 3 the English text is the riyals string followed by "37.50".
        double itemTotal = orderItems.get(position).price * orderItems.get(position).quantity;
        String price = String.format(Locale.ENGLISH,"%.2f",orderItems.get(position).price * orderItems.get(position).quantity);
        if (AppController.isNonEnglish){
            holder.itemPrice.setText(reviewActivity.getResources().getString(R.string.riyals) + ArabicNumerals.formatDecimalArabic(itemTotal));
        }else {
            holder.itemPrice.setText(reviewActivity.getResources().getString(R.string.riyals) + price);
        }
        // The quantity is appended as plain digits after the quantity label in both languages,
        // unlike the prices above.
        holder.itemQuantity.setText(reviewActivity.getResources().getString(R.string.quantity) + orderItems.get(position).quantity);
    }

    @Override
    public CartOderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(reviewActivity).inflate(R.layout.cart_order_view, parent, false);
        return new CartOderViewHolder(v);
    }

    public class CartOderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgInCartOrder)
        public ImageView itemImage;
        @BindView(R.id.nameInCartOrder)
        public TextView itemName;
        @BindView(R.id.totalItemPriceCartOrder)
        public TextView itemPrice;
        @BindView(R.id.itemQuantity)
        public TextView itemQuantity;
        @BindView(R.id.offerLayout)
        public LinearLayout offerLayout;
        @BindView(R.id.qualifiedFreebies)
        public TextView qualifiedFreebies;

        public CartOderViewHolder(View itemView) {
            super(itemView);
            // Binding here fills all six fields before onBindViewHolder reaches any of them.
            ButterKnife.bind(this, itemView);
        }
    }
}
