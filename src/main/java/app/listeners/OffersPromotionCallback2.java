/*
 * Attaches quantity promotions from a Firestore result to one item in OffersActivity. For each
 * document with both saleQty and focQty, the promotion unit with a matching sqlId in
 * SplashScreenActivity.promotions is copied into a new Unit. saleQty is stored in minStock and
 * focQty in maxStock, the copy becomes item.variant, and the adapter is refreshed once after all
 * documents.
 */
package app.listeners;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import app.model.Item;
import app.model.Unit;
import qa.wellcare.online.OffersActivity;
import qa.wellcare.online.SplashScreenActivity;

/**
 * Firestore listener applying promotion quantities to an item in OffersActivity
 */
public final class OffersPromotionCallback2 implements EventListener {

    public final OffersActivity activity;
    public final Item item;

    public OffersPromotionCallback2(OffersActivity activity, Item item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onEvent(Object task, FirebaseFirestoreException exception) {
        OffersActivity activity = this.activity;
        Item item = this.item;
        QuerySnapshot documents = (QuerySnapshot) task;
        if (exception == null && documents != null){
            for (DocumentSnapshot document : documents.getDocuments()) {
                long idPromotion = document.getLong("idPromotion");
                // Documents missing either quantity are skipped, so only complete promotions
                // replace the variant.
                if (document.getLong("saleQty") == null || document.getLong("focQty") == null) continue;
                long saleQty = document.getLong("saleQty");
                long focQty = document.getLong("focQty");
                for (Unit unit : SplashScreenActivity.promotions) {
                    if (unit.sqlId == idPromotion) {
                        // A fresh Unit is built instead of editing the shared promotion entry, so
                        // the quantities of this item never leak into other items matched to the
                        // same promotion.
                        Unit unit1 = new Unit();
                        unit1.sku = unit.sku;
                        unit1.decimals = unit.decimals;
                        unit1.sqlId = unit.sqlId;
                        unit1.unitName = unit.unitName;
                        // The quantities reuse the stock fields: with saleQty 2 and focQty 1,
                        // minStock becomes 2 and maxStock becomes 1.
                        unit1.maxStock = focQty;
                        unit1.minStock = saleQty;
                        // Later matching documents overwrite the variant, so the last match wins.
                        item.variant = unit1;
                    }
                }
            }
            // A single notifyDataSetChanged after the loop redraws the list once instead of once
            // per document.
            activity.itemAdapter.notifyDataSetChanged();
        }
    }
}
