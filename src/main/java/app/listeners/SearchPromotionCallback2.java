package app.listeners;

import app.model.Item;
import app.model.Unit;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.SearchActivity;
import qa.wellcare.online.SplashScreenActivity;

/**
 * Firestore listener applying promotion quantities to an item in SearchActivity
 */
public final class SearchPromotionCallback2 implements h_2 {

    public final SearchActivity activity;
    public final Item item;

    public SearchPromotionCallback2(SearchActivity activity, Item item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void a(Object task, l_2 exception) {
        SearchActivity activity = this.activity;
        Item item = this.item;
        t documents = (t) task;
        if (exception == null && documents != null){
            for (g_2 document : documents.d()) {
                long idPromotion = document.e("idPromotion");
                long saleQty = document.e("saleQty");
                long focQty = document.e("focQty");
                for (Unit unit : SplashScreenActivity.promotions) {
                    if (unit.sqlId == idPromotion) {
                        Unit unit1 = new Unit();
                        unit1.sku = unit.sku;
                        unit1.decimals = unit.decimals;
                        unit1.sqlId = unit.sqlId;
                        unit1.unitName = unit.unitName;
                        unit1.maxStock = focQty;
                        unit1.minStock = saleQty;
                        item.variant = unit1;
                    }
                }
            }
            activity.searchAdapter.a_4.b();
        }
    }
}
