package app.home;

import e.g.c.v.t;

import java.util.ArrayList;

import app.model.Item;
import app.model.Promotion;

import qa.wellcare.online.SplashScreenActivity;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * Attaches a promotion to one item. Each result row names a promotion id and quantities, and the
 * matching entry from SplashScreenActivity.promotions is copied with them. If several rows match,
 * the last one wins.
 */
public final class PromotionCallback
        implements e.g.c.v.h_2 {
    public final HomeFragment fragment;
    public final Item item;

    @Override
    public final void a(Object object, e.g.c.v.l_2 error) {
        t querySnapshot = (t) object;
        if (error == null && querySnapshot != null) {
            for (e.g.c.v.g_2 document : (ArrayList<e.g.c.v.g_2>) (ArrayList) querySnapshot.d()) {
                long promotionId = document.e("idPromotion");
                long saleQty = document.e("saleQty");
                long focQty = document.e("focQty");
                for (Promotion promotion : SplashScreenActivity.promotions) {
                    if (promotion.id == promotionId) {
                        // A fresh copy, so the shared promotions list keeps its own quantities.
                        Promotion applied = new Promotion();
                        applied.title = promotion.title;
                        applied.discount = promotion.discount;
                        applied.id = promotion.id;
                        applied.type = promotion.type;
                        applied.focQty = focQty;
                        applied.saleQty = saleQty;
                        item.promotion = applied;
                    }
                }
            }
            // Refreshes once after all rows, and only when the query succeeded.
            fragment.sectionsAdapter.a_4.b();
        }
    }

    public PromotionCallback(HomeFragment homeFragment, Item item) {
        this.fragment = homeFragment;
        this.item = item;
    }
}
