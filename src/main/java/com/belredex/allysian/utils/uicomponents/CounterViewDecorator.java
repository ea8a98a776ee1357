/*
 * Turns a numeric string into a badge label, rounding to a whole number, then scaling to K, M or B
 * with one truncated decimal.
 */
package com.belredex.allysian.utils.uicomponents;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Short form of a counter for small badges: "950", "1.2K", "3.4M"; "0" for no value.
 */
public class CounterViewDecorator {

    private CounterViewDecorator() {
    }

    public static String counterViewDecorator(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        long value;
        try {
            value = Math.round(Double.parseDouble(count.trim()));
        } catch (NumberFormatException e) {
            // Non-numeric text is shown unchanged.
            return count;
        }
        if (value < 1000) {
            return String.valueOf(value);
        } else if (value < 1000000) {
            return shorten(value / 1000.0) + "K";
        } else if (value < 1000000000) {
            return shorten(value / 1000000.0) + "M";
        }
        return shorten(value / 1000000000.0) + "B";
    }

    private static String shorten(double value) {
        // Truncates rather than rounds and drops a trailing .0: 1250 gives 1.2K, 1999 gives 1.9K,
        // 1000 gives 1K.
        String text = String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
