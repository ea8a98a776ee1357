/*
 * Shows a two-page channel list whose page can be changed by swiping the ViewPager or by the
 * segmented control, with a search box whose text is passed to the fragment on the visible page.
 * onCreate binds the views, wires the text watcher, the pager and the segmented listener, and uses
 * the launch extras to decide whether the app bar shows. A presenter is built on every onResume.
 * The ChannelActivityView callbacks renderBrandingColor and renderWinBadge restyle the header and
 * show badge dialogs. The white-label receiver registered in onCreate is released in onDestroy,
 * before the presenter is destroyed.
 */
package com.belredex.allysian.ui.channel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.broadcast.UpdateWLSetting;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.channel.manage.ChannelManageActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.ListenerUpdateWL;
import com.altazo.common.help.BundleHelp;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Channel list screen with two pages. The segmented control picks the page, and the search box
 * filters only the page being shown. It listens for the "com.belredex.allysian.update.wl"
 * broadcast from onCreate until onDestroy.
 */
public class ChannelActivity extends BaseActivity implements ListenerUpdateWL, ChannelActivityView {

    @BindView(R.id.segmentedTabsFollow)
    SegmentedGroup segmentedTabsFollow;
    @BindView(R.id.vpChannelList)
    ViewPager viewPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.ivBackChannels)
    ImageView ivBackChannels;
    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;
    @BindView(R.id.channel_permission)
    ImageView channelPermission;

    /**
     * Holds the page fragments; filterChannel reads its fragment list and indexes it by the
     * pager's current item.
     */
    private ChannelFragmentPagerAdapter channelFragmentPagerAdapter;

    /**
     * First created in onResume and replaced by a new instance on every later resume, so it is
     * null between onCreate and the first onResume.
     */
    private ChannelActivityPresenter channelActivityPresenter;

    /**
     * Launches the screen with no extras, so "home" reads as false and the app bar is shown.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChannelActivity.class);
        context.startActivity(starter);
    }

    /**
     * Non-null only while registered; unregisterBroadcast sets it to null, so a second call does
     * nothing.
     */
    private UpdateWLSetting broadCast;
    /**
     * Records where the screen was launched from, read from the "name_tag" extra; stays null when
     * that extra is absent.
     */
    private String name_tag = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_new);
        // The receiver is built with only this activity, so it can be registered before binding.
        // ButterKnife.bind must come before eventKeyBoard and the setup calls, because they all
        // use bound views.
        registerBroadcast();
        ButterKnife.bind(this);
        eventKeyBoard();
        setupViewPager();
        // The pager adapter is set before the segmented listener can change pages.
        setupSegmentedControl();
        // Sends a usage analytics event each time the screen is created.
        AltazoManager.getInstance().sendAnalytics("Usage", "Channels", "Loaded");

        Intent intent = getIntent();
        if (intent != null) {
            // The app bar is shown unless opened from home, or always when opened from ActionsFragment
            boolean isBackButton = !BundleHelp.getBool(intent.getExtras(), "home", false);
            // Example: extras {home=true, name_tag="ActionsFragment"} make isBackButton false on
            // the line above and then true here, so the app bar stays visible.
            if (intent.getExtras() != null && intent.getExtras().containsKey("name_tag")) {
                name_tag = intent.getExtras().getString("name_tag");
                if (name_tag.equals("ActionsFragment")) {
                    isBackButton = true;
                }
            }
            appBarLayout.setVisibility(isBackButton ? View.VISIBLE : View.GONE);
        }
        // The collapsed label and the hint of the edit box use the same string.
        txtSearch.setText(R.string.search_private_tags);
        edtSearch.setHint(R.string.search_private_tags);
        setColorFilterWhiteLabel(ivBackChannels);
        // The single "complete" key is passed to the base activity's badge handling.
        List<String> badgeKeys = new ArrayList<>();
        badgeKeys.add("complete");
        setBadgeKeys(badgeKeys);
    }

    private void setupViewPager() {
        channelFragmentPagerAdapter = new ChannelFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(channelFragmentPagerAdapter);

        // Keeps the segmented control in step with swipes. The child at index position is treated
        // as a RadioButton, and checking it fires the segmented listener, which sets the same page
        // again and reapplies the search text to the newly shown page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RadioButton radioButton = (RadioButton) segmentedTabsFollow.getChildAt(position);
                radioButton.setChecked(true);
            }
        });
    }

    private void eventKeyBoard() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every change, including deletions, using the full current text.
                filterChannel(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onChangeFocus(boolean isFocus) {
    }

    /**
     * Filters only the fragment on the visible page; the other page keeps its last filter until
     * the segmented listener refilters it when it is shown again. Each adapter fragment is cast to
     * ChannelTabsFragment. An empty list, before the adapter has created any fragments, is
     * skipped.
     */
    private void filterChannel(String toString) {
        List<Fragment> fragmentList = channelFragmentPagerAdapter.getFragmentList();
        if (fragmentList.size() > 0) {
            ((ChannelTabsFragment)fragmentList.get(viewPager.getCurrentItem())).filterTabFragment( toString);
        }
    }

    private void setupSegmentedControl() {
        // rbFollowing selects page 1 and rbAll selects page 0; any other checked id leaves the
        // page unchanged but still runs the filter below.
        segmentedTabsFollow.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbFollowing:
                    viewPager.setCurrentItem(1);
                    edtSearch.setEnabled(true);
                    break;
                case R.id.rbAll:
                    viewPager.setCurrentItem(0);
                    edtSearch.setEnabled(true);
                    break;
            }
            // Reapplying the text after a page switch makes the newly shown page match the search
            // box.
            filterChannel(edtSearch.getText().toString());
        });
    }

    @Override
    protected void onDestroy() {
        // The receiver is released before the base teardown, and the presenter is destroyed after
        // it.
        unregisterBroadcast();
        super.onDestroy();
        channelActivityPresenter.destroy();
    }


    @Override
    public void onBackPressed() {
        // getParent is non-null only when this activity is embedded in a parent activity. Inside
        // MainActivity, back first closes an open menu and otherwise exits the app instead of
        // finishing this screen.
        if (getParent() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getParent();
            if (mainActivity.isMenuOpen()) {
                mainActivity.closeMenu();
            } else {
                mainActivity.exitApp();
            }
        } else super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen name at error level on every resume.
        Timber.e("ChannelActivity");
        initPresenter();
    }

    private void initPresenter() {
        // Builds the branding-colour use case on the white-label repository with a JobExecutor and
        // a UIThread.
        WhiteLabelDataRepository iWhiteLabelRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor brandingColor = new GetBrandingColor(iWhiteLabelRepository, new JobExecutor(), new UIThread());
        channelActivityPresenter = new ChannelActivityPresenter(brandingColor);
        // initialize runs before setView attaches this activity as the view.
        channelActivityPresenter.initialize();
        channelActivityPresenter.setView(this);
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter("com.belredex.allysian.update.wl");
        if (null == broadCast) {
            // The receiver is created once and reused if registerBroadcast runs again.
            broadCast = new UpdateWLSetting(this);
        }
        registerReceiver(broadCast, filter);
    }

    private void unregisterBroadcast() {
        if (null != broadCast) {
            unregisterReceiver(broadCast);
            broadCast = null;
        }
    }

    @Override
    public void renderBrandingColor(String resolve) {
        // Color.parseColor accepts strings such as "#1E88E5" or "#FF1E88E5" and throws
        // IllegalArgumentException for anything it cannot parse.
        segmentedTabsFollow.setTintColor(Color.parseColor(resolve));
        txtCancel.setTextColor(Color.parseColor(resolve));
        // invalidate makes both views redraw with the new colour.
        segmentedTabsFollow.invalidate();
        txtCancel.invalidate();
    }

    @Override
    public void renderWinBadge(List<WinBadge> listBadge) {
        // Shows one badge detail dialog per entry, in list order; an empty list shows nothing.
        for (WinBadge win : listBadge){
            Badge badge = new Badge(win.badge);
            DialogFactory.showBadgeDetailDialog(badge, getSupportFragmentManager());
        }
    }

    @Override
    public void updateWL() {
        // Handles a white-label update that arrives before the first onResume has built the
        // presenter.
        if (channelActivityPresenter == null) {
            initPresenter();
        }
        channelActivityPresenter.initialize();
    }

    @OnClick(R.id.ivBackChannels)
    public void onCancelClick() {
        onBackPressed();
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the collapsed search row for the edit row, then focuses the field and opens the
        // keyboard.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);

    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // Clearing the text also triggers the text watcher, which filters the visible page with an
        // empty string.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        filterChannel("");
            UIUtils.hideSoftKeyboard(this);
    }

    /**
     * Opens the channel management screen on top of this one.
     */
    @OnClick(R.id.channel_permission)
    void onClickManageChannel() {
        ChannelManageActivity.start(this);
    }

}
