/*
 * Connects the two view fields of ChallengesActivity to views found by id, and clears them again
 * on unbind. The constructor resolves both views from the given root and fails if either view is
 * missing or has the wrong type. unbind nulls the fields and may run only once.
 */
package com.belredex.allysian.ui.home.challanges;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ChallengesActivity_ViewBinding implements Unbinder {
  private ChallengesActivity target;

  @UiThread
  public ChallengesActivity_ViewBinding(ChallengesActivity target) {
    // The window's decor view is the search root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengesActivity_ViewBinding(ChallengesActivity target, View source) {
    this.target = target;

    target.segmentedTabsFollow = Utils.findRequiredViewAsType(source, R.id.segmentedTabsFollow, "field 'segmentedTabsFollow'", SegmentedGroup.class);
    target.rvChallenges = Utils.findRequiredViewAsType(source, R.id.rvChallenges, "field 'rvChallenges'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengesActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentedTabsFollow = null;
    target.rvChallenges = null;
  }
}
