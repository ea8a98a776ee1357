/*
 * Fills the thirteen view fields of DailyContestDetailActivity from its layout and clears them
 * again on unbind. No click listeners are wired, so unbind has only fields to null.
 */
package com.belredex.allysian.ui.home.contests.daily;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class DailyContestDetailActivity_ViewBinding implements Unbinder {
  private DailyContestDetailActivity target;

  @UiThread
  public DailyContestDetailActivity_ViewBinding(DailyContestDetailActivity target) {
    // When only the activity is given, the window's decor view is the search root, so
    // setContentView must already have run or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyContestDetailActivity_ViewBinding(DailyContestDetailActivity target, View source) {
    // The target is kept so unbind can clear the same instance's fields; a null target marks the
    // bindings as already cleared.
    this.target = target;

    // Each call finds the view by id under source and casts it to the field's class; a missing id
    // or a mismatched class throws, and the quoted text names the field.
    target.ivIconTypeContest = Utils.findRequiredViewAsType(source, R.id.ivIconTypeContest, "field 'ivIconTypeContest'", ImageView.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.ivShopLogo, "field 'ivShopLogo'", ImageView.class);
    target.tvTitleTypeContest = Utils.findRequiredViewAsType(source, R.id.tvTitleTypeContest, "field 'tvTitleTypeContest'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvParticipating = Utils.findRequiredViewAsType(source, R.id.tvParticipating, "field 'tvParticipating'", AppCompatTextView.class);
    target.tvChallengeCount = Utils.findRequiredViewAsType(source, R.id.tvChallengeCount, "field 'tvChallengeCount'", AppCompatTextView.class);
    target.tvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tvCompleteCount, "field 'tvCompleteCount'", AppCompatTextView.class);
    target.tvDaysCount = Utils.findRequiredViewAsType(source, R.id.tvDaysCount, "field 'tvDaysCount'", AppCompatTextView.class);
    target.tvHourCount = Utils.findRequiredViewAsType(source, R.id.tvHourCount, "field 'tvHourCount'", AppCompatTextView.class);
    target.tvMinuteCount = Utils.findRequiredViewAsType(source, R.id.tvMinuteCount, "field 'tvMinuteCount'", AppCompatTextView.class);
    target.tvSecondCount = Utils.findRequiredViewAsType(source, R.id.tvSecondCount, "field 'tvSecondCount'", AppCompatTextView.class);
    target.segmentedTabsFollow = Utils.findRequiredViewAsType(source, R.id.segmentedTabsFollow, "field 'segmentedTabsFollow'", SegmentedGroup.class);
    // The field viewPager is bound to the id vpContest, so the field name and the id differ here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpContest, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyContestDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views of its layout.
    target.ivIconTypeContest = null;
    target.ivShopLogo = null;
    target.tvTitleTypeContest = null;
    target.tvTitle = null;
    target.tvParticipating = null;
    target.tvChallengeCount = null;
    target.tvCompleteCount = null;
    target.tvDaysCount = null;
    target.tvHourCount = null;
    target.tvMinuteCount = null;
    target.tvSecondCount = null;
    target.segmentedTabsFollow = null;
    target.viewPager = null;
  }
}
