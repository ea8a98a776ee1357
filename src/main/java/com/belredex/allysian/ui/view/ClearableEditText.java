/*
 * Edit text that puts a clear icon in the end compound slot while the field is enabled and not
 * empty, and clears the text on a tap there. A text watcher and setEnabled both refresh the icon;
 * touches that end on the icon's area are consumed.
 */
package com.belredex.allysian.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Text field with a clear button at its end, shown while the field holds text and is enabled.
 * A tap on the button empties the field.
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable clearIcon;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A platform icon; if it cannot be loaded the clear button is left out and the field acts
        // as a plain edit text.
        clearIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // Sized from the text, e.g. 16 px text gives 22 px (22.4 cut down).
            int size = (int) (getTextSize() * 1.4f);
            clearIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Covers text set from the layout, which arrives in the superclass constructor before the
        // watcher is added.
        updateClearIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabled fields also hide the icon.
        super.setEnabled(enabled);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Also reached when the superclass constructor calls setEnabled before init has loaded the
        // icon.
        if (clearIcon == null) {
            return;
        }
        boolean show = isEnabled() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables and changes only the end one.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any end drawable counts, so one set from the layout is also treated as a clear button.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            // In right-to-left layouts the end slot is on the left.
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // The hit zone is the icon's width inside the padding, e.g. width 300, right padding
            // 10, icon 22 gives x >= 268.
            boolean onIcon = rtl
                    ? x <= getPaddingLeft() + end.getBounds().width()
                    : x >= getWidth() - getPaddingRight() - end.getBounds().width();
            if (onIcon) {
                setText("");
                // Consumed so the tap neither moves the cursor nor reaches the superclass.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
