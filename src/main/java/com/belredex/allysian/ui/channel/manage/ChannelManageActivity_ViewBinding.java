/*
 * Binds the manage activity's seven views by id, searching the window's decor view, and clears
 * them again in unbind. No listeners are attached, so unbinding only sets fields to null.
 */
package com.belredex.allysian.ui.channel.manage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ChannelManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ChannelManageActivity target;

  public ChannelManageActivity_ViewBinding(ChannelManageActivity target) {
    // The decor view holds the content only after setContentView, so this constructor must run
    // after that call.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelManageActivity_ViewBinding(ChannelManageActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from the layout or the view found has
    // another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpChannelManageList, "field 'viewPager'", ViewPager.class);
    target.segmentedTabsFollow = Utils.findRequiredViewAsType(source, R.id.segmentedTabsFollow, "field 'segmentedTabsFollow'", SegmentedGroup.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.lnSearch = Utils.findRequiredViewAsType(source, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ChannelManageActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.segmentedTabsFollow = null;
    target.edtSearch = null;
    target.txtSearch = null;
    target.lnEdiText = null;
    target.lnSearch = null;
    target.txtCancel = null;
  }
}
