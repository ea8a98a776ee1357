/*
 * Connects CameraActivity's layout views to its fields and click handlers, and later detaches
 * them. The constructor looks up each required view by id, stores it on the activity, and attaches
 * listeners that call the activity's methods. Each listened-to view is also kept in a private
 * field, so unbind can remove exactly those listeners. The activity is held from construction
 * until unbind clears it, and unbind may run only once.
 */
package com.belredex.allysian.ui.common;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View switchCameraView;

  private View cameraFlashView;

  private View btnOkView;

  private View takePictureView;

  private View rotatePictureView;

  private View cancelView;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set when this runs.
   */
  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the id is absent, or if the view is
    // not of the given type.
    target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", PreviewSurfaceView.class);
    view = Utils.findRequiredView(source, R.id.switchCamera, "field 'btnSwitchCamera' and method 'switchCamera'");
    target.btnSwitchCamera = view;
    switchCameraView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls switchCamera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraFlash, "field 'btnCameraFlash' and method 'switchFlashMode'");
    // The flash button is stored cast to ImageView, but its listener is kept on the plain view
    // reference.
    target.btnCameraFlash = Utils.castView(view, R.id.cameraFlash, "field 'btnCameraFlash'", ImageView.class);
    cameraFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchFlashMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnOk' and method 'onOk'");
    target.btnOk = view;
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
    target.surfaceFrame = Utils.findRequiredView(source, R.id.surfaceFrame, "field 'surfaceFrame'");
    view = Utils.findRequiredView(source, R.id.takePicture, "field 'btnTakePicture', method 'onTakePhotoClick', and method 'changTakeIcon'");
    target.btnTakePicture = view;
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhotoClick();
      }
    });
    // Whatever changTakeIcon returns decides whether the touch is consumed. If it returns true,
    // the view never handles the touch itself, and the click handler above does not fire for that
    // gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.changTakeIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRotatePicture, "field 'btnRotatePicture' and method 'rotatePicture'");
    target.btnRotatePicture = view;
    rotatePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotatePicture();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'title'", TextView.class);
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Cancel binds only a click handler, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  /**
   * Must be called at most once. A second call throws, because the target reference is cleared
   * first.
   */
  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields keeps it from holding views after the layout is gone.
    target.surface = null;
    target.btnSwitchCamera = null;
    target.btnCameraFlash = null;
    target.btnOk = null;
    target.surfaceFrame = null;
    target.btnTakePicture = null;
    target.btnRotatePicture = null;
    target.title = null;
    target.imgPreview = null;
    target.progressBar = null;

    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    cameraFlashView.setOnClickListener(null);
    cameraFlashView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    // The take-picture view is the only one with a touch listener, so it is the only one that
    // needs both listeners removed.
    takePictureView.setOnClickListener(null);
    takePictureView.setOnTouchListener(null);
    takePictureView = null;
    rotatePictureView.setOnClickListener(null);
    rotatePictureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
