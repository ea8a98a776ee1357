/*
 * Binds the holder's bgTop50 view and routes its clicks to onBgTop50Click through ButterKnife's
 * debouncing listener. unbind clears the field and the listener, and a second call throws.
 */
package com.belredex.allysian.ui.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SimpleLastUserHolder_ViewBinding implements Unbinder {
  private SimpleLastUserHolder target;

  /**
   * This is the clicked view, kept so unbind can remove its listener after the field is nulled.
   */
  private View view7f0a00f2;

  public SimpleLastUserHolder_ViewBinding(final SimpleLastUserHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bgTop50, "field 'bgTop50' and method 'onBgTop50Click'");
    target.bgTop50 = Utils.castView(view, R.id.bgTop50, "field 'bgTop50'", RelativeLayout.class);
    view7f0a00f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBgTop50Click();
      }
    });
  }

  @Override
  public void unbind() {
    SimpleLastUserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgTop50 = null;

    view7f0a00f2.setOnClickListener(null);
    view7f0a00f2 = null;
  }
}
