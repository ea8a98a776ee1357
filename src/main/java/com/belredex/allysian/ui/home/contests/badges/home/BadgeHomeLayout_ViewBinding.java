/*
 * Connects a BadgeHomeLayout's view fields to its child views by resource id, routes taps on the
 * see-all row to the layout's onClick, and undoes both in unbind. Each lookup is required, so a
 * missing id or a view of the wrong class fails at construction with an exception naming the
 * field. unbind may run only once; a second call throws because the target reference is already
 * cleared.
 */
package com.belredex.allysian.ui.home.contests.badges.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.DisableSwipeViewPager;

import info.hoang8f.android.segmented.SegmentedGroup;

public class BadgeHomeLayout_ViewBinding implements Unbinder {
  private BadgeHomeLayout target;

  /**
   * Kept apart from target.txtSeeAll because unbind nulls that field before it detaches the click
   * listener.
   */
  private View txtSeeAllView;

  public BadgeHomeLayout_ViewBinding(BadgeHomeLayout target) {
    // The layout is its own lookup root, so every id must be found among its own descendants.
    this(target, target);
  }

  public BadgeHomeLayout_ViewBinding(final BadgeHomeLayout target, View source) {
    this.target = target;

    View view;
    target.segmentGroup = Utils.findRequiredViewAsType(source, R.id.segmentedUiView, "field 'segmentGroup'", SegmentedGroup.class);
    view = Utils.findRequiredView(source, R.id.txtSeeAll, "field 'txtSeeAll' and method 'onClick'");
    target.txtSeeAll = Utils.castView(view, R.id.txtSeeAll, "field 'txtSeeAll'", LinearLayout.class);
    txtSeeAllView = view;
    // Debounced listener, so a burst of rapid taps reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", DisableSwipeViewPager.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.prizeTab = Utils.findRequiredViewAsType(source, R.id.rbRewards, "field 'prizeTab'", RadioButton.class);
    target.actionTab = Utils.findRequiredViewAsType(source, R.id.rbBadges, "field 'actionTab'", RadioButton.class);
    target.trainigTab = Utils.findRequiredViewAsType(source, R.id.rbCourses, "field 'trainigTab'", RadioButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txtBunnyBrags, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    BadgeHomeLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentGroup = null;
    target.txtSeeAll = null;
    target.viewPager = null;
    target.pbLoading = null;
    target.prizeTab = null;
    target.actionTab = null;
    target.trainigTab = null;
    target.title = null;

    // Detaching the listener drops the anonymous class's hold on the target.
    txtSeeAllView.setOnClickListener(null);
    txtSeeAllView = null;
  }
}
