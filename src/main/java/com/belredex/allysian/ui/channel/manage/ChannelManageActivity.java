/*
 * Hosts a three-page pager of management lists, with a segmented tab bar and a search field, and
 * tints the tabs and the Cancel label with a branding color. onCreate builds the branding-color
 * use case and presenter, binds this activity as the view before starting the load, and then sets
 * up the pager and the tabs. Swiping the pager checks the matching radio button, and checking a
 * tab moves the pager, so the two stay in step. Each tab change also passes the current search
 * text to the fragment on the visible page.
 */
package com.belredex.allysian.ui.channel.manage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

public class ChannelManageActivity extends BaseActivity implements ChannelManageView {
    private IChannelManagePresenter presenter;

    private ChannelManageFragmentPagerAdapter fragmentPagerAdapter;

    @BindView(R.id.vpChannelManageList)
    ViewPager viewPager;

    @BindView(R.id.segmentedTabsFollow)
    SegmentedGroup segmentedTabsFollow;

    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;

    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;

    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;

    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;

    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChannelManageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init view
        setContentView(R.layout.activity_channel_manage_layout);
        // Init data repository
        WhiteLabelDataRepository repository = new WhiteLabelDataRepository(getContext());
        // Init branding color use case
        GetBrandingColor getBrandingColor = new GetBrandingColor(repository, new JobExecutor(), new UIThread());

        presenter = new ChannelManagePresenter(getBrandingColor);
        // bindView must come before initialize, because the presenter drops a color that arrives
        // while no view is bound.
        presenter.bindView(this);
        presenter.initialize();

        setupViewPager();
        setupSegmentedControl();
    }

    private void setupViewPager() {
        fragmentPagerAdapter = new ChannelManageFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Radio children are indexed like pages, so page 1 checks child 1. Checking it
                // fires the tab listener, which calls setCurrentItem on the page already shown.
                // That call does not fire onPageSelected again, so the two listeners do not loop.
                RadioButton radio = (RadioButton) segmentedTabsFollow.getChildAt(position);
                radio.setChecked(true);
            }
        });
    }

    private void setupSegmentedControl() {
        RadioButton rBtn1 = (RadioButton) segmentedTabsFollow.getChildAt(0);
        // Checked before the listener is attached, so the first tab starts selected without
        // running a filter.
        rBtn1.setChecked(true);
        segmentedTabsFollow.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbCategory:
                    viewPager.setCurrentItem(0);
                    edtSearch.setEnabled(true);
                    break;
                case R.id.rbChannels:
                    viewPager.setCurrentItem(1);
                    edtSearch.setEnabled(true);
                    break;
                case R.id.rbPost:
                    viewPager.setCurrentItem(2);
                    edtSearch.setEnabled(true);
                    break;
                default:
            }
            // Runs for any checked id, including ids outside the three cases.
            filterChannel(edtSearch.getText().toString());
        });
    }

    private void filterChannel(String query) {
        final List<Fragment> fragmentList = fragmentPagerAdapter.getFragmentList();
        // The list stays empty until the pager has created a fragment, so an early tab change
        // filters nothing.
        if (fragmentList.size() > 0) {
            // Picks the fragment at the pager's current index in the adapter's list.
            final ManageCategoryFragment tab = (ManageCategoryFragment) fragmentList.get(viewPager.getCurrentItem());
            tab.filterTabFragment(query);
        }
    }

    @Override
    public void renderBrandingColor(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // text it cannot parse. The invalidate calls redraw both views with the new color.
        segmentedTabsFollow.setTintColor(Color.parseColor(color));
        txtCancel.setTextColor(Color.parseColor(color));
        segmentedTabsFollow.invalidate();
        txtCancel.invalidate();
    }
}
