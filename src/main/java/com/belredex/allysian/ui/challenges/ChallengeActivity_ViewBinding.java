/*
 * Connects a ChallengeActivity to its layout: the constructor looks up each required view by
 * resource id, casts it and stores it in the activity's fields. Five of those views also get a
 * click listener that calls a handler on the activity. The clicked views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind may run only once;
 * it clears the activity's view fields and the listeners in the same pass, after which this
 * binding holds no view references.
 */
package com.belredex.allysian.ui.challenges;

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

public class ChallengeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the binding has already been
   * cleared.
   */
  private ChallengeActivity target;

  /**
   * Views that received a click listener, kept only so unbind can remove those listeners; each is
   * the same object that was stored in the matching activity field.
   */
  private View lnSearchClickView;

  private View ivBackChannelsClickView;

  private View txtCancelClickView;

  private View tvCreateChallengeClickView;

  private View channelPermissionClickView;

  /**
   * Binds against the window's decor view, so the activity's content must already be set before
   * this runs or the required lookups fail.
   */
  public ChallengeActivity_ViewBinding(ChallengeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is absent or the view has the wrong type, and the
   * quoted description appears only in that error message. Lookups run top to bottom, so a failure
   * leaves every later field unset.
   */
  public ChallengeActivity_ViewBinding(final ChallengeActivity target, View source) {
    this.target = target;

    View view;
    target.segmentedTabsFollow = Utils.findRequiredViewAsType(source, R.id.segmentedTabsFollow, "field 'segmentedTabsFollow'", SegmentedGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpChannelList, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    // A clickable view is looked up once into the local variable, then cast into the activity
    // field and saved for unbind before its listener is attached.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchClickView = view;
    // The debouncing listener ignores repeated clicks that arrive before it re-enables itself
    // after a click, so a quick double tap reaches onClickLnSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    // The back arrow calls onCancelClick, while txtCancel below calls the separate handler
    // onClickCancel.
    view = Utils.findRequiredView(source, R.id.ivBackChannels, "field 'ivBackChannels' and method 'onCancelClick'");
    target.ivBackChannels = Utils.castView(view, R.id.ivBackChannels, "field 'ivBackChannels'", ImageView.class);
    ivBackChannelsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
    target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", AppCompatTextView.class);
    txtCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    // The layout id txtMessageAll is bound to the field tvCreateChallenge, so taps on that view
    // reach onClickCreateChallenge.
    view = Utils.findRequiredView(source, R.id.txtMessageAll, "field 'tvCreateChallenge' and method 'onClickCreateChallenge'");
    target.tvCreateChallenge = Utils.castView(view, R.id.txtMessageAll, "field 'tvCreateChallenge'", AppCompatTextView.class);
    tvCreateChallengeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreateChallenge();
      }
    });
    view = Utils.findRequiredView(source, R.id.channel_permission, "field 'channelPermission' and method 'onClickManageChannel'");
    target.channelPermission = Utils.castView(view, R.id.channel_permission, "field 'channelPermission'", ImageView.class);
    channelPermissionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManageChannel();
      }
    });
  }

  /**
   * Clears the target reference first, so a second call throws instead of touching views that were
   * already nulled.
   */
  @Override
  public void unbind() {
    ChallengeActivity target = this.target;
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
    target.txtTitle = null;
    target.tvCreateChallenge = null;
    target.channelPermission = null;

    // The anonymous listeners hold the activity, so they are removed from each view before this
    // object drops its own view references.
    lnSearchClickView.setOnClickListener(null);
    lnSearchClickView = null;
    ivBackChannelsClickView.setOnClickListener(null);
    ivBackChannelsClickView = null;
    txtCancelClickView.setOnClickListener(null);
    txtCancelClickView = null;
    tvCreateChallengeClickView.setOnClickListener(null);
    tvCreateChallengeClickView = null;
    channelPermissionClickView.setOnClickListener(null);
    channelPermissionClickView = null;
  }
}
