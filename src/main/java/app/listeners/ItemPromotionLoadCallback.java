package app.listeners;

import app.model.Item;
import app.model.Unit;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.SplashScreenActivity;

/**
 * Attaches a promotion unit to one item, built from the promotion records returned for it.
 */
public final class ItemPromotionLoadCallback implements h_2 {
    public final ItemsActivity activity;
    public final Item item;

    public ItemPromotionLoadCallback(ItemsActivity activity, Item item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void a(Object result, l_2 error) {
        ItemsActivity host = this.activity;
        Item target = this.item;
        t querySnapshot = (t) result;
        if (error == null && querySnapshot != null) {
            for (g_2 snapshot : querySnapshot.d()) {
                long promotionId = snapshot.e("idPromotion");
                long saleQty = snapshot.e("saleQty");
                long focQty = snapshot.e("focQty");

                // copy the matching promotion together with this item's quantities
                for (Unit promotion : SplashScreenActivity.promotions) {
                    // An id absent from SplashScreenActivity.promotions leaves variant unchanged.
                    // When several records match, the last one wins.
                    if (promotion.sqlId == promotionId) {
                        Unit remoteUnit = new Unit();
                        remoteUnit.sku = promotion.sku;
                        remoteUnit.decimals = promotion.decimals;
                        remoteUnit.sqlId = promotion.sqlId;
                        remoteUnit.unitName = promotion.unitName;
                        // focQty goes to maxStock and saleQty to minStock. A new Unit is built, so
                        // the shared promotion entry is not modified.
                        remoteUnit.maxStock = focQty;
                        remoteUnit.minStock = saleQty;
                        target.variant = remoteUnit;
                    }
                }
            }

            // The list is refreshed even when no promotion matched.
            host.itemsAdapter.notifyDataSetChanged();
        }

    }


}
