package ul.media.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;

/**
 * A block quote drawn as a background, a stripe on the leading side and, on the first line, a
 * quote mark image in that stripe's column.
 */
public class CustomQuoteSpan implements LeadingMarginSpan, LineBackgroundSpan {

    private final int backgroundColor;
    private final int stripeColor;
    private final float stripeWidth;
    private final float gap;
    private final Bitmap quoteBitmap;

    /**
     * @param stripeWidth width of the stripe (and of the quote mark) in pixels
     * @param gap         space between the stripe and the text in pixels
     * @param quoteBitmap quote mark drawn on the first line; may be null
     */
    public CustomQuoteSpan(int backgroundColor, int stripeColor, float stripeWidth, float gap, Bitmap quoteBitmap) {
        this.backgroundColor = backgroundColor;
        this.stripeColor = stripeColor;
        this.stripeWidth = stripeWidth;
        this.gap = gap;
        this.quoteBitmap = quoteBitmap;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return (int) (stripeWidth + gap);
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline,
                                  int bottom, CharSequence text, int start, int end, boolean first,
                                  Layout layout) {
        Paint.Style style = paint.getStyle();
        int color = paint.getColor();

        float left = x;
        float right = x + dir * stripeWidth;
        // the quote mark goes on the line where the quote starts
        boolean firstLine = text instanceof Spanned ? ((Spanned) text).getSpanStart(this) == start : first;
        if (firstLine && quoteBitmap != null) {
            float size = Math.min(stripeWidth, bottom - top);
            RectF target = new RectF(Math.min(left, right), top, Math.min(left, right) + size, top + size);
            canvas.drawBitmap(quoteBitmap, new Rect(0, 0, quoteBitmap.getWidth(), quoteBitmap.getHeight()),
                    target, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(stripeColor);
            float stripe = stripeWidth / 5f;
            float stripeLeft = Math.min(left, right) + (stripeWidth - stripe) / 2f;
            canvas.drawRect(stripeLeft, top, stripeLeft + stripe, bottom, paint);
        }

        paint.setStyle(style);
        paint.setColor(color);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                               int bottom, CharSequence text, int start, int end, int lineNumber) {
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setColor(color);
    }
}
