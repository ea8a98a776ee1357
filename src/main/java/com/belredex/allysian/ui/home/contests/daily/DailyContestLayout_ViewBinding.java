/*
 * Binds the count and logo views of DailyContestLayout and its join click. When only the target is
 * given, the layout itself is the search root. unbind clears the fields and removes the click
 * listener.
 */
package com.belredex.allysian.ui.home.contests.daily;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class DailyContestLayout_ViewBinding implements Unbinder {
  private DailyContestLayout target;

  private View llJoinToContestView;

  @UiThread
  public DailyContestLayout_ViewBinding(DailyContestLayout target) {
    // The layout is both target and source, because its children were inflated into the layout
    // itself.
    this(target, target);
  }

  @UiThread
  public DailyContestLayout_ViewBinding(final DailyContestLayout target, View source) {
    this.target = target;

    View view;
    target.tvChallengeCount = Utils.findRequiredViewAsType(source, R.id.tvChallengeCount, "field 'tvChallengeCount'", AppCompatTextView.class);
    target.tvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tvCompleteCount, "field 'tvCompleteCount'", AppCompatTextView.class);
    target.ivContestLogoType = Utils.findRequiredViewAsType(source, R.id.ivContestLogoType, "field 'ivContestLogoType'", ImageView.class);
    // The join area has no field in the layout; the binder keeps it here so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.llJoinToContest, "method 'OnClickJoinContest'");
    llJoinToContestView = view;
    // The debounced click calls OnClickJoinContest, which passes the tap on to the layout's
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickJoinContest();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyContestLayout target = this.target;
    // A repeated unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChallengeCount = null;
    target.tvCompleteCount = null;
    target.ivContestLogoType = null;

    llJoinToContestView.setOnClickListener(null);
    llJoinToContestView = null;
  }
}
