/*
 * Binds the app and endpoint text views of DebugInfoActivity to its fields, looking them up in the
 * window's decor view; unbind clears both fields and throws if called again.
 */
package com.belredex.allysian.ui.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class DebugInfoActivity_ViewBinding implements Unbinder {
  private DebugInfoActivity target;

  @UiThread
  public DebugInfoActivity_ViewBinding(DebugInfoActivity target) {
    // The decor view holds the activity's content, so the layout must be set before this binding
    // is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugInfoActivity_ViewBinding(DebugInfoActivity target, View source) {
    this.target = target;

    target.tvApp = Utils.findRequiredViewAsType(source, R.id.app_tv, "field 'tvApp'", AppCompatTextView.class);
    target.tvEndpoint = Utils.findRequiredViewAsType(source, R.id.endpoint_tv, "field 'tvEndpoint'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApp = null;
    target.tvEndpoint = null;
  }
}
