/*
 * Attaches a debounced click listener to the tv_OK view that forwards to EndContestDialog's
 * onClick, and removes it on unbind. No field of the dialog is set. tv_OK is only a click target,
 * kept in the single View field so that unbind can detach it.
 */
package com.belredex.allysian.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class EndContestDialog_ViewBinding implements Unbinder {
  private EndContestDialog target;

  private View view2131364683;

  public EndContestDialog_ViewBinding(EndContestDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public EndContestDialog_ViewBinding(final EndContestDialog target, View source) {
    this.target = target;

    View view;
    // A missing tv_OK makes this throw, with the bound method named in the message.
    view = Utils.findRequiredView(source, R.id.tv_OK, "method 'onClick'");
    view2131364683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EndContestDialog target = this.target;
    // Throws on a second unbind, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131364683.setOnClickListener(null);
    view2131364683 = null;
  }
}
