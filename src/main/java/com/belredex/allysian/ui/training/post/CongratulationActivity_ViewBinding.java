/*
 * Connects CongratulationActivity's close button to its close method for ButterKnife: the
 * constructor finds the required btnClose view in the activity's decor view or a given source and
 * sets a debounced click listener, and unbind removes that listener and drops both references.
 */
package com.belredex.allysian.ui.training.post;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class CongratulationActivity_ViewBinding implements Unbinder {
  private CongratulationActivity target;

  private View view2131362074;

  public CongratulationActivity_ViewBinding(CongratulationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CongratulationActivity_ViewBinding(final CongratulationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
    view2131362074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362074.setOnClickListener(null);
    view2131362074 = null;
  }
}
