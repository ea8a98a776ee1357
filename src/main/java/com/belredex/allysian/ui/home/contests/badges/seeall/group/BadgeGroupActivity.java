/*
 * Shows a grid of badges for one group, named by the hash key, user id and title passed in the
 * launching intent. onCreate builds the repositories, the two use cases and the presenter by hand,
 * then creates the grid and adapter. The presenter drives the screen through the BadgeGroupView
 * callbacks: renderBadgeList replaces the list, appendBadgeList adds a page, and setBrandingColor
 * tints the back button. Scrolling to the last fully visible item asks the presenter for more.
 * Before each render or append, the item width and column count are recomputed from the total item
 * count modulo 3.
 */
package com.belredex.allysian.ui.home.contests.badges.seeall.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.DeviceUtils;
import com.belredex.allysian.ui.home.contests.badges.Badge;

import java.util.ArrayList;
import java.util.List;

public class BadgeGroupActivity extends BaseActivity implements BadgeGroupView {

    @BindView(R.id.badge_group_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.badge_group_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.badge_group_progress_bar_view)
    ProgressBar progressBar;
    @BindView(R.id.badge_group_arrow_image_button)
    ImageButton backButton;

    @BindView(R.id.badge_group_title_text_view)
    TextView titleTextView;

    private BadgeGroupAdapter badgeAdapter;
    /**
     * Three-column grid manager, created once in onCreate and reattached by every render and
     * append.
     */
    private PreCachingGridLayoutManager gridLayoutManager;
    private BadgeGroupPresenter presenter;

    /**
     * Extra keys written by getCallingIntent and read back in onCreate; both sides use the same
     * constants.
     */
    private static final String INTENT_EXTRA_PARAM_HASH_KEY = "hash_key";
    private static final String INTENT_EXTRA_PARAM_TITLE = "title";
    private static final String INTENT_EXTRA_PARAM_USER_ID = "user_id";


