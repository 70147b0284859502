/*
 * Ascending price comparator for Item objects in search results, held as one eagerly created
 * INSTANCE since it keeps no state.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Item;
import qa.wellcare.online.SearchActivity;

public final class SearchPriceComparator implements Comparator {
    public static final SearchPriceComparator INSTANCE = new SearchPriceComparator();

    @Override
    public final int compare(Object first, Object second) {
        Item o1 = (Item)first;
        Item o2 = (Item)second;
        int defaultZero = SearchActivity.defaultZero;
        // Returns a negative value when the first price is lower.
        return Double.compare(o1.price, o2.price);
    }

}
