/*
 * Applies promotion documents to one item while tolerating missing fields. Each document is
 * matched by idPromotion to an entry of SplashScreenActivity.promotions. A match may override the
 * item's price, and it always replaces the item's variant with a copy of that promotion carrying
 * the document's discount and quantities. The whole parent adapter is redrawn afterwards, while a
 * Firestore error or null snapshot does nothing.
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

public final class PromotionItemCallback
        implements EventListener<QuerySnapshot> {
    public final HomeFragment fragment;

    @Override
    public final void onEvent(QuerySnapshot object, FirebaseFirestoreException error) {
        QuerySnapshot querySnapshot = object;
        if (error == null && querySnapshot != null) {
            for (DocumentSnapshot document : querySnapshot.getDocuments()) {
                long promotionId = document.getLong("idPromotion");
                long salesQty;
                // Null or non-positive values become 0 and are then not copied. The applied
                // promotion keeps Unit's defaults for those fields.
                if (document.getLong("salesQty") != null && document.getLong("salesQty") > 0L) {
                    salesQty = document.getLong("salesQty");
                } else {
                    salesQty = 0L;
                }
                long focQty;
                if (document.getLong("focQty") != null && document.getLong("focQty") > 0L) {
                    focQty = document.getLong("focQty");
                } else {
                    focQty = 0L;
                }
                long discount;
                if (document.getLong("discount") != null && document.getLong("discount") > 0L) {
                    discount = document.getLong("discount");
                } else {
                    discount = 0L;
                }
                for (Unit promotion : SplashScreenActivity.promotions) {
                    if (promotion.sqlId == promotionId) {
                        // Only a promotion whose unit name is "pri" in any letter case, together
                        // with a positive price on the document, changes item.price.
                        if (promotion.unitName.toLowerCase().equals("pri") && document.getDouble("price") != null && document.getDouble("price") > 0.0) {
                            item.price = document.getDouble("price");
                        }
                        Unit applied = new Unit();
                        applied.sku = promotion.sku;
                        if (discount > 0L) {
                            // A positive discount is narrowed to int and replaces decimals;
                            // otherwise decimals keeps Unit's default, not the promotion's.
                            applied.decimals = (int) discount;
                        }
                        applied.sqlId = promotion.sqlId;
                        applied.unitName = promotion.unitName;
                        // For example, discount 15, focQty 0 and salesQty 3 give decimals 15,
                        // maxStock left at its default and minStock 3.
                        if (focQty > 0L) {
                            applied.maxStock = focQty;
                        }
                        if (salesQty > 0L) {
                            applied.minStock = salesQty;
                        }
                        // The variant is a new Unit, so the shared promotion entry stays
                        // unchanged, and a later matching document replaces it.
                        item.variant = applied;
                    }
                }
            }
            fragment.parentAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Target item whose price and variant these events overwrite.
     */
    public final Item item;

    public PromotionItemCallback(HomeFragment homeFragment, Item item) {
        this.fragment = homeFragment;
        this.item = item;
    }
}
