/*
 * Orders Choice objects by code ascending through Double.compare, so codes are compared as
 * numbers; the single shared INSTANCE serves every sort.
 */
package app.listeners;

import java.util.Comparator;
import java.util.List;

import app.model.Choice;
import qa.wellcare.online.SplashScreenActivity;

public final class SplashSortComparator implements Comparator {
    public static final SplashSortComparator INSTANCE = new SplashSortComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Choice choice = (Choice) obj;
        Choice otherChoice = (Choice) obj2;
        List<Long> list = SplashScreenActivity.promotionIds;
        return Double.compare(choice.code, otherChoice.code);
    }
}
