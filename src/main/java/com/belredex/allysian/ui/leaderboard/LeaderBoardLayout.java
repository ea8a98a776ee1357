/*
 * A ConstraintLayout that shows a leaderboard widget: a horizontal list of top users, a podium of
 * up to three users, global and experience filter toggles, a branded ranking background and a
 * spotlight card. Both constructors end in init(), which inflates the layout, binds the views,
 * builds a LeaderBoardPresenter from the widget flags, spotlight account id and rank type, binds
 * itself as the presenter's view and starts the first load. The presenter then pushes results back
 * through the ILeaderboardView methods, and click handlers send filter choices back to it. A
 * broadcast receiver registered in init() asks the presenter to refresh until remove() unregisters
 * it and drops the presenter and adapter, so remove() belongs at the end of the widget's life.
 */
package com.belredex.allysian.ui.leaderboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.model.LeaderboardStyle;
import com.belredex.allysian.ui.leaderboard.model.FilterModel;
import com.belredex.allysian.ui.leaderboard.model.SpotlightModel;
import com.belredex.allysian.ui.rankings.view.PodiumView;
import com.belredex.allysian.ui.top_user.TopUserAdapter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.altazo.sdk.responses.AlbumFullResponse;

import java.util.HashMap;
import java.util.List;

public class LeaderBoardLayout extends ConstraintLayout implements ILeaderboardView {

    /**
     * These fields are package-visible because LeaderBoardLayout_ViewBinding assigns them directly
     * when ButterKnife.bind runs in init().
     */
    @BindView(R.id.leaderboard_rv)
    RecyclerView rvTopUsers;
    @BindView(R.id.leaderboard_podium_iview)
    ImageView podiumImageView;
    @BindView(R.id.leaderboard_podium_iv)
    PodiumView podiumView;
    @BindView(R.id.leaderboard_title_tv)
    TextView titleTv;
    @BindView(R.id.leaderboard_rankings_tv)
    AppCompatTextView rankingsTv;
    @BindView(R.id.leaderboard_experiences_filter)
    TextView txtExperienceFilter;
    @BindView(R.id.leaderboard_global_filter)
    TextView txtGlobalFilter;
    @BindView(R.id.leaderboard_ranking_bg)
    View rankingBgView;
    @BindView(R.id.leaderboard_spotlight_iv)
    ImageView spotlightImageView;
    @BindView(R.id.leaderboard_spotlight_name_tv)
    AppCompatTextView spotlightNameTv;
    @BindView(R.id.leaderboard_spotlight_tv)
    AppCompatTextView spotlightTitleTv;
    @BindView(R.id.leaderboard_spotlight_progress_bar)
    ProgressBar spotlightProgressbar;

    private TopUserAdapter topUserAdapter;
    private HashMap<String, String> mapInfoItems;
    /**
     * Set only by the programmatic constructor, which makes isHomeViewWidget its inverse; the XML
     * constructor leaves both false.
     */
    private boolean isGroupViewWidget;
    private boolean isHomeViewWidget;

    /**
     * Kept so init() can hand them to the presenter; the setters below also forward later changes.
     */
    private Long spotlightUserAccountId;
    private String groupRankType;
    /**
     * Passed to the rankings screen on click; stays null when the layout is built from XML.
     */
    private AlbumFullResponse groupAlbum;

    private LeaderBoardPresenter presenter;
    /**
     * The last model given to showSpotlight, handed to the details screen on click; null until the
     * presenter shows a spotlight.
     */
    private SpotlightModel currentSpotlightModel;

