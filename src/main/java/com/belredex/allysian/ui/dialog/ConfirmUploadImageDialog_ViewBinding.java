/*
 * Binds ConfirmUploadImageDialog's zoomable image view and its Yes and No buttons, and routes both
 * button clicks through debounced listeners to the dialog's onClick. iv_Photo is only looked up
 * and cast, since it has no click handler. unbind clears the three fields and the two listeners,
 * and throws if called a second time.
 */
package com.belredex.allysian.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.scaleandzoomphoto.ScaleAndZoomImageView;

public class ConfirmUploadImageDialog_ViewBinding implements Unbinder {
  private ConfirmUploadImageDialog target;

  private View view2131364691;

  private View view2131364681;

  public ConfirmUploadImageDialog_ViewBinding(ConfirmUploadImageDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmUploadImageDialog_ViewBinding(final ConfirmUploadImageDialog target, View source) {
    this.target = target;

    View view;
    target.iv_Photo = Utils.findRequiredViewAsType(source, R.id.iv_Photo, "field 'iv_Photo'", ScaleAndZoomImageView.class);
    // Each button is fetched as a plain View first, so the same reference can take the listener
    // and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_Yes, "field 'tv_Yes' and method 'onClick'");
    target.tv_Yes = Utils.castView(view, R.id.tv_Yes, "field 'tv_Yes'", TextView.class);
    view2131364691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_No, "field 'tv_No' and method 'onClick'");
    target.tv_No = Utils.castView(view, R.id.tv_No, "field 'tv_No'", TextView.class);
    view2131364681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmUploadImageDialog target = this.target;
    // Throws on a repeated unbind, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Photo = null;
    target.tv_Yes = null;
    target.tv_No = null;

    view2131364691.setOnClickListener(null);
    view2131364691 = null;
    view2131364681.setOnClickListener(null);
    view2131364681 = null;
  }
}
