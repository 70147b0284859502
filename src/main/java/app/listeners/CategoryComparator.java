/*
 * Orders Category objects by ascending sqlId; INSTANCE is a shared, stateless comparator.
 */
package app.listeners;

import java.util.Comparator;

import app.model.Category;

public final class CategoryComparator implements Comparator {

    public static final CategoryComparator INSTANCE = new CategoryComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Category first = (Category) o1;
        Category second = (Category) o2;
        // For example, sqlId 3 against 7 gives a negative result. Arguments that are not Category
        // throw ClassCastException.
        return Long.compare(first.sqlId, second.sqlId);
    }
}
