package com.altazo.controls;

import android.widget.EditText;

/**
 * Shows a fixed-length code with placeholders for the characters still to type: with "_" and 5,
 * typing "12" shows "12___". The unformatted result is the typed characters ("12").
 */
public class PlaceholderFormatTextWatcher extends FormatTextWatcher {
    private final String mPlaceholder;
    private final int mLength;

    public PlaceholderFormatTextWatcher(EditText editText, String placeholder, int length) {
        super(editText);
        mPlaceholder = placeholder == null || placeholder.isEmpty() ? "_" : placeholder;
        mLength = Math.max(0, length);
    }

    @Override
    protected String unformat(String displayed) {
        String raw = displayed.replace(mPlaceholder, "").replaceAll("\\s", "");
        return raw.length() > mLength ? raw.substring(0, mLength) : raw;
    }

    @Override
    protected String format(String raw) {
        StringBuilder builder = new StringBuilder(raw);
        for (int i = raw.length(); i < mLength; i++) {
            builder.append(mPlaceholder);
        }
        return builder.toString();
    }

    @Override
    protected int cursorPosition(String raw, String formatted) {
        return raw.length();
    }
}
