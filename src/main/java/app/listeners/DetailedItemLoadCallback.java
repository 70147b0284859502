package app.listeners;

import java.util.List;
import java.util.Objects;

import app.model.Item;
import app.utils.AppUtils;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.SplashScreenActivity;

public final class DetailedItemLoadCallback implements h_2 {
    public final DetailedItemActivity activity;
    public final List items;

    public DetailedItemLoadCallback(DetailedItemActivity detailedItemActivity , List list){
        activity = detailedItemActivity;
        items = list;
    }

    @Override
    public final void a(Object obj, l_2 error){
        DetailedItemActivity detailedItemActivity = activity;
        List list = items;
        t querySnapshot = (t) obj;
        Objects.requireNonNull(detailedItemActivity);
        if (error == null) {
            if (querySnapshot != null) {
                for (g_2 documentSnapshot : querySnapshot.d()) {
                    Item fromSnapshot = Item.fromSnapshot(documentSnapshot);
                    // Add the item only if no item with the same id is in the list yet
                    boolean found = false;
                    for (int i = 0; i < list.size(); i++) {
                        if (((Item) list.get(i)).sqlId == fromSnapshot.sqlId) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        list.add(fromSnapshot);
                    }
                }
                if (SplashScreenActivity.promotionIds.size() > 0 && list.size() > 0) {
                    List promotionBatches = AppUtils.partition(SplashScreenActivity.promotionIds, 9);
                    for (Item listItem : (List<Item>) list) {
                        for (List batch : (List<List>) promotionBatches) {
                            detailedItemActivity.firestore.a("promotionsItems").k("idPromotion", batch).h("idItem", listItem.sqlId).i("toDate", app.format.AppUtils.todayStart()).b(1L).a(new DetailedItemPromotionCallback(detailedItemActivity, listItem));
                        }
                    }
                    List detailBatches = AppUtils.partition(SplashScreenActivity.promotionIds, 9);
                    for (Item listItem : (List<Item>) list) {
                        for (List batch : (List<List>) detailBatches) {
                            detailedItemActivity.firestore.a("promotionsDetails").k("idPromotion", batch).h("idItem", listItem.sqlId).i("toDate", app.format.AppUtils.todayStart()).b(1L).a(new DetailedItemPromotionListener(detailedItemActivity, listItem));
                        }
                    }
                }
            }
            if (detailedItemActivity.relatedItems.size() == 0) {
                detailedItemActivity.relatedTextView.setVisibility(8);
            } else {
                detailedItemActivity.relatedTextView.setVisibility(0);
            }
            detailedItemActivity.relatedAdapter.a_4.b();
            if (detailedItemActivity.suggestedItems.size() == 0) {
                detailedItemActivity.suggestedTextView.setVisibility(8);
            } else {
                detailedItemActivity.suggestedTextView.setVisibility(0);
            }
            detailedItemActivity.suggestedAdapter.a_4.b();
        }
    }
}
