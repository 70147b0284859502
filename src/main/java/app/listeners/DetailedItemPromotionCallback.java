/*
 * Attaches promotion details from a query result to an item on the detailed item screen. Each
 * document's idPromotion is matched against SplashScreenActivity.promotions. Every match replaces
 * item.variant with a new Unit that copies the catalog entry's sku, decimals, sqlId and unitName,
 * and stores saleQty in minStock and focQty in maxStock. The item's price is never changed here,
 * and relatedAdapter is notified once after all documents.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.model.Item;
import app.model.Unit;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.SplashScreenActivity;

public final class DetailedItemPromotionCallback implements EventListener<QuerySnapshot> {
    public final DetailedItemActivity activity;
    public final Item item;

    @Override
    public final void onEvent(QuerySnapshot obj, FirebaseFirestoreException firebaseFirestoreException) {
        DetailedItemActivity activity = this.activity;
        Item item1 = this.item;
        QuerySnapshot querySnapshot = obj;
        Objects.requireNonNull(activity);
        // An error or a null snapshot skips all of the work, including the adapter refresh.
        if (firebaseFirestoreException==null && querySnapshot!=null) {
            Iterator<DocumentSnapshot> docIterator = querySnapshot.getDocuments().iterator();
            while (docIterator.hasNext()) {
                DocumentSnapshot document = docIterator.next();
                long promotionId = document.getLong("idPromotion");
                // Both quantities must be present, so a document lacking either one is skipped
                // entirely. Zero and negative values are still copied as they are.
                if (document.getLong("saleQty") == null || document.getLong("focQty") == null) continue;
                long saleQty = document.getLong("saleQty");
                long focQty = document.getLong("focQty");
                Iterator<Unit> promotionIterator = SplashScreenActivity.promotions.iterator();
                while (promotionIterator.hasNext()) {
                    Unit promotion = promotionIterator.next();
                    // Ids are compared as longs. Later matches overwrite earlier ones, so the last
                    // matching document decides the variant.
                    if (promotion.sqlId==promotionId) {
                        Unit itemPromotion = new Unit();
                        itemPromotion.sku = promotion.sku;
                        itemPromotion.decimals = promotion.decimals;
                        itemPromotion.sqlId = promotion.sqlId;
                        itemPromotion.unitName = promotion.unitName;
                        itemPromotion.maxStock = focQty;
                        itemPromotion.minStock = saleQty;
                        Objects.requireNonNull(item1);
                        item1.variant = itemPromotion;
                    }
                }
            }
            activity.relatedAdapter.notifyDataSetChanged();
        }
    }

    public DetailedItemPromotionCallback(DetailedItemActivity detailedItemActivity, Item item1) {
        this.activity = detailedItemActivity;
        this.item = item1;
    }
}
