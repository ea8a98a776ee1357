/*
 * Shows the activity_mission_team layout with eighteen bound views: a header, three radio buttons
 * in a segmented group, a ViewPager, a frame container, and four text views named for days, hours,
 * minutes and seconds. start opens it with an explicit Intent that has no extras. onCreate sets
 * the layout and then creates the presenter. MissionTeamActivity_ViewBinding assigns every
 * annotated field directly from the same package, so none of them can be private.
 */
package com.belredex.allysian.ui.missionnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

public class MissionTeamActivity extends BaseActivity implements MissionTeamView {

    /**
     * Assigned once in onCreate, after the layout is set, and kept for the activity's lifetime.
     */
    private IMissionTeamPresenter presenter;

    @BindView(R.id.rlHeaderContestDetails)
    RelativeLayout rlHeaderContestDetails;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivIconTypeContest)
    ImageView ivIconTypeContest;
    @BindView(R.id.tvTitleTypeContest)
    AppCompatTextView tvTitleTypeContest;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvParticipating)
    AppCompatTextView tvParticipating;
    @BindView(R.id.tvChallengeCount)
    AppCompatTextView tvChallengeCount;
    @BindView(R.id.tvCompleteCount)
    AppCompatTextView tvCompleteCount;
    /**
     * This type comes from the info.hoang8f segmented library, so the layout must declare a
     * matching view for the binding's type check to pass.
     */
    @BindView(R.id.segmentedTabsFollow)
    SegmentedGroup segmentedTabsFollow;
    @BindView(R.id.rbLeaderBord)
    RadioButton rbLeaderBord;
    @BindView(R.id.rbTasks)
    RadioButton rbTasks;
    @BindView(R.id.rbActivity)
    RadioButton rbActivity;
    @BindView(R.id.vpMissionTeam)
    ViewPager vpMissionTeam;
    @BindView(R.id.mainContainer)
    FrameLayout mainContainer;
    @BindView(R.id.tvDaysCount)
    AppCompatTextView tvDaysCount;
    @BindView(R.id.tvHourCount)
    AppCompatTextView tvHourCount;
    @BindView(R.id.tvMinuteCount)
    AppCompatTextView tvMinuteCount;
    @BindView(R.id.tvSecondCount)
    AppCompatTextView tvSecondCount;

    /**
     * Because the Intent carries no extras, any content shown here has to come from somewhere
     * other than the launch data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MissionTeamActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_team);

        // Nothing in this method reads the view fields, so it does not depend on whether the
        // bindings have run yet.
        presenter = new MissionTeamPresenter();
    }
}
