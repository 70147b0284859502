package app.home;

import e.g.c.v.t;

import java.util.ArrayList;
import java.util.Collections;

import app.model.Item;

import qa.wellcare.online.SplashScreenActivity;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * Fills home section 1 with featured items whose stock is strictly above
 * SplashScreenActivity.minimumStock, in Item's natural order.
 */
public final class FeaturedCallback implements e.g.c.v.h_2 {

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
            // With fewer than two sections the list is dropped. On error nothing changes and no
            // tab runnable is posted.
            if (fragment.sections.size() > 1) {
                fragment.sections.get(1).items = list;
            }
            // Promotions are applied to the same list object the section now holds.
            if (SplashScreenActivity.promotionItems.size() > 0 && list.size() > 0) {
                fragment.applyPromotions(list);
                fragment.applyPromotionItems(list);
            }
            fragment.handler.post(new SelectTab1Runnable(fragment));
        }
    }

    public FeaturedCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }
}
