/*
 * Shows the ranking list for a group album received as an intent extra. onCreate wires the adapter
 * and builds the presenter, which loads data and reports back through updateMainColor,
 * updateRankingsData, setExperienceFilters and the progress methods. Filter clicks go to the
 * presenter only while the progress bar is hidden, so the bar doubles as a busy flag. The tag
 * filter opens a tag selection screen under request code 19, and onActivityResult passes the
 * chosen tags to the presenter. An item click opens the detail screen with the presenter's current
 * filters. onDestroy releases the references that the adapter and the presenter hold to this
 * activity.
 */
package com.belredex.allysian.ui.rankings.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.leaderboard.model.FilterModel;
import com.belredex.allysian.ui.rankings.OffsetItemDecorator;
import com.belredex.allysian.ui.rankings.adapter.RankingsAdapter;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;
import com.belredex.allysian.ui.rankings.presenter.IRankingsPresenter;
import com.belredex.allysian.ui.rankings.presenter.RankingsPresenter;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.help.BundleHelp;
import com.altazo.sdk.responses.AlbumFullResponse;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class RankingsActivity extends BaseActivity implements IRankingsView, RankingsAdapter.Callback {

    /**
     * Key for the album extra that onCreate reads and hands to the presenter.
     */
    public static final String EXTRA_GROUP_ALBUM = "extra_group_album";

    private IRankingsPresenter<IRankingsView> presenter;
    private AlbumFullResponse groupAlbum;
    private RankingsAdapter adapter;
    @BindView(R.id.rankings_tags_tv)
    AppCompatTextView tagsFilterTv;
    @BindView(R.id.rankings_back_title)
    AppCompatTextView backTitle;
    @BindView(R.id.rankings_rv)
    RecyclerView recyclerView;
    @BindView(R.id.rankings_filters_sg)
    SegmentedGroup filtersSegmentGroup;
    @BindView(R.id.rankings_experience_filter_rb)
    RadioButton experienceRb;
    @BindView(R.id.rankings_global_filter_rb)
    RadioButton globalRb;
    @BindView(R.id.rankings_progress_bar)
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before recyclerView and tagsFilterTv are used below.
        setContentView(R.layout.activity_rankings);

        groupAlbum = (AlbumFullResponse) BundleHelp.getParcelable(getIntent().getExtras(), EXTRA_GROUP_ALBUM);
        AltazoManager.getInstance().sendAnalytics("Usage", "Leaderboard", "Loaded");
        adapter = new RankingsAdapter();
        adapter.addCallback(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new OffsetItemDecorator(getResources().getDimensionPixelSize(R.dimen.rankings_items_vertical_margin), 0));

        presenter = new RankingsPresenter(this, groupAlbum);
        // The view is bound before loadData, so the presenter has somewhere to deliver results and
        // progress.
        presenter.bindView(this);
        presenter.loadData();

        // The tag filter button starts hidden, and no code in this class makes it visible again.
        tagsFilterTv.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Drops the adapter callback and the presenter's view binding before destruction. These
        // were registered in onCreate with this activity.
        adapter.deleteCallback();
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void updateMainColor(String color) {
        // A null or empty color leaves every tint unchanged. Color.parseColor throws
        // IllegalArgumentException for a malformed string, so a value such as "#3366CC" is
        // expected.
        if (!TextUtils.isEmpty(color)) {
            int currentColor = (Color.parseColor(color));
            filtersSegmentGroup.setTintColor(currentColor);
            tagsFilterTv.setTextColor(currentColor);
            backTitle.setTextColor(currentColor);
            // Loads the back arrow afresh and tints it with SRC_ATOP, which recolors only its
            // opaque pixels, then sets it as the title's left drawable.
            final Drawable backArrCompat = ResourcesCompat.getDrawable(getResources(), R.drawable.icn_navbar_blue_back, null);
            if (backArrCompat != null) {
                backArrCompat.setColorFilter(currentColor, PorterDuff.Mode.SRC_ATOP);
                backTitle.setCompoundDrawablesWithIntrinsicBounds(backArrCompat, null, null, null);
            }

            if (progressBar.getIndeterminateDrawable() != null) {
                // SRC_IN recolors the loading spinner in the main color while keeping its shape.
                progressBar.getIndeterminateDrawable().setColorFilter(currentColor, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public void updateRankingsData(List<RankingItemModel> rankingItemModelList, boolean filterApplied) {
        adapter.setItems(rankingItemModelList);
        tagsFilterTv.setText(getString(filterApplied ? R.string.filtered : R.string.filter));
        // When a filter is applied, the button shows white text on the main color. Otherwise it
        // shows main-color text on color_eeeef4. As in updateMainColor, a null or empty color
        // (the ranking style failed to load) leaves the current tints unchanged.
        if (TextUtils.isEmpty(presenter.getMainColor())) return;
        final Drawable filterTagsBackground = tagsFilterTv.getBackground();
        // Parses the presenter's color again, after the emptiness check above has passed.
        int color = Color.parseColor(presenter.getMainColor());
        tagsFilterTv.setTextColor(filterApplied ? Color.WHITE : color);
        filterTagsBackground.setColorFilter(filterApplied ? color : ResourcesCompat.getColor(getResources(), R.color.color_eeeef4, null),
                PorterDuff.Mode.SRC);
    }

    @Override
    public void updateRankingsDataItem(RankingItemModel rankingItemModel, boolean isGlobal) {
        // Passes the single changed item to the adapter instead of replacing the whole list.
        adapter.updateItem(rankingItemModel);
    }

    @Override
    public void setExperienceFilters(List<FilterModel> filterModelList) {
        // The segmented control appears only when there are at least two filter models. Both
        // buttons start unchecked, and the selected model decides which button ends up checked.
        if (filterModelList != null && filterModelList.size() > 1) {
            globalRb.setChecked(false);
            experienceRb.setChecked(false);
            for (FilterModel filterModel : filterModelList) {
                if (filterModel.selected) {
                    // The selected model decides the checked button. For example, a selected
                    // global model checks Global and unchecks the experience button. If several
                    // models are selected, the last one wins.
                    globalRb.setChecked(filterModel.global);
                    experienceRb.setChecked(!filterModel.global);
                }
                if (filterModel.global) {
                    globalRb.setText(getString(R.string.global));
                } else {
                    // The experience button's label is built from the non-global model's name.
                    experienceRb.setText(getString(R.string.my_experience_name, filterModel.name));
                }
            }
            filtersSegmentGroup.setVisibility(View.VISIBLE);
        } else {
            filtersSegmentGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingProgress() {
        // While the bar is visible, the filter click handlers below ignore input.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.rankings_back_title)
    public void onBackImageClick() {
        onBackPressed();
    }

    @OnClick(R.id.rankings_tags_tv)
    void onTagsFilterClick() {
        if (progressBar.getVisibility() == View.GONE) {
            // Acts as a toggle. An applied tag filter is reset; otherwise tag selection opens with
            // an empty preselection, "OR", request code 19 and false.
            if (presenter.tagsFiltersApplied()) {
                presenter.resetTagsFilter();
            } else {
                Navigator.openSelectingTags(this, new ArrayList<Long>(), "OR", 19, false);
            }
        }
    }

    @OnClick(R.id.rankings_experience_filter_rb)
    void onExperiencesViewClick() {
        if (progressBar.getVisibility() == View.GONE) {
            presenter.showExperienceData();
        }
    }

    @OnClick(R.id.rankings_global_filter_rb)
    void onGlobalExperienceViewClick() {
        if (progressBar.getVisibility() == View.GONE) {
            presenter.showGlobalData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 19 matches the openSelectingTags call above. Other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 19) {
            Bundle bundle = data.getExtras();
            List<Integer> tags = new ArrayList<>();
            String tagsOperator = null;
            // If the key is missing, the presenter still receives an empty tag list and a null
            // operator.
            if (bundle != null && bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")) {
                List<Integer> selectedTagsList = bundle.getIntegerArrayList("SelectingTagsActivity.SELECTED_TAGS_IDS");
                if (selectedTagsList != null)
                    tags.addAll(selectedTagsList);
                tagsOperator = bundle.getString("SelectingTagsActivity.FILTER");
            }
            Timber.e("~~~~~~~~~~~~~~~~onActivityResult~~~~~~~~~~~~~~~~");
            presenter.applyTagsFilter(tags, tagsOperator);
        }
    }

    @Override
    public void onItemClick(RankingItemModel rankingItemModel) {
        // Items with no ranking users do not open the detail screen.
        if (rankingItemModel != null && rankingItemModel.getRankingUsers() != null && rankingItemModel.getRankingUsers().size() > 0) {
            startActivity(RankingsDetailActivity.buildIntent(this, rankingItemModel.getPeriodCode(),
                    presenter.getAppliedFilters(), presenter.getTagOperator(), rankingItemModel, rankingItemModel.getStatisticId()));
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
