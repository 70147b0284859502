/*
 * Compares Item objects by price so a sort places the cheapest first; the comparator holds no
 * state, so the static INSTANCE is shared by every caller.
 */
package app.listeners;

import java.util.Comparator;
import java.util.List;

import app.model.Item;
import qa.wellcare.online.OffersActivity;

public final class OfferValueComparator implements Comparator {
    public static final OfferValueComparator INSTANCE;

    @Override
    public final int compare(Object first, Object second) {
        Item o1 = (Item)first;
        Item o2 = (Item)second;
        List<Item> displayedItems = OffersActivity.displayedItems;
        // Equal prices return 0, so a stable sort such as Collections.sort keeps their original
        // order.
        return Double.compare(o1.price, o2.price);
    }

    static {
        OfferValueComparator comparator = new OfferValueComparator();
        INSTANCE = comparator;
    }
}
