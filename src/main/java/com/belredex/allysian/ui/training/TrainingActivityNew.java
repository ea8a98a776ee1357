/*
 * Hosts the training screen, with one pager tab per training level. The presenter is asked for
 * stored data and then for the level list, and each result goes to showContentTabLayoutUi, which
 * rebuilds the pager adapter, the tab views and the tab mode, then loads the header image and
 * selects the level named in the intent. Text typed in the search box is forwarded to the filter
 * of the current tab's fragment. The level list is shared through the static
 * TrainingPresenter.gettLevels(), and a registered broadcast receiver leads to updateWL, which
 * asks for the levels again.
 */
package com.belredex.allysian.ui.training;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.training.TLevel;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.event_bus.broadcast.UpdateWLSetting;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.ui.view.DisableSwipeViewPager;
import com.belredex.allysian.ui.view.SimpleTabSelectedListener;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.altazo.common.help.BundleHelp;

import java.util.ArrayList;
import java.util.List;

public class TrainingActivityNew extends BaseActivity implements TrainingPresenter.View {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vpTraining)
    DisableSwipeViewPager vpTraining;
    @BindView(R.id.flContent)
    FrameLayout flHeader;
    @BindView(R.id.imageTraining)
    ImageView imageTraining;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.training_loading)
    ProgressBar loading;
    @BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;
    private TrainingFragmentPagerAdapter trainingFragmentPagerAdapter;
    private TrainingPresenter trainingPresenter;
    private ImageLoader imageLoader;
    /**
     * lastTabIndex holds the previously shown tab, so the header image is reloaded only when the
     * position really changes.
     */
    private int screenWith, bannerHeight, lastTabIndex = 0;
    private String levelId;
    private UpdateWLSetting updateWLBroadCast;
    private String name_tag = null;
    /**
     * Kept so setupUI can remove it before adding a new one, because setupUI runs on every level
     * load.
     */
    private TabLayout.TabLayoutOnPageChangeListener pageChangeListener;

    /**
     * With "home" set to false the app bar is shown; "level_id" selects the initial tab once the
     * levels arrive.
     */
    public static void start(final Context context, String levelId) {
        Intent intent = new Intent(context, TrainingActivityNew.class);
        intent.putExtra("level_id", levelId);
        intent.putExtra("home",false);
        context.startActivity(intent);
    }

    /**
     * The receiver is created once and registered for the white-label update action; onDestroy
     * unregisters it and drops it.
     */
    private void registerBroadcast() {
        IntentFilter updateWLFilter = new IntentFilter("com.belredex.allysian.update.wl");
        if(updateWLBroadCast == null){
            updateWLBroadCast = new UpdateWLSetting(this);
        }
        getContext().registerReceiver(updateWLBroadCast, updateWLFilter);
    }

    private void unregisterBroadcast(){
        if(updateWLBroadCast != null){
            getContext().unregisterReceiver(updateWLBroadCast);
            updateWLBroadCast = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcast();
        trainingFragmentPagerAdapter = null;
        // The presenter is unbound before it is dropped, so it stops calling back into this
        // activity.
        trainingPresenter.unbindView(this);
        trainingPresenter = null;
        if (imageLoader != null) {
            imageLoader.clearCache();
            imageLoader = null;
        }
        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traning_activity_new);
        AltazoManager.getInstance().sendAnalytics("Usage", "Training", "Loaded");
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // The app bar shows unless the "home" extra is true; a name_tag of "ActionsFragment"
            // forces it visible and also sets the title.
            boolean isTrue = !BundleHelp.getBool(extras, "home",false);
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                if (mBundle.containsKey("name_tag")) {
                    name_tag = mBundle.getString("name_tag");
                    if ("ActionsFragment".equals(name_tag)) {
                        txtTitle.setText(getResources().getString(R.string.header_training));
                        isTrue = true;
                    }
                }
            }
            appBarLayout.setVisibility((isTrue) ? View.VISIBLE : View.GONE);
            if(mBundle!=null){
                if (mBundle.containsKey("level_id")) {
                    this.levelId = mBundle.getString("level_id");
                }
            }
        }
        eventKeyBoard();
        txtSearch.setText(R.string.search_private_tags);
        edtSearch.setHint(R.string.search_private_tags);
        ServerAPI serverAPI = Dependencies.getServerAPI();
        List<String> badge_keys = new ArrayList<>();
        badge_keys.add("complete");
        setBadgeKeys(badge_keys);
        TrainingDataRepository trainingDataRepository = new TrainingDataRepository(serverAPI);
        trainingPresenter = new TrainingPresenter(trainingDataRepository);
        trainingPresenter.bindView(this);
        // Stored data is requested before the network call, so showContentTabLayoutUi can run
        // twice and rebuild the tabs each time.
        trainingPresenter.showLocalData();
        trainingPresenter.callGetTrainingLevels();
        setColorFilterWhiteLabel(txtCancel);
        registerBroadcast();
        vpTraining.setNoResizing(true);
    }

    /**
     * Each call replaces the pager adapter and the tab links; the old page listener is removed so
     * tab indicators are not updated twice.
     */
    private void setupUI() {
        if (pageChangeListener != null) {
            vpTraining.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        vpTraining.addOnPageChangeListener(pageChangeListener);
        trainingFragmentPagerAdapter = new TrainingFragmentPagerAdapter(getSupportFragmentManager());
        vpTraining.setAdapter(trainingFragmentPagerAdapter);
        tabLayout.setupWithViewPager(vpTraining);
        screenWith = UIUtils.getScreenWidth(this);
        bannerHeight = getResources().getDimensionPixelSize(R.dimen.imageChannelPostDetail);
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        tabLayout.setOnTabSelectedListener(new SimpleTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedPosition = tab.getPosition();
                // The header is reloaded only when the tab really changes and the levels are
                // known; the pager is then moved to the tab, which keeps tab bar and pager in
                // step.
                if (lastTabIndex != selectedPosition && TrainingPresenter.gettLevels()!=null) {
                    loadImageHeader(tabLayout.getSelectedTabPosition());
                }
                lastTabIndex = selectedPosition;
                vpTraining.setCurrentItem(selectedPosition);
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
                // Filters on every change of the text, including the clear done by onClickCancel.
                filterTraining(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Does nothing until the pager adapter and its fragment list exist, for example when text is
     * typed before the levels load. Every page must be a TabsTrainingFragment, since the page at
     * the current item is cast to one.
     */
    private void filterTraining(String searchTag) {
        if (trainingFragmentPagerAdapter != null) {
            List<Fragment> fragmentList = trainingFragmentPagerAdapter.getFragmentList();
            if (fragmentList != null) {
                TabsTrainingFragment fragment = (TabsTrainingFragment) fragmentList.get(vpTraining.getCurrentItem());
                fragment.filterTabFragment(searchTag);
            }
        }
    }

    private void loadImageHeader(int index) {
        List<TLevel> tLevels = TrainingPresenter.gettLevels();
        if(tLevels!=null && tLevels.size()>0){
            // The medium-size image name replaces the full one when it is non-empty; index must
            // lie inside the level list.
            String urlAvatar = AWSUtils.getUri(tLevels.get(index).image_path, tLevels.get(index).image_name).toString();
            if (!TextUtils.isEmpty(tLevels.get(index).image_name_med)) {
                urlAvatar = AWSUtils.getUri(tLevels.get(index).image_path, tLevels.get(index).image_name_med).toString();
            }
            try {
                float aspect = Float.parseFloat(tLevels.get(index).image_vrad);
            }catch (Exception ex){
            }
            AWSUtils.displayImage(this, imageTraining, urlAvatar);
        }
    }

    /**
     * The tab count comes from the tab layout after setLevels, so tLevels must have at least that
     * many entries. The header and paging are set per tab inside the loop, so the last level
     * decides: if only the first of three hides its header, the header stays visible and paging
     * stays enabled.
     */
    @Override
    public void showContentTabLayoutUi(final List<TLevel> tLevels) {
        setupUI();
        trainingFragmentPagerAdapter.setLevels(tLevels);
        float totalWidthText = 0;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.tab_text, null);
            tab.setText(tLevels.get(i).title);
            totalWidthText = totalWidthText + getWidthText(tLevels.get(i).title);
            tab.setSelected(i == vpTraining.getCurrentItem());
            tabLayout.getTabAt(i).setCustomView(tab);
            if (tLevels.get(i).hide_header) {
                flHeader.setVisibility(View.GONE);
                vpTraining.setPagingEnabled(false);
            } else {
                flHeader.setVisibility(View.VISIBLE);
                vpTraining.setPagingEnabled(true);
            }
        }

        // Fixed tabs when all titles fit the screen width, scrollable otherwise.
        if(totalWidthText <= getResources().getDisplayMetrics().widthPixels) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            int keeplimitnumber = tabLayout.getTabCount();
            // The offscreen limit equals the tab count, for example 4 for four tabs, so every page
            // stays created while tabs are fixed.
            vpTraining.setOffscreenPageLimit(keeplimitnumber);
        }else{
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        loadImageHeader(0);
        selectTab();

    }

    /**
     * Estimates the width of a tab title at 17 times the display density in pixels; at a density
     * of 3 that is 51 px text, then measured with Paint.
     */
    private float getWidthText(String text){
        Paint paint = new Paint();
        float textsize = getContext().getResources().getDisplayMetrics().density * 17;
        paint.setTextSize(textsize);
        return paint.measureText(text);

    }

    @Override
    public void showLoadingUi() {
        runOnUiThread(() -> {
            loading.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void hideLoadingUi() {
        runOnUiThread(() -> {
            loading.setVisibility(View.GONE);
        });
    }

    @Override
    public void showErrorUi() {
        runOnUiThread(() -> {
            // Posted to the UI thread because the presenter can report errors from another thread.
            Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void selectTab() {
        // A tab is selected only when levelId came in the intent. The header reload uses the
        // position of that level.
        if (!TextUtils.isEmpty(levelId)) {
            int currentIndex = trainingFragmentPagerAdapter.getPositionByLevelId(levelId);
            if (lastTabIndex != currentIndex && TrainingPresenter.gettLevels()!=null) {
                loadImageHeader(currentIndex);
            }
            lastTabIndex = currentIndex;
            vpTraining.setCurrentItem(currentIndex);
        }
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the search label for the edit field, then focuses it and opens the keyboard.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // Clearing the text fires the watcher once, and the explicit filterTraining("") resets the
        // filter again.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        filterTraining("");
        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick(R.id.capsuleBack)
    public void onCancelClick() {
        onBackPressed();
    }

    @Override
    public void updateWL() {
        trainingPresenter.callGetTrainingLevels();
    }
}
