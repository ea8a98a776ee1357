/*
 * Shows top users in three swipeable pages (today, this month, all time) and keeps the pager and a
 * three-button segmented control in step. Tag ids and a filter operator come from the launching
 * intent and are passed unchanged to each page's fragment. Swiping a page checks the matching
 * radio button, and clicking a button moves the pager to that page. The segmented control is
 * tinted with a main color read from a static presenter, but only when that presenter and its
 * color are present.
 */
package com.belredex.allysian.ui.top_user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.listener.OnSimplePageChangeListener;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// This is top user view
/// </summary>
public class TopUsersActivity extends BaseActivity {

    @BindView(R.id.segmentedUiView)
    SegmentedGroup segmentGroup;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindViews({R.id.rbToday, R.id.rbThisMonth, R.id.rbAllTime})
    List<RadioButton> radioButtons;

    /**
     * These defaults (no tags, empty operator) stay in place unless getIntentData finds both
     * intent extras.
     */
    private ArrayList<Integer> selectTagIds = new ArrayList<>();
    private String operator = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_users);

        // This runs before the adapter is set, so getItem already sees the intent values when it
        // builds each fragment.
        getIntentData();

        viewPager.setAdapter(new TopUserFragmentAdapter(getSupportFragmentManager()));
        // With only three pages, a limit of 3 keeps every page alive, so switching periods does
        // not recreate fragments or reload data.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new OnSimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The index of each button in radioButtons must equal its page position (today 0,
                // this month 1, all time 2), because only the button at the selected position is
                // checked.
                for (int i = 0; i < radioButtons.size(); i++) {
                    radioButtons.get(i).setChecked(i == position);
                }
            }
        });

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // color must be in a form it accepts.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (color != null && !color.isEmpty()) {
                segmentGroup.setTintColor(Color.parseColor(color));
            }
        }
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Both keys must be present; if only one is, neither field changes.
        if (bundle != null && bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS") && bundle.containsKey("SelectingTagsActivity.FILTER")) {
            this.selectTagIds = (ArrayList) bundle.get("SelectingTagsActivity.SELECTED_TAGS_IDS");
            this.operator = bundle.getString("SelectingTagsActivity.FILTER");
        }

    }

    @OnClick(R.id.btn_back)
    public void onBackButtonClick() {
        onBackPressed();
    }

    @OnClick({R.id.rbAllTime, R.id.rbThisMonth, R.id.rbToday})
    void onSegmentedViewClick(View view) {
        // The ids map to pages 0 to 2 in the same order that getItem uses for the period strings.
        switch (view.getId()) {
            case R.id.rbToday:
                viewPager.setCurrentItem(0);
                break;

            case R.id.rbThisMonth:
                viewPager.setCurrentItem(1);
                break;

            case R.id.rbAllTime:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    class TopUserFragmentAdapter extends FragmentPagerAdapter {

        /**
         * The three pages match the three radio buttons.
         */
        public static final int TOTAL = 3;

        public TopUserFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 are matched explicitly, and every other position, including 2,
            // falls through to "alltime".
            switch (position) {
                case 0:
                    return TopUsersFragment.newInstance("last24h", selectTagIds, operator);

                case 1:
                    return TopUsersFragment.newInstance("thismonth", selectTagIds, operator);

            }

            return TopUsersFragment.newInstance("alltime", selectTagIds, operator);
        }

        @Override
        public int getCount() {
            return TOTAL;
        }
    }
}
