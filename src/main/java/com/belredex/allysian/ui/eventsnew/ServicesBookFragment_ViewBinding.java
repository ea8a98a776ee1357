/*
 * Fills ServicesBookFragment's six view fields from a given root view and nulls them again on
 * unbind. Unlike the activity bindings, it has no one-argument constructor, since a fragment has
 * no window of its own. The caller supplies the fragment's root view as source.
 */
package com.belredex.allysian.ui.eventsnew;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ServicesBookFragment_ViewBinding implements Unbinder {
  private ServicesBookFragment target;

  @UiThread
  public ServicesBookFragment_ViewBinding(ServicesBookFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup throw IllegalStateException, so the
    // fragment layout must contain all six ids, including rvBooking used in onViewCreated.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", AppCompatTextView.class);
    target.tvVotingCount = Utils.findRequiredViewAsType(source, R.id.tvVotingCount, "field 'tvVotingCount'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", AppCompatTextView.class);
    target.tvAttendingCount = Utils.findRequiredViewAsType(source, R.id.tvAttendingCount, "field 'tvAttendingCount'", AppCompatTextView.class);
    target.tvBookChoose = Utils.findRequiredViewAsType(source, R.id.tvBookChoose, "field 'tvBookChoose'", AppCompatTextView.class);
    target.rvBooking = Utils.findRequiredViewAsType(source, R.id.rvBooking, "field 'rvBooking'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws.
    ServicesBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvVotingCount = null;
    target.tvTime = null;
    target.tvAttendingCount = null;
    target.tvBookChoose = null;
    target.rvBooking = null;
  }
}
