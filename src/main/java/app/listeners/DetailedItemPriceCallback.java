package app.listeners;

import android.view.View;

import java.util.Locale;

import app.format.ArabicNumerals;
import app.model.Item;
import app.model.Unit;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.SplashScreenActivity;
import qa.wellcare.online.controller.AppController;

/**
 * Firestore listener applying promotion prices to the item shown in DetailedItemActivity
 */
public final class DetailedItemPriceCallback implements h_2 {

    public final DetailedItemActivity activity;
    public final Item item;

    public DetailedItemPriceCallback(DetailedItemActivity activity, Item item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void a(Object task, l_2 exception) {
        DetailedItemActivity activity = this.activity;
        Item item = this.item;
        t documentSnapshots2 = (t) task;
        if (exception == null) {
            if (documentSnapshots2 != null) {
                for (g_2 document : documentSnapshots2.d()) {
                    long idPromotion = document.e("idPromotion");
                    for (Unit unit : SplashScreenActivity.promotions) {
                        if (unit.sqlId == idPromotion) {
                            if (unit.unitName.toLowerCase().equals("pri")) {
                                if (document.d("price") != null && document.d("price") > 0) {
                                    if (document.d("price") != item.retailPrice) {
                                        activity.realPrice.setText(activity.getResources().getString(R.string.riyals)
                                                + (AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(item.retailPrice) : String.format(Locale.ENGLISH, "%.2f", item.retailPrice)));
                                        activity.realPriceView.setVisibility(View.VISIBLE);
                                    }
                                    item.price = document.d("price");
                                    activity.priceInCategory.setText(activity.getResources().getString(R.string.riyals) + (AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(document.d("price")) : String.format(Locale.ENGLISH, "%.2f", document.d("price"))));
                                }
                            } else if (unit.unitName.toLowerCase().equals("discount")) {
                                if (document.d("discount") != null && document.d("discount") > 0) {
                                    activity.realPrice.setText(activity.getResources().getString(R.string.riyals)
                                            + (AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(item.retailPrice) : String.format(Locale.ENGLISH, "%.2f", item.retailPrice)));
                                    activity.realPriceView.setVisibility(View.VISIBLE);
                                    double discount = (item.retailPrice * document.d("discount")) / 100;
                                    item.price = item.retailPrice - discount;
                                    activity.priceInCategory.setText(activity.getResources().getString(R.string.riyals) + (AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(item.price) : String.format(Locale.ENGLISH, "%.2f", item.price)));
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
