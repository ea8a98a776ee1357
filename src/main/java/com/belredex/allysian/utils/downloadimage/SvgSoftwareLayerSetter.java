/*
 * Glide request listener for BitmapDrawable results that changes the target ImageView's layer
 * type. It switches to software after a successful load and to none after a failure.
 */
package com.belredex.allysian.utils.downloadimage;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Draws the loaded (vector) icon with a software layer, which vector pictures need; the view goes
 * back to no layer when the load failed.
 */
public class SvgSoftwareLayerSetter implements RequestListener<BitmapDrawable> {

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<BitmapDrawable> target,
                                boolean isFirstResource) {
        ImageView view = viewOf(target);
        if (view != null) {
            view.setLayerType(ImageView.LAYER_TYPE_NONE, null);
        }
        // Returning false lets Glide still apply its own failure handling to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(BitmapDrawable resource, Object model, Target<BitmapDrawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        ImageView view = viewOf(target);
        if (view != null) {
            view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        }
        // Returning false lets Glide set the loaded drawable on the target as usual.
        return false;
    }

    private static ImageView viewOf(Target<BitmapDrawable> target) {
        // Only ImageViewTarget exposes a view; other targets give null and are left untouched.
        return target instanceof ImageViewTarget ? ((ImageViewTarget<?>) target).getView() : null;
    }
}
