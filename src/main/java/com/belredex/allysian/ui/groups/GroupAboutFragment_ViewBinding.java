/*
 * Binds GroupAboutFragment's four view fields to views found by id under the given root, and sets
 * them back to null on unbind. Each lookup throws, naming the field, if its id is missing or has
 * another type.
 */
package com.belredex.allysian.ui.groups;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class GroupAboutFragment_ViewBinding implements Unbinder {
  private GroupAboutFragment target;

  @UiThread
  public GroupAboutFragment_ViewBinding(GroupAboutFragment target, View source) {
    this.target = target;

    target.tvGroupsAboutText = Utils.findRequiredViewAsType(source, R.id.tvGroupsAboutText, "field 'tvGroupsAboutText'", AppCompatTextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", AppCompatTextView.class);
    target.tvViewAll = Utils.findRequiredViewAsType(source, R.id.tvViewAll, "field 'tvViewAll'", AppCompatTextView.class);
    target.rvSubgroups = Utils.findRequiredViewAsType(source, R.id.rvSubgroups, "field 'rvSubgroups'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAboutFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupsAboutText = null;
    target.tvMore = null;
    target.tvViewAll = null;
    target.rvSubgroups = null;
  }
}
