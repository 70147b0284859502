package app.listeners;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.model.Item;
import app.model.Unit;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.SplashScreenActivity;

/**
 * Sets a promotion variant on the item from documents whose idPromotion matches a cached
 * promotion. The item price is left as is.
 */
public final class DetailedItemPromotionCallback implements h_2 {
    public final DetailedItemActivity activity;
    public final Item item;

    @Override
    public final void a(Object obj, l_2 firebaseFirestoreException) {
        DetailedItemActivity activity = this.activity;
        Item item1 = this.item;
        t querySnapshot = (t) obj;
        Objects.requireNonNull(activity);
        if (firebaseFirestoreException==null && querySnapshot!=null) {
            Iterator<g_2> docIterator = ((ArrayList<g_2>) (ArrayList) querySnapshot.d()).iterator();
            while (docIterator.hasNext()) {
                g_2 document = docIterator.next();
                long promotionId = document.e("idPromotion");
                long saleQty = document.e("saleQty");
                long focQty = document.e("focQty");
                Iterator<Unit> promotionIterator = SplashScreenActivity.promotions.iterator();
                while (promotionIterator.hasNext()) {
                    Unit promotion = promotionIterator.next();
                    if (promotion.sqlId==promotionId) {
                        // decimals comes from the cached promotion. maxStock holds focQty and
                        // minStock holds saleQty from the document.
                        Unit itemPromotion = new Unit();
                        itemPromotion.sku = promotion.sku;
                        itemPromotion.decimals = promotion.decimals;
                        itemPromotion.sqlId = promotion.sqlId;
                        itemPromotion.unitName = promotion.unitName;
                        itemPromotion.maxStock = focQty;
                        itemPromotion.minStock = saleQty;
                        Objects.requireNonNull(item1);
                        // A later match replaces an earlier variant.
                        item1.variant = itemPromotion;
                    }
                }
            }
            // Only relatedAdapter is refreshed, once, after all documents.
            activity.relatedAdapter.a_4.b();
        }
    }

    public DetailedItemPromotionCallback(DetailedItemActivity detailedItemActivity, Item item1) {
        this.activity = detailedItemActivity;
        this.item = item1;
    }
}
