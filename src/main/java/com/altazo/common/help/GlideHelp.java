package com.altazo.common.help;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Glide helpers.
 */
public class GlideHelp {

    private GlideHelp() {
    }

    /**
     * Glide.with(context) throws for an activity that is destroyed, so loads are skipped for a
     * null context and for an activity (or a context wrapping one) that is finishing or destroyed.
     */
    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper
                && ((ContextWrapper) base).getBaseContext() != null
                && ((ContextWrapper) base).getBaseContext() != base) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }
}
