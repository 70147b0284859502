package app.listeners;

import app.model.Item;
import app.model.Unit;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.OffersActivity;
import qa.wellcare.online.SplashScreenActivity;

/**
 * Firestore listener applying promotion quantities to an item in OffersActivity
 */
public final class OffersPromotionCallback2 implements h_2 {

    public final OffersActivity activity;
    public final Item item;

    public OffersPromotionCallback2(OffersActivity activity, Item item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void a(Object task, l_2 exception) {
        OffersActivity activity = this.activity;
        Item item = this.item;
        t documents12 = (t) task;
        if (exception == null && documents12 != null){
            for (g_2 document : documents12.d()) {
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
            activity.offersAdapter.a_4.b();
        }
    }
}
