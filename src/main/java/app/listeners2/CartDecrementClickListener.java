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
import app.format.BadgeUtils;
import app.utils.AppUtils;

public final class CartDecrementClickListener implements View.OnClickListener {
    public final CartAdapter.CartViewHolder viewHolder;
    public final View itemView;

    @Override
    public final void onClick(View v) {
        CartAdapter.CartViewHolder holder = this.viewHolder;
        View it = this.itemView;
        if (holder.adapter.cartItems.get(holder.e()).quantity - 1 < 1) {
            if (!AppUtils.getPref(it.getContext(), "userId").equals("ND")) {
                holder.adapter.activity.removeFromCart(holder.e());
            } else {
                HomeFragment.seasonalProducts.remove(holder.e());
                BadgeUtils.updateBadgeFirst(holder.adapter.activity.cartBadge);
                AppUtils.saveCart(it.getContext());
                holder.adapter.a_4.b();

                if (HomeFragment.seasonalProducts.size() < 1) {
                    it.getContext().startActivity(new Intent(it.getContext(), MainActivity.class));
                }
            }
            holder.adapter.cartService.onRefresh();
        } else {
            holder.adapter.cartItems.get(holder.e()).quantity = holder.adapter.cartItems.get(holder.e()).quantity - 1;

            if (holder.adapter.cartItems.get(holder.e()).variant != null && holder.adapter.cartItems.get(holder.e()).variant.offerType.toLowerCase().equals("foc") && holder.adapter.cartItems.get(holder.e()).quantity >= holder.adapter.cartItems.get(holder.e()).variant.minQty) {
                holder.offerLayout.setVisibility(View.VISIBLE);
            } else if (holder.adapter.cartItems.get(holder.e()).variant != null && holder.adapter.cartItems.get(holder.e()).variant.offerType.toLowerCase().equals("discount") && holder.adapter.cartItems.get(holder.e()).variant.discountPercent > 0) {
                holder.offerLayout.setVisibility(View.VISIBLE);
            } else if (holder.adapter.cartItems.get(holder.e()).variant != null && holder.adapter.cartItems.get(holder.e()).variant.offerType.toLowerCase().equals("halfprice") && holder.adapter.cartItems.get(holder.e()).quantity > holder.adapter.cartItems.get(holder.e()).variant.minQty) {
                holder.offerLayout.setVisibility(View.VISIBLE);
            } else {
                holder.offerLayout.setVisibility(View.GONE);
            }
            holder.quantityInCart.setText(String.valueOf(AppController.isNonEnglish? ArabicNumerals.formatIntArabic(holder.adapter.cartItems.get(holder.e()).quantity) : holder.adapter.cartItems.get(holder.e()).quantity));
            holder.quantityInCartText.setText(String.valueOf(AppController.isNonEnglish? ArabicNumerals.formatIntArabic(holder.adapter.cartItems.get(holder.e()).quantity) : holder.adapter.cartItems.get(holder.e()).quantity));
            holder.quantityCount.setText(String.valueOf(AppController.isNonEnglish? ArabicNumerals.formatIntArabic(holder.adapter.cartItems.get(holder.e()).quantity) : holder.adapter.cartItems.get(holder.e()).quantity));

            double total = ((double) holder.adapter.cartItems.get(holder.e()).quantity * holder.adapter.cartItems.get(holder.e()).price);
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

            if (holder.adapter.cartItems.get(holder.e()).variant != null && holder.adapter.cartItems.get(holder.e()).variant.offerType.toLowerCase().equals("foc") && holder.adapter.cartItems.get(holder.e()).quantity >= holder.adapter.cartItems.get(holder.e()).variant.minQty) {
                if (holder.adapter.cartItems.get(holder.e()).variant.minQty > 0) {
                    holder.qualifiedFreebies.setText(
                            new StringBuilder().append(
                                    "QUALIFIED FOR ").append((int) Math.floor((double) holder.adapter.cartItems.get(holder.e()).quantity / holder.adapter.cartItems.get(holder.e()).variant.minQty)).append(" FREEBIES").toString());
                }
            } else if (holder.adapter.cartItems.get(holder.e()).variant != null && holder.adapter.cartItems.get(holder.e()).variant.offerType.toLowerCase().equals("halfprice") && holder.adapter.cartItems.get(holder.e()).quantity > holder.adapter.cartItems.get(holder.e()).variant.minQty && holder.adapter.cartItems.get(holder.e()).variant.minQty > 0) {
                int qualifiedForFreebies = (int) (holder.adapter.cartItems.get(holder.e()).quantity / 2);
                holder.qualifiedFreebies.setText(new StringBuilder().append("QUALIFIED ").append(qualifiedForFreebies).append(" QTY FOR ").append(holder.adapter.cartItems.get(holder.e()).variant.discountPercent).append("% OFF").toString());
            }

            holder.adapter.cartService.onRefresh();
        }
    }

    public CartDecrementClickListener(CartAdapter.CartViewHolder viewHolder, View itemView) {
        this.viewHolder = viewHolder;
        this.itemView = itemView;
    }
}
