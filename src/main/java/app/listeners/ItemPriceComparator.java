/*
 * Orders Item objects by price, lowest first, through one shared instance; both arguments must be
 * Item or the casts throw ClassCastException.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Item;
import qa.wellcare.online.ItemsActivity;

public final class ItemPriceComparator implements Comparator {
    public static final ItemPriceComparator INSTANCE;

    @Override
    public final int compare(Object o1, Object o2) {
        Item o3 = (Item)o1;
        Item o4 = (Item)o2;
        int defaultZero = ItemsActivity.DEFAULT_INDEX;
        // Double.compare puts 5.0 before 12.5 and ranks NaN above every number.
        return Double.compare(o3.price, o4.price);
    }

    static {
        ItemPriceComparator comparator = new ItemPriceComparator();
        INSTANCE = comparator;
    }
}
