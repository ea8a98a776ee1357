/*
 * Drawable request listener that sets the given progress bar to GONE on both success and failure.
 * Both callbacks return false so Glide still delivers the drawable or its error handling to the
 * target.
 */
package com.belredex.allysian.utils.listener;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the image's progress bar once Glide finished, whether the load worked or not.
 */
public class GlideListener implements RequestListener<Drawable> {

    private final ProgressBar progressBar;

    /**
     * The bar may be null, in which case the callbacks change nothing.
     */
    public GlideListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        hideProgress();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        hideProgress();
        return false;
    }

    /**
     * Shared by both callbacks so the bar disappears however the request ends.
     */
    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
