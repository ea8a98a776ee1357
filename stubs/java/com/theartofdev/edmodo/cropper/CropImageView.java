// Stands in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper, not served):
// shows a bitmap fitted in the view with a crop window over it (drag inside to move it, near an edge or corner to
// resize it, kept to 1:1 when the aspect ratio is fixed); rotateImage turns the bitmap, getCroppedImage cuts the
// window out of it.
package com.theartofdev.edmodo.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Layout fits the bitmap centred in the padded view and, whenever the window is empty (after
 * setImageBitmap, rotateImage, setFixedAspectRatio or a size change), opens a crop window centred
 * at 80 % of the fitted image's width and height. A touch down within touchSlop of an edge picks
 * that edge (two at a corner) or, inside the window, a move; moves are clamped to imageRect and
 * resizes keep at least minSize. getCroppedImage maps the window back to bitmap pixels by one
 * factor, bitmap width over drawn width: a 1000-px-wide bitmap drawn 500 px wide gives 2, so a
 * window from 100 to 300 px past the image's left edge cuts x 200, width 400. Before the first
 * layout it returns the whole bitmap. XML attributes go only to View, and none of the cropper's
 * own styling is read.
 */
public class CropImageView extends View {

    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;
    private static final int MOVE = 16;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Matrix matrix = new Matrix();
    /** Where the bitmap is drawn, in view coordinates. */
    private final RectF imageRect = new RectF();
    /** The crop window, in view coordinates, always inside imageRect. */
    private final RectF cropRect = new RectF();
    private final float touchSlop;
    private final float minSize;
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int dragMode;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 42 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        shadePaint.setColor(Color.argb(119, 0, 0, 0));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        cropRect.setEmpty();
        layoutImage();
        invalidate();
    }

    /** Turns the bitmap by a multiple of 90 degrees (positive is clockwise) and resets the crop window. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        cropRect.setEmpty();
        layoutImage();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        cropRect.setEmpty();
        layoutImage();
        invalidate();
    }

    /** The part of the bitmap under the crop window, or null when there is no bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        if (imageRect.isEmpty()) {
            return bitmap;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int x = clamp(Math.round((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int y = clamp(Math.round((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int w = clamp(Math.round(cropRect.width() * scale), 1, bitmap.getWidth() - x);
        int h = clamp(Math.round(cropRect.height() * scale), 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cropRect.setEmpty();
        layoutImage();
    }

    /** Fits the bitmap in the view and, when there is none yet, places the crop window at 80 % of it. */
    private void layoutImage() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || width <= 0 || height <= 0) {
            imageRect.setEmpty();
            return;
        }
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (width - w) / 2f;
        float top = getPaddingTop() + (height - h) / 2f;
        imageRect.set(left, top, left + w, top + h);
        matrix.setScale(scale, scale);
        matrix.postTranslate(left, top);
        if (cropRect.isEmpty()) {
            float cw = w * 0.8f;
            float ch = h * 0.8f;
            if (fixedAspectRatio) {
                cw = ch = Math.min(cw, ch);
            }
            cropRect.set(imageRect.centerX() - cw / 2, imageRect.centerY() - ch / 2,
                    imageRect.centerX() + cw / 2, imageRect.centerY() + ch / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(imageRect, Path.Direction.CW);
        shade.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(cropRect, borderPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hit(x, y);
                lastX = x;
                lastY = y;
                if (dragMode != 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragMode != 0) {
                    drag(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return false;
        }
    }

    private int hit(float x, float y) {
        int mode = 0;
        boolean withinY = y > cropRect.top - touchSlop && y < cropRect.bottom + touchSlop;
        boolean withinX = x > cropRect.left - touchSlop && x < cropRect.right + touchSlop;
        if (withinY && Math.abs(x - cropRect.left) < touchSlop) {
            mode |= LEFT;
        } else if (withinY && Math.abs(x - cropRect.right) < touchSlop) {
            mode |= RIGHT;
        }
        if (withinX && Math.abs(y - cropRect.top) < touchSlop) {
            mode |= TOP;
        } else if (withinX && Math.abs(y - cropRect.bottom) < touchSlop) {
            mode |= BOTTOM;
        }
        if (mode == 0 && cropRect.contains(x, y)) {
            mode = MOVE;
        }
        return mode;
    }

    private void drag(float dx, float dy) {
        if (dragMode == MOVE) {
            dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
            dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
            cropRect.offset(dx, dy);
            return;
        }
        RectF next = new RectF(cropRect);
        if ((dragMode & LEFT) != 0) {
            next.left = Math.max(imageRect.left, Math.min(next.right - minSize, next.left + dx));
        }
        if ((dragMode & RIGHT) != 0) {
            next.right = Math.min(imageRect.right, Math.max(next.left + minSize, next.right + dx));
        }
        if ((dragMode & TOP) != 0) {
            next.top = Math.max(imageRect.top, Math.min(next.bottom - minSize, next.top + dy));
        }
        if ((dragMode & BOTTOM) != 0) {
            next.bottom = Math.min(imageRect.bottom, Math.max(next.top + minSize, next.bottom + dy));
        }
        if (fixedAspectRatio) {
            float side = Math.min(next.width(), next.height());
            if ((dragMode & LEFT) != 0) {
                next.left = next.right - side;
            } else {
                next.right = next.left + side;
            }
            if ((dragMode & TOP) != 0) {
                next.top = next.bottom - side;
            } else {
                next.bottom = next.top + side;
            }
        }
        cropRect.set(next);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
