/*
 * Links TopUsersActivity's bound fields and click handlers to the views under a root view, and
 * removes those links when unbind is called. The constructor looks up each required view by id,
 * fills the activity's fields, and sets debouncing click listeners that call onBackButtonClick or
 * onSegmentedViewClick. The four clickable views are kept in fields so that unbind can remove
 * their listeners. unbind clears the activity's fields and works only once.
 */
package com.belredex.allysian.ui.top_user;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class TopUsersActivity_ViewBinding implements Unbinder {
  private TopUsersActivity target;

  private View view2131362121;

  private View view2131363864;

  private View view2131363860;

  private View view2131363815;

  @UiThread
  public TopUsersActivity_ViewBinding(TopUsersActivity target) {
    // Uses the window's decor view as the search root, so every id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUsersActivity_ViewBinding(final TopUsersActivity target, View source) {
    this.target = target;

    View view;
    target.segmentGroup = Utils.findRequiredViewAsType(source, R.id.segmentedUiView, "field 'segmentGroup'", SegmentedGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackButtonClick'");
    view2131362121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    // rbToday is looked up again further down for the radioButtons list, so this one view is both
    // a click source and a list member.
    view = Utils.findRequiredView(source, R.id.rbToday, "method 'onSegmentedViewClick'");
    view2131363864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onSegmentedViewClick uses its id to choose the page.
        target.onSegmentedViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbThisMonth, "method 'onSegmentedViewClick'");
    view2131363860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSegmentedViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbAllTime, "method 'onSegmentedViewClick'");
    view2131363815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSegmentedViewClick(p0);
      }
    });
    // The list keeps the order today, this month, all time, which the activity's page-change loop
    // relies on.
    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rbToday, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rbThisMonth, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.rbAllTime, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUsersActivity target = this.target;
    // A second unbind throws here instead of failing later with a NullPointerException on the
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentGroup = null;
    target.viewPager = null;
    target.radioButtons = null;

    // Removing each listener stops these views from keeping a reference to the activity through
    // the anonymous listener.
    view2131362121.setOnClickListener(null);
    view2131362121 = null;
    view2131363864.setOnClickListener(null);
    view2131363864 = null;
    view2131363860.setOnClickListener(null);
    view2131363860 = null;
    view2131363815.setOnClickListener(null);
    view2131363815 = null;
  }
}
