/*
 * Sorts Item objects in ascending price order using a single shared INSTANCE, since the comparator
 * keeps no state.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Item;
import qa.wellcare.online.ItemsActivity;

public final class ItemValueComparator implements Comparator {
    public static final ItemValueComparator INSTANCE;

    @Override
    public final int compare(Object o1, Object o2) {
        Item o3 = (Item)o1;
        Item o4 = (Item)o2;
        int defaultZero = ItemsActivity.defaultZero;
        // For prices 20.0 and 7.5 this returns a positive value, so the 7.5 item comes first.
        return Double.compare(o3.price, o4.price);
    }

    static {
        ItemValueComparator comparator = new ItemValueComparator();
        INSTANCE = comparator;
    }
}
