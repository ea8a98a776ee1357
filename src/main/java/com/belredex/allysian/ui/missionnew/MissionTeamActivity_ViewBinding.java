/*
 * Binds all eighteen annotated fields of MissionTeamActivity to views in its layout and releases
 * them. Each constructor looks up every view by id under a root and writes it into the activity's
 * field. The one-argument form uses the window's decor view as that root. unbind clears the stored
 * target first, then sets the same eighteen fields to null. The target is the only state shared
 * between construction and unbind: it is set once, and once it is null any further unbind throws.
 */
package com.belredex.allysian.ui.missionnew;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class MissionTeamActivity_ViewBinding implements Unbinder {
    private MissionTeamActivity target;

    public MissionTeamActivity_ViewBinding(MissionTeamActivity target) {
        // The decor view covers the whole window, so setContentView must run before this
        // constructor or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public MissionTeamActivity_ViewBinding(MissionTeamActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent under the root or the
        // view is not of the stated class. The quoted field name appears in that message so the
        // failing field can be found.
        target.rlHeaderContestDetails = Utils.findRequiredViewAsType(source, R.id.rlHeaderContestDetails, "field 'rlHeaderContestDetails'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivIconTypeContest = Utils.findRequiredViewAsType(source, R.id.ivIconTypeContest, "field 'ivIconTypeContest'", ImageView.class);
        target.tvTitleTypeContest = Utils.findRequiredViewAsType(source, R.id.tvTitleTypeContest, "field 'tvTitleTypeContest'", AppCompatTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvParticipating = Utils.findRequiredViewAsType(source, R.id.tvParticipating, "field 'tvParticipating'", AppCompatTextView.class);
        target.tvChallengeCount = Utils.findRequiredViewAsType(source, R.id.tvChallengeCount, "field 'tvChallengeCount'", AppCompatTextView.class);
        target.tvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tvCompleteCount, "field 'tvCompleteCount'", AppCompatTextView.class);
        // The class check here needs the layout's view to be a SegmentedGroup or a subclass of it;
        // a plain RadioGroup would fail the cast.
        target.segmentedTabsFollow = Utils.findRequiredViewAsType(source, R.id.segmentedTabsFollow, "field 'segmentedTabsFollow'", SegmentedGroup.class);
        target.rbLeaderBord = Utils.findRequiredViewAsType(source, R.id.rbLeaderBord, "field 'rbLeaderBord'", RadioButton.class);
        target.rbTasks = Utils.findRequiredViewAsType(source, R.id.rbTasks, "field 'rbTasks'", RadioButton.class);
        target.rbActivity = Utils.findRequiredViewAsType(source, R.id.rbActivity, "field 'rbActivity'", RadioButton.class);
        // Lookups run in declaration order, so if one view is missing, the fields after it stay
        // unassigned when the exception leaves the constructor.
        target.vpMissionTeam = Utils.findRequiredViewAsType(source, R.id.vpMissionTeam, "field 'vpMissionTeam'", ViewPager.class);
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.mainContainer, "field 'mainContainer'", FrameLayout.class);
        target.tvDaysCount = Utils.findRequiredViewAsType(source, R.id.tvDaysCount, "field 'tvDaysCount'", AppCompatTextView.class);
        target.tvHourCount = Utils.findRequiredViewAsType(source, R.id.tvHourCount, "field 'tvHourCount'", AppCompatTextView.class);
        target.tvMinuteCount = Utils.findRequiredViewAsType(source, R.id.tvMinuteCount, "field 'tvMinuteCount'", AppCompatTextView.class);
        target.tvSecondCount = Utils.findRequiredViewAsType(source, R.id.tvSecondCount, "field 'tvSecondCount'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MissionTeamActivity target = this.target;
        // Guards against unbinding twice; the second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before the fields means this binding no longer keeps the activity
        // reachable after unbind.
        this.target = null;

        // Nulling each field releases the activity's references to its views; reading any of them
        // afterwards gives null.
        target.rlHeaderContestDetails = null;
        target.ivBack = null;
        target.ivIconTypeContest = null;
        target.tvTitleTypeContest = null;
        target.tvTitle = null;
        target.tvParticipating = null;
        target.tvChallengeCount = null;
        target.tvCompleteCount = null;
        target.segmentedTabsFollow = null;
        target.rbLeaderBord = null;
        target.rbTasks = null;
        target.rbActivity = null;
        target.vpMissionTeam = null;
        target.mainContainer = null;
        target.tvDaysCount = null;
        target.tvHourCount = null;
        target.tvMinuteCount = null;
        target.tvSecondCount = null;
    }
}
