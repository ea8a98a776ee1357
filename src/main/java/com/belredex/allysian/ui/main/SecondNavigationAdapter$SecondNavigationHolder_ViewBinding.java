/*
 * Connects a SecondNavigationHolder to its inflated row. The constructor finds the required
 * btnSecondNavigation view, casts it into the holder's field, and sends its clicks to
 * onClickSecondNavigation through a debouncing listener. unbind undoes both steps and can run only
 * once.
 */
package com.belredex.allysian.ui.main;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class SecondNavigationAdapter$SecondNavigationHolder_ViewBinding implements Unbinder {
  private SecondNavigationAdapter.SecondNavigationHolder target;

  /**
   * Kept so that unbind can detach the click listener after the holder's field has been cleared.
   */
  private View btnSecondNavigationView;

  public SecondNavigationAdapter$SecondNavigationHolder_ViewBinding(
      final SecondNavigationAdapter.SecondNavigationHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnSecondNavigation, "field 'btnSecondNavigation' and method 'onClickSecondNavigation'");
    target.btnSecondNavigation = Utils.castView(view, R.id.btnSecondNavigation, "field 'btnSecondNavigation'", Button.class);
    btnSecondNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSecondNavigation();
      }
    });
  }

  @Override
  public void unbind() {
    SecondNavigationAdapter.SecondNavigationHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSecondNavigation = null;

    btnSecondNavigationView.setOnClickListener(null);
    btnSecondNavigationView = null;
  }
}
