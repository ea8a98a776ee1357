/*
 * Wires an image viewer activity's views to its fields and click handlers, and later undoes that
 * wiring. The constructor looks up each required view by id under source, casts it into the
 * matching activity field, and for the clickable views keeps the view in a private field and
 * attaches a debouncing listener that calls the activity's handler. unbind must run after
 * construction and only once: it nulls the activity fields and detaches the listeners through the
 * kept views.
 */
package com.belredex.allysian.ui.common;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belredex.allysian.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImageViewerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a second unbind finds null and throws.
   */
  private ImageViewerActivity target;

  private View view7f0a0181;

  private View view7f0a0c7b;

  private View view7f0a0117;

  /**
   * The window's decor view becomes the root that every lookup searches, so the activity's layout
   * must already be in place; each lookup is required, so any missing id makes construction fail.
   */
  public ImageViewerActivity_ViewBinding(ImageViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageViewerActivity_ViewBinding(final ImageViewerActivity target, View source) {
    this.target = target;

    View view;
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageViewTouch.class);
    target.imgPhotoBackground = Utils.findRequiredViewAsType(source, R.id.imgPhotoBackground, "field 'imgPhotoBackground'", ImageView.class);
    target.progressBarImage = Utils.findRequiredViewAsType(source, R.id.progressBarImage, "field 'progressBarImage'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.card_detail_iv_photo_option, "field 'ivOption' and method 'onClickPhotoOption'");
    target.ivOption = Utils.castView(view, R.id.card_detail_iv_photo_option, "field 'ivOption'", ImageView.class);
    // The view is kept so unbind can clear its listener; vidMute and btnBack follow the same
    // pattern below.
    view7f0a0181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPhotoOption();
      }
    });
    target.vidPreview = Utils.findRequiredViewAsType(source, R.id.vidPreview, "field 'vidPreview'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.vidMute, "field 'vidMute' and method 'onVidMuteClicked'");
    target.vidMute = Utils.castView(view, R.id.vidMute, "field 'vidMute'", ImageButton.class);
    view7f0a0c7b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onVidMuteClicked();
      }
    });
    // btnBack has no activity field, only a click binding to back().
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'back'");
    view7f0a0117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ImageViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.imgPhotoBackground = null;
    target.progressBarImage = null;
    target.ivOption = null;
    target.vidPreview = null;
    target.vidMute = null;

    // Detaching needs the kept views, since btnBack cannot be reached through any activity field.
    view7f0a0181.setOnClickListener(null);
    view7f0a0181 = null;
    view7f0a0c7b.setOnClickListener(null);
    view7f0a0c7b = null;
    view7f0a0117.setOnClickListener(null);
    view7f0a0117 = null;
  }
}
