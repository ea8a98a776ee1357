package com.altazo.common.help;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Text helpers.
 */
public class TextHelp {

    private static final Pattern HTML_PATTERN = Pattern.compile("<\\s*/?\\s*[a-zA-Z][^>]*>|&(#\\d+|#x[0-9a-fA-F]+|[a-zA-Z]+);");

    private TextHelp() {
    }

    /**
     * True when the text holds an HTML tag such as {@code <b>} or {@code <br/>}, or an entity such
     * as {@code &amp;}.
     */
    public static boolean containsHtml(String text) {
        return !TextUtils.isEmpty(text) && HTML_PATTERN.matcher(text).find();
    }

    /**
     * Parses "1, 2,3" into [1, 2, 3]. Blank and non-numeric parts are skipped; null or empty text
     * gives an empty list.
     */
    public static ArrayList<Long> extractCommaSeparatedLongs(String text) {
        ArrayList<Long> result = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        for (String part : text.split(",")) {
            String trimmed = part.trim();
            if (trimmed.isEmpty()) {
                continue;
            }
            try {
                result.add(Long.parseLong(trimmed));
            } catch (NumberFormatException e) {
                // not a number: skipped
            }
        }
        return result;
    }

    /**
     * Capitalizes the first letter of every word: "my first race" gives "My First Race". With
     * lowerCaseRest the other letters are lowered too ("hELLO" gives "Hello"); otherwise they are
     * kept.
     */
    public static String toCapsCase(String text, boolean lowerCaseRest) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        boolean startOfWord = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                startOfWord = true;
                builder.append(c);
            } else if (startOfWord) {
                builder.append(Character.toUpperCase(c));
                startOfWord = false;
            } else {
                builder.append(lowerCaseRest ? Character.toLowerCase(c) : c);
            }
        }
        return builder.toString();
    }
}
