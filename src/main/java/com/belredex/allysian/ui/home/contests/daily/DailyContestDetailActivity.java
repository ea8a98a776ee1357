/*
 * Declares the daily contest detail screen, with fields for the shop logo, contest type, title,
 * participation, challenge and completion counts, a day/hour/minute/second countdown, segmented
 * tabs and a view pager. onCreate only sets the layout. The annotated fields get their views when
 * a binder is run against this activity, and nothing here fills them with data.
 */
package com.belredex.allysian.ui.home.contests.daily;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

public class DailyContestDetailActivity extends BaseActivity{
    @BindView(R.id.ivShopLogo)
    ImageView ivShopLogo;
    @BindView(R.id.ivIconTypeContest)
    ImageView ivIconTypeContest;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvTitleTypeContest)
    AppCompatTextView tvTitleTypeContest;
    @BindView(R.id.tvParticipating)
    AppCompatTextView tvParticipating;
    @BindView(R.id.tvChallengeCount)
    AppCompatTextView tvChallengeCount;
    @BindView(R.id.tvCompleteCount)
    AppCompatTextView tvCompleteCount;
    @BindView(R.id.tvDaysCount)
    AppCompatTextView tvDaysCount;
    @BindView(R.id.tvHourCount)
    AppCompatTextView tvHourCount;
    @BindView(R.id.tvMinuteCount)
    AppCompatTextView tvMinuteCount;
    @BindView(R.id.tvSecondCount)
    AppCompatTextView tvSecondCount;
    @BindView(R.id.segmentedTabsFollow)
    SegmentedGroup segmentedTabsFollow;
    @BindView(R.id.vpContest)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before binding, since the binder searches the window's
        // decor view for the ids.
        setContentView(R.layout.activity_daily_contest_detail);
    }
}
