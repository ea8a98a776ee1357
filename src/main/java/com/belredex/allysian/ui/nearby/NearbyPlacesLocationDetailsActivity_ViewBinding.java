/*
 * Binds NearbyPlacesLocationDetailsActivity's view fields to its layout using ButterKnife's
 * helpers, and wires four image buttons (like, send, calendar, close) to the activity's click
 * handlers. The constructor resolves every view from one root view and throws if a required id is
 * missing or has the wrong type. It keeps each clickable view in a field so that unbind can later
 * detach its listener. unbind may run only once: it nulls the activity's fields, removes the
 * listeners, and throws IllegalStateException if called again.
 */
package com.belredex.allysian.ui.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.viewpagerindicator.CirclePageIndicator;

import info.hoang8f.android.segmented.SegmentedGroup;

public class NearbyPlacesLocationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings have already been
   * cleared.
   */
  private NearbyPlacesLocationDetailsActivity target;

  /**
   * The same view that is stored in target.ivLike, kept here only so unbind can remove its click
   * listener.
   */
  private View ivLikeView;

  private View ivSendView;

  private View ivCalendarView;

  private View ivCloseView;

  public NearbyPlacesLocationDetailsActivity_ViewBinding(
      NearbyPlacesLocationDetailsActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window. The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public NearbyPlacesLocationDetailsActivity_ViewBinding(
      final NearbyPlacesLocationDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.llPlacesDetailsMainView = Utils.findRequiredViewAsType(source, R.id.llPlacesDetailsMainView, "field 'llPlacesDetailsMainView'", LinearLayout.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    target.rlLikes = Utils.findRequiredViewAsType(source, R.id.rlLikes, "field 'rlLikes'", RelativeLayout.class);
    // Uses findRequiredView plus castView rather than findRequiredViewAsType because the untyped
    // view is also needed for the listener. The description string is what appears in the
    // exception if the id is absent.
    view = Utils.findRequiredView(source, R.id.ivLike, "field 'ivLike' and method 'onLikeLocationClick'");
    target.ivLike = Utils.castView(view, R.id.ivLike, "field 'ivLike'", ImageView.class);
    ivLikeView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap normally runs
    // onLikeLocationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSend, "field 'ivSend' and method 'onShareLocationClick'");
    target.ivSend = Utils.castView(view, R.id.ivSend, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareLocationClick();
      }
    });
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.ivCalendar, "field 'ivCalendar' and method 'onCalendarClick'");
    target.ivCalendar = Utils.castView(view, R.id.ivCalendar, "field 'ivCalendar'", ImageView.class);
    ivCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarClick();
      }
    });
    target.tvLikesNumber = Utils.findRequiredViewAsType(source, R.id.tvLikesNumber, "field 'tvLikesNumber'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onCloseClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", AppCompatTextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", AppCompatTextView.class);
    target.segmentedTabsGroups = Utils.findRequiredViewAsType(source, R.id.segmentedTabsGroups, "field 'segmentedTabsGroups'", SegmentedGroup.class);
    target.rbDetails = Utils.findRequiredViewAsType(source, R.id.rbDetails, "field 'rbDetails'", RadioButton.class);
    target.rbOffers = Utils.findRequiredViewAsType(source, R.id.rbOffers, "field 'rbOffers'", RadioButton.class);
    target.rbEvents = Utils.findRequiredViewAsType(source, R.id.rbEvents, "field 'rbEvents'", RadioButton.class);
    target.rbAbout = Utils.findRequiredViewAsType(source, R.id.rbAbout, "field 'rbAbout'", RadioButton.class);
    target.rbReviews = Utils.findRequiredViewAsType(source, R.id.rbReviews, "field 'rbReviews'", RadioButton.class);
    target.vpPlacesLocationDetails = Utils.findRequiredViewAsType(source, R.id.vpPlacesLocationDetails, "field 'vpPlacesLocationDetails'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NearbyPlacesLocationDetailsActivity target = this.target;
    // The target is read into a local and the field is nulled before anything else, so a second
    // call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity must not touch these fields; any access throws
    // NullPointerException.
    target.llPlacesDetailsMainView = null;
    target.ivContent = null;
    target.rlLikes = null;
    target.ivLike = null;
    target.ivSend = null;
    target.circlePageIndicator = null;
    target.ivCalendar = null;
    target.tvLikesNumber = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.tvDistance = null;
    target.tvText = null;
    target.segmentedTabsGroups = null;
    target.rbDetails = null;
    target.rbOffers = null;
    target.rbEvents = null;
    target.rbAbout = null;
    target.rbReviews = null;
    target.vpPlacesLocationDetails = null;

    // Each listener captures target, so removing them drops the views' references back to the
    // activity.
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    ivCalendarView.setOnClickListener(null);
    ivCalendarView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
