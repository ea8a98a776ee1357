/*
 * Attaches ImageSliderActivity's pager, counter text and back arrow to its fields and back
 * handler, and detaches them on unbind. Only the back arrow gets a listener, so it is the one view
 * kept privately for later cleanup.
 */
package com.belredex.allysian.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ImageViewTouchViewPager;

public class ImageSliderActivity_ViewBinding implements Unbinder {
  private ImageSliderActivity target;

  private View ivBackArrowView;

  @UiThread
  public ImageSliderActivity_ViewBinding(ImageSliderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageSliderActivity_ViewBinding(final ImageSliderActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups fail with the quoted description if the id is absent or the view has the wrong
    // type.
    target.vpImageList = Utils.findRequiredViewAsType(source, R.id.vpImageList, "field 'vpImageList'", ImageViewTouchViewPager.class);
    target.txtCountUrl = Utils.findRequiredViewAsType(source, R.id.txtCountUrl, "field 'txtCountUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "method 'back'");
    ivBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Allowed once. The cleared target makes any later call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    ImageSliderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImageList = null;
    target.txtCountUrl = null;

    ivBackArrowView.setOnClickListener(null);
    ivBackArrowView = null;
  }
}
