/*
 * Shows the albums of one album type in a two-column grid, loaded page by page from the album
 * search API. onCreate reads the album type, the ownership filter ordinals and an optional search
 * key from the intent extras, sets up the grid, title and branding color, then runs the first
 * search. A pull to refresh, a text change or cancel resets start to 0 and calls
 * performAlbumSearch; reaching the adapter's threshold requests the next page while hasMoreResults
 * is true. Each request takes a new requestId, so only the latest response changes the adapter.
 */
package com.belredex.allysian.ui.search;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.responses.AlbumFullResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchCategoryActivity extends BaseActivity implements AltazoRecyclerAdapter.OnItemClickListener<AlbumFullResponse>,
        AltazoRecyclerAdapter.OnEndlessListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String EXTRA_ALBUM_TYPE = "album_type";
    /**
     * Holds ordinals of Ownership values; the extra being absent means ALL_PUBLIC.
     */
    public static final String EXTRA_FILTER_ORDINALS = "filter_ordinals";
    public static final String EXTRA_SEARCH_KEY = "searchKey";

    private final static String TAG = SearchCategoryActivity.class.getSimpleName();

    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.imageTitle)
    ImageView ivTitle;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEditText;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.relativeTopBar)
    RelativeLayout relativeTopBar;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_Title)
    AppCompatTextView tvTitle;
    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;
    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;
    @BindView(R.id.layoutSearchSelectedTags)
    FrameLayout layoutSearchSelectedTags;

    private GridLayoutManager gridLayoutManager;
    private AltazoRecyclerAdapter<AlbumFullResponse> mAdapter;
    private List<Ownership> filters;
    private String albumType;
    private String searchKey;
    private GetBrandingColor getBrandingColor;

    /**
     * Offset for the next page: reset to 0 by onRefresh and moved forward after each valid
     * response.
     */
    private int start = 0;
    /**
     * False until a valid response says otherwise, so the scroll threshold loads nothing before
     * the first page arrives.
     */
    private boolean hasMoreResults;
    /** Identifies the latest request; responses to earlier requests are ignored. */
    private int requestId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_category);
        ButterKnife.bind(this);

        // Falls back to "activity" when the extra is missing.
        albumType = BundleHelp.getString(getIntent().getExtras(), EXTRA_ALBUM_TYPE, "activity");

        filters = new ArrayList<>();
        int[] intArray = BundleHelp.getIntArray(getIntent().getExtras(), EXTRA_FILTER_ORDINALS, null);
        // An absent extra gives ALL_PUBLIC, but an empty array leaves filters empty. Ordinals at
        // or past the end of Ownership.values() are skipped, so {0, 99} keeps only the first value
        // when fewer than 100 exist.
        if (intArray != null) {
            for (int i : intArray) {
                if (i < Ownership.values().length) {
                    filters.add(Ownership.values()[i]);
                }
            }
        } else {
            filters.add(Ownership.ALL_PUBLIC);
        }

        searchKey = BundleHelp.getString(getIntent().getExtras(), EXTRA_SEARCH_KEY, null);
        // The key is put into the field before the text watcher is added below, so it does not
        // start a search of its own; the onRefresh at the end of onCreate uses it.
        if (!TextUtils.isEmpty(searchKey)) {
            lnEditText.setVisibility(View.VISIBLE);
            lnSearch.setVisibility(View.GONE);
            edtSearch.setVisibility(View.VISIBLE);
            edtSearch.setText(searchKey);
        }

        setupRecyclerView();
        swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Any filter set without ALL_PUBLIC gets the "my" prefix before the category name.
        if (filters.contains(Ownership.ALL_PUBLIC)) {
            tvTitle.setText(SearchHelper.getCategoryName(albumType));
        } else {
            tvTitle.setText(getString(R.string.my_prefix) + " " + SearchHelper.getCategoryName(albumType));
        }

        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        // Loads the branding color in the background and applies it through renderBrandingColor
        // when a value arrives.
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String colorText) {
                super.onNext(colorText);
                renderBrandingColor(colorText);
            }
        });

        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String keyword) {
                // Each keyword replaces the current key, and the search starts again from the
                // first page.
                searchKey = keyword;

                onRefresh();
            }
        });

        onRefresh();
    }

    @Override
    public void onItemClick(AlbumFullResponse item, View root, int position) {
        SearchHelper.navigateOnClickAction(this, item);
    }

    @Override
    public void onReachThreshold(AltazoRecyclerAdapter adapter) {
        // Requests the next page only while the last valid response reported more results.
        if (hasMoreResults) {
            performAlbumSearch(searchKey);
        }
    }

    @Override
    public void onRefresh() {
        // Reset before the request, so the response clears the grid instead of adding to it.
        start = 0;
        performAlbumSearch(searchKey);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getBrandingColor != null){
            // Stops the color request, so renderBrandingColor is not called on a destroyed
            // activity.
            getBrandingColor.unsubscribe();
        }
        SearchHelper.clearImageCache();
    }

    public void renderBrandingColor(String colorCode){
        // Color.parseColor throws IllegalArgumentException for text it cannot parse; "#FF0000"
        // gives red.
        txtCancel.setTextColor(Color.parseColor(colorCode));
        txtCancel.invalidate();

        if (swipeRefreshLayout != null){
            swipeRefreshLayout.setColorSchemeColors(Color.parseColor(colorCode));
        }
    }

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
        // The key becomes an empty string, not null, before the unfiltered reload.
        searchKey = "";
        onRefresh();
        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick(R.id.btnBack)
    public void onBtnBackClicked(){
        onBackPressed();
    }

    private void setupRecyclerView() {
        // Two columns per row.
        gridLayoutManager = new GridLayoutManager(this, 2);
        rvSearch.setLayoutManager(gridLayoutManager);
        mAdapter = new AltazoRecyclerAdapter<>(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnEndlessListener(this);
        rvSearch.setAdapter(mAdapter);

        if (swipeRefreshLayout != null) {
            rvSearch.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(swipeRefreshLayout));
        }
    }

    public void performAlbumSearch(String key) {
        List<String> albumTypes = new ArrayList<>();
        albumTypes.add(albumType);

        // The spinner is turned off in the response callback of the latest request.
        swipeRefreshLayout.setRefreshing(true);
        // The counter is raised before the call, and the callback keeps the value of its own
        // request for the check below.
        final int thisRequestId = ++requestId;

        AltazoApiHelper.set(this)
                .displayUi(false)
                .displayErrorUi(false)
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
                        20,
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
                        (apiCall, albumFullSearchResponse, s, object) -> {
                            // A newer search or refresh has started, so this response is dropped
                            // without changing the list or the spinner.
                            if (thisRequestId != requestId) return;
                            if (apiCall == AltazoApiCall.Status.Valid) {
                                // start is still 0 only for the first page of the current request,
                                // so the old rows are removed only then.
                                if (start == 0) {
                                    mAdapter.clear();
                                }
                                // Only the rows appended by this response are reported to the
                                // adapter as inserted.
                                int insertStart = mAdapter.getItemCount();

                                for (AlbumFullResponse albumFull : albumFullSearchResponse.getItems()) {
                                    if (!SearchHelper.isAlbumValid(albumFull)) continue;
                                    mAdapter.add(albumFull, SearchGridItemPresenter.class);
                                }

                                mAdapter.notifyItemRangeInserted(insertStart, mAdapter.getItemCount() - insertStart);

                                // start moves by the response's getCount(), not by the rows added:
                                // if a page reports 20 and three albums fail isAlbumValid, 17 rows
                                // appear but start becomes 20.
                                start += albumFullSearchResponse.getCount();
                                hasMoreResults = albumFullSearchResponse.hasMoreResults();
                            }

                            // Runs for any status of the latest request, so a failed search also
                            // stops the spinner.
                            swipeRefreshLayout.setRefreshing(false);
                        });
    }
}
