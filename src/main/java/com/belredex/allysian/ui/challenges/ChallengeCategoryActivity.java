/*
 * Runs a challenge grid screen. onCreate reads the category and tab from the extras and sets up
 * search and a two-column RecyclerView. It then builds a ChallengePresenter, binds itself as the
 * view, asks for the branding color and starts listening for socket events. Loads start from
 * onResume, pull-to-refresh, a successful create result and unseen-channel events, each passing
 * the tab position. Results return through showContentUi, which narrows them to the category and
 * re-applies the last search text; typing filters the adapter without reloading.
 */
package com.belredex.allysian.ui.challenges;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecorationChannel;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.CategoryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Challenges of one category (all of them without a category) in a two-column grid, with search
 * and pull-to-refresh: the "explore category" screen of a challenges tab. The tab position picks
 * which challenges the presenter loads and which ownership a tapped challenge opens with.
 */
public class ChallengeCategoryActivity extends BaseActivity
        implements ChallengePresenter.View, ChallengeGridAdapter.ShowImageEvent {

    private static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_POSITION_TABS = "position_tabs";
    private static final String EXTRA_HOME = "home";
    /**
     * Request code for the create screen. onActivityResult reloads only for this code together
     * with RESULT_OK.
     */
    private static final int REQUEST_CODE_CREATE = 9284;

    /**
     * category may be null; positionTabs is the tab the screen was opened from (0 all, 1
     * following, 2 mine).
     */
    public static void start(Context context, CategoryResponse category, int positionTabs) {
        IntentHelp.build(context, ChallengeCategoryActivity.class)
                .setExtras(BundleHelp.build()
                        .putParcelable(EXTRA_CATEGORY, category)
                        .putInt(EXTRA_POSITION_TABS, positionTabs)
                        .getBundle())
                .startActivity();
    }

    @BindView(R.id.rvChannels)
    RecyclerView rvChannels;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.btnCreateChannel)
    ImageButton btnCreateChannel;
    @BindView(R.id.edit_channel_button)
    AppCompatTextView editButton;
    @BindView(R.id.done_channel_button)
    AppCompatTextView doneButton;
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
    @BindView(R.id.channel_title)
    AppCompatTextView txtTitle;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    private ChallengeGridAdapter adapter;
    private ChallengePresenter challengePresenter;
    private ImageLoader imageLoader;
    private CategoryResponse category;
    /**
     * The last text typed into search. It is null until the first change, "" after cancel, and
     * re-applied to every new data set.
     */
    private String searchKey;
    private int positionTabs;
    /**
     * Tile size in pixels, worked out in setupRecyclerView and handed to the image loader for each
     * tile.
     */
    private int showWidth;
    private int showHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_list);
        // Missing extras fall back to no category (all challenges) and tab 0.
        Bundle extras = getIntent().getExtras();
        category = BundleHelp.getParcelable(extras, EXTRA_CATEGORY, null);
        positionTabs = BundleHelp.getInt(extras, EXTRA_POSITION_TABS, 0);
        boolean isHome = BundleHelp.getBool(extras, EXTRA_HOME, false);

        // Challenges are made from the challenges screen, and the grid has no edit mode here.
        editButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
        btnCreateChannel.setVisibility(View.VISIBLE);

        eventKeyBoard();
        setupRecyclerView();
        txtSearch.setText(R.string.search_private_tags);
        edtSearch.setHint(R.string.search_private_tags);

        GetBrandingColor getBrandingColor = new GetBrandingColor(new WhiteLabelDataRepository(getContext()),
                new JobExecutor(), new UIThread());
        challengePresenter = new ChallengePresenter(getBrandingColor);
        challengePresenter.bindView(this);
        challengePresenter.getGetBrandingColor();
        challengePresenter.listenSocketEvent();

        if (category != null) txtTitle.setText(category.getName());
        // The app bar is hidden only when EXTRA_HOME is true. start never puts that extra, so
        // screens opened through start show it.
        appBarLayout.setVisibility(isHome ? View.GONE : View.VISIBLE);
    }

    private void setupRecyclerView() {
        int paddingSide = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_right);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_bottom);
        // Tiles are 110dp high and half the screen (less the side padding) wide.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics());
        // Example: at density 3.0, 110dp is 330px; on a 1080px-wide screen with 16px side padding,
        // showWidth is 1080 / 2 - 16 = 524px.
        showWidth = UIUtils.getScreenWidth(this) / 2 - paddingSide;
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();

        rvChannels.addItemDecoration(new SpaceItemDecorationChannel(0, paddingSide, 0, paddingBottom));
        // The two columns match the half-screen width used for showWidth.
        rvChannels.setLayoutManager(new GridLayoutManager(rvChannels.getContext(), 2));
        // The adapter gets the tab position once; it stays fixed for the life of the screen.
        adapter = new ChallengeGridAdapter(LayoutInflater.from(this), positionTabs);
        rvChannels.setAdapter(adapter);
        rvChannels.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        // Initial spinner color, until setBrandingColor replaces it.
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
    }

    private void eventKeyBoard() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every change of text, against the adapter's current data, with
                // no reload.
                filterChallenges(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The key is kept so showContentUi can apply it again to reloaded challenges.
     */
    private void filterChallenges(String key) {
        this.searchKey = key;
        adapter.getFilter().filter(key);
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        filterChallenges("");
        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick(R.id.backBtn)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btnCreateChannel)
    public void onClickCreateChallenge() {
        // The create screen is opened for a result, so onActivityResult can reload after it.
        Navigator.navigateToCreateEditChallenge(this, REQUEST_CODE_CREATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A created challenge shows up on the next load.
        if (requestCode == REQUEST_CODE_CREATE && resultCode == RESULT_OK && challengePresenter != null) {
            challengePresenter.getChallenges(positionTabs, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads passing false. Pull-to-refresh and a created challenge
        // pass true instead.
        challengePresenter.getChallenges(positionTabs, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner so it is not left running while paused. A later result also stops it
        // in showContentUi.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        // imageLoader is null from here on, so showImage must not be reached after destroy. The
        // presenter is unbound before the activity's own teardown in super.
        if (imageLoader != null) {
            imageLoader.clearCache();
            imageLoader = null;
        }
        if (challengePresenter != null) {
            challengePresenter.unbindView(this);
            challengePresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        challengePresenter.getChallenges(positionTabs, true);
    }

    @Override
    public void onNewUnseenChannel() {
        // Unseen-channel events reload passing false, the same as onResume.
        challengePresenter.getChallenges(positionTabs, false);
    }

    /**
     * Categories are not used on this screen, which already has its one category.
     */
    @Override
    public void onLoadedCategories(List<CategoryResponse> categories) {
    }

    @Override
    public void showContentUi(List<CChannel> challenges) {
        // Posted to the UI thread, so the presenter may call this from any thread. The null check
        // drops a result that arrives once the refresh layout or adapter is gone.
        runOnUiThread(() -> {
            if (refreshLayout == null || adapter == null) {
                return;
            }
            refreshLayout.setRefreshing(false);
            // setDataSource replaces the list, so an active search is run again on the new data.
            // With no search text, that step is skipped.
            adapter.setDataSource(inCategory(challenges));
            if (!TextUtils.isEmpty(searchKey)) {
                adapter.getFilter().filter(searchKey);
            }
        });
    }

    /**
     * The challenges whose categories (a JSON array of ids as text) hold this screen's category;
     * all of them without a category.
     */
    private List<CChannel> inCategory(List<CChannel> challenges) {
        // With no category, every challenge is kept. A null list becomes an empty one, so the
        // adapter is never given null.
        if (category == null || challenges == null) {
            return challenges != null ? challenges : new ArrayList<>();
        }
        // Ids are compared as text. Category id 7 becomes "7", which matches a categories value of
        // ["3","7"] but not ["17"].
        String categoryId = String.valueOf(category.getCategoryId());
        List<CChannel> result = new ArrayList<>();
        for (CChannel challenge : challenges) {
            // A challenge with empty categories text is never listed under a category.
            if (TextUtils.isEmpty(challenge.categories)) {
                continue;
            }
            // Parsed with the SDK's shared Gson. Text it cannot read as a list throws out of this
            // method and out of showContentUi's posted block; a JSON null gives null and is
            // skipped below.
            List<String> ids = Altazo.getInstance().getGson().fromJson(challenge.categories,
                    new TypeToken<List<String>>() {
                    }.getType());
            if (ids != null && ids.contains(categoryId)) {
                result.add(challenge);
            }
        }
        return result;
    }

    @Override
    public void setBrandingColor(String color) {
        // Color.parseColor accepts text such as "#RRGGBB" and throws IllegalArgumentException for
        // text it cannot parse.
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(Color.parseColor(color));
        }
    }

    @Override
    public void showLoadingContentUi() {
        // Spinner updates are posted to the UI thread, like showContentUi, and are skipped once
        // refreshLayout is null.
        runOnUiThread(() -> {
            if (refreshLayout != null) refreshLayout.setRefreshing(true);
        });
    }

    @Override
    public void showErrorContentUi() {
        runOnUiThread(() -> {
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void showImage(String image, ImageView target, float vrArg) {
        // Each tile image is requested at the tile size from setupRecyclerView; vrArg is passed
        // through unchanged.
        imageLoader.DisplayImage(image, target, vrArg, showWidth, showHeight);
    }
}
