/*
 * Image view that fits a bitmap to its bounds and lets two fingers zoom and pan it while one
 * finger drags out a crop rectangle. The shown transform is baseMatrix (fit to view, rebuilt on
 * each size change) followed by userMatrix (gestures), combined in applyMatrix.
 * takeRectanglePicture redraws the bitmap through that transform into a new bitmap the size of the
 * rectangle. A new image resets zoom and crop; a new touch sequence starts a new rectangle, and a
 * second finger removes it.
 */
package com.belredex.allysian.ui.view.scaleandzoomphoto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Photo view where two fingers zoom and move the picture and one finger draws a crop rectangle
 * over it. {@link #takeRectanglePicture()} returns what the rectangle covers, as shown.
 */
public class ScaleAndZoomImageView extends AppCompatImageView {

    /**
     * Zoom range relative to the fitted size: never smaller than fitted, at most five times it.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 5f;

    /**
     * Fits the bitmap into the view, centred and keeping its proportions.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Gesture zoom and pan, applied after the fit in view coordinates.
     */
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final Paint cropPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * Scale in userMatrix, tracked here so zooming can be held within MIN_SCALE and MAX_SCALE.
     */
    private float userScale = 1f;
    private float startX;
    private float startY;
    private float lastFocusX;
    private float lastFocusY;
    /**
     * Set once a second finger lands; it stops moves from changing the crop until the next
     * first-finger down.
     */
    private boolean multiTouch;

    public ScaleAndZoomImageView(Context context) {
        super(context);
        init();
    }

    public ScaleAndZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleAndZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // MATRIX scale type is needed for the image matrix set in applyMatrix to be used.
        setScaleType(ScaleType.MATRIX);
        cropPaint.setStyle(Paint.Style.STROKE);
        cropPaint.setColor(Color.WHITE);
        cropPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(Color.argb(110, 0, 0, 0));
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Starting from the gesture's own focus means the first pan step is zero instead
                // of a jump from an old focus.
                lastFocusX = detector.getFocusX();
                lastFocusY = detector.getFocusY();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The requested scale is clamped and the factor recomputed from it, e.g. scale 4.5
                // with factor 1.2 would be 5.4, so it is held at 5 and the applied factor becomes
                // 5 / 4.5, about 1.11.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, userScale * factor));
                factor = newScale / userScale;
                userScale = newScale;
                // Zooming about the focus keeps the point between the fingers in place.
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Moving the focus pans the picture by the same amount.
                userMatrix.postTranslate(detector.getFocusX() - lastFocusX, detector.getFocusY() - lastFocusY);
                lastFocusX = detector.getFocusX();
                lastFocusY = detector.getFocusY();
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * Shows the picture fitted inside the view, unzoomed and without a crop rectangle.
     */
    public void setImage(ImageSource source) {
        // A null source shows nothing and leaves takeRectanglePicture returning null.
        bitmap = source != null ? source.getBitmap() : null;
        setImageBitmap(bitmap);
        userMatrix.reset();
        userScale = 1f;
        cropRect.setEmpty();
        fitImage();
    }

    /**
     * True once a crop rectangle has been drawn.
     */
    public boolean isDrawCropping() {
        // Needs more than 1 px each way, so a tap without a drag, which leaves a zero-size
        // rectangle, does not count.
        return cropRect.width() > 1 && cropRect.height() > 1;
    }

    /**
     * The part of the shown picture inside the crop rectangle, or null when there is none.
     */
    public Bitmap takeRectanglePicture() {
        if (!isDrawCropping() || bitmap == null) {
            return null;
        }
        RectF rect = new RectF(cropRect);
        // The rectangle is cut to the view; if it lies wholly outside, there is nothing to take.
        if (!rect.intersect(0, 0, getWidth(), getHeight())) {
            return null;
        }
        // Sized in view pixels, so the result has screen resolution, not the bitmap's, e.g. a
        // 200x100 px rectangle gives a 200x100 bitmap.
        Bitmap result = Bitmap.createBitmap(Math.round(rect.width()), Math.round(rect.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The shift puts the rectangle's top-left at (0, 0) and the matrix draws the picture as it
        // is on screen, so only the covered part lands in the result.
        canvas.translate(-rect.left, -rect.top);
        canvas.concat(drawMatrix);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits to the new size; userMatrix is kept, so zoom and pan carry over.
        fitImage();
    }

    private void fitImage() {
        // Without a bitmap or a size the fit stays identity.
        baseMatrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // CENTER scales to fit whole, keeping proportions, and centres the picture.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so zooming works alongside the crop handling
        // below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                multiTouch = false;
                startX = event.getX();
                startY = event.getY();
                // A new touch sequence replaces the old rectangle with an empty one at the touch
                // point.
                cropRect.set(startX, startY, startX, startY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                // A second finger turns the gesture into zooming and removes the rectangle.
                cropRect.setEmpty();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!multiTouch) {
                    // Min and max keep the rectangle valid whichever way the finger drags from the
                    // start point.
                    cropRect.set(Math.min(startX, event.getX()), Math.min(startY, event.getY()),
                            Math.max(startX, event.getX()), Math.max(startY, event.getY()));
                    invalidate();
                }
                break;
            default:
                break;
        }
        // Always true so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDrawCropping()) {
            // Four bands shade everything outside the rectangle, above, below, left and right,
            // leaving its inside clear.
            canvas.drawRect(0, 0, getWidth(), cropRect.top, shadePaint);
            canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), shadePaint);
            canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
            canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, shadePaint);
            canvas.drawRect(cropRect, cropPaint);
        }
    }
}
