/*
 * Wires ChooseAvatarActivity's annotated fields to views in its layout and routes taps on
 * txtCancel to onCancelClick through a debouncing listener. The one-argument constructor searches
 * the window's decor view. unbind clears the fields and the listener and may run only once.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChooseAvatarActivity_ViewBinding implements Unbinder {
  private ChooseAvatarActivity target;

  private View txtCancelView;

  public ChooseAvatarActivity_ViewBinding(ChooseAvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAvatarActivity_ViewBinding(final ChooseAvatarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onCancelClick'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
    // The view is kept so unbind can remove its click listener after the field is cleared.
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChooseAvatarActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCancel = null;
    target.gridView = null;
    target.pbLoading = null;

    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
