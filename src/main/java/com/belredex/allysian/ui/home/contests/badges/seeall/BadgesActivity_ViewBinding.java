/*
 * Binds the view fields of BadgesActivity to the views in its layout and routes back-arrow clicks
 * to BadgesActivity.onClick. Each field is looked up by id and cast to its declared type. unbind
 * clears every field and the click listener, after which the binding cannot be used again.
 */
package com.belredex.allysian.ui.home.contests.badges.seeall;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.DisableSwipeViewPager;

import info.hoang8f.android.segmented.SegmentedGroup;

public class BadgesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private BadgesActivity target;

  /**
   * Kept so unbind can remove the click listener from this exact view.
   */
  private View ivBackArrowView;

  @UiThread
  public BadgesActivity_ViewBinding(BadgesActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BadgesActivity_ViewBinding(final BadgesActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'onClick'");
    target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow, "field 'ivBackArrow'", ImageButton.class);
    ivBackArrowView = view;
    // Using the debouncing listener drops rapid repeat taps, so onClick does not fire twice for
    // one quick double press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    // findRequiredViewAsType throws if the id is missing or the view is not the given type.
    target.rbBadges = Utils.findRequiredViewAsType(source, R.id.rbBadges, "field 'rbBadges'", RadioButton.class);
    target.rbCourses = Utils.findRequiredViewAsType(source, R.id.rbCourses, "field 'rbCourses'", RadioButton.class);
    target.rbRewards = Utils.findRequiredViewAsType(source, R.id.rbRewards, "field 'rbRewards'", RadioButton.class);
    target.segmentedUiView = Utils.findRequiredViewAsType(source, R.id.segmentedUiView, "field 'segmentedUiView'", SegmentedGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", DisableSwipeViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.main_badges_progressbar, "field 'progressBar'", ProgressBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.txtChangeTitle, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackArrow = null;
    target.rbBadges = null;
    target.rbCourses = null;
    target.rbRewards = null;
    target.segmentedUiView = null;
    target.viewPager = null;
    target.progressBar = null;
    target.title = null;

    // Removing the listener drops the reference from the view back to the activity.
    ivBackArrowView.setOnClickListener(null);
    ivBackArrowView = null;
  }
}
