/*
 * Connects the twenty annotated views of MiscActivity to their layout and releases them. Either
 * constructor resolves every ID against a root view and casts it to the field's declared class,
 * stopping at the first missing or mismatched view. unbind nulls all twenty fields and the stored
 * target, so any later unbind throws.
 */
package com.belredex.allysian.ui.eventsnew;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class MiscActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the bindings are live; unbind uses it as a once-only flag.
   */
  private MiscActivity target;

  /**
   * Activity form: searches the whole window from its decor view, so call it only after
   * setContentView in MiscActivity.onCreate.
   */
  public MiscActivity_ViewBinding(MiscActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order; if one fails, fields bound before it are already set on the target
   * while later ones stay null.
   */
  public MiscActivity_ViewBinding(MiscActivity target, View source) {
    this.target = target;

    target.rlHeaderContestDetails = Utils.findRequiredViewAsType(source, R.id.rlHeaderContestDetails, "field 'rlHeaderContestDetails'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivIconTypeContest = Utils.findRequiredViewAsType(source, R.id.ivIconTypeContest, "field 'ivIconTypeContest'", ImageView.class);
    target.tvTitleTypeContest = Utils.findRequiredViewAsType(source, R.id.tvTitleTypeContest, "field 'tvTitleTypeContest'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvParticipating = Utils.findRequiredViewAsType(source, R.id.tvParticipating, "field 'tvParticipating'", AppCompatTextView.class);
    target.tvChallengeCount = Utils.findRequiredViewAsType(source, R.id.tvChallengeCount, "field 'tvChallengeCount'", AppCompatTextView.class);
    target.llComplete = Utils.findRequiredViewAsType(source, R.id.llComplete, "field 'llComplete'", LinearLayout.class);
    target.tvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tvCompleteCount, "field 'tvCompleteCount'", AppCompatTextView.class);
    target.tvDaysCount = Utils.findRequiredViewAsType(source, R.id.tvDaysCount, "field 'tvDaysCount'", AppCompatTextView.class);
    // The three timer IDs must resolve to AppCompatTextView or a subclass; any other view type
    // under them makes this constructor throw.
    target.llTimerHour = Utils.findRequiredViewAsType(source, R.id.llTimerHour, "field 'llTimerHour'", AppCompatTextView.class);
    target.llTimerMin = Utils.findRequiredViewAsType(source, R.id.llTimerMin, "field 'llTimerMin'", AppCompatTextView.class);
    target.llTimerSec = Utils.findRequiredViewAsType(source, R.id.llTimerSec, "field 'llTimerSec'", AppCompatTextView.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.ivShopLogo, "field 'ivShopLogo'", ImageView.class);
    // The three radio buttons bound next are looked up by their own IDs, not through the
    // SegmentedGroup, so each needs its own ID in the layout.
    target.segmentedTabsFollow = Utils.findRequiredViewAsType(source, R.id.segmentedTabsFollow, "field 'segmentedTabsFollow'", SegmentedGroup.class);
    target.rbParticipants = Utils.findRequiredViewAsType(source, R.id.rbParticipants, "field 'rbParticipants'", RadioButton.class);
    target.rbTask = Utils.findRequiredViewAsType(source, R.id.rbTask, "field 'rbTask'", RadioButton.class);
    target.rbActivity = Utils.findRequiredViewAsType(source, R.id.rbActivity, "field 'rbActivity'", RadioButton.class);
    target.vpContest = Utils.findRequiredViewAsType(source, R.id.vpContest, "field 'vpContest'", ViewPager.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MiscActivity target = this.target;
    // Guards against a double release: the second call sees a null target and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they are bound, so the two lists can be checked
    // line by line. Adding or removing a field means editing both the constructor and this method.
    target.rlHeaderContestDetails = null;
    target.ivBack = null;
    target.ivIconTypeContest = null;
    target.tvTitleTypeContest = null;
    target.tvTitle = null;
    target.tvParticipating = null;
    target.tvChallengeCount = null;
    target.llComplete = null;
    target.tvCompleteCount = null;
    target.tvDaysCount = null;
    target.llTimerHour = null;
    target.llTimerMin = null;
    target.llTimerSec = null;
    target.ivShopLogo = null;
    target.segmentedTabsFollow = null;
    target.rbParticipants = null;
    target.rbTask = null;
    target.rbActivity = null;
    target.vpContest = null;
    target.mainContainer = null;
  }
}
