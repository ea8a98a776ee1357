/*
 * Connects the media library screen's layout to a LibraryFragment. It finds the image grid, the
 * preview views and the navigation buttons, stores them in the fragment's fields, and routes
 * debounced clicks to the fragment's handlers. unbind clears those fields and detaches each
 * listener, and it can run only once. The View fields below exist only so unbind can reach the
 * views that carry listeners.
 */
package com.belredex.allysian.ui.createpost;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belredex.allysian.R;

public class LibraryFragment_ViewBinding implements Unbinder {
  private LibraryFragment target;

  private View btnNextView;

  private View youtubeButtonView;

  private View btnBackView;

  private View cameraButtonView;

  private View textButtonView;

  private View gifsButtonView;

  /**
   * Runs on the UI thread. Every id must be present in source, and each typed lookup must find the
   * stated class, or the constructor throws naming the field or method involved.
   */
  @UiThread
  public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
    this.target = target;

    View view;
    target.gridImagePicker = Utils.findRequiredViewAsType(source, R.id.grid_image_picker, "field 'gridImagePicker'", RecyclerView.class);
    // libraryButton is bound as a field only, with no click handler, so unbind has no listener to
    // clear for it.
    target.libraryButton = Utils.findRequiredViewAsType(source, R.id.libraryButton, "field 'libraryButton'", Button.class);
    target.selectedImageView = Utils.findRequiredViewAsType(source, R.id.selectedImageView, "field 'selectedImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnOk' and method 'onOk'");
    // btnOk receives the found view without a cast, so any view type at R.id.btn_next is accepted
    // here.
    target.btnOk = view;
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
    // vidPreview must be a PlayerView; any other class at R.id.vidPreview makes this lookup throw.
    target.vidPreview = Utils.findRequiredViewAsType(source, R.id.vidPreview, "field 'vidPreview'", PlayerView.class);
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
    // cameraButton, textButton and gifsButton are bound for their click handlers only, with no
    // fragment field. The local reference is kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.cameraButton, "method 'clickCamera'");
    cameraButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCamera();
      }
    });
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
    LibraryFragment target = this.target;
    // Because target is nulled straight after this check, calling unbind twice throws rather than
    // clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridImagePicker = null;
    target.libraryButton = null;
    target.selectedImageView = null;
    target.btnOk = null;
    target.vidPreview = null;
    target.youtubeButton = null;
    target.btnBack = null;

    // Each listener captures target, so detaching them stops the views from keeping the fragment
    // reachable.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    youtubeButtonView.setOnClickListener(null);
    youtubeButtonView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    cameraButtonView.setOnClickListener(null);
    cameraButtonView = null;
    textButtonView.setOnClickListener(null);
    textButtonView = null;
    gifsButtonView.setOnClickListener(null);
    gifsButtonView = null;
  }
}
