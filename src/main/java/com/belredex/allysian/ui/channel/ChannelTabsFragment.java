/*
 * Shows one tab page of channels grouped by category in a RecyclerView with pull-to-refresh,
 * backed by a ChannelPresenter that onCreateView builds, binds and starts. Channels are requested
 * on every resume, on a pull-to-refresh with the flag true, and when the presenter reports a new
 * unseen channel. Categories arrive separately through onLoadedCategories and are combined with
 * the channels only when showContentUi runs. onDestroyView unbinds the views and the presenter, so
 * later callbacks find null fields and skip.
 */
package com.belredex.allysian.ui.channel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.utils.decorations.SpaceItemDecorationChannel;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.sdk.responses.CategoryResponse;

import java.util.List;

/**
 * One page of the channel list: position 0 shows all channels, position 1 the followed ones, one
 * row per category. The search text of ChannelActivity filters the rows shown here. Presenter
 * callbacks may arrive off the main thread and after the view is gone, so they post to the UI
 * thread and re-check the views.
 */
public class ChannelTabsFragment extends Fragment implements ChannelPresenter.View {
    /**
     * Bundle key for the page index that onCreateView reads into positionTabs.
     */
    private static final String ARG_FOLLOW_ID = "ARG_FOLLOW_ID";
    private static final String ARG_IS_CATEGORY = "ARG_IS_CATEGORY";

    @BindView(R.id.rvChannels)
    RecyclerView rvChannels;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    private ChannelPresenter channelPresenter;
    private ChannelNewAdapter adapter;
    private Unbinder unbinder;
    /**
     * Last search text from filterTabFragment; null until the first filter.
     */
    private String message;
    /**
     * Page index; stays 0 when the fragment has no arguments or the key is absent.
     */
    private int positionTabs = 0;
    /**
     * Null until onLoadedCategories runs; showContentUi passes it unchanged to getAdapterData, so
     * channels arriving first are combined with a null list.
     */
    private List<CategoryResponse> categories;

    /**
     * sectionNumber is the page: 0 all channels, 1 followed channels.
     */
    public static ChannelTabsFragment newInstance(int sectionNumber, boolean isCategory) {
        // Arguments are kept in a Bundle because the system re-creates fragments through the empty
        // constructor.
        Bundle args = new Bundle();
        args.putInt(ARG_FOLLOW_ID, sectionNumber);
        args.putBoolean(ARG_IS_CATEGORY, isCategory);
        ChannelTabsFragment fragment = new ChannelTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_channel_list, container, false);
        // Binding has to come before setupRecyclerView, which uses rvChannels and refreshLayout.
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            positionTabs = getArguments().getInt(ARG_FOLLOW_ID);
        }
        setupRecyclerView();
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        // A new presenter is built for each view, and onDestroyView drops it again.
        channelPresenter = new ChannelPresenter(new ChannelDataRepository(Dependencies.getServerAPI()), getBrandingColor);
        channelPresenter.bindView(this);
        channelPresenter.getGetBrandingColor();
        channelPresenter.listenSocketEvent();
        return rootView;
    }

    private void setupRecyclerView() {
        // Only right and bottom spacing is applied; left and top are passed as 0.
        int spacingHori = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_right);
        int spacingVerti = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_bottom);
        rvChannels.addItemDecoration(new SpaceItemDecorationChannel(0, spacingHori, 0, spacingVerti));
        rvChannels.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChannelNewAdapter(LayoutInflater.from(getContext()));
        // "Explore more" opens the grid of the category on the same page (all or following).
        adapter.setListener(category -> ChannelCategoryActivity.start(getActivity(), category, positionTabs));
        rvChannels.setAdapter(adapter);
        rvChannels.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        // Pulling down calls onRefresh below.
        refreshLayout.setOnRefreshListener(this);
        // Fallback color until setBrandingColor replaces it.
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
    }

    /**
     * Filters the rows by category name or channel title. The text is kept so that showContentUi
     * applies it again after a reload.
     */
    public void filterTabFragment(String message) {
        // Stored even when adapter is still null, so text set before the list exists is applied
        // once content arrives.
        this.message = message;
        if (adapter != null) {
            adapter.getFilter().filter(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Reloads each time the page is resumed, without the refresh flag.
        channelPresenter.getChannels(positionTabs, false, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // refreshLayout is null once the views are unbound.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    @Override
    public void onNewUnseenChannel() {
        // Null after onDestroyView, so a late new-channel event does nothing.
        if (channelPresenter != null) {
            channelPresenter.getChannels(positionTabs, false, null);
        }
    }

    @Override
    public void onLoadedCategories(List<CategoryResponse> categories) {
        // Only stored; the rows are rebuilt with it at the next showContentUi.
        this.categories = categories;
    }

    @Override
    public void showContentUi(List<CChannel> channels) {
        Activity activity = getActivity();
        // A fragment detached from its activity has nowhere to post, so the result is dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // Checked again inside the posted task, since the views may be unbound between posting
            // and running.
            if (refreshLayout != null && adapter != null) {
                refreshLayout.setRefreshing(false);
                adapter.setDataSource(ChannelNewAdapter.getAdapterData(categories, channels));
                // New data replaces the rows, so the current search text is applied again.
                if (!TextUtils.isEmpty(message)) {
                    adapter.getFilter().filter(message);
                }
            }
        });
    }

    @Override
    public void setBrandingColor(String colorBranding) {
        if (refreshLayout != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse; a
            // value such as "#1E88E5" becomes that opaque color.
            refreshLayout.setColorSchemeColors(Color.parseColor(colorBranding));
        }
    }

    @Override
    public void showLoadingContentUi() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void showErrorContentUi() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Views are cleared before the presenter is unbound; tasks already posted then see null
        // views and skip.
        unbinder.unbind();
        if (channelPresenter != null) {
            channelPresenter.unbindView(this);
            channelPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity instead of the fragment's own context; null when detached.
        return getActivity();
    }

    @Override
    public void onRefresh() {
        // Passing true marks a refresh the user pulled.
        if (channelPresenter != null) {
            channelPresenter.getChannels(positionTabs, true, null);
        }
    }
}
