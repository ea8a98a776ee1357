/*
 * Connects the GIF picker screen's layout to a GifsFragment. The constructor looks up each
 * required view by id, stores typed references in the fragment's fields and attaches debounced
 * click listeners that call the fragment's handler methods. unbind undoes this: it clears the
 * fragment's fields and detaches every listener, and it may run only once per binding. The private
 * View fields are kept only so unbind can reach the views whose listeners it must detach.
 */
package com.belredex.allysian.ui.createpost;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class GifsFragment_ViewBinding implements Unbinder {
  private GifsFragment target;

  private View frameLayoutView;

  private View btnNextView;

  private View youtubeButtonView;

  private View btnBackView;

  private View textButtonView;

  private View libraryButtonView;

  private View cameraButtonView;

  @UiThread
  public GifsFragment_ViewBinding(final GifsFragment target, View source) {
    this.target = target;

    View view;
    // gifsButton is stored but gets no listener, so unbind only nulls this field and has no
    // listener of its own to detach.
    target.gifsButton = Utils.findRequiredViewAsType(source, R.id.gifsButton, "field 'gifsButton'", Button.class);
    // One lookup serves both the frameLayout field and the clickFrame handler, so the description
    // names both for a failure message.
    view = Utils.findRequiredView(source, R.id.frameLayout, "field 'frameLayout' and method 'clickFrame'");
    target.frameLayout = Utils.castView(view, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    frameLayoutView = view;
    // The debouncing listener drops a repeat tap that arrives before the first one is handled, so
    // a double tap does not run clickFrame twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFrame();
      }
    });
    target.selectedImageView = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'selectedImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnOk' and method 'onOk'");
    target.btnOk = Utils.castView(view, R.id.btn_next, "field 'btnOk'", RelativeLayout.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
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
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onCancel'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", AppCompatImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // textButton, libraryButton and cameraButton have no fragment field. Only the local View
    // reference is kept, so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.textButton, "method 'textClick'");
    textButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.libraryButton, "method 'libraryClick'");
    libraryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.libraryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraButton, "method 'clickCamera'");
    cameraButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera();
      }
    });
  }

  @Override
  public void unbind() {
    GifsFragment target = this.target;
    // this.target is nulled before anything else, so a second unbind call fails this check and
    // throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifsButton = null;
    target.frameLayout = null;
    target.selectedImageView = null;
    target.btnOk = null;
    target.youtubeButton = null;
    target.btnBack = null;

    // Detaching each listener keeps the anonymous listeners, which capture target, from holding
    // the fragment after unbinding.
    frameLayoutView.setOnClickListener(null);
    frameLayoutView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    youtubeButtonView.setOnClickListener(null);
    youtubeButtonView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    textButtonView.setOnClickListener(null);
    textButtonView = null;
    libraryButtonView.setOnClickListener(null);
    libraryButtonView = null;
    cameraButtonView.setOnClickListener(null);
    cameraButtonView = null;
  }
}
