/*
 * Firestore listener that attaches promotion data to one Item shown by ItemsActivity. For each
 * result document that has both saleQty and focQty, it looks up the Unit in
 * SplashScreenActivity.promotions whose sqlId equals the document's idPromotion. It then stores a
 * copy of that Unit, carrying the document's quantities, as the item's variant. The adapter is
 * refreshed once after all documents are processed.
 */
package app.listeners;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import app.model.Item;
import app.model.Unit;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.SplashScreenActivity;

public final class ItemPromotionLoadCallback implements EventListener {
    public final ItemsActivity activity;
    public final Item item;

    public ItemPromotionLoadCallback(ItemsActivity activity, Item item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onEvent(Object result, FirebaseFirestoreException error) {
        ItemsActivity host = this.activity;
        Item target = this.item;
        QuerySnapshot querySnapshot = (QuerySnapshot) result;
        if (error == null && querySnapshot != null) {
            for (DocumentSnapshot snapshot : querySnapshot.getDocuments()) {
                long promotionId = snapshot.getLong("idPromotion");
                // Documents missing either quantity are skipped entirely and leave the current
                // variant unchanged.
                if (snapshot.getLong("saleQty") == null || snapshot.getLong("focQty") == null) continue;
                long saleQty = snapshot.getLong("saleQty");
                long focQty = snapshot.getLong("focQty");

                // copy the matching promotion together with this item's quantities
                for (Unit promotion : SplashScreenActivity.promotions) {
                    // Every match overwrites target.variant, so the last matching document and
                    // promotion wins.
                    if (promotion.sqlId == promotionId) {
                        Unit remoteUnit = new Unit();
                        remoteUnit.sku = promotion.sku;
                        remoteUnit.decimals = promotion.decimals;
                        remoteUnit.sqlId = promotion.sqlId;
                        remoteUnit.unitName = promotion.unitName;
                        // A fresh Unit is built so the shared promotion entry is not altered. For
                        // example, saleQty 10 and focQty 2 yield minStock 10 and maxStock 2.
                        remoteUnit.maxStock = focQty;
                        remoteUnit.minStock = saleQty;
                        target.variant = remoteUnit;
                    }
                }
            }

            host.itemAdapter.notifyDataSetChanged();
        }

    }


}
