/*
 * Removes a cart row when its remove control is clicked. When the stored "userId" preference is
 * not "ND", removal is passed to the cart activity's removeFromCart. Otherwise the listener edits
 * the static HomeFragment.seasonalProducts list itself, then refreshes the badge, the saved cart,
 * the adapter and the totals, and opens MainActivity once that list is empty.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import qa.wellcare.online.MainActivity;
import qa.wellcare.online.adapter.CartAdapter;
import qa.wellcare.online.fragments.HomeFragment;

import app.utils.AppUtils;

public final class CartRemoveClickListener implements View.OnClickListener {
    public final CartAdapter.CartViewHolder viewHolder;
    public final View itemView;

    @Override
    public final void onClick(View view) {
        CartAdapter.CartViewHolder viewHolder = this.viewHolder;
        View v = this.itemView;
        Objects.requireNonNull(viewHolder);
        if (!AppUtils.getPref(v.getContext(), "userId").equals("ND")) {
            viewHolder.adapter.activity.removeFromCart(viewHolder.getAdapterPosition());
        } else {
            // The position is read at click time, so it indexes the list as currently bound;
            // removing before saveCart and notifyDataSetChanged lets both see the shorter list.
            HomeFragment.seasonalProducts.remove(viewHolder.getAdapterPosition());
            app.format.AppUtils.updateBadgeFirst(viewHolder.adapter.activity.cartBadge);
            AppUtils.saveCart(v.getContext());
            viewHolder.adapter.notifyDataSetChanged();
            viewHolder.adapter.activity.updateTotals();

            if (HomeFragment.seasonalProducts.size() < 1) {
                v.getContext().startActivity(new Intent(v.getContext(), MainActivity.class));
            }
        }
    }

    public CartRemoveClickListener(CartAdapter.CartViewHolder viewHolder, View itemView) {
        this.viewHolder = viewHolder;
        this.itemView = itemView;
    }
}
