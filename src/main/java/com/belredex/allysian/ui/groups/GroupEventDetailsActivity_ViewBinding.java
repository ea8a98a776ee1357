/*
 * Binds GroupEventDetailsActivity's views. Construction finds each view by id under a root view
 * and writes it into the activity's field, and unbind writes null into all of them. The
 * single-argument constructor takes the activity window's decor view as the root.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.tags.SegmentTagLayout;

public class GroupEventDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind relies on this to reject
   * repeat calls.
   */
  private GroupEventDetailsActivity target;

  @UiThread
  public GroupEventDetailsActivity_ViewBinding(GroupEventDetailsActivity target) {
    // The decor view only contains these ids once the content view is set, so create the binding
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupEventDetailsActivity_ViewBinding(GroupEventDetailsActivity target, View source) {
    this.target = target;

    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.ivSend, "field 'ivSend'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.ivCalendar, "field 'ivCalendar'", ImageView.class);
    target.tvLikesNumber = Utils.findRequiredViewAsType(source, R.id.tvLikesNumber, "field 'tvLikesNumber'", AppCompatTextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    // R.id.segmentedTabsGroups must be a SegmentTagLayout in this screen's layout, even though
    // another screen binds the same id as SegmentedGroup.
    target.segmentedTabsGroups = Utils.findRequiredViewAsType(source, R.id.segmentedTabsGroups, "field 'segmentedTabsGroups'", SegmentTagLayout.class);
    target.rbAbout = Utils.findRequiredViewAsType(source, R.id.rbAbout, "field 'rbAbout'", RadioButton.class);
    target.rbActivity = Utils.findRequiredViewAsType(source, R.id.rbActivity, "field 'rbActivity'", RadioButton.class);
    target.rbImpact = Utils.findRequiredViewAsType(source, R.id.rbImpact, "field 'rbImpact'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupEventDetailsActivity target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these references are dropped the view tree can be released; afterwards the activity's
    // fields are null, so using them throws NullPointerException.
    target.ivContent = null;
    target.ivLike = null;
    target.ivComment = null;
    target.ivSend = null;
    target.ivMore = null;
    target.ivCalendar = null;
    target.tvLikesNumber = null;
    target.ivClose = null;
    target.segmentedTabsGroups = null;
    target.rbAbout = null;
    target.rbActivity = null;
    target.rbImpact = null;
  }
}
