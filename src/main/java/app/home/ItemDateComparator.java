package app.home;

import java.util.Comparator;

import app.model.Category;

import qa.wellcare.online.fragments.SubChildCategoryFragment;

/**
 * Orders Category objects by ascending sqlId. Long.compare avoids the overflow a subtraction
 * could hit.
 */
public final class ItemDateComparator
        implements Comparator {
    public static final ItemDateComparator INSTANCE = new ItemDateComparator();

    @Override
    public final int compare(Object object, Object object2) {
        Category first = (Category) object;
        Category second = (Category) object2;
        return Long.compare(first.sqlId, second.sqlId);
    }
}
