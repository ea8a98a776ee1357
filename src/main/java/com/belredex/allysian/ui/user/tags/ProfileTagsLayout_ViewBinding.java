/*
 * Binds four child views of ProfileTagsLayout into its fields with ButterKnife: the private radio
 * button, the tags animator, the flow layout and the segmented tabs. unbind nulls all of them.
 */
package com.belredex.allysian.ui.user.tags;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

import info.hoang8f.android.segmented.SegmentedGroup;
import org.apmem.tools.layouts.FlowLayout;

public class ProfileTagsLayout_ViewBinding implements Unbinder {
  private ProfileTagsLayout target;

  /**
   * The one-argument form uses the layout itself as the source, so its own children are looked up.
   */
  public ProfileTagsLayout_ViewBinding(ProfileTagsLayout target) {
    this(target, target);
  }

  public ProfileTagsLayout_ViewBinding(ProfileTagsLayout target, View source) {
    this.target = target;

    target.rbPrivate = Utils.findRequiredViewAsType(source, R.id.rbPrivate, "field 'rbPrivate'", RadioButton.class);
    // Every lookup here is required, so a missing id fails during binding.
    target.tagsAnimator = Utils.findRequiredViewAsType(source, R.id.tagsAnimator, "field 'tagsAnimator'", BetterViewAnimator.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.segmentedTabs = Utils.findRequiredViewAsType(source, R.id.segmentedTabs, "field 'segmentedTabs'", SegmentedGroup.class);
  }

  @Override
  public void unbind() {
    ProfileTagsLayout target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPrivate = null;
    target.tagsAnimator = null;
    target.flowLayout = null;
    target.segmentedTabs = null;
  }
}
