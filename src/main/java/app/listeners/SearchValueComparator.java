/*
 * Compares two Item objects by price, cheapest first; the static initializer builds one INSTANCE
 * for callers to share.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Item;
import qa.wellcare.online.SearchActivity;

public final class SearchValueComparator implements Comparator {
    public static final SearchValueComparator INSTANCE;

    @Override
    public final int compare(Object first, Object second) {
        Item o1 = (Item)first;
        Item o2 = (Item)second;
        int defaultZero = SearchActivity.defaultZero;
        // Prices 3.0 and 3.0 compare as 0; 9.0 against 3.0 gives a positive result.
        return Double.compare(o1.price, o2.price);
    }

    static {
        SearchValueComparator comparator = new SearchValueComparator();
        INSTANCE = comparator;
    }
}
