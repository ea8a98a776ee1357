/*
 * Lets the user pick one curated challenge from a given category and hands it back to the caller
 * as an activity result. A caller starts it through startForResult with a category. Each resume
 * triggers a refresh with these steps: read the curated-challenges entry from the white-label
 * repository, fetch that entry's album, turn its metadata into album ids, then search those
 * albums. Results are kept only if they are published, visible and tagged with the passed
 * category. They are shown in a single-selection list, where a case-insensitive title filter from
 * the search box hides rows. Every finishing path turns off the pull-to-refresh spinner, whose
 * color follows the branding color once it arrives.
 */
package com.belredex.allysian.ui.challenges;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.Channel;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.adapters.AltazoRecyclerPresenter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.responses.CuratedChannelAlbumMetaData;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.CategoryResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The type Select challenge activity.
 */
public class SelectChallengeActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        AltazoRecyclerAdapter.OnItemClickListener<AlbumFullResponse>
        , AltazoRecyclerAdapter.OnItemFilteredListener<AlbumFullResponse> {

    /**
     * The constant ARG_CATEGORY.
     */
    public static final String ARG_CATEGORY = "category";
    /**
     * The constant RESULT.
     */
    public static final String RESULT = "result";

    private static final String TAG = SelectChallengeCategoryActivity.class.getSimpleName();

    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.imgBack)
    AppCompatImageButton btnBack;

    /**
     * Entry album from the last successful fetch; its metadata lists the ids of the curated
     * challenge albums.
     */
    private AlbumFullResponse curatedChallengesEntryAlbum;
    /**
     * Kept so onDestroy can unsubscribe the repository call; each refresh overwrites it with the
     * newest subscription.
     */
    private Subscription curatedChallengesSubscription;
    private AltazoRecyclerAdapter<AlbumFullResponse> adapter;
    private CategoryResponse categoryResponse;
    /**
     * Current search text; null or empty means no row is hidden.
     */
    private String keyword;
    /**
     * Last filtered list handed to the adapter by onLoadedChallenges.
     */
    private List<AlbumFullResponse> challenges;

    /**
     * Start for result.
     *
     * @param activity    the activity
     * @param categoryResponse the category
     * @param requestCode the request code
     */
    public static void startForResult(Context activity, CategoryResponse categoryResponse, int requestCode) {
        // Packs the category as a parcelable under ARG_CATEGORY; onCreate reads it back, and
        // performLoadCuratedChallenges compares each album's categories against its id.
        IntentHelp.build(activity, SelectChallengeActivity.class)
                .setExtras(
                        BundleHelp
                                .build()
                                .putParcelable(ARG_CATEGORY, categoryResponse)
                                .getBundle()
                ).startActivityForResult(requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_challenge_category);

        // The presenter is created and bound only when none exists yet, so an existing instance is
        // reused.
        if (whiteLabelSettingPresenter == null) {
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
        }

        // Read before any loading starts, because the category filter in
        // performLoadCuratedChallenges dereferences it.
        categoryResponse = (CategoryResponse) BundleHelp.getParcelable(getIntent().getExtras(), ARG_CATEGORY);
        tvTitle.setText(R.string.select_challenge);
        txtSearch.setText(R.string.search_private_tags);
        edtSearch.setHint(R.string.search_private_tags);
        // Each search change stores the keyword and redraws the list so the new keyword takes
        // effect through onItemIsFiltered, without reloading from the network; the adapter it uses
        // is created further down, before any typing can happen.
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String text) {
                keyword = text;
                adapter.notifyDataSetChanged();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        // Default spinner color until the branding color request delivers one through
        // setBrandingColor.
        swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);
        getBrandingColor();

        adapter = new AltazoRecyclerAdapter<>(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(swipeRefreshLayout));
        adapter.setOnItemClickListener(this);
        // Both listeners are this activity: taps go to onItemClick and row visibility to
        // onItemIsFiltered.
        adapter.setOnItemFilteredListener(this);

        setColorFilterWhiteLabel(btnBack);
    }

    @Override
    public boolean onItemIsFiltered(AlbumFullResponse item, Class<? extends AltazoRecyclerPresenter> presenterClass) {
        // Returns true to hide a row, only when a keyword is set and the lower-cased title does
        // not contain the lower-cased keyword. Example: keyword "Run" keeps "Morning run" because
        // "morning run" contains "run", but hides "Yoga"; an empty keyword hides nothing.
        return !TextUtils.isEmpty(keyword)
                && !item.getTitle().toLowerCase(Locale.getDefault())
                .contains(keyword.toLowerCase(Locale.getDefault()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the front, including the first start right
        // after onCreate.
        onRefresh();
    }

    private void loadData() {
        // The spinner is shown here, and each branch below ends by hiding it, whether the chain
        // succeeds, fails or finds no metadata.
        swipeRefreshLayout.setRefreshing(true);
        WhiteLabelDataRepository repository = new WhiteLabelDataRepository(this);
        // The repository call runs on the io scheduler and its result is delivered on the main
        // thread, so the view updates in these callbacks happen on the UI thread.
        curatedChallengesSubscription = repository.getCuratedChallenges()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        entity -> {
                            // Second step: fetch the album named by the entity id for the
                            // logged-in account.
                            AltazoApiHelper.set(this)
                                    .accountId(UserDBEntity.loggedInId())
                                    .albumApi()
                                    .performGetAlbum(entity.id, (resultStatus, result, errs, statusCode) -> {
                                        switch (resultStatus) {
                                            case Valid:
                                                curatedChallengesEntryAlbum = result;
                                                // Converts the album metadata into the list of
                                                // challenge album ids; a null result means there is
                                                // nothing to load, so only the spinner is stopped
                                                // and the list keeps its previous contents.
                                                CuratedChannelAlbumMetaData curatedChannelAlbumMetaData = AltazoProxy.toCuratedChannelMetaData(result.getMetaData(), result.getAlbumId());
                                                if (curatedChannelAlbumMetaData != null) {
                                                    performLoadCuratedChallenges(curatedChannelAlbumMetaData);
                                                } else {
                                                    swipeRefreshLayout.setRefreshing(false);
                                                }
                                                break;
                                            // Any status other than Valid leaves the current list
                                            // unchanged.
                                            default:
                                                swipeRefreshLayout.setRefreshing(false);
                                                break;
                                        }
                                    });

                        }, throwable -> {
                            // A failure in the repository call only logs and stops the spinner;
                            // the list stays as it was.
                            throwable.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                        }
                );
    }

    @Override
    protected void onDestroy() {
        // Null until the first loadData, which runs from onResume; unsubscribing stops the
        // repository chain from delivering after the activity is destroyed.
        if (curatedChallengesSubscription != null) {
            curatedChallengesSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    private void performLoadCuratedChallenges(CuratedChannelAlbumMetaData metaData) {
        // Ids of the challenge albums listed in the entry album's metadata.
        List<String> entryAlbumIds = metaData.getAlbums();

        // Looks albums up by AlbumApiMap.ALBUM_ID using these ids, passing 0 and the id count so
        // the request is sized to the number of listed albums, e.g. 12 ids ask for 12 results.
        AltazoApiHelper.set(this)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(
                        null,
                        null,
                        entryAlbumIds,
                        null,
                        null,
                        null,
                        null,
                        null,
                        AlbumApiMap.ALBUM_ID,
                        false,
                        0,
                        entryAlbumIds.size(),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        SearchIndexMode.RDS,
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
                        (resultStatus, searchMap, errs, statusCode) -> {
                            switch (resultStatus) {
                                case Valid:
                                    // This local list shadows the field; the field is set only
                                    // through onLoadedChallenges.
                                    List<AlbumFullResponse> challenges = new ArrayList<>();
                                    for (AlbumFullResponse response : searchMap.getItems()) {
                                        // The conversion is used only to read the published and
                                        // visibility flags.
                                        Channel challenge = AltazoProxy.toChannel(response, true);
                                        if (challenge.is_published && challenge.visibility_show) {
                                            // An album is added once per category entry matching
                                            // the passed category id, so a repeated matching entry
                                            // adds it again; albums with no match are dropped.
                                            for (CategoryResponse category : response.getCategories()) {
                                                if (categoryResponse.getCategoryId().equals(category.getCategoryId())) {
                                                    challenges.add(response);
                                                }
                                            }

                                        }

                                    }
                                    // The adapter contents are replaced only on a Valid result;
                                    // other statuses keep what is already shown.
                                    onLoadedChallenges(challenges);
                                    break;
                                default:
                                    break;
                            }
                            // Runs for every status, ending the spinner started in loadData.
                            swipeRefreshLayout.setRefreshing(false);
                        }
                );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onItemClick(AlbumFullResponse item, View view, int position) {
        // Single-selection toggle: the row's old state is read before all selections are cleared,
        // then inverted. Tapping the selected row leaves nothing selected; tapping another row
        // moves the selection there.
        boolean isSelected = adapter.isSelected(position);
        adapter.clearSelections();
        adapter.setSelected(position, !isSelected, false);
        adapter.notifyDataSetChanged();
    }

    /**
     * On click back.
     */
    @OnClick(R.id.imgBack)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * On click save.
     */
    @OnClick(R.id.tvNext)
    public void onClickSave() {
        // Does nothing when no row is selected. Only the first selected item goes back under
        // RESULT; onItemClick keeps at most one selected, and if more are selected an error toast
        // is shown before the first is returned anyway.
        ArrayList<AlbumFullResponse> items = adapter.getSelectedItems();
        if (items.size() > 0) {
            if (items.size() > 1) {
                ToastHelp.textError("TWO SELECTED!");
            }
            setResult(RESULT_OK, IntentHelp.build()
                    .setExtras(
                            BundleHelp.build().putParcelable(RESULT, items.get(0)).getBundle()
                    ).getIntent());
            finish();
        }
    }

    /**
     * Lấy danh sách Channels
     * <br> đang được Publish
     */
    private List<CChannel> getPublishedChallenge(List<CChannel> challenges) {
        List<CChannel> channels = new ArrayList<>();
        if (challenges != null && challenges.size() > 0) {
            for (CChannel channel : challenges) {
                if (channel.is_published && channel.visibility_show) {
                    channels.add(channel);
                }
            }
        }
        return channels;
    }

    private void onLoadedChallenges(List<AlbumFullResponse> items) {
        // The list is kept in the field and pushed to an emptied adapter, so each load replaces
        // the rows instead of appending.
        challenges = items;
        adapter.clear();
        adapter.addAll(items, ChallengeItemPresenter.class);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the collapsed search label for the text field and opens the keyboard on it.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        UIUtils.hideSoftKeyboard(this);
    }

    @Override
    public void onRefresh() {
        // Both pull-to-refresh and onResume arrive here, and each call starts a new load chain.
        loadData();
    }

    /**
     * Gets branding color.
     */
    public void getBrandingColor() {
        // Runs the branding color use case with a job executor and the UI thread; on success the
        // color is applied to the spinner, and on error only the base subscriber handles it.
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String o) {
                super.onNext(o);
                setBrandingColor(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void setBrandingColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one that is neither in "#RRGGBB" form nor a known color name.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor(color));
    }
}
