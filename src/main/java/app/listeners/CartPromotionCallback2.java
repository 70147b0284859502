/*
 * Applies promotion records from a query result to one cart item and then redraws the cart. Each
 * document's idPromotion is looked up in the shared SplashScreenActivity.promotions list. A match
 * can rewrite item.price and calls cartActivity.updateTotals(). It then replaces item.variant with
 * a new Unit that carries the document's discount, free quantity and sales quantity. When several
 * documents or catalog entries match, the last one processed decides both price and variant, and
 * the adapter is notified once after all documents.
 */
package app.listeners;

import java.util.Iterator;
import java.util.Objects;

import app.model.Item;
import app.model.Unit;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import qa.wellcare.online.CartActivity;
import qa.wellcare.online.SplashScreenActivity;

public final class CartPromotionCallback2 implements EventListener<QuerySnapshot> {
    public final CartActivity cartActivity;
    public final Item item;

    @Override
    public final void onEvent(QuerySnapshot obj, FirebaseFirestoreException firebaseFirestoreException) {
        CartActivity cartActivity = this.cartActivity;
        Item item = this.item;
        QuerySnapshot querySnapshot = obj;
        Objects.requireNonNull(cartActivity);
        // An error or a null snapshot leaves the item, the totals and the adapter untouched.
        if (firebaseFirestoreException==null && querySnapshot!=null) {
            Iterator<DocumentSnapshot> docIterator = querySnapshot.getDocuments().iterator();
            while (docIterator.hasNext()) {
                DocumentSnapshot document = docIterator.next();
                long promotionId = document.getLong("idPromotion");
                long focQty = 0;
                // Missing, zero and negative quantities all become 0. Zero values are not copied
                // into the new Unit below, so those Unit fields keep their own defaults.
                long salesQty = (document.getLong("salesQty")==null ||
                        document.getLong("salesQty")<=0) ? 0 : document.getLong("salesQty");
                if (document.getLong("focQty")==null ||
                        document.getLong("focQty")<=0) {
                    focQty = 0;
                } else {
                    focQty = document.getLong("focQty");
                }
                long discount = document.getLong("discount")==null ||
                        document.getLong("discount")<=0 ? 0 : document.getLong("discount");
                Iterator<Unit> promotionIterator = SplashScreenActivity.promotions.iterator();
                while (promotionIterator.hasNext()) {
                    Unit promotion = promotionIterator.next();
                    if (promotion.sqlId==promotionId) {
                        // The unit name is lowercased before comparing, so "PRI" or "Pri" also
                        // replace the price. A missing or non-positive price field keeps the
                        // current price.
                        if (promotion.unitName.toLowerCase().equals("pri")) {
                            if (!(document.getDouble("price")==null ||
                                    document.getDouble("price")<=0.0d)) {
                                item.price = document.getDouble("price");
                            }
                        } else if (promotion.unitName.toLowerCase().equals("discount") && document
                                .getDouble("discount")!=null &&
                                document.getDouble("discount")>0.0d) {
                            // The percentage is taken from retailPrice rather than the current
                            // price, so repeated matches do not compound. For example, retailPrice
                            // 50 with discount 10 gives 50 - 5 = 45.
                            item.price = item.retailPrice - ((item.retailPrice *
                                    document.getDouble("discount")) / 100.0d);
                        }
                        // Totals are recalculated right after the price change but before the new
                        // variant is attached to the item.
                        cartActivity.updateTotals();
                        Unit itemPromotion = new Unit();
                        itemPromotion.sku = promotion.sku;
                        if (discount>0) {
                            // Here the field is read with getLong and narrowed to int, while the
                            // price step above reads the same field with getDouble.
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
                        item.variant = itemPromotion;
                    }
                }
            }
            // Runs whenever the snapshot is usable, even if no document matched any promotion.
            cartActivity.cartAdapter.notifyDataSetChanged();
        }
    }

    public CartPromotionCallback2(CartActivity cartActivity, Item item) {
        this.cartActivity = cartActivity;
        this.item = item;
    }
}
