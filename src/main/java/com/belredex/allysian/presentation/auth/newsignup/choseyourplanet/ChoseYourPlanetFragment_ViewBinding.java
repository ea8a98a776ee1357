/*
 * Connects ChoseYourPlanetFragment's views and click handler to an inflated layout and releases
 * them again. The constructor assigns layoutFlow and progressBar and routes clicks on the next
 * arrow to onButtonNextClick; unbind nulls those fields and removes the listener.
 */
package com.belredex.allysian.presentation.auth.newsignup.choseyourplanet;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class ChoseYourPlanetFragment_ViewBinding implements Unbinder {
  private ChoseYourPlanetFragment target;

  private View view7f0a0544;

  public ChoseYourPlanetFragment_ViewBinding(final ChoseYourPlanetFragment target, View source) {
    this.target = target;

    View view;
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_forth_arrow_next, "method 'onButtonNextClick'");
    view7f0a0544 = view;
    // Goes through ButterKnife's DebouncingOnClickListener, which ignores repeat clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChoseYourPlanetFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFlow = null;
    target.progressBar = null;

    // Removing the listener means the view no longer holds a reference back to the fragment.
    view7f0a0544.setOnClickListener(null);
    view7f0a0544 = null;
  }
}
