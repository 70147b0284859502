/*
 * Handles the minus button on a cart row. At a quantity of one or less it removes the item;
 * otherwise it lowers the quantity by one and redraws the row's counters, line total and offer
 * text. Removal goes to the activity's removeFromCart when the stored userId is not "ND".
 * Otherwise the row is dropped from the static HomeFragment.seasonalProducts list, the badge and
 * saved cart are updated, and an emptied list starts MainActivity. Every path ends with
 * cartService.onRefresh, and the item is looked up again through getAdapterPosition at each step.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import java.util.Locale;

import qa.wellcare.online.MainActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.adapter.CartAdapter;
import qa.wellcare.online.controller.AppController;
import qa.wellcare.online.fragments.HomeFragment;

import app.format.ArabicNumerals;
import app.utils.AppUtils;

public final class CartDecrementClickListener implements View.OnClickListener {
    public final CartAdapter.CartViewHolder viewHolder;
    public final View itemView;

    @Override
    public final void onClick(View v) {
        CartAdapter.CartViewHolder holder = this.viewHolder;
        View it = this.itemView;
        // quantity - 1 < 1 holds for quantity 1 and below, so this button never leaves a zero
        // quantity; it removes the row instead.
        if (holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity - 1 < 1) {
            if (!AppUtils.getPref(it.getContext(), "userId").equals("ND")) {
                holder.adapter.activity.removeFromCart(holder.getAdapterPosition());
            } else {
                // This removes by adapter position, so seasonalProducts and cartItems must be
                // index-aligned for the right product to go.
                HomeFragment.seasonalProducts.remove(holder.getAdapterPosition());
                app.format.AppUtils.updateBadgeFirst(holder.adapter.activity.cartBadge);
                AppUtils.saveCart(it.getContext());
                holder.adapter.notifyDataSetChanged();

                // Starting MainActivity when the last item goes does not finish the current
                // activity here.
                if (HomeFragment.seasonalProducts.size() < 1) {
                    it.getContext().startActivity(new Intent(it.getContext(), MainActivity.class));
                }
            }
            holder.adapter.cartService.onRefresh();
        } else {
            // The quantity is lowered in place before the offer checks below, so every test sees
            // the new value.
            holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity = holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity - 1;

            // The banner shows for foc once the new quantity reaches minStock, for discount
            // whenever decimals is positive, and for halfprice only while quantity is strictly
            // above minStock. For example, with minStock 3, foc shows at 3 and halfprice only from
            // 4.
            if (holder.adapter.cartItems.get(holder.getAdapterPosition()).variant != null && holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.unitName.toLowerCase().equals("foc") && holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity >= holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.minStock) {
                holder.offerLayout.setVisibility(View.VISIBLE);
            } else if (holder.adapter.cartItems.get(holder.getAdapterPosition()).variant != null && holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.unitName.toLowerCase().equals("discount") && holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.decimals > 0) {
                holder.offerLayout.setVisibility(View.VISIBLE);
            } else if (holder.adapter.cartItems.get(holder.getAdapterPosition()).variant != null && holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.unitName.toLowerCase().equals("halfprice") && holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity > holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.minStock) {
                holder.offerLayout.setVisibility(View.VISIBLE);
            } else {
                holder.offerLayout.setVisibility(View.GONE);
            }
            // The same number goes to three views; when AppController.isNonEnglish is set,
            // ArabicNumerals.formatIntArabic formats it, otherwise it is shown as plain digits.
            holder.quantityInCart.setText(String.valueOf(AppController.isNonEnglish? ArabicNumerals.formatIntArabic(holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity) : holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity));
            holder.quantityInCartText.setText(String.valueOf(AppController.isNonEnglish? ArabicNumerals.formatIntArabic(holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity) : holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity));
            holder.quantityCount.setText(String.valueOf(AppController.isNonEnglish? ArabicNumerals.formatIntArabic(holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity) : holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity));

            // The line total is quantity times unit price, rounded to two places with
            // Locale.ENGLISH so the decimal point is always '.'. For example, 3 × 2.5 gives
            // "7.50"; the non-English branch parses that text back to a double before formatting
            // it.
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

            // qualifiedFreebies is rewritten only for qualifying foc and halfprice items;
            // otherwise it keeps its earlier text.
            if (holder.adapter.cartItems.get(holder.getAdapterPosition()).variant != null && holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.unitName.toLowerCase().equals("foc") && holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity >= holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.minStock) {
                if (holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.minStock > 0) {
                    // Freebies count whole groups of minStock, e.g. quantity 7 with minStock 3
                    // gives floor(7/3) = 2; the minStock > 0 check keeps a zero minStock from
                    // producing a count.
                    holder.qualifiedFreebies.setText(
                            new StringBuilder().append(
                                    "QUALIFIED FOR ").append((int) Math.floor((double) holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity / holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.minStock)).append(" FREEBIES").toString());
                }
            } else if (holder.adapter.cartItems.get(holder.getAdapterPosition()).variant != null && holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.unitName.toLowerCase().equals("halfprice") && holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity > holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.minStock && holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.minStock > 0) {
                // The half-price figure is half the quantity rounded down, whatever minStock is,
                // e.g. quantity 5 gives 2; decimals supplies the percentage shown.
                int qualifiedForFreebies = (int) (holder.adapter.cartItems.get(holder.getAdapterPosition()).quantity / 2);
                holder.qualifiedFreebies.setText(new StringBuilder().append("QUALIFIED ").append(qualifiedForFreebies).append(" QTY FOR ").append(holder.adapter.cartItems.get(holder.getAdapterPosition()).variant.decimals).append("% OFF").toString());
            }

            holder.adapter.cartService.onRefresh();
        }
    }

    public CartDecrementClickListener(CartAdapter.CartViewHolder viewHolder, View itemView) {
        this.viewHolder = viewHolder;
        this.itemView = itemView;
    }
}
