/*
 * Handles taps on the detail screen's add-to-cart button. It plays a bounce animation, then either
 * hands the item to the activity's own addItemToCart or, when the stored userId is "ND", edits the
 * shared HomeFragment.seasonalProducts list directly. On that path the item is added only if no
 * entry with the same sqlId is present, and the cart is then persisted with AppUtils.saveCart and
 * the add button is swapped for the remove button.
 */
package app.listeners;

import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import app.utils.AppUtils;
import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * View.OnClickLister for "ADD TO CART" button in DetailedItemActivity
 */
public final class AddToCartClickListener implements View.OnClickListener {

    public final DetailedItemActivity activity;

    public AddToCartClickListener(DetailedItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DetailedItemActivity activity = this.activity;
        // Apply bounce animation
        activity.addToCart.startAnimation(AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.bounce));
        // Any stored userId other than "ND" hands the whole operation to the activity; only the
        // "ND" branch touches the shared list here.
        if (!AppUtils.getPref(activity, "userId").equals("ND")) {
            activity.addItemToCart();
        } else {
            boolean contains = false;
            int index = -1;

            // An empty list skips the duplicate scan and goes straight to adding, because there is
            // nothing to match against.
            if (HomeFragment.seasonalProducts.size() > 0) {
                for (int i = 0; i < HomeFragment.seasonalProducts.size(); i++) {
                    // Matching uses sqlId rather than object identity, so a separately loaded copy
                    // of the same product still counts as already present.
                    if (HomeFragment.seasonalProducts.get(i).sqlId == activity.itemModel.sqlId) {
                        contains = true;
                        index = i;
                        break;
                    }
                }

                // A match shows a centered "available in cart" toast and leaves the list, the
                // badge and the buttons unchanged.
                if (contains && index > -1) {
                    Toast toast = Toast.makeText(activity, activity.getResources().getString(R.string.availableInCart), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Add item to cart
                    HomeFragment.seasonalProducts.add(activity.itemModel);
                    app.format.AppUtils.updateBadgeFirst(activity.cartBadge);
                    AppUtils.saveCart(activity);
                    // Hiding addToCart and showing removeFromCart keeps the buttons in step with
                    // the list, so the screen now offers removal instead of another add.
                    activity.addToCart.setVisibility(View.GONE);
                    activity.removeFromCart.setVisibility(View.VISIBLE);
                }
            } else {
                // Add item to cart
                HomeFragment.seasonalProducts.add(activity.itemModel);
                app.format.AppUtils.updateBadgeFirst(activity.cartBadge);
                AppUtils.saveCart(activity);
                activity.addToCart.setVisibility(View.GONE);
                activity.removeFromCart.setVisibility(View.VISIBLE);
            }

            AppUtils.saveCart(activity);
        }
    }
}
