/*
 * Bitmap callback for ImageLoader that takes an optional progress bar and image view, either of
 * which may be null.
 */
package com.belredex.allysian.utils.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belredex.allysian.utils.downloadimage.ImageLoader;

/**
 * Puts the bitmap loaded by {@link ImageLoader} into the image view and hides its progress bar.
 */
public class CallBackLoadImage implements ImageLoader.BitmapCallback {

    private final ProgressBar progressBar;
    private final ImageView imageView;

    public CallBackLoadImage(ProgressBar progressBar, ImageView imageView) {
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void callback(Bitmap bitmap) {
        // The bar is hidden even when the bitmap is null, in which case the image view keeps its
        // previous content.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
