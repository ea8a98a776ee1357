/*
 * Binds HeaderStep's banner image, progress bars and two text fields to child views found by id.
 * The one-argument constructor searches HeaderStep itself, and unbind() nulls all five fields
 * once.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;

public class HeaderStep_ViewBinding implements Unbinder {
  private HeaderStep target;

  @UiThread
  public HeaderStep_ViewBinding(HeaderStep target) {
    // HeaderStep is itself the view tree searched, so it serves as both target and source.
    this(target, target);
  }

  @UiThread
  public HeaderStep_ViewBinding(HeaderStep target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another type.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    target.pbHeader = Utils.findRequiredViewAsType(source, R.id.pbHeader, "field 'pbHeader'", ProgressBar.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderStep target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind throws.
    this.target = null;

    target.ivHeader = null;
    target.pbHeader = null;
    target.tvDescription = null;
    target.tvPoint = null;
    target.pbLoading = null;
  }
}
