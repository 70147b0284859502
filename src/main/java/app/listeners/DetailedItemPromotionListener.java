package app.listeners;

import java.util.Objects;

import app.model.Item;
import app.model.Unit;
import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.SplashScreenActivity;

/**
 * Applies promotion documents to one item on the detail screen, then refreshes the related-items
 * adapter so the change shows.
 */
public final class DetailedItemPromotionListener implements e.g.c.v.h_2 {
    public final DetailedItemActivity activity;
    public final Item item;

    public DetailedItemPromotionListener(DetailedItemActivity detailedItemActivity, Item item) {
        this.activity = detailedItemActivity;
        this.item = item;
    }

    @Override
    public final void a(Object obj, e.g.c.v.l_2 error) {
        DetailedItemActivity detailedItemActivity = this.activity;
        Item item = this.item;
        e.g.c.v.t snapshot = (e.g.c.v.t) obj;
        Objects.requireNonNull(detailedItemActivity);
        // On an error or a missing snapshot the item is left as it was and the adapter is not
        // refreshed.
        if (error != null || snapshot == null) {
            return;
        }
        for (e.g.c.v.g_2 document : snapshot.d()) {
            Long promotionId = Long.valueOf(document.e("idPromotion"));
            // Each count stays 0 unless its stored value is present and positive, so negative and
            // missing values are treated alike.
            Long salesQty = 0L;
            if (document.e("salesQty") != null && document.e("salesQty").longValue() > 0) {
                salesQty = document.e("salesQty");
            }
            Long focQty = 0L;
            if (document.e("focQty") != null && document.e("focQty").longValue() > 0) {
                focQty = document.e("focQty");
            }
            Long discount = 0L;
            if (document.e("discount") != null && document.e("discount").longValue() > 0) {
                discount = document.e("discount");
            }
            // Every matching promotion, in every document, replaces item.variant, so the last
            // match wins.
            for (Unit promotion : SplashScreenActivity.promotions) {
                if (promotion.sqlId == promotionId.longValue()) {
                    // Only a promotion whose unit name is "pri", in any case, may replace the item
                    // price, and only with a positive price.
                    if (promotion.unitName.toLowerCase().equals("pri") && document.d("price") != null && document.d("price").doubleValue() > 0.0d) {
                        item.price = document.d("price").doubleValue();
                    }
                    Unit unit = new Unit();
                    unit.sku = promotion.sku;
                    if (discount.longValue() > 0) {
                        // intValue keeps only the low 32 bits, so a discount above the int range
                        // wraps.
                        unit.decimals = discount.intValue();
                    }
                    unit.sqlId = promotion.sqlId;
                    unit.unitName = promotion.unitName;
                    // Zero counts leave maxStock and minStock unassigned on the fresh Unit.
                    if (focQty.longValue() > 0) {
                        unit.maxStock = focQty.longValue();
                    }
                    if (salesQty.longValue() > 0) {
                        unit.minStock = salesQty.longValue();
                    }
                    Objects.requireNonNull(item);
                    item.variant = unit;
                }
            }
        }
        detailedItemActivity.relatedAdapter.a_4.b();
    }
}
