/*
 * Measures like a normal text view, then swaps width and height. It draws the text itself on a
 * canvas turned a quarter turn, so the text reads from bottom to top inside the swapped box.
 */
package com.belredex.allysian.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that draws its text vertically instead of horizontally,
 * rotated 90 degrees counter-clockwise.
 */
public class VerticalTextView extends AppCompatTextView {
  private final Rect _bounds = new Rect();

  public VerticalTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VerticalTextView(Context context) {
    super(context);
  }

  public VerticalTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Swaps the measured sizes: a 200×40 text measurement is reported as 40 wide and 200 tall.
    _width = getMeasuredHeight();
    _height = getMeasuredWidth();

    setMeasuredDimension(_width, _height);
  }

  private String text() {
    return super.getText().toString();
  }

  @Override protected void onDraw(Canvas canvas) {
    canvas.save();
    // Moving the origin to the bottom-right corner and then rotating by -90 makes the text's x
    // axis run upward and its y axis run rightward.
    canvas.translate(_width, _height);
    canvas.rotate(-90);

    TextPaint textPaint = getPaint();
    // super.onDraw is never called, so the paint colour is set here, and only the default colour
    // is used, not colours for other states.
    textPaint.setColor(getTextColors().getDefaultColor());

    String text = text();

    // The current text is measured into the reused _bounds on every draw.
    textPaint.getTextBounds(text, 0, text.length(), _bounds);

    // The baseline offset is usually negative: a width of 40 and a text height of 20 give (20 -
    // 40) / 2 = -10, which moves the text left from the right edge toward the middle.
    canvas.drawText(text, getCompoundPaddingLeft(), (_bounds.height() - _width)/2, textPaint);

    canvas.restore();
  }

  /**
   * Set in onMeasure and read in onDraw, so drawing depends on a measure pass having run first.
   */
  private int _width;
  private int _height;
}
