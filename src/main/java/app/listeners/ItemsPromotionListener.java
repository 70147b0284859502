/*
 * Applies promotion records from a Firestore query to one Item listed in ItemsActivity. Each
 * document names a promotion by idPromotion, with optional salesQty, focQty, discount and price.
 * The id is looked up in SplashScreenActivity.promotions, and each matching Unit produces a new
 * Unit that replaces the item's variant, so the last match wins. The items adapter is then
 * refreshed.
 */
package app.listeners;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Objects;

import app.model.Item;
import app.model.Unit;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.SplashScreenActivity;

/**
 * Implements the raw EventListener, so the Object passed in is cast to QuerySnapshot.
 */
public final class ItemsPromotionListener implements EventListener {
    public final ItemsActivity activity;
    public final Item item;

    public ItemsPromotionListener(ItemsActivity itemsActivity, Item item) {
        this.activity = itemsActivity;
        this.item = item;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException error) {
        ItemsActivity itemsActivity = this.activity;
        Item item = this.item;
        QuerySnapshot snapshot = (QuerySnapshot) obj;
        Objects.requireNonNull(itemsActivity);
        // An error or a missing snapshot returns before the adapter refresh.
        if (error != null || snapshot == null) {
            return;
        }
        for (DocumentSnapshot document : snapshot.getDocuments()) {
            Long promotionId = document.getLong("idPromotion");
            // A document without idPromotion is skipped instead of being matched.
            if (promotionId == null) {
                continue;
            }
            // Each number starts at 0 and is replaced only by a present, positive value, so 0
            // stands for absent below.
            Long salesQty = 0L;
            if (document.getLong("salesQty") != null && document.getLong("salesQty").longValue() > 0) {
                salesQty = document.getLong("salesQty");
            }
            Long focQty = 0L;
            if (document.getLong("focQty") != null && document.getLong("focQty").longValue() > 0) {
                focQty = document.getLong("focQty");
            }
            Long discount = 0L;
            if (document.getLong("discount") != null && document.getLong("discount").longValue() > 0) {
                discount = document.getLong("discount");
            }
            for (Unit promotion : SplashScreenActivity.promotions) {
                if (promotion.sqlId == promotionId.longValue()) {
                    // The price changes only for a promotion whose unitName lowercases to pri and
                    // only to a positive price; lowercasing uses the default locale.
                    if (promotion.unitName.toLowerCase().equals("pri") && document.getDouble("price") != null && document.getDouble("price").doubleValue() > 0.0d) {
                        item.price = document.getDouble("price").doubleValue();
                    }
                    // discount maps to decimals, focQty to maxStock and salesQty to minStock, and
                    // a zero leaves that field at its default. For example, discount 10 with no
                    // quantities gives decimals 10 and default stock limits.
                    Unit unit = new Unit();
                    unit.sku = promotion.sku;
                    if (discount.longValue() > 0) {
                        unit.decimals = discount.intValue();
                    }
                    unit.sqlId = promotion.sqlId;
                    unit.unitName = promotion.unitName;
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
        itemsActivity.itemAdapter.notifyDataSetChanged();
    }
}
