/*
 * Receives Firestore promotion documents for one item and rewrites that item's price on the detail
 * screen. Each document's idPromotion is looked up in the shared SplashScreenActivity.promotions
 * list, and the matched unit's unitName picks the rule. For "pri", the document's price replaces
 * item.price. For "discount", the price is cut by a percentage of retailPrice. In both cases
 * priceInCategory shows the new price, and realPrice shows the original retail price where it
 * differs.
 */
package app.listeners;

import android.view.View;

import java.util.Locale;

import app.format.ArabicNumerals;
import app.model.Item;
import app.model.Unit;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.SplashScreenActivity;
import qa.wellcare.online.controller.AppController;

/**
 * Firestore listener applying promotion prices to the item shown in DetailedItemActivity
 */
public final class DetailedItemPriceCallback implements EventListener<QuerySnapshot> {

    public final DetailedItemActivity activity;
    public final Item item;

    public DetailedItemPriceCallback(DetailedItemActivity activity, Item item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onEvent(QuerySnapshot documents, FirebaseFirestoreException exception) {
        DetailedItemActivity activity = this.activity;
        Item item = this.item;
        // Errors and empty snapshots are ignored, so the item keeps whatever price it had before.
        if (exception == null) {
            if (documents != null) {
                for (DocumentSnapshot document : documents.getDocuments()) {
                    long idPromotion = document.getLong("idPromotion");
                    for (Unit unit : SplashScreenActivity.promotions) {
                        // Every matching promotion is applied in document order, so when several
                        // documents match, the last one decides item.price.
                        if (unit.sqlId == idPromotion) {
                            // The comparison lowercases unitName first, so "PRI" and "Pri" both
                            // select the fixed-price rule.
                            if (unit.unitName.toLowerCase().equals("pri")) {
                                // Only a positive price is applied; a missing or zero price leaves
                                // the item untouched.
                                if (document.getDouble("price") != null && document.getDouble("price") > 0) {
                                    // The struck-out retail price is shown only when the
                                    // promotional price actually differs from retailPrice.
                                    if (document.getDouble("price") != item.retailPrice) {
                                        activity.realPrice.setText(activity.getResources().getString(R.string.riyals)
                                                + (AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(item.retailPrice) : String.format(Locale.ENGLISH, "%.2f", item.retailPrice)));
                                        activity.realPriceView.setVisibility(View.VISIBLE);
                                    }
                                    item.price = document.getDouble("price");
                                    activity.priceInCategory.setText(activity.getResources().getString(R.string.riyals) + (AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(document.getDouble("price")) : String.format(Locale.ENGLISH, "%.2f", document.getDouble("price"))));
                                }
                            } else if (unit.unitName.toLowerCase().equals("discount")) {
                                if (document.getDouble("discount") != null && document.getDouble("discount") > 0) {
                                    activity.realPrice.setText(activity.getResources().getString(R.string.riyals)
                                            + (AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(item.retailPrice) : String.format(Locale.ENGLISH, "%.2f", item.retailPrice)));
                                    activity.realPriceView.setVisibility(View.VISIBLE);
                                    // The discount is a percentage of retailPrice. With
                                    // retailPrice 50 and discount 20, the discount is 50*20/100 =
                                    // 10 and item.price becomes 40.
                                    double discount = (item.retailPrice * document.getDouble("discount")) / 100;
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
