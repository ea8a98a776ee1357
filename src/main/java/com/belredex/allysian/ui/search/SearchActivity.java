/*
 * Runs a search screen that asks the album API for collections matching a text key and an
 * ownership filter, then shows the results as one section per album type in a vertical list.
 * Typing, cancelling, switching the segmented filter and pull-to-refresh all go through onRefresh,
 * which resets the paging offset and calls performAlbumSearch. The request reads the shared fields
 * searchKey, filters, start and limit at call time, and its callback rebuilds the adapter's
 * sections. onCreate sets up the list before the first request, because the callback writes into
 * searchAdapter. Branding colour and logo come from a white-label use case and a static presenter.
 */
package com.belredex.allysian.ui.search;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecorationChannel;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ul.helpers.GeneralHelper;

/**
 * Implements the swipe layout's refresh listener, so a pull gesture calls onRefresh directly.
 */
public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String EXTRA_SHOW_APP_BAR = "show_app_bar";

    @BindView(R.id.relativeTopBar)
    RelativeLayout relativeTopBar;
    @BindView(R.id.tv_Title)
    AppCompatTextView tvTitle;
    @BindView(R.id.imageTitle)
    ImageView ivTitle;
    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.layoutSearchSelectedTags)
    FrameLayout layoutSearchSelectedTags;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEditText;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.segmented_filters)
    SegmentedGroup segmentedGroup;
    @BindView(R.id.filterAll)
    RadioButton filterAll;
    @BindView(R.id.filterMine)
    RadioButton filterMine;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;


    private SearchAdapter searchAdapter;
    private Point screenSize;
    private int showHeight;
    private int showWidth;
    private GetBrandingColor getBrandingColor;
    /**
     * Null until the watcher or cancel sets it, so the first load sends a null key; it is also
     * forwarded when a category is opened.
     */
    private String searchKey;

    /**
     * Offset sent with each request; onRefresh sets it to 0, which makes the callback clear the
     * adapter before adding sections.
     */
    private int start = 0;
    /**
     * Overwritten on every search as the number of album types times 10.
     */
    private int limit = 40;
    /**
     * Ownership filter sent with the search; it is rebuilt from the segmented control and holds
     * one value, or none if neither button is checked.
     */
    private List<Ownership> filters = new ArrayList<>();
    /**
     * Read from the "home" extra; when true the app bar is hidden.
     */
    private boolean isHome;

    /**
     * Created on first use by showLoading and reused afterwards.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // A missing extras bundle or key falls back to false, so the app bar shows by default.
        isHome = BundleHelp.getBool(getIntent().getExtras(), "home", false);
        appBarLayout.setVisibility(isHome ? View.GONE : View.VISIBLE);
        // Must run before any onRefresh, since the search callback writes into searchAdapter and
        // stops the refresh spinner.
        setupRecyclerView();
        // Needed before setUpImageLogo, whose icon resizing divides this width.
        screenSize = GeneralHelper.getInstance().getScreenSize(this);
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        // The emitted string goes to Color.parseColor in renderBrandingColor, so it must be a
        // format that accepts, such as #RRGGBB.
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color) {
                super.onNext(color);
                renderBrandingColor(color);
            }
        });
        // Each search event stores the query and restarts from offset 0, replacing the current
        // results.
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(final String query) {
                searchKey = query;
                onRefresh();
            }
        });
        setUpImageLogo(WhiteLabelSettingActivity.whiteLabelSettingPresenter);
        // Seeds filters from the initially checked button, so the first request below already
        // carries the ownership filter.
        setupSegmentedControl();

        // Initial load, with searchKey still null.
        onRefresh();
    }

    private void setupSegmentedControl() {
        // The tint is applied only when the presenter exists and its main colour is non-empty;
        // otherwise the control keeps its default colour.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null
                && WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain() != null) {
            String colorString = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (colorString != null && !colorString.isEmpty()) {
                segmentedGroup.setTintColor(Color.parseColor(colorString));
            }
        }

        // Each selection replaces the single filter value and reloads; an unmatched id leaves
        // filters empty, which sends no ownership restriction.
        segmentedGroup.setOnCheckedChangeListener((group, checkedId) -> {
            filters.clear();
            switch (checkedId) {
                case R.id.filterAll:
                    filters.add(Ownership.ALL_PUBLIC);
                    break;
                case R.id.filterMine:
                    filters.add(Ownership.MINE);
                    break;
            }
            onRefresh();
        });

        // Covers a button that is checked before the listener exists, so its choice still reaches
        // filters.
        filters.clear();
        if (segmentedGroup.getCheckedRadioButtonId() == R.id.filterAll) {
            filters.add(Ownership.ALL_PUBLIC);
        } else if (segmentedGroup.getCheckedRadioButtonId() == R.id.filterMine) {
            filters.add(Ownership.MINE);
        }
    }

    @Override
    public void onRefresh() {
        // Back to the first page, so the callback empties the list instead of appending.
        start = 0;
        performAlbumSearch(searchKey);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the branding colour subscription, so no colour is delivered to a destroyed
        // activity.
        if (getBrandingColor != null) {
            getBrandingColor.unsubscribe();
        }

        SearchHelper.clearImageCache();
    }

    /**
     * Colours only the cancel label; Color.parseColor throws on a string it cannot parse.
     */
    public void renderBrandingColor(final String hexColor) {
        // set color for view
        txtCancel.setTextColor(Color.parseColor(hexColor));
        txtCancel.invalidate();
    }

    /**
     * Swaps the collapsed search row for the edit field, then focuses it and opens the keyboard.
     */
    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEditText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        edtSearch.setText("");
        lnEditText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        searchKey = "";
        onRefresh();

        UIUtils.hideSoftKeyboard(this);
    }

    /**
     * Bound to btn_menu, not to the btnBack field.
     */
    @OnClick(R.id.btn_menu)
    public void onBtnBackClicked() {
        onBackPressed();
    }

    private void performAlbumSearch(String key) {
        // album types shown as search categories, in display order
        List<String> albumTypes = new ArrayList<>();
        albumTypes.add("channel");
        albumTypes.add("training");
        albumTypes.add("GROUP");
        albumTypes.add("tournaments");
        albumTypes.add("challenge");
        albumTypes.add("channel_post");
        albumTypes.add("training_post");
        albumTypes.add("tournaments_post");
        albumTypes.add("challenge_post");
        albumTypes.add("training_category");
        albumTypes.add("activity");
        // With the 11 types above this gives 110, so each type can fill its 10-item quota from
        // limitPerAlbumType within one page.
        limit = albumTypes.size() * 10;

        // The spinner stays on until the callback below runs.
        swipeRefreshLayout.setRefreshing(true);
        // The helper's own progress and error UI are turned off, so a failed request shows only as
        // an empty list.
        AltazoApiHelper.set(this)
                .displayUi(false)
                .displayErrorUi(false)
                .addParam("limitPerAlbumType", 10)
                .albumApi()
                .performSearchCollections(null,
                        null,
                        null,
                        key,
                        filters,
                        albumTypes,
                        null,
                        null,
                        AlbumApiMap.ALBUM_START_DATE,
                        true,
                        start,
                        limit,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        (status, message, altazoException, data) -> {
                            // On the first page the adapter gets a fresh empty list; a later page
                            // would append to the existing sections.
                            if (start == 0) {
                                searchAdapter.setDataSource(new ArrayList<>());
                            }

                            List<SearchAdapterModel> listSearchAdapter = new ArrayList<>();
                            // Any status other than Valid adds no sections, but the spinner is
                            // still stopped below.
                            if (status == AltazoApiCall.Status.Valid) {
                                // Looping over albumTypes rather than the items keeps sections in
                                // the declared order. For example, three "training" items, one of
                                // them rejected by isAlbumValid, and no "channel" items give a
                                // single training section with two albums.
                                for (String albumType : albumTypes) {
                                    SearchAdapterModel searchAdapterModel = new SearchAdapterModel(albumType, SearchHelper.getCategoryName(albumType));
                                    for (AlbumFullResponse albumFullResponse : message.getItems()) {
                                        // The comparison is exact and case-sensitive, so an item's
                                        // type must match the string in albumTypes.
                                        if (albumFullResponse.getAlbumType().equals(searchAdapterModel.albumType)) {
                                            if (SearchHelper.isAlbumValid(albumFullResponse)) {
                                                searchAdapterModel.albumList.add(albumFullResponse);
                                            }
                                        }
                                    }

                                    // Types with no valid albums get no section header.
                                    if (searchAdapterModel.albumList.size() > 0) {
                                        listSearchAdapter.add(searchAdapterModel);
                                    }
                                }
                            }

                            // Sections are appended to the list the adapter already holds, not set
                            // as a new list.
                            searchAdapter.getDataSource().addAll(listSearchAdapter);
                            swipeRefreshLayout.setRefreshing(false);
                        });
    }

    private void setupRecyclerView() {
        int paddingRight = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_right);
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_bottom);
        // 110 dp converted to pixels for the current display density.
        showHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                110.0F,
                getResources().getDisplayMetrics()
        );
        int spacingImage = paddingRight;
        // Half the screen width minus the right decoration padding; e.g. a 1080 px screen with 16
        // px padding gives 524 px.
        showWidth = UIUtils.getScreenWidth(getApplicationContext()) / 2 - spacingImage;
        // Adds only right and bottom spacing between list rows.
        rvSearch.addItemDecoration(new SpaceItemDecorationChannel(
                0,
                paddingRight,
                0,
                paddingBottom
        ));
        //set layout vertical
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvSearch.setLayoutManager(layoutManager);
        //set adapter
        searchAdapter = new SearchAdapter(LayoutInflater.from(getContext()));
        searchAdapter.setListener(new SearchAdapter.OnClickExploreCategoryListener() {
            @Override
            public void openCategory(SearchAdapterModel searchAdapterModel) {
                // The navigator takes plain ints, so each Ownership is passed as its enum ordinal;
                // [MINE] becomes [MINE.ordinal()].
                int[] filterInt = new int[filters.size()];

                for (int i = 0; i < filters.size(); i++) {
                    filterInt[i] = filters.get(i).ordinal();
                }

                // The category screen gets the section's album type with the current filter and
                // search key.
                Navigator.openSearchCategoryActivity(
                        SearchActivity.this,
                        searchAdapterModel.albumType,
                        filterInt,
                        searchKey);
            }

            @Override
            public void onClickedItem(AlbumFullResponse albumFullResponse) {
                // Item taps are routed by SearchHelper according to the album.
                SearchHelper.navigateOnClickAction(SearchActivity.this, albumFullResponse);
            }
        });
        rvSearch.setAdapter(searchAdapter);
        // Gets the same swipe layout that is configured below.
        rvSearch.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(swipeRefreshLayout));
        // Pull-to-refresh calls this activity's onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);

    }

    /**
     * Sizes the logo to half the screen width and one eighth of it in height, a 4:1 box; a 1080 px
     * wide screen gives 540 × 135 px.
     */
    private void resizingMainIcon(ImageView imgLogoAlly) {
        ViewGroup.LayoutParams layoutParams = imgLogoAlly.getLayoutParams();
        layoutParams.width = screenSize.x / 2;
        layoutParams.height = screenSize.x / 8;
        imgLogoAlly.setLayoutParams(layoutParams);
    }

    /**
     * Does nothing when the presenter is null. Logo sources are tried in order: a local logo file
     * when reading storage is allowed, then the remote top-nav branding asset, then the logo from
     * the default white-label settings.
     */
    public void setUpImageLogo(WhiteLabelSettingPresenter whiteLabelSettingPresenter) {
        if (whiteLabelSettingPresenter != null) {
            ImageView imgLogoAlly = ivTitle;
            resizingMainIcon(imgLogoAlly);
            File logo = whiteLabelSettingPresenter.getBrandingMobileSpecificLogoTopNav();
            // A download starts only when no local file exists and writing storage is allowed;
            // this call still uses the fallbacks below.
            if (logo == null && ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                whiteLabelSettingPresenter.downloadBrandingMobileSpecificLogoTopNav();
            }

            WhiteLabelSettingResponse.BrandingMobileSpecificLogoTopNav brandingMobileSpecificLogoTopNav
                    = whiteLabelSettingPresenter.onBrandingMobileSpecificLogoTopNav();

            if (logo != null && ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Picasso.with(this).load(logo).into(imgLogoAlly);
            } else if (brandingMobileSpecificLogoTopNav != null) {
                // MemoryPolicy.NO_CACHE makes Picasso skip its memory cache, so a changed remote
                // asset is fetched again.
                Picasso.with(this).load(AWSUtils.getUri(brandingMobileSpecificLogoTopNav.asset_path,
                        brandingMobileSpecificLogoTopNav.asset_name).toString())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(imgLogoAlly);
            } else {
                WhiteLabelSettingResponse whiteLabelSettingDefault = whiteLabelSettingPresenter.getWhiteLabelSettingDefault();
                // With no default settings the image view keeps whatever it showed before.
                if (whiteLabelSettingDefault != null) {
                    WhiteLabelSettingResponse.BrandingMobileSpecificLogoTopNav defaultLogo = whiteLabelSettingDefault
                            .branding_mobile_specific_logo_top_nav;
                    AWSUtils.displayImageFromWhiteLabel(SearchActivity.this,
                            imgLogoAlly,
                            null,
                            defaultLogo.asset_path,
                            defaultLogo.asset_name);
                }
            }
        }
    }

    /**
     * Creates the dialog only once and shows the same instance again on later calls.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.createLoadingDialog(this, getString(R.string.message_wait_liveStream));
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        // Dismisses only a dialog that exists and is showing, so calling it without showLoading
        // has no effect.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


}
