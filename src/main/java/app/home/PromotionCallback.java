/*
 * Applies promotion documents to one item. For each document that has both saleQty and focQty, it
 * finds the promotion in SplashScreenActivity.promotions with the same sqlId. A copy of that
 * promotion, carrying those quantities, becomes the item's variant. Afterwards the whole parent
 * adapter is redrawn, while a Firestore error or null snapshot skips everything.
 */
package app.home;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

import app.model.Item;
import app.model.Unit;

import qa.wellcare.online.SplashScreenActivity;
import qa.wellcare.online.fragments.HomeFragment;

public final class PromotionCallback
        implements EventListener<QuerySnapshot> {
    public final HomeFragment fragment;
    public final Item item;

    @Override
    public final void onEvent(QuerySnapshot object, FirebaseFirestoreException error) {
        QuerySnapshot querySnapshot = object;
        if (error == null && querySnapshot != null) {
            for (DocumentSnapshot document : querySnapshot.getDocuments()) {
                long promotionId = document.getLong("idPromotion");
                // Documents missing either quantity are skipped and leave the item's variant
                // untouched.
                if (document.getLong("saleQty") == null || document.getLong("focQty") == null) continue;
                long saleQty = document.getLong("saleQty");
                long focQty = document.getLong("focQty");
                for (Unit promotion : SplashScreenActivity.promotions) {
                    if (promotion.sqlId == promotionId) {
                        // A new Unit keeps the shared promotion entry unchanged; with saleQty 2
                        // and focQty 1 the copy has minStock 2 and maxStock 1.
                        Unit applied = new Unit();
                        applied.sku = promotion.sku;
                        applied.decimals = promotion.decimals;
                        applied.sqlId = promotion.sqlId;
                        applied.unitName = promotion.unitName;
                        applied.maxStock = focQty;
                        applied.minStock = saleQty;
                        // Each match overwrites the variant, so the last matching document wins.
                        item.variant = applied;
                    }
                }
            }
            fragment.parentAdapter.notifyDataSetChanged();
        }
    }

    public PromotionCallback(HomeFragment homeFragment, Item item) {
        this.fragment = homeFragment;
        this.item = item;
    }
}
