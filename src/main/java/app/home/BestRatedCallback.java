package app.home;

import android.util.Log;

import e.g.c.v.t;

import java.util.ArrayList;
import java.util.Collections;

import app.model.Item;

import qa.wellcare.online.SplashScreenActivity;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * Fills home section 2 with best-rated items whose stock is strictly above
 * SplashScreenActivity.minimumStock, sorted by Item's natural order.
 */
public final class BestRatedCallback
        implements e.g.c.v.h_2 {
    public final HomeFragment fragment;

    @Override
    public final void a(Object obj, e.g.c.v.l_2 error) {
        t querySnapshot = (t) obj;
        ArrayList list = new ArrayList<>();
        if (error == null) {
            if (querySnapshot != null) {
                for (e.g.c.v.g_2 document : (ArrayList<e.g.c.v.g_2>) (ArrayList) querySnapshot.d()) {
                    Item item = Item.fromDocument(document);
                    // Logs every fetched item, including ones the stock check then drops.
                    Log.d("tagging", "Item name is " + item.name);
                    if (item.stock > SplashScreenActivity.minimumStock) {
                        list.add(item);
                    }
                }
            }
            Collections.sort(list);
            // With fewer than three sections the list is dropped. On error nothing is posted.
            if (fragment.sections.size() > 2) {
                fragment.sections.get(2).items = list;
            }
            if (SplashScreenActivity.promotionItems.size() > 0 && list.size() > 0) {
                fragment.applyPromotions(list);
                fragment.applyPromotionItems(list);
            }
            fragment.handler.post(new SelectTab2Runnable(fragment));
        }
    }

    public BestRatedCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
