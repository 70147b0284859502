/*
 * Holds two constant int arrays, of three and thirteen entries, exposed as public static fields.
 */
package app.utils;

public final class AttrIds {
    public static final int[] styleableIdsFirst = new int[]{2130969440, 2130969441, 2130969442};
    public static final int[] styleableIdsSecond = new int[]{2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455};
}
