/*
 * Looks up each view the activity uses by id and assigns it to the matching activity field. For
 * the four clickable views it attaches debounced listeners that call the activity's handler
 * methods. unbind reverses all of this once and clears the references.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public class TournamentActivity_ViewBinding implements Unbinder {
  private TournamentActivity target;

  private View lnSearchView;
  private View ivBackChannelsView;
  private View txtCancelView;
  private View channelPermissionView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * content.
   */
  public TournamentActivity_ViewBinding(TournamentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TournamentActivity_ViewBinding(final TournamentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, so the layout must
    // contain every id listed here.
    target.segmentedTabsFollow = Utils.findRequiredViewAsType(source, R.id.segmentedTabsFollow, "field 'segmentedTabsFollow'", SegmentedGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpChannelList, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    // A view that is both a field and a click target is also kept in its own field so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchView = view;
    // The debouncing listener drops rapid repeat clicks instead of running the handler again for
    // each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackChannels, "field 'ivBackChannels' and method 'onCancelClick'");
    target.ivBackChannels = Utils.castView(view, R.id.ivBackChannels, "field 'ivBackChannels'", ImageView.class);
    ivBackChannelsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.channel_permission, "field 'channelPermission' and method 'onClickManageChannel'");
    target.channelPermission = Utils.castView(view, R.id.channel_permission, "field 'channelPermission'", ImageView.class);
    channelPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManageChannel();
      }
    });
  }

  @Override
  public void unbind() {
    TournamentActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity.
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    ivBackChannelsView.setOnClickListener(null);
    ivBackChannelsView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    channelPermissionView.setOnClickListener(null);
    channelPermissionView = null;
  }
}
