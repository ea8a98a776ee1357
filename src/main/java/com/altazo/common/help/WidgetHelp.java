package com.altazo.common.help;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Helpers for input widgets.
 */
public class WidgetHelp {

    private WidgetHelp() {
    }

    /**
     * Hides the soft keyboard of the activity's window.
     *
     * @param useCurrentFocus  hide it from the focused view (otherwise from the window's decor view)
     * @param forceHide        hide it even when the user opened it explicitly
     * @param clearFocus       take the focus away from the focused view as well
     */
    public static void closeKeyboard(Activity activity, boolean useCurrentFocus, boolean forceHide, boolean clearFocus) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        View view = useCurrentFocus && focused != null ? focused : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), forceHide ? 0 : InputMethodManager.HIDE_IMPLICIT_ONLY);
        if (clearFocus && focused != null) {
            focused.clearFocus();
        }
    }

    /**
     * The trimmed text of the view, or "" for a null view.
     */
    public static String getString(TextView view) {
        if (view == null || view.getText() == null) {
            return "";
        }
        return view.getText().toString().trim();
    }

    /**
     * The view's text as a number, or null when it is empty or not a number.
     */
    public static Long getLong(TextView view) {
        String text = getString(view);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * True when the view's text is empty or only whitespace.
     */
    public static boolean isFieldEmpty(TextView view) {
        return TextUtils.isEmpty(getString(view));
    }

    /**
     * The long as an int; throws IllegalArgumentException when it does not fit.
     */
    public static int safeLongToInt(long value) {
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(value + " cannot be cast to int without changing its value.");
        }
        return (int) value;
    }
}
