/*
 * Attaches CropperActivity's crop view and its four buttons (rotate left, rotate right, save,
 * cancel) to the activity's field and handlers, and removes them on unbind. Only the crop view is
 * stored on the activity. The buttons are kept privately so that unbind can clear their listeners.
 */
package com.belredex.allysian.ui.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropperActivity_ViewBinding implements Unbinder {
  private CropperActivity target;

  private View rotateLeftView;

  private View rotateRightView;

  private View saveView;

  private View cancelView;

  /**
   * Uses the window's decor view, so the activity's content view must be set before binding.
   */
  @UiThread
  public CropperActivity_ViewBinding(CropperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropperActivity_ViewBinding(final CropperActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks this id or it is not a CropImageView.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropper_image, "field 'cropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.cropper_rotate_left, "method 'onRotateLeftClick'");
    rotateLeftView = view;
    // Debounced so a fast double tap does not rotate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRotateLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cropper_rotate_right, "method 'onRotateRightClick'");
    rotateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRotateRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cropper_save, "method 'onSaveButtonClick'");
    saveView = view;
    // Debouncing also keeps a double tap from starting two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cropper_cancel, "method 'onCancelButtonClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
  }

  /**
   * Clears the target first, so a second call throws instead of touching views that are already
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    CropperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;

    rotateLeftView.setOnClickListener(null);
    rotateLeftView = null;
    rotateRightView.setOnClickListener(null);
    rotateRightView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
