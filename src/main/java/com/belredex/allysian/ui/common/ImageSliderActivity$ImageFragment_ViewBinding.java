/*
 * Sets the photo view and progress bar of ImageSliderActivity.ImageFragment from the given root
 * view when constructed, and sets them back to null on unbind. The binding keeps the fragment
 * until unbind, and a second unbind throws.
 */
package com.belredex.allysian.ui.common;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImageSliderActivity$ImageFragment_ViewBinding implements Unbinder {
  private ImageSliderActivity.ImageFragment target;

  @UiThread
  public ImageSliderActivity$ImageFragment_ViewBinding(ImageSliderActivity.ImageFragment target,
      View source) {
    this.target = target;

    // Lookup throws when the layout lacks either id or the view has another type, so the fragment
    // never gets a null field here.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageViewTouch.class);
    target.progressBarImage = Utils.findRequiredViewAsType(source, R.id.progressBarImage, "field 'progressBarImage'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSliderActivity.ImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.imgPhoto = null;
    target.progressBarImage = null;
  }
}
