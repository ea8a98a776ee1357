/*
 * Reads server timestamps by normalizing the text and trying each entry of PATTERNS in turn,
 * strictly and in UTC, until one consumes the whole string. Formatting always writes UTC seconds
 * with a literal Z and drops any milliseconds. A new SimpleDateFormat is created on every call, so
 * calls share no formatter state.
 */
package com.belredex.allysian.utils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * DateFormat for the server's ISO 8601 timestamps, e.g. "2019-05-02T10:20:30Z",
 * "2019-05-02T10:20:30.123456+02:00", "2019-05-02T10:20:30 UTC" or "2019-05-02". Formats in UTC with a "Z" suffix.
 */
public class ISO8601DateFormat extends DateFormat {

    /**
     * The first pattern that consumes the whole text wins, so fuller forms come first. Patterns
     * without a zone read the time as UTC because every parser is set to UTC, and "yyyy-MM-dd"
     * gives UTC midnight.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss z",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
    };

    public ISO8601DateFormat() {
        // DateFormat's protected calendar and numberFormat fields stay null in a bare subclass, so
        // they are set here.
        setCalendar(java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US));
        setNumberFormat(java.text.NumberFormat.getIntegerInstance(Locale.US));
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return toAppendTo.append(format.format(date));
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        // Parses from pos to the end of source. On success pos moves to the end of source; on
        // failure only the error index is set and null is returned.
        String text = normalize(source.substring(pos.getIndex()).trim());
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            // Requiring the full length rejects partial matches; for example, "2019-05-02 junk"
            // would otherwise pass the date-only pattern.
            if (date != null && position.getIndex() == text.length()) {
                pos.setIndex(source.length());
                return date;
            }
        }
        pos.setErrorIndex(pos.getIndex());
        return null;
    }

    /**
     * Turns a "Z" suffix into "+00:00" and cuts fractions of a second to milliseconds.
     */
    private static String normalize(String text) {
        if (text.endsWith("Z") || text.endsWith("z")) {
            // For example, "2019-05-02T10:20:30Z" becomes "2019-05-02T10:20:30+00:00", which the
            // XXX patterns read as an explicit offset.
            text = text.substring(0, text.length() - 1) + "+00:00";
        }
        int dot = text.indexOf('.');
        if (dot > 0) {
            int end = dot + 1;
            while (end < text.length() && Character.isDigit(text.charAt(end))) {
                end++;
            }
            String fraction = text.substring(dot + 1, end);
            // The fraction is padded or cut to the three digits SSS expects: ".123456" gives
            // ".123" and ".5" gives ".500" (from "5000").
            fraction = (fraction + "000").substring(0, 3);
            text = text.substring(0, dot + 1) + fraction + text.substring(end);
        }
        return text;
    }

    @Override
    public Object clone() {
        return new ISO8601DateFormat();
    }
}
