/*
 * Reformats a phone number in an EditText after every edit, using libphonenumber's as-you-type
 * formatter for the country returned by PhoneUtils.getCountry(). Each change replays the digits
 * from scratch. The selfChange flag stops the watcher's own setText from starting another pass.
 */
package com.belredex.allysian.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

/**
 * Formats a phone number while the user types it, for the device's country (e.g.
 * "(201) 555-0123").
 */
public class PhoneTextWatcher implements TextWatcher {

    private final EditText editText;
    private final AsYouTypeFormatter formatter;
    private boolean selfChange;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
        this.formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(PhoneUtils.getCountry());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (selfChange) {
            return;
        }
        // Replaying from a cleared formatter handles deletions anywhere in the text. Only digits,
        // plus a '+' sent before anything else, reach the formatter, so spaces, dashes and
        // brackets are dropped and rebuilt.
        formatter.clear();
        String formatted = "";
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c) || (c == '+' && formatted.isEmpty())) {
                formatted = formatter.inputDigit(c);
            }
        }
        if (!formatted.equals(s.toString())) {
            selfChange = true;
            editText.setText(formatted);
            // The cursor is put at the end after the text is rewritten.
            editText.setSelection(formatted.length());
            selfChange = false;
        }
    }
}
