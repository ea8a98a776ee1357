package com.altazo.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText whose text is shown in a format kept by a {@link FormatTextWatcher}, for example a
 * phone number or a code with placeholders, and read back without it.
 */
public class FormattedTextInput extends AppCompatEditText {
    private FormatTextWatcher mFormatTextWatcher;

    public FormattedTextInput(Context context) {
        super(context);
    }

    public FormattedTextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FormattedTextInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the earlier watcher and formats the current text.
     */
    public void setFormatTextWatcher(FormatTextWatcher watcher) {
        if (mFormatTextWatcher != null) {
            removeTextChangedListener(mFormatTextWatcher);
        }
        mFormatTextWatcher = watcher;
        if (watcher != null) {
            addTextChangedListener(watcher);
            if (getText() != null) {
                watcher.afterTextChanged(getText());
            }
        }
    }

    /**
     * The text without the watcher's formatting (the plain text without a watcher).
     */
    public String getUnformattedInput() {
        if (mFormatTextWatcher != null) {
            return mFormatTextWatcher.getUnformattedResult();
        }
        return getText() != null ? getText().toString() : "";
    }
}
