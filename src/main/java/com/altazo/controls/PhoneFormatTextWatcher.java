package com.altazo.controls;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.Locale;

/**
 * Formats a phone number as it is typed, in the style of the device's country (for example
 * "(555) 123-4567"); the unformatted result is the digits only.
 */
public class PhoneFormatTextWatcher extends FormatTextWatcher {
    private final boolean mFormatAsYouType;
    private final boolean mAllowLeadingPlus;

    /**
     * @param formatAsYouType  show the number formatted (otherwise only the digits are kept)
     * @param allowLeadingPlus keep a leading "+" in the input and the result
     */
    public PhoneFormatTextWatcher(EditText editText, boolean formatAsYouType, boolean allowLeadingPlus) {
        super(editText);
        mFormatAsYouType = formatAsYouType;
        mAllowLeadingPlus = allowLeadingPlus;
    }

    @Override
    protected String unformat(String displayed) {
        StringBuilder digits = new StringBuilder();
        if (mAllowLeadingPlus && displayed.trim().startsWith("+")) {
            digits.append('+');
        }
        for (int i = 0; i < displayed.length(); i++) {
            char c = displayed.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    @Override
    protected String format(String raw) {
        if (!mFormatAsYouType || TextUtils.isEmpty(raw)) {
            return raw;
        }
        String country = Locale.getDefault().getCountry();
        String formatted = PhoneNumberUtils.formatNumber(raw, TextUtils.isEmpty(country) ? "US" : country);
        return formatted != null ? formatted : raw;
    }
}
