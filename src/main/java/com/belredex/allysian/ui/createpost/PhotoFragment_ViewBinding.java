/*
 * Connects the camera capture screen's layout to a PhotoFragment. It finds the camera view, the
 * previews, the progress and timer views and the control buttons, stores them in the fragment's
 * fields, and wires debounced click handlers to the fragment. The shutter view gets three
 * handlers: a tap for a photo, a long press for video, and a touch listener that sees every event
 * first. unbind clears the fields and every listener and can run only once. The private View
 * fields exist only so unbind can reach the views that carry listeners.
 */
package com.belredex.allysian.ui.createpost;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belredex.allysian.R;
import com.otaliastudios.cameraview.CameraView;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  private View switchCameraView;

  private View cameraFlashView;

  private View btnNextView;

  private View takePictureView;

  private View rotatePictureView;

  private View libraryButtonView;

  private View youtubeButtonView;

  private View retakePictureView;

  private View btnBackView;

  private View textButtonView;

  private View gifsButtonView;

  /**
   * Runs on the UI thread. Each id below must exist in source, and typed lookups must find the
   * stated class, or the constructor throws naming the field or method involved.
   */
  @UiThread
  public PhotoFragment_ViewBinding(final PhotoFragment target, View source) {
    this.target = target;

    View view;
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.switchCamera, "field 'btnSwitchCamera' and method 'switchCamera'");
    // btnSwitchCamera and btnOk are stored as plain Views with no cast, so any view type at those
    // ids is accepted.
    target.btnSwitchCamera = view;
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraFlash, "field 'btnCameraFlash' and method 'switchFlashMode'");
    target.btnCameraFlash = Utils.castView(view, R.id.cameraFlash, "field 'btnCameraFlash'", ImageView.class);
    cameraFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchFlashMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnOk' and method 'onOk'");
    target.btnOk = view;
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
    target.surfaceFrame = Utils.findRequiredViewAsType(source, R.id.surfaceFrame, "field 'surfaceFrame'", FrameLayout.class);
    // This one view carries click, long-click and touch handlers, so the description lists all
    // three methods.
    view = Utils.findRequiredView(source, R.id.takePicture, "field 'btnTakePicture', method 'onTakePhotoClick', method 'onTakeVideoClick', and method 'changTakeIcon'");
    target.btnTakePicture = Utils.castView(view, R.id.takePicture, "field 'btnTakePicture'", ImageButton.class);
    takePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhotoClick();
      }
    });
    // Returning true consumes the long press, so releasing the finger afterwards does not also
    // deliver a click; holding therefore starts only onTakeVideoClick, not onTakePhotoClick.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onTakeVideoClick();
        return true;
      }
    });
    // An OnTouchListener sees every touch event before the view's own handling. When changTakeIcon
    // returns true for an event, the view's own click and long-click detection never receives it,
    // so the two listeners above work only for events where it returns false.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.changTakeIcon(p0, p1);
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
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    target.vidPreview = Utils.findRequiredViewAsType(source, R.id.vidPreview, "field 'vidPreview'", PlayerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // photoButton is bound to R.id.cameraButton even though the field name differs; it gets no
    // listener here.
    target.photoButton = Utils.findRequiredViewAsType(source, R.id.cameraButton, "field 'photoButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.libraryButton, "field 'libraryButton' and method 'libraryClick'");
    target.libraryButton = Utils.castView(view, R.id.libraryButton, "field 'libraryButton'", Button.class);
    libraryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.libraryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.youtubeButton, "field 'youtubeButton' and method 'youtubeClick'");
    target.youtubeButton = Utils.castView(view, R.id.youtubeButton, "field 'youtubeButton'", Button.class);
    youtubeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.youtubeClick();
      }
    });
    // cameraInstructions, like imgPreview, vidPreview, progressBar and recordingTimer, is bound as
    // a field only, with no handler.
    target.cameraInstructions = Utils.findRequiredViewAsType(source, R.id.cameraInstructions, "field 'cameraInstructions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRetakePicture, "field 'btnRetakePicture' and method 'retakePicture'");
    target.btnRetakePicture = Utils.castView(view, R.id.btnRetakePicture, "field 'btnRetakePicture'", Button.class);
    retakePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retakePicture();
      }
    });
    target.recordingTimer = Utils.findRequiredViewAsType(source, R.id.recordingTimer, "field 'recordingTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onCancel'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", AppCompatImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // textButton and gifsButton are bound for their click handlers only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.textButton, "method 'textClick'");
    textButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.gifsButton, "method 'gifsClick'");
    gifsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gifsClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoFragment target = this.target;
    // target is nulled straight after this check, so a second unbind throws here instead of
    // reaching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.btnSwitchCamera = null;
    target.btnCameraFlash = null;
    target.btnOk = null;
    target.surfaceFrame = null;
    target.btnTakePicture = null;
    target.btnRotatePicture = null;
    target.imgPreview = null;
    target.vidPreview = null;
    target.progressBar = null;
    target.photoButton = null;
    target.libraryButton = null;
    target.youtubeButton = null;
    target.cameraInstructions = null;
    target.btnRetakePicture = null;
    target.recordingTimer = null;
    target.btnBack = null;

    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    cameraFlashView.setOnClickListener(null);
    cameraFlashView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    // The shutter view holds three listeners, and each captures target, so all three are cleared
    // to release the fragment.
    takePictureView.setOnClickListener(null);
    takePictureView.setOnLongClickListener(null);
    takePictureView.setOnTouchListener(null);
    takePictureView = null;
    rotatePictureView.setOnClickListener(null);
    rotatePictureView = null;
    libraryButtonView.setOnClickListener(null);
    libraryButtonView = null;
    youtubeButtonView.setOnClickListener(null);
    youtubeButtonView = null;
    retakePictureView.setOnClickListener(null);
    retakePictureView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    textButtonView.setOnClickListener(null);
    textButtonView = null;
    gifsButtonView.setOnClickListener(null);
    gifsButtonView = null;
  }
}