    /**
     * Builds the only launch intent this screen reads; all three extras are expected to be set.
     */
    public static Intent getCallingIntent(Context context, String hashKey, String userId, String title) {
        Intent callingIntent = new Intent(context, BadgeGroupActivity.class);
        callingIntent.putExtra(INTENT_EXTRA_PARAM_HASH_KEY, hashKey);
        callingIntent.putExtra(INTENT_EXTRA_PARAM_TITLE, title);
        callingIntent.putExtra(INTENT_EXTRA_PARAM_USER_ID, userId);
        return callingIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_group);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);

        String hashKey = getIntent().getStringExtra(INTENT_EXTRA_PARAM_HASH_KEY);
        String title = getIntent().getStringExtra(INTENT_EXTRA_PARAM_TITLE);
        String user_id = getIntent().getStringExtra(INTENT_EXTRA_PARAM_USER_ID);

        // The title extra must be non-null, since it is upper-cased directly for the header.
        titleTextView.setText(title.toUpperCase());

        // Dependencies are built by hand; each use case gets its own JobExecutor and UIThread.
        WhiteLabelDataRepository whiteLabelRepository = new WhiteLabelDataRepository(getApplicationContext());
        BadgeDataStoreFactory badgeDataStoreFactory = new BadgeDataStoreFactory(getApplicationContext());
        BadgesDataRepository badgesRepository = new BadgesDataRepository(badgeDataStoreFactory);
        GetBrandingColor getBrandingColorUseCase = new GetBrandingColor(whiteLabelRepository, new JobExecutor(), new UIThread());
        GetAllBadgeByGroup getAllBadgeByGroupUseCase = new GetAllBadgeByGroup(badgesRepository, new JobExecutor(), new UIThread());
        // The group parameters must be set before the presenter first runs the use case, or the
        // repository is queried with nulls.
        getAllBadgeByGroupUseCase.setParams(hashKey, user_id, title);

        presenter = new BadgeGroupPresenter(getAllBadgeByGroupUseCase, getBrandingColorUseCase);
        presenter.setView(BadgeGroupActivity.this);
        // The adapter and layout manager are created only after this call, so the presenter's
        // render callbacks depend on them being set before it calls back.
        presenter.initialize();


        gridLayoutManager = new PreCachingGridLayoutManager(this.getContext(), 3);
        gridLayoutManager.setExtraLayoutSpace(DeviceUtils.getScreenHeight(this));
        badgeAdapter = new BadgeGroupAdapter(getLayoutInflater(), true, this);
        // Starting with an empty list keeps getItemCount at 0 until the first render.
        badgeAdapter.setDataSource(new ArrayList<BadgeEntity>());

        recyclerView.setAdapter(badgeAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page once the last item is fully visible
                if (gridLayoutManager.findLastCompletelyVisibleItemPosition() == gridLayoutManager.getItemCount() - 1) {
                    presenter.loadMore();
                }
            }
        });
    }

    /**
     * Width of one of three equal cells after taking 20 pixels off the screen width; for a 1080 px
     * screen, (1080 - 20) / 3 = 353.
     */
    private int getDefaultWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int marginDPtoPX = 20;

        metrics.widthPixels -= marginDPtoPX;

        return metrics.widthPixels / 3;
    }

    /**
     * Cell width from the item count: a remainder of 0 gives a third of the screen, 1 gives the
     * full width, and 2 gives width / 1.5. On 1080 px, 9 items give 360, 7 give 1080 and 8 give
     * 720.
     */
    private int getWidth(int item_count) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        double width_display = metrics.widthPixels;

        switch (item_count % 3) {
            case 0:
                width_display = width_display / 3;
                break;
            case 1:
                break;
            case 2:
                width_display = width_display / 1.5;
                break;
        }

        return (int) width_display;
    }

    /**
     * Column count matching getWidth: remainder 1 gives 1 column, 2 gives 2, and 0 gives 3; 7
     * items therefore give 1 column.
     */
    private int getColumns(int item_count) {
        switch (item_count % 3) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 0:
                return 3;
        }

        return 3;
    }

    @Override
    public void appendBadgeList(List<BadgeEntity> badgeList) {
        // Widths and columns follow the adapter's total once this page is added.
        int size = badgeAdapter.getItemCount() + badgeList.size();
        // For example, 6 items already shown plus a page of 4 gives 10, so 10 % 3 = 1 and the grid
        // gets full width and 1 column.
        badgeAdapter.setWidth(getDefaultWidth(), getWidth(size), getColumns(size));
        recyclerView.setLayoutManager(gridLayoutManager);
        badgeAdapter.appendItems(badgeList);
    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showRetry() {
    }

    @Override
    public void showError(String message) {
    }

    @OnClick(R.id.badge_group_arrow_image_button)
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public Context context() {
        // Returns the application context, not the activity, so it must not be used for anything
        // that needs an activity.
        return getApplicationContext();
    }

    /**
     * Replaces the whole data source, unlike appendBadgeList; widths are computed from this list's
     * size alone.
     */
    @Override
    public void renderBadgeList(List<BadgeEntity> badgeList) {
        int size = badgeList.size();
        badgeAdapter.setWidth(getDefaultWidth(), getWidth(size), getColumns(size));
        recyclerView.setLayoutManager(gridLayoutManager);
        badgeAdapter.setDataSource(badgeList);
    }

    @Override
    public void setBrandingColor(String mainColor) {
        // Color.parseColor throws IllegalArgumentException unless mainColor is a colour string
        // such as "#RRGGBB".
        backButton.setColorFilter(Color.parseColor(mainColor));
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBadgeClicked(BadgeEntity badgeEntity) {
        // Wraps the entity in a Badge model so the detail dialog can show it.
        Badge badge = new Badge(badgeEntity);
        DialogFactory.showBadgeDetailDialog(badge, getSupportFragmentManager());
    }

    @Override
    public void redeemClicked() {
        super.redeemClicked();
        // Re-running initialize reloads the group after a redeem, so the list reflects the change.
        presenter.initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }
}
