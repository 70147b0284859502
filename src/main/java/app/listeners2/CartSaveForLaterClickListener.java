/*
 * Moves a cart row to the save-for-later list when clicked. When the stored "userId" preference is
 * not "ND", the row index is put in the activity's selectedPosition. If the token is valid, a POST
 * to UpdateCart is sent with the item's sqlId, ACTION 4 and the user id, tagged "SAVE_FOR_LATER".
 * Otherwise the item is copied into the static HomeFragment.newArrivalProducts and removed from
 * seasonalProducts. Both lists are then saved, and both adapters and the totals are refreshed.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import qa.wellcare.online.CartActivity;
import qa.wellcare.online.MainActivity;
import qa.wellcare.online.adapter.CartAdapter;
import qa.wellcare.online.fragments.HomeFragment;

import app.format.ApiRequests;
import app.format.TokenManager;
import app.utils.AppUtils;

public final class CartSaveForLaterClickListener implements View.OnClickListener {
    public final CartAdapter.CartViewHolder viewHolder;
    public final View itemView;

    @Override
    public final void onClick(View view) {

        CartAdapter.CartViewHolder holder = this.viewHolder;
        View v = this.itemView;
        Objects.requireNonNull(holder);

        if (!AppUtils.getPref(v.getContext(), "userId").equals("ND")) {
            CartActivity activity = holder.adapter.activity;
            Map<String, Object> params;

            // This branch leaves the local cart and saved lists unchanged and only records which
            // row the request is for.
            activity.selectedPosition = holder.getAdapterPosition();
            int updateCartPosition = activity.selectedPosition;

            if (TokenManager.isTokenValid(activity)) {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + AppUtils.getPref(activity, "wellCareAppToken"));
                params = new HashMap<>();
                params.put("ID_ITEM", HomeFragment.seasonalProducts.get(updateCartPosition).sqlId);
                params.put("ACTION", 4);
                params.put("ID_USER", AppUtils.getPref(activity, "userId"));

                ApiRequests.sendJsonObjectRequest(activity, "https://api.example:8060/api/StoreApp/UpdateCart", headers, params, "SAVE_FOR_LATER", "POST");

            } else {
                // With an invalid token, only authenticate runs, and nothing in this method
                // retries the save after it finishes.
                TokenManager.authenticate(activity);
            }
        } else {
            // The contains check stops duplicates: saving an equal item twice leaves
            // newArrivalProducts at one copy, but the item is still removed from the cart below.
            if (!HomeFragment.newArrivalProducts.contains(holder.adapter.cartItems.get(holder.getAdapterPosition())))
                HomeFragment.newArrivalProducts.add(holder.adapter.cartItems.get(holder.getAdapterPosition()));
            AppUtils.saveOrder(v.getContext());
            holder.adapter.activity.saveForLaterAdapter.notifyDataSetChanged();
            // The copy above is taken before this removal, while the adapter position still points
            // at the clicked item.
            HomeFragment.seasonalProducts.remove(holder.getAdapterPosition());
            app.format.AppUtils.updateBadgeFirst(holder.adapter.activity.cartBadge);
            AppUtils.saveCart(v.getContext());
            holder.adapter.notifyDataSetChanged();
            holder.adapter.activity.updateTotals();

            if (HomeFragment.seasonalProducts.size() < 1 && HomeFragment.newArrivalProducts.size() == 0) {
                v.getContext().startActivity(new Intent(v.getContext(), MainActivity.class));
            }
        }
    }

    public CartSaveForLaterClickListener(CartAdapter.CartViewHolder viewHolder, View itemView) {
        this.viewHolder = viewHolder;
        this.itemView = itemView;
    }
}
