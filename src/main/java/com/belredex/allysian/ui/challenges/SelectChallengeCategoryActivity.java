/*
 * Lets the user pick one challenge category and returns it to the calling screen as an activity
 * result. Each resume reloads the list: the curated-challenges stream yields an entry whose id is
 * used to fetch an album, and that album's categories fill the recycler adapter. A search box
 * stores a keyword that onItemIsFiltered checks against each category name, and taps keep at most
 * one row selected. Pressing next packs the selected category into a RESULT_OK intent, while back
 * returns RESULT_CANCELED. A branding colour fetched in the background recolours the
 * pull-to-refresh spinner.
 */
package com.belredex.allysian.ui.challenges;

import android.app.Activity;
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
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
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
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.CategoryResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectChallengeCategoryActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, AltazoRecyclerAdapter.OnItemClickListener<CategoryResponse>, AltazoRecyclerAdapter.OnItemFilteredListener<CategoryResponse> {

    /**
     * Tag for log output.
     */
    private static final String TAG = SelectChallengeCategoryActivity.class.getSimpleName();
    /**
     * Extra key under which the chosen CategoryResponse is stored as a Parcelable in the result
     * intent.
     */
    public static final String RESULT = "result";
    private AltazoRecyclerAdapter<CategoryResponse> adapter;
    private List<CategoryResponse> categories;

    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.txtCancel)
    AppCompatTextView txtCancel;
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
     * Current search text, written by the text watcher and read by onItemIsFiltered; null or empty
     * means no name check is applied.
     */
    private String keyword;
    private AlbumFullResponse curatedChallengesEntryAlbum;
    private Subscription curatedChallengesSubscription;

    /**
     * Launches the screen so the caller receives the pick in onActivityResult under the given
     * requestCode.
     */
    public static void startForResult(Context context, int requestCode) {
        IntentHelp.build(context, SelectChallengeCategoryActivity.class).startActivityForResult(requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_challenge_category);

        // The presenter is created and bound to this activity only when none exists yet.
        if (whiteLabelSettingPresenter == null) {
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
        }
        tvTitle.setText(R.string.select_category);
        txtSearch.setText(R.string.search_private_tags);
        edtSearch.setHint(R.string.search_private_tags);

        // Each search stores the query and redraws the list so every row is checked again against
        // the new keyword.
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String query) {
                keyword = query;
                adapter.notifyDataSetChanged();
            }
        });

        // Set up pulling for refresh content
        swipeRefreshLayout.setOnRefreshListener(this);
        // Default spinner colour, replaced by the branding colour once getBrandingColor delivers
        // one.
        swipeRefreshLayout.setColorSchemeResources(R.color.pd_blue);
        getBrandingColor();
        adapter = new AltazoRecyclerAdapter<>(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(swipeRefreshLayout));

        adapter.setOnItemClickListener(this);
        adapter.setOnItemFilteredListener(this);

        setColorFilterWhiteLabel(btnBack);
    }

    /**
     * Returns true only when a keyword is set and the lowercased name lacks it; for example
     * keyword "Run" with name "Running Club" gives false, while name "Yoga" gives true.
     */
    @Override
    public boolean onItemIsFiltered(CategoryResponse response, Class<? extends AltazoRecyclerPresenter> is) {
        return !TextUtils.isEmpty(keyword) && !response.getName().toLowerCase(Locale.getDefault()).contains(keyword.toLowerCase(Locale.getDefault()));
    }

    /**
     * Runs on the first start too, so the list always loads when the screen becomes visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Shows the spinner, reads curated challenges on the IO scheduler and handles them on the main
     * thread, fetching each emitted entry's album for the logged-in account.
     */
    private void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        curatedChallengesSubscription = new WhiteLabelDataRepository(this).getCuratedChallenges()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (ss) -> AltazoApiHelper.set(this)
                                .accountId(UserDBEntity.loggedInId())
                                .albumApi().performGetAlbum(ss.id, (status, response, exception, errors) -> {
                            // Only the Valid status loads categories; any other status leaves the
                            // list as it was and just stops the spinner below.
                            switch (status) {
                                case Valid:
                                    this.curatedChallengesEntryAlbum = response;
                                    onLoadedCategories(response.getCategories());
                                    break;
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }), throwable -> {
                            throwable.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            ToastHelp.textError("Could not load categories.");
                        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the subscription from the latest load so its callbacks stop once the
        // activity is gone.
        if (curatedChallengesSubscription != null) {
            curatedChallengesSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Keeps a single selection: all rows are cleared, then the tapped row gets the opposite of its
     * previous state, so tapping the selected row deselects it and tapping another moves the
     * selection.
     */
    @Override
    public void onItemClick(CategoryResponse response, View view, int position) {
        boolean selected = adapter.isSelected(position);
        adapter.clearSelections();
        adapter.setSelected(position, !selected, false);
        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.imgBack)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * Sends the first selected category back with RESULT_OK and closes; with nothing selected the
     * list is only redrawn and the screen stays open.
     */
    @OnClick(R.id.tvNext)
    public void onClickSave() {
        ArrayList<CategoryResponse> selectedItems = adapter.getSelectedItems();
        if (selectedItems.size() > 0) {
            // When more than one row is selected a toast is shown, but the first item is still
            // returned.
            if (selectedItems.size() > 1) {
                ToastHelp.textError("TWO SELECTED!");
            }
            setResult(Activity.RESULT_OK, IntentHelp.build().setExtras(BundleHelp.build().
                    putParcelable(RESULT, selectedItems.get(0)).getBundle())
                    .getIntent());

            finish();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces every row in the adapter with the given categories, each drawn by
     * CategoryItemPresenter.
     */
    private void onLoadedCategories(List<CategoryResponse> categories) {
        this.categories = categories;
        adapter.clear();
        adapter.addAll(categories, CategoryItemPresenter.class);
    }

    /**
     * Swaps the search label for the edit row, focuses the field and opens the keyboard.
     */
    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    /**
     * Clears the search text, swaps the edit row back for the search label and hides the keyboard.
     */
    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        UIUtils.hideSoftKeyboard(this);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Runs the GetBrandingColor use case with a job executor and the UI thread; a delivered colour
     * string recolours the spinner, and errors go only to the default subscriber handling.
     */
    public void getBrandingColor() {
        WhiteLabelDataRepository repository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(repository, new JobExecutor(), new UIThread());
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                setBrandingColor(s);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException for
     * text it cannot parse.
     */
    private void setBrandingColor(String brandingColor) {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor(brandingColor));
    }
}
