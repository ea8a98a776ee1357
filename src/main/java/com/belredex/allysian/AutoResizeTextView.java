/*
 * Keeps the text on one line by stepping its pixel size down from the size set at construction
 * until the text's measured width fits. Text changes, width changes and a new minimum each re-run
 * fitText, which starts from that largest size every time, so text can grow back after shrinking.
 */
package com.belredex.allysian;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView (call-to-action buttons) that shrinks its text, down to a minimum size, so that the
 * text fits on one line in the view's width.
 */
public class AutoResizeTextView extends AppCompatTextView {

    /**
     * The upper bound in px, taken from the size the view had at construction.
     */
    private float maxTextSize;
    private float minTextSizeSp = 10f;

    public AutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
    }

    /**
     * Smallest text size, in sp.
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSizeSp = minTextSize;
        fitText(getWidth());
        requestLayout();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width enters the fit, so height-only changes are skipped.
        if (w != oldw) {
            fitText(w);
        }
    }

    private void fitText(int viewWidth) {
        if (maxTextSize == 0) {
            // the constructor has not finished yet
            return;
        }
        int available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText();
        // Before layout the width is 0, so nothing is fitted; onSizeChanged fits once a width
        // arrives.
        if (available <= 0 || text == null || text.length() == 0) {
            return;
        }
        float minPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, minTextSizeSp,
                getResources().getDisplayMetrics());
        Paint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > minPx && paint.measureText(text.toString()) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Math.max rounds up to the minimum: with max 40 px and min 27.5 px, when the text never
        // fits the loop ends at 27, and 27.5 is set.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minPx));
    }
}
