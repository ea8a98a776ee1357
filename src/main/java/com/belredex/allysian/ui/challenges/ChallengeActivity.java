/*
 * Hosts the challenge lists: a ViewPager of tab fragments driven by a segmented control whose
 * third tab, Mine, is added in code. A search box filters only the fragment on the current page,
 * and each tab switch reapplies the current search text. The branding colour comes from a
 * ChallengeActivityPresenter that is rebuilt on every resume and is run again when a white-label
 * update arrives. That colour tints the tabs and the cancel text.
 */
package com.belredex.allysian.ui.challenges;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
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
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.ListenerUpdateWL;
import com.altazo.common.help.BundleHelp;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChallengeActivity extends BaseActivity implements ListenerUpdateWL, ChallengeActivityView {

    private static final int REQUEST_CODE_CREATE = 9284;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.vpChannelList)
    ViewPager viewPager;
    @BindView(R.id.channel_permission)
    ImageView channelPermission;
    @BindView(R.id.txtMessageAll)
    AppCompatTextView tvCreateChallenge;
    @BindView(R.id.segmentedTabsFollow)
    SegmentedGroup segmentedTabsFollow;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;
    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;
    @BindView(R.id.ivBackChannels)
    ImageView ivBackChannels;

    /**
     * Mine tab, created in creatTabSendMessageToBadge rather than in the layout.
     */
    RadioButton rbMine;

    private ChallengeFragmentPagerAdapter challengeFragmentPagerAdapter;

    private UpdateWLSetting broadCast;

    private ChallengeActivityPresenter challengeActivityPresenter;

    /**
     * Launch tag from the intent extras. Only the value ActionsFragment changes behaviour, by
     * forcing the app bar to show.
     */
    private String name_tag = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_new);
        // Paired with unregisterBroadcast in onDestroy.
        registerBroadcast();
        // Binding must come before the setup calls below, which all use the bound views.
        ButterKnife.bind(this);
        eventKeyBoard();
        setupViewPager();
        setupSegmentedControl();

        AltazoManager.getInstance().sendAnalytics("Usage", "Channels", "Loaded");

        Intent intent = getIntent();
        if (intent != null) {
            // Hidden when opened from home, unless launched from ActionsFragment
            boolean appBarShow = !BundleHelp.getBool(intent.getExtras(), "home", false);
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if(bundle.containsKey("name_tag")) {
                    name_tag = bundle.getString("name_tag");
                    if (name_tag.equals("ActionsFragment")) {
                        appBarShow = true;
                    }
                }

            }
            appBarLayout.setVisibility(appBarShow ? View.VISIBLE : View.GONE);
        }

        txtTitle.setText(R.string.challenges);
        txtSearch.setText(R.string.search_private_tags);
        edtSearch.setHint(R.string.search_private_tags);

        setColorFilterWhiteLabel(ivBackChannels);

        List<String> listKeys = new ArrayList<>();
        listKeys.add("complete");

        setBadgeKeys(listKeys);

        tvCreateChallenge.setVisibility(View.VISIBLE);
        tvCreateChallenge.setText("+ New");

        // Adds the Mine tab after setupSegmentedControl, so the listener set there already covers
        // R.id.rbMine and page index 2.
        creatTabSendMessageToBadge();

    }
    
    private void setupViewPager() {
        challengeFragmentPagerAdapter = new ChallengeFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(challengeFragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton)segmentedTabsFollow.getChildAt(position)).setChecked(true);
            }
        });
    }

    private void eventKeyBoard(){
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on each keystroke using the full current text.
                filterChannel(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only the fragment on the current page is filtered. Other pages get the text when the user
     * switches to them, by tap or by swipe. An empty fragment list means there are no pages yet,
     * and nothing happens.
     */
    private void filterChannel(String s) {
        List<Fragment> listFragment = challengeFragmentPagerAdapter.getFragmentList();
        if(listFragment.size() > 0) {
            ChallengeTabsFragment challengeTabsFragment = (ChallengeTabsFragment) listFragment.get(viewPager.getCurrentItem());
            challengeTabsFragment.filterTabFragment(s);
        }
    }

    private void setupSegmentedControl() {
        segmentedTabsFollow.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbAll:
                    viewPager.setCurrentItem(0);
                    edtSearch.setEnabled(true);
                    break;
                case R.id.rbFollowing:
                    viewPager.setCurrentItem(1);
                    edtSearch.setEnabled(true);
                    break;
                case R.id.rbMine:
                    viewPager.setCurrentItem(2);
                    edtSearch.setEnabled(true);
                    break;
            }
            // Runs after the page switch, so the search text reaches the newly shown tab's
            // fragment.
            filterChannel(edtSearch.getText().toString());

        });
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcast();
        super.onDestroy();
        // Clears the presenter's view and unsubscribes the branding use case.
        challengeActivityPresenter.destroy();
    }

    @Override
    public void onBackPressed() {
        // When MainActivity is the parent, back closes its menu if the menu is open and otherwise
        // exits the app. Without that parent, the default back behaviour applies.
        if (getParent() instanceof MainActivity) {
            if (((MainActivity) getParent()).isMenuOpen()) {
                ((MainActivity) getParent()).closeMenu();
            } else {
                ((MainActivity) getParent()).exitApp();
            }
        } else super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.e("Tournament Activity");
        // A new presenter and use case are built on every resume, so the branding colour is read
        // again each time the screen returns.
        initPresenter();
    }

    private void initPresenter() {
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        challengeActivityPresenter = new ChallengeActivityPresenter(getBrandingColor);
        challengeActivityPresenter.initialize();
        challengeActivityPresenter.setView(this);
    }

    @Override
    public void onChangeFocus(boolean a) {

    }

    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter("com.belredex.allysian.update.wl");
        // Reuses an existing receiver if there is one. unregisterBroadcast nulls it, so the next
        // registration creates a new instance.
        if (broadCast == null) {
            broadCast = new UpdateWLSetting(this);
        }
        registerReceiver(broadCast, intentFilter);
    }

    private void unregisterBroadcast() {
        if(this.broadCast != null) {
            unregisterReceiver(broadCast);
            broadCast = null;
        }
    }

    @Override
    public void renderBrandingColor(String s) {
        // s must be a colour string that Color.parseColor accepts, such as #RRGGBB. Anything else
        // makes it throw IllegalArgumentException.
        segmentedTabsFollow.setTintColor(Color.parseColor(s));
        txtCancel.setTextColor(Color.parseColor(s));

        segmentedTabsFollow.invalidate();
        txtCancel.invalidate();
    }

    @Override
    public void renderWinBadge(List<WinBadge> winBadges) {
        // Shows one badge detail dialog per won badge, so several wins open several dialogs.
        for (WinBadge winBadge : winBadges) {
            DialogFactory.showBadgeDetailDialog(new Badge(winBadge.badge), getSupportFragmentManager());
        }
    }

    @Override
    public void updateWL() {
        if(challengeActivityPresenter == null) {
            initPresenter();
        }
        challengeActivityPresenter.initialize();
    }

    @OnClick(2131362964)
    public void onCancelClick() {
        onBackPressed();
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the search placeholder row for the edit row, then focuses the field and opens the
        // keyboard.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // Restores the placeholder row, resets the current tab's filter so it shows everything,
        // and hides the keyboard.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        filterChannel("");
        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick(R.id.channel_permission)
    void onClickManageChannel() {
        ChannelManageActivity.start(this);
    }

    @OnClick(R.id.txtMessageAll)
    void onClickCreateChallenge() {
        Navigator.navigateToCreateEditChallenge(this, REQUEST_CODE_CREATE);
    }

    private void creatTabSendMessageToBadge() {
        // Inflated through a ContextThemeWrapper with AppTheme, so the button takes that theme's
        // attributes. updateBackground redraws the group after the child is added.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(getContext(), R.style.AppTheme));
        rbMine = (RadioButton) inflater.inflate(R.layout.item_group_send_broadcast_tab, segmentedTabsFollow, false);
        rbMine.setText(R.string.txt_mine);
        // The id must be R.id.rbMine so that the checked-change switch sends this tab to page 2.
        rbMine.setId(R.id.rbMine);
        segmentedTabsFollow.addView(rbMine);
        segmentedTabsFollow.updateBackground();
    }

}
