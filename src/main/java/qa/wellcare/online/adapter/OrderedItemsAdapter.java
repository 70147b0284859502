/*
 * Binds each ordered Item into a cart-style row with its image, name, quantity, unit price and
 * line total. The image comes from the default image path or else the SKU, with a placeholder
 * shown while it loads. The total is quantity times price, formatted to two decimals, and either
 * shown as is or passed through the Arabic formatter in non-English mode.
 */
package qa.wellcare.online.adapter;

import android.content.Context;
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

import app.format.ArabicNumerals;
import app.model.Item;

import qa.wellcare.online.R;
import qa.wellcare.online.controller.AppController;

public class OrderedItemsAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, read by reference on every count and bind.
     */
    public List<Item> items;
    public Context context;

    public OrderedItemsAdapter(List<Item> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderedItemsViewHolder itemHolder = (OrderedItemsViewHolder) holder;

        // itemId 7 with path "p.png" requests the product image base followed by "7/p.png". When
        // neither the path nor the SKU is set, no request is made and the image keeps its previous
        // content.
        if (items.get(position).defaultImagePath != null && items.get(position).defaultImagePath.length() > 0) {
            String ur = "https://shop.example/img/products/" + items.get(position).itemId + "/" +
                    items.get(position).defaultImagePath;
            // The noimg drawable is shown until the request finishes.
            Glide.with(context).load(ur).placeholder(R.drawable.noimg).into(itemHolder.imgInCart);
        } else if (items.get(position).sku != null && items.get(position).sku.length() > 0) {
            String url = "https://shop.example/img/products/" + items.get(position).itemId +
                    context.getString(R.string.slash) + items.get(position).sku;
            Glide.with(context).load(url).placeholder(R.drawable.noimg).into(itemHolder.imgInCart);
        }

        itemHolder.nameInCart.setText(items.get(position).getDisplayName());
        // The same quantity text goes into both quantity views.
        itemHolder.quantityInCartText.setText(String.valueOf(AppController.isNonEnglish ? ArabicNumerals.formatIntArabic(items.get(position).quantity) : items.get(position).quantity));
        itemHolder.quantityCount.setText(String.valueOf(AppController.isNonEnglish ? ArabicNumerals.formatIntArabic(items.get(position).quantity) : items.get(position).quantity));
        // quantity 2 with price 12.499 gives 24.998, which both branches show as 25.00 after
        // rounding.
        double total = items.get(position).quantity * items.get(position).price;

        if (AppController.isNonEnglish) {

            // The total is rounded through "%.2f" and parsed back, so the Arabic formatter
            // receives 25.0 rather than 24.998.
            itemHolder.totalItemPrice.setText(context.getString(R.string.riyals) + ArabicNumerals.formatDecimalArabic(Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", total))));
            double disc = items.get(position).price;
            // The unit price gets the same rounding; unlike the total, this view gets no riyals
            // prefix in either branch.
            double disc1 = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", disc));
            itemHolder.itemPriceInCart.setText(ArabicNumerals.formatDecimalArabic(disc1));

        } else {
            // Locale.ENGLISH keeps the dot separator regardless of the device locale.
            itemHolder.itemPriceInCart.setText(String.format(Locale.ENGLISH, "%.2f", items.get(position).price));
            itemHolder.totalItemPrice.setText(context.getString(R.string.riyals) + String.format(Locale.ENGLISH, "%.2f", total));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent; RecyclerView adds the row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ordered_items_view, parent, false);
        return new OrderedItemsViewHolder(itemView);
    }

    public class OrderedItemsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgInCart)
        public ImageView imgInCart;
        @BindView(R.id.nameInCart)
        public TextView nameInCart;
        @BindView(R.id.itemPriceInCart)
        public TextView itemPriceInCart;
        @BindView(R.id.totalItemPrice)
        public TextView totalItemPrice;
        @BindView(R.id.quantityInCartText)
        public TextView quantityInCartText;
        @BindView(R.id.quantityCount)
        public TextView quantityCount;

        @BindView(R.id.offerLayout)
        public LinearLayout offerLayout;

        @BindView(R.id.offerText)
        public TextView offerText;

        @BindView(R.id.qualifiedFreebies)
        public TextView qualifiedFreebies;

        public OrderedItemsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
