/*
 * Formats long values for display using shared DecimalFormat instances that group thousands and
 * allow at most one decimal digit. formatCompact and formatWithSuffix shorten large values with
 * integer division before formatting, so no fractional digit appears in their output. format
 * prints the full value.
 */
package app.ui.util;

import java.text.DecimalFormat;

public class NumberFormatter {

    /**
     * The suffix letters in these patterns are literal text placed after the number.
     */
    public static DecimalFormat formatMillions = new DecimalFormat("###,###.#M");
    public static DecimalFormat formatNormal = new DecimalFormat("###,###.#");
    public static DecimalFormat formatThousands = new DecimalFormat("###,###.#K");

    static {
        new DecimalFormat("###,###.#B");
        new DecimalFormat("###,###.#");
        new DecimalFormat("###,###,###");
        new DecimalFormat("###,###,###,###.#");
        new DecimalFormat("###,###,###,###,###.#");
    }

    public static String formatCompact(long j) {
        // For example, 999999 gives "999,999", 1234567 gives "1,234K" and 250000000 gives "250M".
        // Negative values give "".
        if (j < 1000000 && j >= 0) {
            return formatNormal.format(j);
        }
        if (j >= 1000000 && j < 100000000) {
            return formatThousands.format(j / 1000);
        }
        if (j >= 100000000) {
            return formatMillions.format(j / 1000000);
        }
        return "";
    }

    public static String formatWithSuffix(long n) {
        if (n <= 0) {
            return "0";
        }
        // For example, 1500 gives "1K" and 2500000 gives "2M". Zero and negative values give "0".
        if (n < 1000) {
            return "" + n;
        }
        if (n >= 1000 && n < 1000000) {
            return formatNormal.format(n / 1000) + "K";
        }
        if (n >= 1000000 && n < 1000000000) {
            return formatNormal.format(n / 1000000) + "M";
        }
        if (n >= 1000000000) {
            return formatNormal.format(n / 1000000000) + "B";
        }
        return "";
    }

    /** The full value with thousands grouped, e.g. 1234567 gives "1,234,567" (formatNormal). */
    public static String format(long value) {
        return formatNormal.format(value);
    }
}
