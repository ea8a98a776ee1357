/*
 * Picasso load callback tied to one image view and its progress bar: either outcome hides the bar,
 * and a failed load also clears the image.
 */
package com.belredex.allysian.utils.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

/**
 * Hides the image's progress bar once Picasso finished; on error the image view is left empty.
 */
public class PicassoListener implements Callback {

    private final ImageView imageView;
    private final ProgressBar progressBar;

    public PicassoListener(ImageView imageView, ProgressBar progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        hideProgress();
    }

    @Override
    public void onError() {
        hideProgress();
        // Either view may be null and is then skipped, so the callback works without a spinner or
        // image.
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the bar gives up its layout space.
     */
    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
