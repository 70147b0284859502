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
import qa.wellcare.online.CartActivity;
import qa.wellcare.online.SplashScreenActivity;

/**
 * Applies promotion documents to one cart item by matching idPromotion against the cached
 * SplashScreenActivity.promotions.
 */
public final class CartPromotionCallback2 implements h_2 {
    public final CartActivity cartActivity;
    public final Item item;

    @Override
    public final void a(Object obj, l_2 firebaseFirestoreException) {
        CartActivity cartActivity = this.cartActivity;
        Item item = this.item;
        t querySnapshot = (t) obj;
        Objects.requireNonNull(cartActivity);
        if (firebaseFirestoreException==null && querySnapshot!=null) {
            Iterator<g_2> docIterator = ((ArrayList<g_2>) (ArrayList) querySnapshot.d()).iterator();
            while (docIterator.hasNext()) {
                g_2 document = docIterator.next();
                long promotionId = document.e("idPromotion");
                long focQty = 0;
                // A missing or non-positive salesQty, focQty or discount is treated as 0.
                long salesQty = (document.e("salesQty")==null ||
                        document.e("salesQty")<=0) ? 0 : document.e("salesQty");
                if (document.e("focQty")==null ||
                        document.e("focQty")<=0) {
                    focQty = 0;
                } else {
                    focQty = document.e("focQty");
                }
                long discount = document.e("discount")==null ||
                        document.e("discount")<=0 ? 0 : document.e("discount");
                Iterator<Unit> promotionIterator = SplashScreenActivity.promotions.iterator();
                while (promotionIterator.hasNext()) {
                    Unit promotion = promotionIterator.next();
                    if (promotion.sqlId==promotionId) {
                        // A "pri" promotion replaces the price only when the document price is
                        // positive.
                        if (promotion.unitName.toLowerCase().equals("pri")) {
                            if (!(document.d("price")==null ||
                                    document.d("price")<=0.0d)) {
                                item.price = document.d("price");
                            }
                        } else if (promotion.unitName.toLowerCase().equals("discount") && document
                                .d("discount")!=null &&
                                document.d("discount")>0.0d) {
                            // The discount is taken from retailPrice, so reapplying does not
                            // compound: retail 50 at 10 gives 50 - 5 = 45.
                            item.price = item.retailPrice - ((item.retailPrice *
                                    document.d("discount")) / 100.0d);
                        }
                        // Totals are recomputed on each match, right after the price change.
                        cartActivity.updateCartTotal();
                        Unit itemPromotion = new Unit();
                        itemPromotion.sku = promotion.sku;
                        if (discount>0) {
                            // decimals carries the discount, truncated to int. maxStock carries
                            // focQty and minStock carries salesQty, and zeros leave the Unit
                            // defaults.
                            itemPromotion.decimals = (int) discount;
                        }
                        itemPromotion.sqlId = promotion.sqlId;
                        itemPromotion.unitName = promotion.unitName;
                        if (focQty>0) {
                            itemPromotion.maxStock = focQty;
                        }
                        if (salesQty>0) {
                            itemPromotion.minStock = salesQty;
                        }
                        Objects.requireNonNull(item);
                        // Each match replaces the variant, so the last matching promotion wins.
                        item.variant = itemPromotion;
                    }
                }
            }
            // The adapter is refreshed once, after all documents.
            cartActivity.cartAdapter.a_4.b();
        }
    }

    public CartPromotionCallback2(CartActivity cartActivity, Item item) {
        this.cartActivity = cartActivity;
        this.item = item;
    }
}
