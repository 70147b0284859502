/*
 * Shared comparator that orders Item objects by ascending price using Double.compare, which also
 * gives NaN and -0.0 a fixed order.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Item;

public final class PriceComparator implements Comparator {
    public static final PriceComparator instance = new PriceComparator();

    @Override
    public final int compare(Object first, Object second) {
        Item entry1 = (Item) first;
        Item entry2 = (Item) second;
        return Double.compare(entry1.price, entry2.price);
    }


}
