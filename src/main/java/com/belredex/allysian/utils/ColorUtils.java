package com.belredex.allysian.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Colour helpers.
 */
public class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Black or white, whichever reads better over the bitmap's pixel at (x, y): used to tint the
     * icons drawn over a cover photo.
     */
    public static int getContrastVersionForColor(Bitmap bitmap, int x, int y) {
        if (bitmap == null || x < 0 || y < 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            return Color.WHITE;
        }
        int pixel = bitmap.getPixel(x, y);
        double luminance = (0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel)) / 255;
        return luminance > 0.5 ? Color.BLACK : Color.WHITE;
    }
}
