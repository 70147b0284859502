/*
 * Handles the plus button on a cart row. It checks the next quantity against available stock and a
 * per-item cap, then either raises the quantity by one and redraws the row or shows a centered
 * toast. foc items get a stricter stock check that also reserves the free units earned at the new
 * quantity; other items check the quantity alone. cartService.onRefresh runs only after a
 * successful change, and a refused change leaves the item and views untouched. The row's item is
 * fetched again through getAdapterPosition at every step.
 */
package app.listeners2;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

import qa.wellcare.online.R;
import qa.wellcare.online.adapter.CartAdapter;
import qa.wellcare.online.controller.AppController;

import app.format.ArabicNumerals;

public final class CartIncrementClickListener implements View.OnClickListener {
    public final CartAdapter.CartViewHolder viewHolder;

    @Override
    public final void onClick(View it) {
        CartAdapter.CartViewHolder holder = this.viewHolder;

        // The foc test runs on the item before any change and chooses the stock rule; a null
        // variant falls to the plain branch.
        if (holder.adapter.cartItems.get(holder.getAdapterPosition()).variant != null && holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.unitName.toLowerCase().equals("foc")) {
            // calculate freebies here
            int qualifiedForFreebies = (int) ((holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity + 1) / (holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.minStock));
            qualifiedForFreebies *= holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.maxStock;

            // Paid and free units together must fit in availableStock minus lastModified; in the
            // example, 6 + 2 = 8 must not exceed that remainder, otherwise the stock_msg toast is
            // shown.
            if (holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity + 1 + qualifiedForFreebies <= holder.adapter.cartItems.get(holder.getAdapterPosition()).availableStock - holder.adapter.cartItems.get(holder.getAdapterPosition()).lastModified){
                // A minOrder of 0 is treated as a cap of 1000; otherwise minOrder is the maximum,
                // e.g. minOrder 5 stops at 5 with the stock_msg_max_order toast. Stock is checked
                // first, so when both checks fail the stock message is the one shown.
                if (holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity + 1 <= (holder.adapter.cartItems.get(holder.getAdapterPosition()).minOrder == 0? 1000 : holder.adapter.cartItems.get(holder.getAdapterPosition()).minOrder)) {
                    holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity = holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity + 1;
                    // The variant is already known to be foc here, so the banner depends only on
                    // the new quantity reaching minStock.
                    if (holder.adapter.cartItems.get(holder.getAdapterPosition()).variant != null && holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.unitName.toLowerCase().equals("foc") && holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity >= holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.minStock) {
                        holder.offerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.offerLayout.setVisibility(View.GONE);
                    }
                    // Counters use the same Arabic or plain digit formatting as the minus button,
                    // so both handlers keep the three quantity views in step.
                    holder.quantityInCart.setText(String.valueOf(AppController.isNonEnglish? ArabicNumerals.formatIntArabic(holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity) : holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity));
                    holder.quantityInCartText.setText(String.valueOf(AppController.isNonEnglish? ArabicNumerals.formatIntArabic(holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity) : holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity));
                    holder.quantityCount.setText(String.valueOf(AppController.isNonEnglish? ArabicNumerals.formatIntArabic(holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity) : holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity));

                    // The total is formatted to two decimals, e.g. 4 units at 1.25 shows the
                    // riyals string followed by "5.00".
                    double total = ((double) holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity * holder.adapter.cartItems.get(holder.getAdapterPosition()).price);
                    if (AppController.isNonEnglish) {
                        holder.totalItemPrice.setText(
                                new StringBuilder().append(
                                        holder.adapter.activity.getString(
                                                R.string.riyals)).append(ArabicNumerals.formatDecimalArabic(
                                                Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", total)))).toString());
                    } else {
                        holder.totalItemPrice.setText(new StringBuilder().append(
                                holder.adapter.activity.getString(
                                        R.string.riyals)).append(String.format(Locale.ENGLISH, "%.2f", total)).toString());
                    }

                    if (holder.adapter.cartItems.get(holder.getAdapterPosition()).variant != null && holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.unitName.toLowerCase().equals("foc") && holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity >= holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.minStock) {
                        // The text counts minStock groups, e.g. quantity 6 with minStock 3 shows
                        // "QUALIFIED FOR 2 FREEBIES".
                        holder.qualifiedFreebies.setText(
                                new StringBuilder().append(
                                        "QUALIFIED FOR ").append((int) Math.floor(holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity / holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.minStock)).append(" FREEBIES").toString());
                    }

                    // The refresh is reached only after the quantity has actually changed.
                    holder.adapter.cartService.onRefresh();
                } else {
                    // Cap refusal: only a centered toast is shown, and the item, views and totals
                    // stay unchanged.
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(holder.adapter.activity, holder.adapter.activity.getResources().getString(R.string.stock_msg_max_order), duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else {
                // Stock refusal for foc items, shown when paid plus free units would exceed what
                // remains.
                int duration = Toast.LENGTH_SHORT;
                Toast toast = Toast.makeText(holder.adapter.activity, holder.adapter.activity.getResources().getString(R.string.stock_msg), duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            // Non-foc items compare only the new quantity with availableStock minus lastModified,
            // e.g. 9 and 2 allow up to 7.
            if (holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity + 1 <= holder.adapter.cartItems.get(holder.getAdapterPosition()).availableStock - holder.adapter.cartItems.get(holder.getAdapterPosition()).lastModified){
                if (holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity + 1 <= (holder.adapter.cartItems.get(holder.getAdapterPosition()).minOrder == 0? 1000 : holder.adapter.cartItems.get(holder.getAdapterPosition()).minOrder)) {
                    holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity = holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity + 1;

                    // The banner shows for discount whenever decimals is positive and for
                    // halfprice only once the new quantity is above minStock; every other non-foc
                    // item hides it.
                    if (holder.adapter.cartItems.get(holder.getAdapterPosition()).variant != null && holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.unitName.toLowerCase().equals("discount") && holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.decimals > 0) {
                        holder.offerLayout.setVisibility(View.VISIBLE);
                    } else if (holder.adapter.cartItems.get(holder.getAdapterPosition()).variant != null && holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.unitName.toLowerCase().equals("halfprice") && holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity > holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.minStock) {
                        holder.offerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.offerLayout.setVisibility(View.GONE);
                    }
                    holder.quantityInCart.setText(String.valueOf(AppController.isNonEnglish? ArabicNumerals.formatIntArabic(holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity) : holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity));
                    holder.quantityInCartText.setText(String.valueOf(AppController.isNonEnglish? ArabicNumerals.formatIntArabic(holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity) : holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity));
                    holder.quantityCount.setText(String.valueOf(AppController.isNonEnglish? ArabicNumerals.formatIntArabic(holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity) : holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity));

                    double total = ((double) holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity * holder.adapter.cartItems.get(holder.getAdapterPosition()).price);
                    if (AppController.isNonEnglish) {
                        holder.totalItemPrice.setText(
                                new StringBuilder().append(
                                        holder.adapter.activity.getString(
                                                R.string.riyals)).append(ArabicNumerals.formatDecimalArabic(
                                                Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", total)))).toString());
                    } else {
                        holder.totalItemPrice.setText(new StringBuilder().append(
                                holder.adapter.activity.getString(
                                        R.string.riyals)).append(String.format(Locale.ENGLISH, "%.2f", total)).toString());
                    }

                    // Half-price text needs quantity above minStock and a positive minStock, then
                    // shows half the quantity rounded down, e.g. 7 gives "QUALIFIED 3 QTY FOR"
                    // followed by decimals and "% OFF".
                    if (holder.adapter.cartItems.get(holder.getAdapterPosition()).variant != null && holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.unitName.toLowerCase().equals("halfprice") && holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity > holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.minStock && holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.minStock > 0) {
                        int qualifiedForFreebies = (int) (holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity / 2);
                        holder.qualifiedFreebies.setText(
                                new StringBuilder().append(
                                        "QUALIFIED ").append(qualifiedForFreebies).append(" QTY FOR ").append(holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.decimals).append("% OFF").toString());
                    }
                    holder.adapter.cartService.onRefresh();
                } else {
                    int duration = Toast.LENGTH_SHORT;
                    Toast toast = Toast.makeText(holder.adapter.activity, holder.adapter.activity.getResources().getString(R.string.stock_msg_max_order), duration);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else {
                int duration = Toast.LENGTH_SHORT;
                Toast toast = Toast.makeText(holder.adapter.activity, holder.adapter.activity.getResources().getString(R.string.stock_msg), duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Only the holder is kept; the context comes from the adapter's activity, so no item view is
     * needed.
     */
    public CartIncrementClickListener(CartAdapter.CartViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
