/*
 * Removes the activity's current item from the cart when clicked, after closing the given dialog.
 * If the stored userId is not "ND", it posts a removal to the backend with a bearer token, or
 * queues the request tag and starts authentication when the token is no longer valid; otherwise it
 * edits the local cart list directly.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import java.util.HashMap;
import java.util.Objects;

import app.format.ApiRequests;
import app.format.TokenManager;
import app.model.Item;
import app.utils.AppUtils;
import androidx.appcompat.app.AlertDialog;
import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.fragments.HomeFragment;

public final class DetailedItemRemoveListener implements View.OnClickListener {
    public final DetailedItemActivity activity;
    public final AlertDialog dialog;

    public DetailedItemRemoveListener(DetailedItemActivity detailedItemActivity , AlertDialog popupDialog){
        activity = detailedItemActivity;
        dialog = popupDialog;
    }

    @Override
    public final void onClick(View view){
        DetailedItemActivity detailedItemActivity = activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(detailedItemActivity);
        dialog.dismiss();
        // Only the stored userId decides between the server path and the local path.
        if (!AppUtils.getPref(detailedItemActivity, "userId").equals("ND")) {
            Item item = detailedItemActivity.itemModel;
            if (TokenManager.isTokenValid(detailedItemActivity)) {
                HashMap<String, String> headers = new HashMap<>();
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Bearer ");
                stringBuilder.append(AppUtils.getPref(detailedItemActivity, "wellCareAppToken"));
                headers.put("Authorization", stringBuilder.toString());
                HashMap<String, Object> body = new HashMap<>();
                body.put("ID_ITEM", item.sqlId);
                body.put("ACTION", 2);
                body.put("ID_USER", AppUtils.getPref(detailedItemActivity, "userId"));
                ApiRequests.sendJsonObjectRequest(detailedItemActivity, "https://backend.example:8060/api/ShopApp/UpdateCart", headers, body, "REMOVE_FROM_CART", "POST");
            } else {
                // Records the same tag used by the direct request above before authentication
                // starts.
                detailedItemActivity.pendingRequests.add("REMOVE_FROM_CART");
                TokenManager.authenticate(detailedItemActivity);
            }
        } else {
            // Drops every entry in the shared HomeFragment.seasonalProducts list whose sqlId
            // equals the shown item's.
            for (int i = 0; i < HomeFragment.seasonalProducts.size(); i++) {
                if (HomeFragment.seasonalProducts.get(i).sqlId == detailedItemActivity.itemModel.sqlId) {
                    HomeFragment.seasonalProducts.remove(i);
                }
            }
            app.format.AppUtils.updateBadgeFirst(detailedItemActivity.cartBadge);
            // Runs after the list edit so the saved cart no longer holds the item.
            AppUtils.saveCart(detailedItemActivity);
            // Swaps the buttons so the item can be added again.
            detailedItemActivity.removeFromCart.setVisibility(View.GONE);
            detailedItemActivity.addToCart.setVisibility(View.VISIBLE);
        }
    }
}
