package app.listeners;

import java.util.Objects;

import app.model.Item;
import app.model.Unit;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.SearchActivity;
import qa.wellcare.online.SplashScreenActivity;

public final class SearchPromotionCallback implements h_2 {
    public final SearchActivity activity;
    public final Item item;

    public SearchPromotionCallback(SearchActivity searchActivity , Item promotionItem){
        activity = searchActivity;
        item = promotionItem;
    }

    @Override
    public final void a(Object obj, l_2 error){
        SearchActivity searchActivity = activity;
        Item item = this.item;
        t querySnapshot = (t) obj;
        Objects.requireNonNull(searchActivity);
        if (error == null && querySnapshot != null) {
            for (g_2 documentSnapshot : querySnapshot.d()) {
                long promotionId = documentSnapshot.e("idPromotion");
                long cheapestQty = (documentSnapshot.e("salesQty") == null || documentSnapshot.e("salesQty") <= 0) ? 0 : documentSnapshot.e("salesQty");
                long freeQuantity = (documentSnapshot.e("focQty") == null || documentSnapshot.e("focQty") <= 0) ? 0 : documentSnapshot.e("focQty");
                long discount = (documentSnapshot.e("discount") == null || documentSnapshot.e("discount") <= 0) ? 0 : documentSnapshot.e("discount");
                for (Unit unit : SplashScreenActivity.promotions) {
                    if (unit.sqlId == promotionId) {
                        if (unit.unitName.toLowerCase().equals("pri") && documentSnapshot.d("price") != null && documentSnapshot.d("price") > 0.0d) {
                            item.price = documentSnapshot.d("price");
                        }
                        Unit promotionUnit = new Unit();
                        promotionUnit.sku = unit.sku;
                        if (discount > 0) {
                            promotionUnit.decimals = (int) discount;
                        }
                        promotionUnit.sqlId = unit.sqlId;
                        promotionUnit.unitName = unit.unitName;
                        if (freeQuantity > 0) {
                            promotionUnit.maxStock = freeQuantity;
                        }
                        if (cheapestQty > 0) {
                            promotionUnit.minStock = cheapestQty;
                        }
                        Objects.requireNonNull(item);
                        item.variant = promotionUnit;
                    }
                }
            }
            searchActivity.itemAdapter.a_4.b();
        }
    }
}