    /**
     * Any "com.belredex.allysian.update.wl" broadcast makes the presenter refresh the experience
     * data.
     */
    private BroadcastReceiver updateInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.refreshExperience();
        }
    };

    /**
     * Stores the id and forwards it while the presenter still exists (it is null after remove());
     * it does not reload by itself, so call onRefresh to load with the new id.
     */
    public void setSpotlightUserAccountId(Long spotlightUserAccountId) {
        this.spotlightUserAccountId = spotlightUserAccountId;
        if(presenter != null) {
            presenter.setSpotlightUserAccountId(spotlightUserAccountId);
        }
    }

    public void setGroupRankType(String groupRankType) {
        this.groupRankType = groupRankType;
        if(presenter != null) {
            presenter.setGroupRankType(groupRankType);
        }
    }

    /**
     * XML constructor: both widget flags stay false and the id, rank type and album stay null when
     * init() configures the presenter.
     */
    public LeaderBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The fields are assigned before init() because init() copies them into the new presenter; for
     * example isGroupViewWidget=true gives isHomeViewWidget=false.
     */
    public LeaderBoardLayout(Context context, boolean isGroupViewWidget, Long spotlightUserAccountId, String groupRankType, AlbumFullResponse groupAlbum) {
        super(context);
        this.isGroupViewWidget = isGroupViewWidget;
        isHomeViewWidget = !isGroupViewWidget;
        this.spotlightUserAccountId = spotlightUserAccountId;
        this.groupRankType = groupRankType;
        this.groupAlbum = groupAlbum;
        init();
    }

    /**
     * Reloads through the presenter; does nothing once remove() has cleared it.
     */
    public void onRefresh() {
        if (presenter != null) {
            presenter.loadData();
        }
    }

    /**
     * The order matters: views must be inflated before ButterKnife.bind looks them up, and the
     * presenter is configured before bindView and loadData so the first load sees the flags.
     */
    private void init() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot=true makes the inflated views children of this layout, which is the source
        // ButterKnife searches.
        inflater.inflate(R.layout.layout_leaderboard, this, true);
        // Replaces any layout params with full parent width and content height.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        ButterKnife.bind(this);
        presenter = new LeaderBoardPresenter(getContext());
        presenter.setIsGroupViewWidget(isGroupViewWidget);
        presenter.setIsHomeViewWidget(isHomeViewWidget);
        presenter.setSpotlightUserAccountId(spotlightUserAccountId);
        presenter.setGroupRankType(groupRankType);
        presenter.bindView(this);
        //init top users list
        topUserAdapter = new TopUserAdapter(LayoutInflater.from(getContext()), R.layout.item_simple_user, null);
        // The adapter is attached before loadData; showTopUserUi skips the update when no adapter
        // exists, so results delivered earlier would not be shown.
        rvTopUsers.setAdapter(topUserAdapter);
        rvTopUsers.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvTopUsers.setHasFixedSize(true);
        rvTopUsers.setNestedScrollingEnabled(true);
        // Outer items get the side margin and every gap between items gets the item margin on each
        // side.
        rvTopUsers.addItemDecoration(new PaddingDecoration(getResources().getDimensionPixelSize(R.dimen.leader_board_side_margin),
                getResources().getDimensionPixelSize(R.dimen.leader_board_user_item_margin)));

        presenter.loadData();
        // Registers on the context each time init() runs; only remove() unregisters it.
        registerBroadcast();
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter("com.belredex.allysian.update.wl");
        getContext().registerReceiver(updateInfoReceiver, filter);
    }

    /**
     * Call once: it unregisters the receiver and leaves presenter null, and the later presenter
     * calls in click handlers do not check for null.
     */
    public void remove() {
        if (updateInfoReceiver != null) {
            getContext().unregisterReceiver(updateInfoReceiver);
        }
        presenter.unbindView();
        presenter = null;
        if (topUserAdapter != null) {
            topUserAdapter.remove();
        }
        topUserAdapter = null;

        if (mapInfoItems != null) {
            mapInfoItems.clear();
        }
        mapInfoItems = null;
    }

    /**
     * Worked example with sidePadding 16 and itemsPadding 4 over three items: position 0 gets left
     * 16 and right 4, position 1 gets 4 and 4, position 2 gets 4 and 16, so neighbours sit 8
     * apart. With a single item, position 0 matches the first branch, so its right edge gets 4,
     * not 16.
     */
    public class PaddingDecoration extends RecyclerView.ItemDecoration {

        private final int sidePadding;
        private final int itemsPadding;

        public PaddingDecoration(int sidePadding, int itemsPadding) {
            this.sidePadding = sidePadding;
            this.itemsPadding = itemsPadding;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Uses the layout position, so offsets follow where the item is drawn now rather than
            // its adapter position.
            final int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            if (pos == 0) {
                outRect.set(sidePadding, 0, itemsPadding, 0);
            } else if (pos == parent.getAdapter().getItemCount() - 1) {
                outRect.set(itemsPadding, 0, sidePadding, 0);
            } else {
                outRect.set(itemsPadding, 0, itemsPadding, 0);
            }
        }
    }


    /**
     * Shows the list and passes the users to the adapter; after remove() the adapter is null and
     * only the visibility changes.
     */
    private void showTopUserUi(List<UserEntity> users) {
        rvTopUsers.setVisibility(VISIBLE);
        if (topUserAdapter != null) {
            topUserAdapter.setDataSource(users);
        }
    }

    @Override
    public void showMostEngaged(List<UserEntity> users) {
        showTopUserUi(users);
    }

    @Override
    public void showPodiumUsers(List<UserEntity> users) {
        // Keeps at most the first three users; subList returns a view over the given list, not a
        // copy, and shorter lists pass unchanged.
        List<UserEntity> userEntities = users.size() > 3 ? users.subList(0, 3) : users;
        podiumView.bindPodiumUsers(userEntities);
    }

    @Override
    public void communityImpactVisibility(boolean isVisible) {

    }

    @Override
    public void updateFilters(List<FilterModel> filterModels) {
        if (filterModels != null && !filterModels.isEmpty()) {
            txtExperienceFilter.setVisibility(filterModels.size() == 1 ? GONE : VISIBLE);
            for (FilterModel filterModel : filterModels) {
                if (filterModel.global) {
                    //update global filter
                    txtGlobalFilter.setText(getContext().getString(R.string.global));
                    updateFilterTextViewStyle(filterModel.selected, txtGlobalFilter);
                } else {
                    //update filter experience
                    txtExperienceFilter.setText(getContext().getString(R.string.my_experience_name, filterModel.name));
                    updateFilterTextViewStyle(filterModel.selected, txtExperienceFilter);
                }
            }
        }
    }

    @Override
    public void updateWidgetStyle(LeaderboardStyle style) {
        // A null style changes nothing; an empty title falls back to the default leaderboard title
        // string.
        if (style != null) {
            titleTv.setText(TextUtils.isEmpty(style.getTitle()) ? getContext().getString(R.string.app_share_contest_leaderboard_title) : style.getTitle());
            // Zero means no branding color; a color that parses to 0 (fully transparent black) is
            // treated the same and leaves the ranking background unchanged.
            int brandingColor = 0;
            if (!TextUtils.isEmpty(style.getBrandingColor())) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                brandingColor = Color.parseColor(style.getBrandingColor());
            }
            // A podium image needs both name and path and takes precedence; otherwise the branding
            // color tints the podium at alpha 220 of 255 with MULTIPLY.
            if (!TextUtils.isEmpty(style.getPodiumImageName()) && !TextUtils.isEmpty(style.getPodiumImagePath())) {
                AWSUtils.displayImage(getContext(), podiumImageView, style.getPodiumImagePath(), style.getPodiumImageName());
            } else if (!TextUtils.isEmpty(style.getBrandingColor())) {
                podiumImageView.setColorFilter(new PorterDuffColorFilter(ColorUtils.setAlphaComponent(Color.parseColor(style.getBrandingColor()), 220),
                        PorterDuff.Mode.MULTIPLY));
            }

            // Runs whether or not a podium image was shown.
            updateRankingWidgetBg(brandingColor);
            //update rankings
            if (!TextUtils.isEmpty(style.getRankingTitle())) {
                rankingsTv.setText(style.getRankingTitle());
            }
        }
    }

    @Override
    public void showSpotlight(SpotlightModel spotlightModel) {
        // Stored first so a click on the card opens the model now on screen.
        this.currentSpotlightModel = spotlightModel;
        spotlightNameTv.setText(spotlightModel.getEntityName());
        spotlightTitleTv.setText(!TextUtils.isEmpty(spotlightModel.getTitle()) ? spotlightModel.getTitle() : getContext().getString(R.string.spotlight_of_the_day));
        // Whether an image exists is decided by the image name, but the medium-size name is what
        // gets loaded. Clearing the drawable otherwise keeps a previous spotlight's picture from
        // staying on screen.
        if (!TextUtils.isEmpty(spotlightModel.getImageName())) {
            AWSUtils.displayImage(getContext(), spotlightImageView, spotlightModel.getImagePath(), spotlightModel.getImageNameMed());
        } else {
            spotlightImageView.setImageDrawable(null);
        }
    }

    @Override
    public void showSpotlightLoadingProgress() {
        spotlightProgressbar.setVisibility(VISIBLE);
    }

    @Override
    public void hideSpotlightLoadingProgress() {
        spotlightProgressbar.setVisibility(GONE);
    }

    /**
     * Builds a linear gradient in the branding color from alpha 0 to alpha 170; GradientDrawable's
     * default top-to-bottom orientation makes it clear at the top. For #FF336699 the stops are
     * #00336699 and #AA336699. Zero returns early and keeps the existing background.
     */
    private void updateRankingWidgetBg(int color) {
        if (color == 0) return;
        GradientDrawable gradient = new GradientDrawable();
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradient.setColors(new int[]{
                ColorUtils.setAlphaComponent(color, 0),
                ColorUtils.setAlphaComponent(color, 170)
        });
        rankingBgView.setBackground(gradient);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @OnClick({R.id.leaderboard_global_filter, R.id.leaderboard_experiences_filter})
    protected void onFilterClick(View v) {
        if (v.getId() == R.id.leaderboard_experiences_filter) {
            //process click experience
            presenter.processExperienceFilterSelection();
        } else {
            //process click global filter
            presenter.processGlobalFilterSelection();
        }
    }

    @OnClick(R.id.leaderboard_rankings_view)
    protected void onRankingsClick() {
        //open rankings screen
        Navigator.openRankingsActivity(getContext(), groupAlbum);
    }

    @OnClick(R.id.leaderboard_spotlight_view)
    protected void onSpotlightClick() {
        // Taps are ignored while the spotlight is still loading.
        if (spotlightProgressbar.getVisibility() != VISIBLE) {
            Navigator.openSpotlightDetails(getContext(), currentSpotlightModel, presenter.getSelectedFilterTags());
        }
    }

    /**
     * Selected: sets the underline bit and turns the text black. Unselected: clears only the
     * underline bit, so flags 0x0B become 0x03, and uses the presenter's branding color, keeping
     * the current color when that is empty.
     */
    private void updateFilterTextViewStyle(boolean isSelected, TextView textView) {
        String color = presenter.getBrandingColor();
        if (isSelected) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textView.setTextColor(Color.BLACK);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
            if (!TextUtils.isEmpty(color)) {
                textView.setTextColor(Color.parseColor(color));
            }
        }
    }
}
