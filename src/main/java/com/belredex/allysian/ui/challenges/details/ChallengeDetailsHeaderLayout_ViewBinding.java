/*
 * Wires ChallengeDetailsHeaderLayout to its child views, and unbind reverses this. The constructor
 * looks up each bound id, casts it to the field's type and installs the follow-button click
 * handler. A lookup fails with an exception naming the field when a required view is missing or
 * has the wrong type.
 */
package com.belredex.allysian.ui.challenges.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChallengeDetailsHeaderLayout_ViewBinding implements Unbinder {
  private ChallengeDetailsHeaderLayout target;

  private View view2131364814;

  public ChallengeDetailsHeaderLayout_ViewBinding(ChallengeDetailsHeaderLayout target) {
    // The layout is its own view root, so it serves as both target and source.
    this(target, target);
  }

  public ChallengeDetailsHeaderLayout_ViewBinding(final ChallengeDetailsHeaderLayout target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txtTitleChannel, "field 'tvTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.txtSummaryChannel, "field 'tvSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtFollow, "field 'tvFollow' and method 'onClickFollow'");
    target.tvFollow = Utils.castView(view, R.id.txtFollow, "field 'tvFollow'", TextView.class);
    // Kept so that unbind can remove the click listener from this exact view.
    view2131364814 = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a rapid double tap calls onClickFollow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollow();
      }
    });
    target.tvSubscription = Utils.findRequiredViewAsType(source, R.id.txtSubscription, "field 'tvSubscription'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.txtSubscribres, "field 'tvSubscribe'", TextView.class);
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmented_group, "field 'segmentedGroup'", ChallengeSegmentedGroup.class);
  }

  @Override
  public void unbind() {
    ChallengeDetailsHeaderLayout target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSummary = null;
    target.tvFollow = null;
    target.tvSubscription = null;
    target.tvSubscribe = null;
    target.segmentedGroup = null;

    view2131364814.setOnClickListener(null);
    view2131364814 = null;
  }
}
