/*
 * Binds RecoverPasswordActivity's content text view into tvContent and attaches debounced click
 * listeners that forward taps on the cancel and OK views to onClickCancel and onClickOK. Both
 * clickable views are kept in fields so unbind can detach their listeners. unbind also clears the
 * target, so a second call throws.
 */
package com.belredex.allysian.ui.setting.setting_recover;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class RecoverPasswordActivity_ViewBinding implements Unbinder {
  private RecoverPasswordActivity target;

  private View view2131364725;

  private View view2131364726;

  @UiThread
  public RecoverPasswordActivity_ViewBinding(RecoverPasswordActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecoverPasswordActivity_ViewBinding(final RecoverPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Assigns the field directly, so tvContent must be reachable from this package; a missing or
    // differently typed view fails here rather than later.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_change_email_show_alert_recover_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recover_cancel, "method 'onClickCancel'");
    view2131364725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recover_ok, "method 'onClickOK'");
    view2131364726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOK();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecoverPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    view2131364725.setOnClickListener(null);
    view2131364725 = null;
    view2131364726.setOnClickListener(null);
    view2131364726 = null;
  }
}
