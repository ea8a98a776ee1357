package com.belredex.allysian.utils;

import android.text.TextUtils;

/**
 * String helpers.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null, "" and blank text, and for the text "null" that String.valueOf gives for a
     * missing value.
     */
    public static boolean isEmptyString(CharSequence text) {
        return text == null || TextUtils.isEmpty(text.toString().trim()) || "null".equals(text.toString());
    }

    /**
     * A web page showing the HTML with the white-label's CSS (fonts, sizes) in its head.
     */
    public static String getHtmlWithCustomFont(String html, String css) {
        StringBuilder page = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">");
        if (!TextUtils.isEmpty(css)) {
            page.append("<style type=\"text/css\">").append(css).append("</style>");
        }
        page.append("</head><body>").append(html == null ? "" : html).append("</body></html>");
        return page.toString();
    }
}
