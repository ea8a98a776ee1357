/*
 * Shows the badge categories of one badge type in a list the user can pull to refresh. Data comes
 * only from the host through setDataSource. If it arrives before the view exists, it is kept in
 * dataSource and handed to the adapter in onCreateView; otherwise it goes straight to the adapter
 * and ends the refresh spinner. A pull asks the host to reload, which needs the host to be
 * BadgesActivity. Tapping a badge opens its detail dialog, and tapping a group header opens that
 * group's screen for the user id in the arguments.
 */
package com.belredex.allysian.ui.home.contests.badges.seeall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.domain.model.BadgeCategory;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.PreCachingLayoutManager;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing the badge categories of one badge type.
 */

public class BadgeSeeAllFragment extends Fragment implements BadgeSeeAllAdapter.Listener {


    /**
     * Argument keys: newInstance writes them, while onCreateView and onParentClicked read the
     * colour and user id back.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_WL_COLOR = "color";
    private static final String ARG_USER_ID = "user_id";

    private BadgeSeeAllAdapter adapter;
    /**
     * Starts as an empty list so that onCreateView can always pass a non-null list to the adapter,
     * even when setDataSource has not been called yet.
     */
    private List<BadgeCategory> dataSource = new ArrayList<>();

    @BindView(R.id.badge_see_all_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.badge_see_all_swipe_refresh_view) SwipeRefreshLayout refreshLayout;

    /**
     * Puts the values in the fragment arguments rather than fields, because Android restores the
     * arguments when it recreates the fragment.
     */
    public static BadgeSeeAllFragment newInstance(int brandingColor, String type, String userId) {
        BadgeSeeAllFragment fragment = new BadgeSeeAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TYPE, type);
        bundle.putInt(ARG_WL_COLOR, brandingColor);
        bundle.putString(ARG_USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_badge_see_all, container, false);
        ButterKnife.bind(this, rootView);
        int wlColor = getArguments().getInt(ARG_WL_COLOR, R.color.pd_blue);
        adapter = new BadgeSeeAllAdapter(LayoutInflater.from(getContext()), wlColor, this);
        adapter.setDataSource(dataSource);

        // The load-more callback is empty, so no further pages are requested and the list changes
        // only through setDataSource.
        EndlessRecyclerViewAdapter endlessRecyclerViewAdapterWrapper = new EndlessRecyclerViewAdapter(getContext(), adapter, new EndlessRecyclerViewAdapter.RequestToLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, R.layout.item_loading_with_text, false);

        recyclerView.setAdapter(endlessRecyclerViewAdapterWrapper);
        recyclerView.setLayoutManager(new PreCachingLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until new data comes back through setDataSource, which
                // turns it off.
                refreshLayout.setRefreshing(true);
                refreshBadges();
            }
        });

        return rootView;
    }

    /**
     * Reloads the whole dashboard in the activity rather than only this page; the cast throws
     * ClassCastException under any other host.
     */
    private void refreshBadges() {
        ((BadgesActivity)getActivity()).refreshBadge();
    }

    public void setDataSource(List<BadgeCategory> data) {
        // The adapter is created in onCreateView, so a null adapter means the view does not exist
        // yet.
        if (adapter == null) {
            // The page has no view yet: onCreateView hands these to its adapter.
            dataSource = data;
            return;
        }
        adapter.setDataSource(data);
        // Ends any refresh started by a pull; this has no effect when no refresh is showing.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onBadgeClicked(BadgeEntity badge) {
        DialogFactory.showBadgeDetailDialog(new Badge(badge), getActivity().getSupportFragmentManager());
    }

    @Override
    public void onParentClicked(String groupId, String groupName) {
        // Falls back to "-1" as the user id when the argument is missing.
        Navigator.navigateToBadgeGroup(getContext(), groupId, getArguments().getString(ARG_USER_ID, "-1"), groupName);
    }
}
