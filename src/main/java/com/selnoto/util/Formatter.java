package com.selnoto.util;

/**
 * Number formatting for amounts kept as whole numbers of hundredths (cents) or of other fractions.
 */
public class Formatter {

    /**
     * Cents as an amount with two decimals and grouping: 1250 gives "12.50", -123456 "-1,234.56".
     */
    public static String formatCurrency(long cents) {
        return formatAmount(cents);
    }

    public static String formatAmount(long hundredths) {
        return formatAmount(hundredths, true);
    }

    public static String formatAmount(long hundredths, boolean useGrouping) {
        return formatDecimalPoints(hundredths, 2, useGrouping);
    }

    /**
     * value read as a number with decimalPoints decimals: 5000 at 4 gives "0.5000".
     */
    public static String formatDecimalPoints(long value, int decimalPoints, boolean useGrouping) {
        String digits = lpad(Long.toString(Math.abs(value)), '0', decimalPoints + 1);
        String whole = digits.substring(0, digits.length() - decimalPoints);
        if (useGrouping) {
            StringBuilder grouped = new StringBuilder(whole);
            for (int i = whole.length() - 3; i > 0; i -= 3) {
                grouped.insert(i, ',');
            }
            whole = grouped.toString();
        }
        String fraction = decimalPoints > 0 ? "." + digits.substring(digits.length() - decimalPoints) : "";
        return (value < 0 ? "-" : "") + whole + fraction;
    }

    /**
     * Pads text on the left with c up to length; longer text is kept whole.
     */
    public static String lpad(String text, char c, int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = text.length(); i < length; i++) {
            builder.append(c);
        }
        return builder.append(text).toString();
    }
}
