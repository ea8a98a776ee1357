/*
 * Draws a frosted copy of the view set by setBlurredView under a tint colour. Each onDraw renders
 * that view into a small bitmap one DOWNSAMPLE_FACTOR-th the size, blurs it with two box-blur
 * passes, stretches it over this view and draws the tint last. The bitmap and its canvas are
 * reused between draws while the size holds. A flag stops nested draws when drawing the blurred
 * view reaches this view again.
 */
package com.belredex.allysian.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a blurred copy of another view (the one behind it), tinted with an overlay colour, for
 * frosted backgrounds of popups and panels. Call {@link #invalidate()} after the blurred view
 * changes.
 */
public class BlurringView extends View {

    /**
     * The render is 1/8 the size, so a 400x240 view blurs a 50x30 bitmap, and the later stretch
     * smooths it further.
     */
    private static final int DOWNSAMPLE_FACTOR = 8;
    private static final int BLUR_RADIUS = 3;

    private View blurredView;
    private int overlayColor = Color.argb(170, 255, 255, 255);
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /**
     * True only while the blurred view is being rendered into the bitmap.
     */
    private boolean drawing;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] ownLocation = new int[2];
    private final int[] blurredLocation = new int[2];

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
    }

    public void setOverlayColor(int color) {
        this.overlayColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When this view is drawn from inside blurredView.draw, for example because it sits inside
        // that view, the nested call skips the blur so it cannot recurse.
        if (drawing) {
            return;
        }
        if (blurredView != null && getWidth() > 0 && getHeight() > 0) {
            prepare();
            drawing = true;
            try {
                // The bitmap is reused, so without this, areas the blurred view leaves transparent
                // would keep pixels from the previous frame.
                bitmap.eraseColor(Color.TRANSPARENT);
                getLocationInWindow(ownLocation);
                blurredView.getLocationInWindow(blurredLocation);
                int save = bitmapCanvas.save();
                // Scaling first lets the translate below work in full-size pixels. Example:
                // blurred view at window y 100 and this view at y 300 gives a shift of -200, so
                // the part of the blurred view lying behind this view lands at the bitmap's top.
                bitmapCanvas.scale(1f / DOWNSAMPLE_FACTOR, 1f / DOWNSAMPLE_FACTOR);
                bitmapCanvas.translate(blurredLocation[0] - ownLocation[0], blurredLocation[1] - ownLocation[1]);
                if (blurredView.getBackground() != null) {
                    blurredView.getBackground().draw(bitmapCanvas);
                }
                blurredView.draw(bitmapCanvas);
                bitmapCanvas.restoreToCount(save);
            } finally {
                // Cleared in finally so a throwing draw does not leave every later frame skipped.
                drawing = false;
            }
            blur(bitmap, BLUR_RADIUS);
            // The null source rect takes the whole small bitmap, and FILTER_BITMAP_FLAG
            // interpolates it while it is scaled up to the full view.
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
        // The tint is drawn even with no blurred view or a zero size, so the view then shows only
        // the colour.
        canvas.drawColor(overlayColor);
    }

    private void prepare() {
        // Kept at 1 or more because a view narrower or shorter than 8 px would otherwise ask for a
        // zero-sized bitmap.
        int width = Math.max(1, getWidth() / DOWNSAMPLE_FACTOR);
        int height = Math.max(1, getHeight() / DOWNSAMPLE_FACTOR);
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
    }

    /**
     * Two box-blur passes (rows, then columns) over the small bitmap.
     */
    private static void blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Two buffers: the row pass reads pixels and writes out, the column pass writes back into
        // pixels, which are then stored.
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boxBlur(pixels, out, w, h, radius, true);
        boxBlur(out, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut at the edges and n counts only the pixels taken. With radius
                // 3, i = 0 averages k = 0..3 (n = 4), while a middle pixel averages 7.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    // For the row pass line is a row and k a column; for the column pass line is a
                    // column and k a row.
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha as 0..255 instead of a negative value for
                    // opaque pixels.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division rounds each averaged channel down.
                int value = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    out[line * w + i] = value;
                } else {
                    out[i * w + line] = value;
                }
            }
        }
    }
}
