/*
 * Connects ChannelActivity's @BindView fields and @OnClick methods to the views of its layout. The
 * constructor looks up each view by id in the given root and assigns it to the activity's field.
 * For the four clickable views, it also installs a listener that forwards the click to the
 * matching activity method. unbind reverses this by setting the fields to null and detaching the
 * listeners, and it may run only once.
 */
package com.belredex.allysian.ui.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public class ChannelActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind finds null and throws.
   */
  private ChannelActivity target;

  /**
   * Kept so unbind can remove the click listeners from these same views.
   */
  private View lnSearchClickable;
  private View ivBackChannelsClickable;
  private View txtCancelClickable;
  private View channelPermissionClickable;

  @UiThread
  public ChannelActivity_ViewBinding(ChannelActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelActivity_ViewBinding(final ChannelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has a different type. A layout mismatch therefore fails at bind time rather than
    // leaving a null field to be found later.
    target.segmentedTabsFollow = Utils.findRequiredViewAsType(source, R.id.segmentedTabsFollow, "field 'segmentedTabsFollow'", SegmentedGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpChannelList, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    // For a view that is both a field and a click target, the view is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchClickable = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs
    // onClickLnSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackChannels, "field 'ivBackChannels' and method 'onCancelClick'");
    target.ivBackChannels = Utils.castView(view, R.id.ivBackChannels, "field 'ivBackChannels'", ImageView.class);
    ivBackChannelsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    txtCancelClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.channel_permission, "field 'channelPermission' and method 'onClickManageChannel'");
    target.channelPermission = Utils.castView(view, R.id.channel_permission, "field 'channelPermission'", ImageView.class);
    channelPermissionClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManageChannel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other steps, so the guard still holds if a later line throws.
    this.target = null;

    target.segmentedTabsFollow = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.edtSearch = null;
    target.txtSearch = null;
    target.lnEdiText = null;
    target.lnSearch = null;
    target.ivBackChannels = null;
    target.txtCancel = null;
    target.channelPermission = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    lnSearchClickable.setOnClickListener(null);
    lnSearchClickable = null;
    ivBackChannelsClickable.setOnClickListener(null);
    ivBackChannelsClickable = null;
    txtCancelClickable.setOnClickListener(null);
    txtCancelClickable = null;
    channelPermissionClickable.setOnClickListener(null);
    channelPermissionClickable = null;
  }
}
