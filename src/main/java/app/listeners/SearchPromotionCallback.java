/*
 * Applies promotion data from a Firestore query to one item shown in search results. Each
 * document's idPromotion is looked up in the static SplashScreenActivity.promotions. A new Unit is
 * built from the match and from the document's sales quantity, free quantity and discount, and is
 * set as the item's variant. The search adapter is then refreshed once.
 */
package app.listeners;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Objects;

import app.model.Item;
import app.model.Unit;
import qa.wellcare.online.SearchActivity;
import qa.wellcare.online.SplashScreenActivity;

public final class SearchPromotionCallback implements EventListener {
    public final SearchActivity activity;
    public final Item item;

    public SearchPromotionCallback(SearchActivity searchActivity , Item promotionItem){
        activity = searchActivity;
        item = promotionItem;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException error){
        SearchActivity searchActivity = activity;
        Item item = this.item;
        QuerySnapshot querySnapshot = (QuerySnapshot) obj;
        Objects.requireNonNull(searchActivity);
        if (error == null && querySnapshot != null) {
            for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
                long promotionId = documentSnapshot.getLong("idPromotion");
                // Absent or non-positive salesQty, focQty and discount become 0, so the matching
                // Unit field below is left unset.
                long cheapestQty = (documentSnapshot.getLong("salesQty") == null || documentSnapshot.getLong("salesQty") <= 0) ? 0 : documentSnapshot.getLong("salesQty");
                long freeQuantity = (documentSnapshot.getLong("focQty") == null || documentSnapshot.getLong("focQty") <= 0) ? 0 : documentSnapshot.getLong("focQty");
                long discount = (documentSnapshot.getLong("discount") == null || documentSnapshot.getLong("discount") <= 0) ? 0 : documentSnapshot.getLong("discount");
                for (Unit unit : SplashScreenActivity.promotions) {
                    if (unit.sqlId == promotionId) {
                        // Only a "pri" promotion with a positive document price overwrites
                        // item.price, and a later match does not undo it.
                        if (unit.unitName.toLowerCase().equals("pri") && documentSnapshot.getDouble("price") != null && documentSnapshot.getDouble("price") > 0.0d) {
                            item.price = documentSnapshot.getDouble("price");
                        }
                        // A fresh Unit is created for each match, so the static promotions entry
                        // is never changed.
                        Unit promotionUnit = new Unit();
                        promotionUnit.sku = unit.sku;
                        if (discount > 0) {
                            promotionUnit.decimals = (int) discount;
                        }
                        promotionUnit.sqlId = unit.sqlId;
                        promotionUnit.unitName = unit.unitName;
                        if (freeQuantity > 0) {
                            // Free units go to maxStock and the qualifying quantity to minStock;
                            // the quantity screen combines these two to count free units.
                            promotionUnit.maxStock = freeQuantity;
                        }
                        if (cheapestQty > 0) {
                            promotionUnit.minStock = cheapestQty;
                        }
                        Objects.requireNonNull(item);
                        // If more than one promotion matches, the item keeps the Unit from the
                        // last match.
                        item.variant = promotionUnit;
                    }
                }
            }
            // The full adapter is refreshed, since the item's position is not held here.
            searchActivity.itemAdapter.notifyDataSetChanged();
        }
    }
}
