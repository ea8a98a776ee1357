package com.belredex.allysian.ui.home;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures of the device, in pixels.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Height of the display in pixels (the display metrics of the context's resources).
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
