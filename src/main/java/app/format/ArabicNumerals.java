/*
 * Converts number strings to Arabic-Indic digits by using each ASCII digit's value as an index
 * into arabicDigits.
 */
package app.format;

import java.util.Locale;

public class ArabicNumerals {
    public static String[] arabicDigits = {"٠", "١", "٢", "٣", "٤", "٥", "٦", "٧", "٨", "٩"};

    public static String toArabicDigits(String arg) {
        String arabicNumber = "";
        try {
            // Only digits and '.' are handled; any other character throws inside the loop, and the
            // digits converted before it are returned, so "-5" yields "".
            char[] chars = arg.trim().toCharArray();
            for (char c : chars) {
                if (String.valueOf(c).equals(".")) {
                    arabicNumber = arabicNumber + ".";
                } else {
                    arabicNumber = arabicNumber + arabicDigits[Integer.parseInt(String.valueOf(c))];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arabicNumber;
    }

    public static String formatIntArabic(int i) {
        return ArabicNumerals.toArabicDigits(String.format(Locale.ENGLISH, "%d", i));
    }

    public static String formatDecimalArabic(Double aDouble) {
        // The English locale keeps the formatted digits ASCII so they can be mapped: 12.5 formats
        // to "12.50" and then becomes ١٢.٥٠.
        return ArabicNumerals.toArabicDigits(String.format(Locale.ENGLISH, "%.2f", aDouble));
    }
}
