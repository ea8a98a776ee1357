/*
 * Ties the eight text views of the contest countdown to CountDownLayout: four hold the day, hour,
 * minute and second counts, and four hold their titles. The constructor stores each found view on
 * the target; unbind clears them all and may run only once.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belredex.allysian.R;

public class CountDownLayout_ViewBinding implements Unbinder {
  private CountDownLayout target;

  @UiThread
  public CountDownLayout_ViewBinding(CountDownLayout target) {
    // The view is its own root, so the source is the target.
    this(target, target);
  }

  @UiThread
  public CountDownLayout_ViewBinding(CountDownLayout target, View source) {
    this.target = target;

    // Each id must exist under source; a missing or wrongly typed view fails here, with the quoted
    // field name in the error.
    target.tv_count_days = Utils.findRequiredViewAsType(source, R.id.tv_count_days, "field 'tv_count_days'", TextView.class);
    target.tv_count_hours = Utils.findRequiredViewAsType(source, R.id.tv_count_hours, "field 'tv_count_hours'", TextView.class);
    target.tv_count_mins = Utils.findRequiredViewAsType(source, R.id.tv_count_mins, "field 'tv_count_mins'", TextView.class);
    target.tv_count_secs = Utils.findRequiredViewAsType(source, R.id.tv_count_secs, "field 'tv_count_secs'", TextView.class);
    target.tv_title_days = Utils.findRequiredViewAsType(source, R.id.tv_title_days, "field 'tv_title_days'", TextView.class);
    target.tv_title_hours = Utils.findRequiredViewAsType(source, R.id.tv_title_hours, "field 'tv_title_hours'", TextView.class);
    target.tv_title_min = Utils.findRequiredViewAsType(source, R.id.tv_title_min, "field 'tv_title_min'", TextView.class);
    target.tv_title_sec = Utils.findRequiredViewAsType(source, R.id.tv_title_sec, "field 'tv_title_sec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountDownLayout target = this.target;
    // Once cleared, target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the layout holds no view references from the binding.
    target.tv_count_days = null;
    target.tv_count_hours = null;
    target.tv_count_mins = null;
    target.tv_count_secs = null;
    target.tv_title_days = null;
    target.tv_title_hours = null;
    target.tv_title_min = null;
    target.tv_title_sec = null;
  }
}
