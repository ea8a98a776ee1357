/*
 * Looks up each view of GroupDetailsApprovedActivity by id under a root view and stores it in the
 * activity's matching field. On unbind it nulls every one of those fields, so the activity no
 * longer holds the views. Construction does all lookups at once in declaration order. unbind is
 * one-shot: it nulls target and rejects later calls.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class GroupDetailsApprovedActivity_ViewBinding implements Unbinder {
  /**
   * Refers to the activity from construction until the first unbind; null afterwards marks the
   * binding as cleared, which unbind checks.
   */
  private GroupDetailsApprovedActivity target;

  /**
   * Uses the activity window's decor view as the lookup root, so it must run after the content
   * view is set; otherwise the ids are not found and the first lookup throws.
   */
  @UiThread
  public GroupDetailsApprovedActivity_ViewBinding(GroupDetailsApprovedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is missing under source or the view is
   * not the requested class, and the quoted "field '...'" text appears in that message. Because
   * assignments run one by one, a failure leaves earlier fields set and later ones untouched.
   */
  @UiThread
  public GroupDetailsApprovedActivity_ViewBinding(GroupDetailsApprovedActivity target,
      View source) {
    this.target = target;

    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.collapsing_toolbar_layout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'", CollapsingToolbarLayout.class);
    // Requested as CollapsingToolbarLayout, so the view with id top_toolbar must be of that class
    // or a subclass, or this lookup throws.
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", CollapsingToolbarLayout.class);
    target.user_details_back = Utils.findRequiredViewAsType(source, R.id.user_details_back, "field 'user_details_back'", ImageView.class);
    target.profile_activity_toolbar_name_text_view = Utils.findRequiredViewAsType(source, R.id.profile_activity_toolbar_name_text_view, "field 'profile_activity_toolbar_name_text_view'", AppCompatTextView.class);
    target.user_details_edit = Utils.findRequiredViewAsType(source, R.id.user_details_edit, "field 'user_details_edit'", ImageView.class);
    target.llAddNewGroup = Utils.findRequiredViewAsType(source, R.id.llAddNewGroup, "field 'llAddNewGroup'", LinearLayout.class);
    target.friendsCount = Utils.findRequiredViewAsType(source, R.id.friendsCount, "field 'friendsCount'", AppCompatTextView.class);
    target.ivAddGroup = Utils.findRequiredViewAsType(source, R.id.ivAddGroup, "field 'ivAddGroup'", ImageView.class);
    target.llApprovedGroup = Utils.findRequiredViewAsType(source, R.id.llApprovedGroup, "field 'llApprovedGroup'", ImageView.class);
    target.eventsCount = Utils.findRequiredViewAsType(source, R.id.eventsCount, "field 'eventsCount'", AppCompatTextView.class);
    target.membersCount = Utils.findRequiredViewAsType(source, R.id.membersCount, "field 'membersCount'", AppCompatTextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    target.ivMoreMenu = Utils.findRequiredViewAsType(source, R.id.ivMoreMenu, "field 'ivMoreMenu'", ImageView.class);
    target.segmentedTabsGroups = Utils.findRequiredViewAsType(source, R.id.segmentedTabsGroups, "field 'segmentedTabsGroups'", SegmentedGroup.class);
    target.rbAbout = Utils.findRequiredViewAsType(source, R.id.rbAbout, "field 'rbAbout'", RadioButton.class);
    target.rbActivity = Utils.findRequiredViewAsType(source, R.id.rbActivity, "field 'rbActivity'", RadioButton.class);
    target.rbImpact = Utils.findRequiredViewAsType(source, R.id.rbImpact, "field 'rbImpact'", RadioButton.class);
    target.vpGroups = Utils.findRequiredViewAsType(source, R.id.vpGroups, "field 'vpGroups'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailsApprovedActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call left target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binding as used, while the local copy keeps the activity
    // reachable for the nulling below.
    this.target = null;

    // Dropping every view reference lets the view tree be released even if the activity object
    // lives on; any later use of these fields in the activity sees null.
    target.app_bar_layout = null;
    target.collapsing_toolbar_layout = null;
    target.top_toolbar = null;
    target.user_details_back = null;
    target.profile_activity_toolbar_name_text_view = null;
    target.user_details_edit = null;
    target.llAddNewGroup = null;
    target.friendsCount = null;
    target.ivAddGroup = null;
    target.llApprovedGroup = null;
    target.eventsCount = null;
    target.membersCount = null;
    target.ivMessage = null;
    target.ivMoreMenu = null;
    target.segmentedTabsGroups = null;
    target.rbAbout = null;
    target.rbActivity = null;
    target.rbImpact = null;
    target.vpGroups = null;
  }
}
