/*
 * Firestore listener that attaches promotion quantities to one cart Item. For each promotion
 * document, it finds the Unit in SplashScreenActivity.promotions whose sqlId matches idPromotion.
 * It sets item.variant to a copy of that Unit, with focQty stored in maxStock and saleQty in
 * minStock. It then refreshes the cart adapter. If error is non-null, nothing changes.
 */
package app.listeners;

import app.model.Item;
import app.model.Unit;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import qa.wellcare.online.CartActivity;
import qa.wellcare.online.SplashScreenActivity;

public final class CartPromotionCallback implements EventListener<QuerySnapshot> {

    public final CartActivity cartActivity;
    public final Item promotion;

    public CartPromotionCallback(CartActivity cartActivity, Item promotion) {
        this.cartActivity = cartActivity;
        this.promotion = promotion;
    }

    @Override
    public final void onEvent(QuerySnapshot o, FirebaseFirestoreException error) {
        CartActivity cartActivity = this.cartActivity;
        Item item = this.promotion;
        QuerySnapshot snapshot = o;

        FirebaseFirestoreException e = error;
        if (e == null){

            if (snapshot != null) {
                for (Object documentObject : snapshot.getDocuments()) {
                    DocumentSnapshot document = (DocumentSnapshot)documentObject;
                    long idPromotion = document.getLong("idPromotion");
                    // Documents without either quantity are skipped, so they never change
                    // item.variant.
                    if (document.getLong("saleQty") == null || document.getLong("focQty") == null) continue;
                    long saleQty = document.getLong("saleQty");
                    long focQty = document.getLong("focQty");

                    // Attach a copy of the matching promotion carrying this document's quantities
                    for (Unit unit : SplashScreenActivity.promotions) {
                        // Every match overwrites item.variant, so when several documents or units
                        // match, the last one in iteration order wins. For example, saleQty 2 and
                        // focQty 1 give minStock 2 and maxStock 1.
                        if (unit.sqlId == idPromotion) {
                            Unit variant = new Unit();
                            variant.sku = unit.sku;
                            variant.decimals = unit.decimals;
                            variant.sqlId = unit.sqlId;
                            variant.unitName = unit.unitName;
                            variant.maxStock=focQty;
                            variant.minStock=saleQty;
                            item.variant = variant;
                        }
                    }

                }

                // The adapter is refreshed whenever a snapshot arrives, even if no document
                // matched.
                cartActivity.cartAdapter.notifyDataSetChanged();
            }


        }



    }
}
