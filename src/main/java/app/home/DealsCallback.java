package app.home;

import e.g.c.v.t;

import java.util.ArrayList;
import java.util.Collections;

import app.model.Item;

import qa.wellcare.online.SplashScreenActivity;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * Fills home section 0 with deal items whose stock is strictly above
 * SplashScreenActivity.minimumStock, sorted by Item's natural order.
 */
public final class DealsCallback implements e.g.c.v.h_2 {
    public final HomeFragment fragment;

    @Override
    public final void a(Object obj, e.g.c.v.l_2 error) {
        t querySnapshot = (t) obj;
        ArrayList list = new ArrayList<>();
        if (error == null) {
            if (querySnapshot != null) {
                for (e.g.c.v.g_2 document : (ArrayList<e.g.c.v.g_2>) (ArrayList) querySnapshot.d()) {
                    Item item = Item.fromDocument(document);
                    if (item.stock > SplashScreenActivity.minimumStock) {
                        list.add(item);
                    }
                }
            }
            Collections.sort(list);
            // A null snapshot without an error still assigns an empty list, clearing the section.
            if (fragment.sections.size() > 0) {
                fragment.sections.get(0).items = list;
            }
            if (SplashScreenActivity.promotionItems.size() > 0 && list.size() > 0) {
                fragment.applyPromotions(list);
                fragment.applyPromotionItems(list);
            }
            fragment.handler.post(new SelectTab0Runnable(fragment));
        }
    }

    public DealsCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }
}
