/*
 * Notifications screen with a two-page pager kept in step with a two-button segmented control.
 * Choosing a page, by swiping or by tapping a button, checks the matching button and broadcasts
 * "notification.reload" with the page index. When a white-label main color is set, the control and
 * the back arrow take that color. setupEmptyNotifications swaps the pager and control for an
 * empty-state message.
 */
package com.belredex.allysian.ui.notification;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

public class NotificationActivity extends BaseActivity {

    private String TAG = getClass().toString();
    /**
     * The pager has two pages: unopened and opened notifications.
     */
    private final static int TOTAL_TABS = 2;
    @BindView(R.id.segmentNotification)
    SegmentedGroup segmentNotification;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.ivBackArrow)
    ImageButton ivBackArrow;
    public int countNotify;
    @BindView(R.id.ll_empty_notification)
    LinearLayout layoutEmptyNotify;
    boolean isNeedToRefreshUnOpenNotification;
    @BindView(R.id.txt_message_empty_notify)
    TextView tvEmptyNotify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Records one analytics event each time the screen is created.
        AltazoManager.getInstance().sendAnalytics("Usage", "Notifications", "Loaded");
        // Both setup methods use bound views, so they run only after setContentView.
        setupViewPager();
        setupSegmentedControl();
    }

    @OnClick(R.id.ivBackArrow)
    public void back() {
        finish();
    }

    private void setupViewPager() {
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The page index is handed straight to the fragment factory, so each page fragment
                // learns which tab it fills.
                return NotificationFragment.getInstance(position);
            }


            @Override
            public int getCount() {
                return TOTAL_TABS;
            }
        };

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Assumes the group's child at index n is the radio button for page n, matching
                // btUnOpen to 0 and btOpen to 1 below. Checking a button that is already checked
                // fires no change event, so a tap that moved the pager does not loop back.
                RadioButton radioButton = (RadioButton) segmentNotification.getChildAt(position);
                radioButton.setChecked(true);
                // The broadcast goes to any receiver registered for this action, which can use the
                // position extra to tell which page became current.
                Intent intent = new Intent("notification.reload");
                intent.putExtra("position", position);
                sendBroadcast(intent);
            }


        });
        // With only two pages, a limit of 2 keeps both page fragments attached, so switching tabs
        // does not rebuild either one.
        viewPager.setOffscreenPageLimit(2);
    }


    private void setupSegmentedControl() {
        // The tint is set only when the white-label presenter exists.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            // A null or empty color keeps the default look. Any other value must be a format
            // Color.parseColor accepts, such as #RRGGBB, or it throws.
            if (color != null && !color.isEmpty()) {
                segmentNotification.setTintColor(Color.parseColor(color));
                ivBackArrow.setColorFilter(Color.parseColor(color));
            }
        }
            // The listener is attached whether or not a color was applied. Calling setCurrentItem
            // leads to onPageSelected, which also sends the reload broadcast.
            segmentNotification.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                switch (checkedId) {
                    case R.id.btUnOpen:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.btOpen:
                        viewPager.setCurrentItem(1);
                        break;
                }
            });
    }

    /**
     * Passing true hides the control and the pager and shows the empty-state layout; passing false
     * does the reverse. The two branches always leave exactly one of the two views visible.
     */
    public void setupEmptyNotifications(boolean isEmpty) {
        if (!isEmpty) {
            segmentNotification.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            layoutEmptyNotify.setVisibility(View.GONE);
        } else {
            segmentNotification.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            layoutEmptyNotify.setVisibility(View.VISIBLE);
            // Html.fromHtml lets the string resource carry markup such as bold text.
            tvEmptyNotify.setText(Html.fromHtml(getString(R.string.message_empty_notifications)));
        }
    }
}
