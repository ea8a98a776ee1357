/*
 * Hosts a contest-style detail screen: a header with title, counts and hour, minute and second
 * timer labels, a shop logo, a three-tab segmented group and a pager. The static launcher opens it
 * with an explicit intent. onCreate inflates activity_misc_list and creates a MiscPresenter, kept
 * behind the IMiscPresenter interface. MiscActivity_ViewBinding fills the annotated fields, and
 * they are null before it runs.
 */
package com.belredex.allysian.ui.eventsnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

public class MiscActivity extends BaseActivity implements MiscActivityView {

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
    @BindView(R.id.llComplete)
    LinearLayout llComplete;
    @BindView(R.id.tvCompleteCount)
    AppCompatTextView tvCompleteCount;
    @BindView(R.id.tvDaysCount)
    AppCompatTextView tvDaysCount;
    /**
     * The three timer fields are AppCompatTextView, and the binding casts them as such, so the
     * layout must declare text views under these IDs.
     */
    @BindView(R.id.llTimerHour)
    AppCompatTextView llTimerHour;
    @BindView(R.id.llTimerMin)
    AppCompatTextView llTimerMin;
    @BindView(R.id.llTimerSec)
    AppCompatTextView llTimerSec;
    @BindView(R.id.ivShopLogo)
    ImageView ivShopLogo;
    @BindView(R.id.segmentedTabsFollow)
    SegmentedGroup segmentedTabsFollow;
    @BindView(R.id.rbParticipants)
    RadioButton rbParticipants;
    @BindView(R.id.rbTask)
    RadioButton rbTask;
    @BindView(R.id.rbActivity)
    RadioButton rbActivity;
    @BindView(R.id.vpContest)
    ViewPager vpContest;
    @BindView(R.id.mainContainer)
    FrameLayout mainContainer;

    /**
     * Held only through IMiscPresenter, so swapping the implementation changes only the assignment
     * in onCreate.
     */
    private IMiscPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MiscActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the presenter is created and before MiscActivity_ViewBinding
        // can find any of the twenty IDs in the decor view.
        setContentView(R.layout.activity_misc_list);
        presenter = new MiscPresenter();
    }
}
