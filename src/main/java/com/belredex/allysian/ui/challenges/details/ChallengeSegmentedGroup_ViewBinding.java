/*
 * Binds the segmented container and the All and Featured tabs of ChallengeSegmentedGroup, and
 * unbind clears those fields. Only these three views come from the layout, and tabs added at
 * runtime are not touched here.
 */
package com.belredex.allysian.ui.challenges.details;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ChallengeSegmentedGroup_ViewBinding implements Unbinder {
  private ChallengeSegmentedGroup target;

  public ChallengeSegmentedGroup_ViewBinding(ChallengeSegmentedGroup target) {
    this(target, target);
  }

  public ChallengeSegmentedGroup_ViewBinding(ChallengeSegmentedGroup target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentedTabs, "field 'segmentedGroup'", SegmentedGroup.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    target.rbFeatured = Utils.findRequiredViewAsType(source, R.id.rbFeatured, "field 'rbFeatured'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ChallengeSegmentedGroup target = this.target;
    // Unbinding twice throws because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentedGroup = null;
    target.rbAll = null;
    target.rbFeatured = null;
  }
}
