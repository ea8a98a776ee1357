package com.altazo.controls;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Rewrites the text of an EditText into a display format as it changes, and gives back the text
 * without the format.
 */
public abstract class FormatTextWatcher implements TextWatcher {
    protected final EditText mEditText;
    private boolean mFormatting = false;

    protected FormatTextWatcher(EditText editText) {
        mEditText = editText;
    }

    /**
     * The displayed text without its formatting.
     */
    public String getUnformattedResult() {
        return unformat(mEditText.getText() != null ? mEditText.getText().toString() : "");
    }

    /**
     * The raw input found in the displayed text.
     */
    protected abstract String unformat(String displayed);

    /**
     * The displayed form of the raw input.
     */
    protected abstract String format(String raw);

    /**
     * Where the cursor goes in the displayed text.
     */
    protected int cursorPosition(String raw, String formatted) {
        return formatted.length();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) {
            return;
        }
        String raw = unformat(s.toString());
        String formatted = format(raw);
        if (!formatted.equals(s.toString())) {
            mFormatting = true;
            s.replace(0, s.length(), formatted);
            mFormatting = false;
        }
        int position = Math.max(0, Math.min(cursorPosition(raw, formatted), s.length()));
        if (mEditText.getSelectionStart() != position || mEditText.getSelectionEnd() != position) {
            mEditText.setSelection(position);
        }
    }
}
