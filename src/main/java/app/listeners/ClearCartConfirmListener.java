/*
 * Runs when the user confirms the out-of-stock prompt on the order review screen, and trims the
 * shared HomeFragment.seasonalProducts list to fit stock. For each out-of-stock entry, the product
 * with the same sqlId is checked against the cap availableStock minus lastModified. It is then
 * reduced or removed, with free units counted when a "foc" promotion applies. The result is saved
 * with AppUtils.saveCart and the badge is updated. An emptied list sends the user to MainActivity;
 * otherwise the screen reapplies promotions and recomputes totals.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import androidx.appcompat.app.AlertDialog;
import app.utils.AppUtils;
import qa.wellcare.online.MainActivity;
import qa.wellcare.online.OrderReviewActivity;
import qa.wellcare.online.fragments.HomeFragment;

public final class ClearCartConfirmListener implements View.OnClickListener {
    public final OrderReviewActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        OrderReviewActivity activity = this.activity;
        Dialog popup = dialog;
        Objects.requireNonNull(activity);
        // The dialog is closed first, before any list changes or navigation.
        popup.dismiss();
        for (int i = 0; i<activity.outOfStockItems.size(); i++) {
            for (int j = 0; j<HomeFragment.seasonalProducts.size(); j++) {
                // The free-unit path applies only when the out-of-stock entry has a "foc" variant
                // and its quantity is at least the variant's minStock, the sales quantity that
                // earns maxStock free units.
                if (activity.outOfStockItems.get(i).variant!=null &&
                        activity.outOfStockItems.get(i).variant.unitName.toLowerCase().equals("foc")
                        && activity.outOfStockItems.get(i).quantity>=activity.outOfStockItems.get(i).variant.minStock) {
                    if (HomeFragment.seasonalProducts.get(j).sqlId==activity.outOfStockItems.get(i).sqlId) {
                        if ((int) (HomeFragment.seasonalProducts.get(j).quantity/HomeFragment.seasonalProducts.get(j).variant.minStock*HomeFragment.seasonalProducts.get(j).variant.maxStock)+HomeFragment.seasonalProducts.get(j).quantity
                                >=HomeFragment.seasonalProducts.get(j).availableStock-HomeFragment.seasonalProducts.get(j).lastModified) {
                            // Lower the quantity to the last one whose free units still fit in stock
                            for (int count = 1; count<=HomeFragment.seasonalProducts.get(j).quantity; count++) {
                                // Integer division gives free units per full block of minStock.
                                // Take minStock 3, maxStock 1, availableStock 10 and lastModified
                                // 2, so the cap is 8. At count 7 the total is 7/3*1+7 = 9, which
                                // is over the cap, so quantity drops to 6, where 6/3+6 = 8 fits.
                                if (count/(int) HomeFragment.seasonalProducts.get(j).variant.minStock*(int) HomeFragment.seasonalProducts.get(j).variant.maxStock+count
                                        >HomeFragment.seasonalProducts.get(j).availableStock-HomeFragment.seasonalProducts.get(j).lastModified) {
                                    // If even a quantity of one overflows the cap, the product is
                                    // taken out of the list.
                                    if (--count<=0) {
                                        HomeFragment.seasonalProducts.remove(j);
                                        break;
                                    }
                                    HomeFragment.seasonalProducts.get(j).quantity = count;
                                    break;
                                }
                            }
                            continue;
                        }
                        HomeFragment.seasonalProducts.remove(j);
                    }
                } else if (HomeFragment.seasonalProducts.get(j).sqlId==activity.outOfStockItems.get(i).sqlId) {
                    // Without the free-unit case, the quantity is set to the cap availableStock
                    // minus lastModified. The product is removed when that cap is zero or less.
                    if (HomeFragment.seasonalProducts.get(j).availableStock<=HomeFragment.seasonalProducts.get(j).lastModified) {
                        HomeFragment.seasonalProducts.remove(j);
                    } else if (HomeFragment.seasonalProducts.get(j).availableStock>HomeFragment.seasonalProducts.get(j).lastModified) {
                        HomeFragment.seasonalProducts.get(j).quantity = (int) (HomeFragment.seasonalProducts.get(j).availableStock-HomeFragment.seasonalProducts.get(j).lastModified);
                    }
                }
            }
        }
        AppUtils.saveCart(activity);
        app.format.AppUtils.updateBadgeFirst(activity.cartBadge);
        // When the list is empty, the out-of-stock list is cleared and MainActivity is started
        // with three flags added. The "cartObj" preference is removed only after that start call.
        if (HomeFragment.seasonalProducts.size()==0) {
            activity.outOfStockItems.clear();
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(268435456);
            intent.addFlags(32768);
            intent.addFlags(67108864);
            activity.startActivity(intent);
            AppUtils.removePref(activity, "cartObj");
            return;
        }
        // detailsReceivedCount and outOfStockItems are reset before applyPromotions runs, so it
        // starts from a zero count and an empty out-of-stock list.
        activity.detailsReceivedCount = 0;
        activity.outOfStockItems.clear();
        activity.applyPromotions();
        activity.updateTotals();
        activity.cartOrderAdapter.notifyDataSetChanged();
    }

    public ClearCartConfirmListener(OrderReviewActivity orderReviewActivity, AlertDialog popupDialog) {
        this.activity = orderReviewActivity;
        this.dialog = popupDialog;
    }
}
