/*
 * Hosts a three-page wallet pager driven by a segmented tab control and tinted with a branding
 * colour. onCreate builds the colour use case and presenter, then wires the pager and tabs. A page
 * change checks the tab at the same child index. A tab check moves the pager and passes the search
 * box text to the current page's fragment. The presenter later calls renderBrandingColor with the
 * fetched colour.
 */
package com.belredex.allysian.ui.wallet;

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

public class WalletActivity extends BaseActivity implements WalletView {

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
  private WalletFragmentPagerAdapter fragmentPagerAdapter;
  private IWalletPresenter presenter;

  public static void start(Context context) {
    Intent intent = new Intent(context, WalletActivity.class);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_channel_manage_layout);

    // The repository, job executor and UI thread are created here and owned only by this use case.
    WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
    GetBrandingColor getBrandingColor =
        new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
    presenter = new WalletPresenter(getBrandingColor);
    // The view must be bound before initialize, or the colour callback finds no view and drops the
    // result.
    presenter.bindView(this);
    presenter.initialize();
    setupViewPager();
    setupSegmentedControl();
  }

  private void setupViewPager() {
    fragmentPagerAdapter = new WalletFragmentPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(fragmentPagerAdapter);
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        // This assumes the tab group's child order matches page order, so page 2 checks the third
        // child.
        RadioButton checkedRadioButton = (RadioButton) segmentedTabsFollow.getChildAt(position);
        checkedRadioButton.setChecked(true);
      }
    });
  }

  private void setupSegmentedControl() {

    // The first tab is checked before the listener is attached, so this initial check neither
    // moves the pager nor runs a filter.
    RadioButton checkedRadioButton = (RadioButton) segmentedTabsFollow.getChildAt(0);
    checkedRadioButton.setChecked(true);

    // A tab checked by a swipe also lands here; it sets the pager to the page it is already on,
    // then re-filters it.
    segmentedTabsFollow.setOnCheckedChangeListener((radioGroup, checkedId) -> {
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
      }

      // This runs for any checked id, including ids not handled by the switch cases.
      filterChannel(edtSearch.getText().toString());
    });
  }

  private void filterChannel(String keyword) {
    // The list holds each live page's fragment at its page index.
    List<Fragment> fragmentList = fragmentPagerAdapter.getFragmentList();
    // A page's entry is null until the pager has created it.
    if (fragmentList.get(viewPager.getCurrentItem()) != null) {
      // The cast holds because the adapter's getItem only ever returns WalletFragment instances.
      WalletFragment fragment =
          (WalletFragment) fragmentList.get(viewPager.getCurrentItem());
      fragment.filterTabFragment(keyword);
    }
  }

  @Override public void renderBrandingColor(String hexColor) {
    // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as one
    // without a leading '#' and hex digits.
    segmentedTabsFollow.setTintColor(Color.parseColor(hexColor));
    txtCancel.setTextColor(Color.parseColor(hexColor));
    // Both views are invalidated so they redraw with the new tint straight away.
    segmentedTabsFollow.invalidate();
    txtCancel.invalidate();
  }
}
