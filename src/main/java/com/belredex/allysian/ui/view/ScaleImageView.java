/*
 * ImageView that, after normal measuring, sets its height from the measured width and the
 * drawable's aspect ratio, unless the height is exact or the drawable has no usable size.
 */
package com.belredex.allysian.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height follows its width and the image's proportions when the height is not
 * fixed by the layout, so a full-width picture is shown whole without empty bands.
 */
public class ScaleImageView extends AppCompatImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured first so the width decided by the superclass can be used below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        // An exact height from the layout is left as measured.
        if (drawable == null || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size, such as plain colours, report -1 and keep the
        // normal measure.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        // Integer maths, e.g. width 1080 and an 800x600 image give 1080 * 600 / 800 = 810.
        int height = width * intrinsicHeight / intrinsicWidth;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            // With an upper bound the height stops there, so the picture may no longer match the
            // width.
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }
}
