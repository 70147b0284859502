package app.home;

import e.g.c.v.t;

import java.util.ArrayList;

import app.model.Item;
import app.model.Promotion;

import qa.wellcare.online.SplashScreenActivity;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * Works like PromotionCallback but reads salesQty and discount, and can override the item's price.
 */
public final class PromotionItemCallback
        implements e.g.c.v.h_2 {
    public final HomeFragment fragment;

    @Override
    public final void a(Object object, e.g.c.v.l_2 error) {
        t querySnapshot = (t) object;
        if (error == null && querySnapshot != null) {
            for (e.g.c.v.g_2 document : (ArrayList<e.g.c.v.g_2>) (ArrayList) querySnapshot.d()) {
                long promotionId = document.e("idPromotion");
                long salesQty;
                // Null or non-positive values become 0 and are then not copied. The applied
                // promotion keeps Promotion's defaults for those fields.
                if (document.e("salesQty") != null && document.e("salesQty") > 0L) {
                    salesQty = document.e("salesQty");
                } else {
                    salesQty = 0L;
                }
                long focQty;
                if (document.e("focQty") != null && document.e("focQty") > 0L) {
                    focQty = document.e("focQty");
                } else {
                    focQty = 0L;
                }
                long discount;
                if (document.e("discount") != null && document.e("discount") > 0L) {
                    discount = document.e("discount");
                } else {
                    discount = 0L;
                }
                for (Promotion promotion : SplashScreenActivity.promotions) {
                    if (promotion.id == promotionId) {
                        // The price changes only for type "pri", in any case, with a positive
                        // price. It is written on the item itself, and type must be non-null.
                        if (promotion.type.toLowerCase().equals("pri") && document.d("price") != null && document.d("price") > 0.0) {
                            item.price = document.d("price");
                        }
                        Promotion applied = new Promotion();
                        applied.title = promotion.title;
                        if (discount > 0L) {
                            applied.discount = (int) discount;
                        }
                        applied.id = promotion.id;
                        applied.type = promotion.type;
                        if (focQty > 0L) {
                            applied.focQty = focQty;
                        }
                        if (salesQty > 0L) {
                            applied.saleQty = salesQty;
                        }
                        // With several matching rows, the last one processed wins.
                        item.promotion = applied;
                    }
                }
            }
            fragment.sectionsAdapter.a_4.b();
        }
    }
    public final Item item;

    public PromotionItemCallback(HomeFragment homeFragment, Item item) {
        this.fragment = homeFragment;
        this.item = item;
    }
}
