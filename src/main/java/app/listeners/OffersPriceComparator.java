/*
 * Orders Items by price ascending using Double.compare, which sorts NaN after every number and
 * -0.0 before 0.0; the shared INSTANCE serves every sort.
 */
package app.listeners;

import java.util.Comparator;
import java.util.List;

import app.model.Item;
import qa.wellcare.online.OffersActivity;

public final class OffersPriceComparator implements Comparator {
    public static final OffersPriceComparator INSTANCE = new OffersPriceComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Item item = (Item) obj;
        Item otherItem = (Item) obj2;
        List<Item> list = OffersActivity.displayedItems;
        return Double.compare(item.price, otherItem.price);
    }
}
