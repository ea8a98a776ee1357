/*
 * Connects AdminGroupsLandingActivity's view fields to the views in its layout and releases them
 * again. The constructor looks up each id in a root view and stores it in the matching field, and
 * unbind sets every field back to null. It must be created after the activity's setContentView,
 * because the one-argument constructor searches the window's decor view.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AdminGroupsLandingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private AdminGroupsLandingActivity target;

  /**
   * Uses the window's decor view as the root, so the whole of the activity's content is searched.
   */
  @UiThread
  public AdminGroupsLandingActivity_ViewBinding(AdminGroupsLandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminGroupsLandingActivity_ViewBinding(AdminGroupsLandingActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with the given id and type; the description string names the
    // field in the error raised when that view is absent or of another type.
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    target.lnSearch = Utils.findRequiredViewAsType(source, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.ivFilter, "field 'ivFilter'", ImageView.class);
    target.segmentedTabsGroups = Utils.findRequiredViewAsType(source, R.id.segmentedTabsGroups, "field 'segmentedTabsGroups'", SegmentedGroup.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    target.rbJoined = Utils.findRequiredViewAsType(source, R.id.rbJoined, "field 'rbJoined'", RadioButton.class);
    target.rbMyGroups = Utils.findRequiredViewAsType(source, R.id.rbMyGroups, "field 'rbMyGroups'", RadioButton.class);
    target.rbManage = Utils.findRequiredViewAsType(source, R.id.rbManage, "field 'rbManage'", RadioButton.class);
    target.rvAdminGroupsLanding = Utils.findRequiredViewAsType(source, R.id.rvAdminGroupsLanding, "field 'rvAdminGroupsLanding'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Once target is null, a repeated call fails here with IllegalStateException instead of
    // clearing the fields again.
    AdminGroupsLandingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.lnEdiText = null;
    target.edtSearch = null;
    target.txtCancel = null;
    target.lnSearch = null;
    target.txtSearch = null;
    target.ivFilter = null;
    target.segmentedTabsGroups = null;
    target.rbAll = null;
    target.rbJoined = null;
    target.rbMyGroups = null;
    target.rbManage = null;
    target.rvAdminGroupsLanding = null;
  }
}
