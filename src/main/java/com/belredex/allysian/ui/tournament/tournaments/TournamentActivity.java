/*
 * Shows pages of a ViewPager that are picked by a segmented radio group, with rbAll selecting page
 * 0 and rbFollowing selecting page 1, plus a search box whose text is passed to the page on screen
 * for filtering. onCreate binds the views, registers a branding-update receiver, wires the text,
 * page and segment listeners, and decides from the intent extras whether the app bar shows. Each
 * onResume builds a new TournamentActivityPresenter, which fetches a color string and calls
 * renderBrandingColor to tint the segments and the cancel text. onDestroy unregisters the receiver
 * and destroys the presenter.
 */
package com.belredex.allysian.ui.tournament.tournaments;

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

public class TournamentActivity extends BaseActivity implements ListenerUpdateWL, TournamentActivityView {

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
     * Holds the "name_tag" extra when the intent carries one and stays null otherwise; onCreate
     * uses it only to force the app bar visible.
     */
    private String name_tag = null;

    /**
     * Created in setupViewPager; filterChannel reads its fragment list to find the page on screen.
     */
    private TournamentFragmentPagerAdapter tournamentFragmentPagerAdapter;
    private UpdateWLSetting broadCast;
    /**
     * Rebuilt by initPresenter on every onResume, so it is null until the first resume, which is
     * why updateWL checks it.
     */
    private TournamentActivityPresenter tournamentActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_new);
        // Registered here and unregistered in onDestroy, so the receiver spans the whole activity
        // lifetime rather than only the resumed period.
        registerBroadcast();
        // Must come before the setup calls below, because they all use bound view fields that are
        // null until binding runs.
        ButterKnife.bind(this);
        eventKeyBoard();
        setupViewPager();
        setupSegmentedControl();
        AltazoManager.getInstance().sendAnalytics("Usage", "Channels", "Loaded");

        // The app bar is hidden when opened from home, unless it comes from the actions screen
        boolean showAppBar = false;
        Intent intent = getIntent();
        if (intent != null) {
            // The default is false, so without a true "home" flag the bar is shown; for example,
            // home=true with no name_tag leaves it hidden.
            if (!BundleHelp.getBool(getIntent().getExtras(), "home", false)) {
                showAppBar = true;
            }

            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("name_tag")) {
                name_tag = bundle.getString("name_tag");
                if (name_tag.equals("ActionsFragment")) {
                    showAppBar = true;
                }
            }

            // Visibility is only changed when an intent exists; otherwise the layout's own
            // visibility stays.
            appBarLayout.setVisibility(showAppBar ? View.VISIBLE : View.GONE);
        }

        txtSearch.setText(R.string.search_private_tags);
        edtSearch.setHint(R.string.search_private_tags);
        setColorFilterWhiteLabel(ivBackChannels);
        List<String> badgeKeys = new ArrayList<>();
        badgeKeys.add("complete");
        setBadgeKeys(badgeKeys);
    }

    private void setupViewPager() {
        tournamentFragmentPagerAdapter = new TournamentFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tournamentFragmentPagerAdapter);
        // Keeps the segments in step with swipes by checking the child at the page index, which
        // assumes child order matches page order. Checking it fires the segment listener, which
        // re-selects the same page and reapplies the filter.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the whole current text on every change, so the page always filters on the
                // full query, never on a fragment of it.
                filterChannel(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Filters only the page on screen; the other page is refiltered with the current text when a
     * segment change selects it.
     */
    private void filterChannel(String query) {
        List<Fragment> fragmentList = tournamentFragmentPagerAdapter.getFragmentList();
        // Does nothing while the adapter holds no fragments yet.
        if (fragmentList.size() > 0) {
            // The cast requires every page to be a TournamentTabsFragment and the current index to
            // exist in the list.
            TournamentTabsFragment tournamentTabsFragment = (TournamentTabsFragment) fragmentList.get(viewPager.getCurrentItem());
            tournamentTabsFragment.filterTabFragment(query);
        }

    }

    @Override
    public void onChangeFocus(boolean isFocus) {
    }

    private void setupSegmentedControl(){
        // i is the id of the checked button; an id other than the two listed changes no page but
        // still refilters.
        segmentedTabsFollow.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rbAll:
                    viewPager.setCurrentItem(0);
                    edtSearch.setEnabled(true);

                    break;
                case R.id.rbFollowing:
                    viewPager.setCurrentItem(1);
                    edtSearch.setEnabled(true);

                    break;
            }

            // Reapplies the search text so the newly shown page matches what is typed.
            filterChannel(edtSearch.getText().toString());
        });
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcast();
        super.onDestroy();
        // Clears the presenter's view reference and cancels its subscription, so a late color
        // result cannot reach the destroyed activity.
        tournamentActivityPresenter.destroy();
    }

    @Override
    public void onBackPressed() {
        // When this activity is embedded in MainActivity, back closes that screen's menu if it is
        // open and otherwise exits the app; on its own, back keeps the default behavior.
        if (getParent() instanceof MainActivity) {
            if (((MainActivity) getParent()).isMenuOpen()) {
                ((MainActivity) getParent()).closeMenu();
            } else {
                ((MainActivity) getParent()).exitApp();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.e("Tournament Activity");
        // Rebuilding on each resume re-fetches the branding color, so a change made while paused
        // is shown.
        initPresenter();
    }

    @OnClick(R.id.ivBackChannels)
    public void onCancelClick() {
        onBackPressed();
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        // Opening search swaps the collapsed row for the edit row, focuses the field and raises
        // the keyboard.
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        // Resets the page on screen to the unfiltered list once the query is cleared.
        filterChannel("");
        UIUtils.hideSoftKeyboard(this);
    }

    private void initPresenter(){
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(
                whiteLabelDataRepository,
                new JobExecutor(),
                new UIThread()
        );
        // The old presenter is destroyed first so its subscription is cancelled before a new one
        // starts.
        if (tournamentActivityPresenter != null) {
            tournamentActivityPresenter.destroy();
        }
        tournamentActivityPresenter = new TournamentActivityPresenter(
                getBrandingColor
        );
        tournamentActivityPresenter.initialize();
        tournamentActivityPresenter.setView(this);
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter("com.belredex.allysian.update.wl");
        // Reuses the existing receiver; unregisterBroadcast nulls it, so a later registration
        // builds a fresh one.
        if(broadCast == null) {
            // The receiver is given this activity as its ListenerUpdateWL.
            broadCast = new UpdateWLSetting(this);
        }
        registerReceiver(broadCast, filter);
    }

    private void unregisterBroadcast() {
        if(broadCast != null) {
            unregisterReceiver(broadCast);
            broadCast = null;
        }
    }

    @Override
    public void renderBrandingColor(String color) {
        // Color.parseColor accepts forms such as "#FF5722" or "red" and throws
        // IllegalArgumentException on anything else.
        segmentedTabsFollow.setTintColor(Color.parseColor(color));
        txtCancel.setTextColor(Color.parseColor(color));
        segmentedTabsFollow.invalidate();
        txtCancel.invalidate();
    }

    @Override
    public void updateWL() {
        if(tournamentActivityPresenter == null){
            initPresenter();
        }
        tournamentActivityPresenter.initialize();
    }

    @Override
    public void renderWinBadge(List<WinBadge> winBadges) {
        // Shows one badge detail dialog per entry; an empty list shows none.
        for (WinBadge w : winBadges){
            Badge b = new Badge(w.badge);
            DialogFactory.showBadgeDetailDialog(b, getSupportFragmentManager());
        }
    }

    @OnClick(R.id.channel_permission)
    void onClickManageChannel(){
        ChannelManageActivity.start(this);
    }
}
