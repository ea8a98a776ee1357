/*
 * Binds the location-editing activity to its layout with ButterKnife. It fills three view fields
 * and the apply view, and attaches debounced listeners that call onApplyClick and onCancelClick.
 * It keeps both clicked views so unbind can detach their listeners. unbind may run once; a second
 * call throws.
 */
package com.belredex.allysian.ui.user.setting.user_location;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class UserEditLocationActivity_ViewBinding implements Unbinder {
  private UserEditLocationActivity target;

  private View view7f0a0a2c;

  private View view7f0a0a37;

  public UserEditLocationActivity_ViewBinding(UserEditLocationActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UserEditLocationActivity_ViewBinding(final UserEditLocationActivity target, View source) {
    this.target = target;

    View view;
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvSelectedItems = Utils.findRequiredViewAsType(source, R.id.tvSelectedItems, "field 'tvSelectedItems'", AppCompatTextView.class);
    // One lookup serves both the tvApplyLocation field and the apply handler.
    view = Utils.findRequiredView(source, R.id.tvApplySelectedTag, "field 'tvApplyLocation' and method 'onApplyClick'");
    // castView checks the found view's class and throws on a mismatch.
    target.tvApplyLocation = Utils.castView(view, R.id.tvApplySelectedTag, "field 'tvApplyLocation'", AppCompatTextView.class);
    view7f0a0a2c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    view7f0a0a37 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserEditLocationActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFlow = null;
    target.progressBar = null;
    target.tvSelectedItems = null;
    target.tvApplyLocation = null;

    // Detaching the listeners drops their references to the activity.
    view7f0a0a2c.setOnClickListener(null);
    view7f0a0a2c = null;
    view7f0a0a37.setOnClickListener(null);
    view7f0a0a37 = null;
  }
}
