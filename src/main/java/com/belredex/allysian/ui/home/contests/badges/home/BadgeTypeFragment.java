/*
 * Shows a user's badges in a three-column grid inside a pull-to-refresh layout. setupRecyclerView,
 * run from onViewCreated, creates the adapter that setDataSource fills, so data can only be set
 * once the view exists. The BadgeTypeView callbacks only start or stop the refresh spinner. A
 * tapped badge opens its detail dialog on the activity's fragment manager.
 */
package com.belredex.allysian.ui.home.contests.badges.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.badges.BadgeAdapter;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

import java.util.List;

public class BadgeTypeFragment extends BaseFragment implements BadgeTypeView {
    /**
     * Bundle keys under which newInstance stores the badge type and the user id.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_USER_ID = "user_id";

    @BindView(R.id.rvChannels)
    RecyclerView rvAchievements;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.item_rewards_empty_message)
    TextView emptyTextView;
    @BindView(R.id.item_rewards_empty_background)
    View backgroundView;
    private BadgeAdapter adapter;

    private List<BadgeEntity> badgeEntities;

    public static BadgeTypeFragment newInstance(String type, String userId) {
        BadgeTypeFragment fragment = new BadgeTypeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // getContext is overridden to return the activity, so the inflater comes from the
        // activity.
        this.adapter = new BadgeAdapter(LayoutInflater.from(getContext()), this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(rvAchievements.getContext(), 3);
        rvAchievements.setLayoutManager(gridLayoutManager);
        rvAchievements.setAdapter(adapter);
        rvAchievements.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));

        // The fragment itself is the refresh listener, so a pull-to-refresh gesture calls its
        // onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
    }

    public void setDataSource(List<BadgeEntity> achievements) {
        this.badgeEntities = achievements;
        // Throws if called before onViewCreated, when the adapter does not exist yet.
        this.adapter.setDataSource(achievements);
    }

    @Override
    public void showContentUi(List<BadgeEntity> contentEntities) {
        // Only stops the spinner; items reach the grid through setDataSource.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadingContentUi() {
        // Posted to the UI thread so callers on other threads may use it; getActivity must be
        // non-null, so the fragment must still be attached.
        getActivity().runOnUiThread(() -> refreshLayout.setRefreshing(true));
    }

    @Override
    public void showErrorContentUi() {
        getActivity().runOnUiThread(() -> refreshLayout.setRefreshing(false));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroy() {
        // Null when the view was never created; cleared before the base class tears down.
        if (adapter != null) {
            adapter.clear();

        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null once the fragment is detached.
        return getActivity();
    }

    @Override
    public void onBadgeClicked(BadgeEntity achievement) {
        DialogFactory.showBadgeDetailDialog(new Badge(achievement), getActivity().getSupportFragmentManager());
    }
}
