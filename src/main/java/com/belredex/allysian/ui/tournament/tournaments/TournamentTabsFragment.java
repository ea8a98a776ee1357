/*
 * Shows one tab of tournament categories and channels in a swipe-to-refresh vertical list, driven
 * by a TournamentPresenter built in onCreateView around a branding-colour use case. The presenter
 * calls back into the TournamentPresenter.View methods here to toggle the spinner, recolour it,
 * store categories and deliver channels. Channel data is merged with the last stored categories
 * into the adapter, and any text filter set through filterTabFragment is reapplied after each
 * reload. The tab index from the arguments is passed to every tournament request and to the
 * category screen opened on a tap.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecorationChannel;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.sdk.responses.CategoryResponse;

import java.util.List;

public class TournamentTabsFragment extends Fragment implements TournamentPresenter.View, TournamentGridAdapter.ShowImageEvent {
    private static final String ARG_FOLLOW_ID = "ARG_FOLLOW_ID";
    @BindView(R.id.rvChannels)
    RecyclerView rvChannels;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    private TournamentPresenter tournamentPresenter;
    private TournamentNewAdapter adapter;
    private Unbinder unbinder;
    private String message;
    private int positionTabs = 0;

    /**
     * The section number becomes the tab index read back in onCreateView, so fragments built
     * without this factory have no arguments and fail there.
     */
    public static TournamentTabsFragment newInstance(int sectionNumber, boolean seekFollow) {
        Bundle args = new Bundle();
        args.putInt(ARG_FOLLOW_ID, sectionNumber);
        args.putBoolean("ARG_IS_CATEGORY", seekFollow);
        TournamentTabsFragment fragment = new TournamentTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_channel_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        positionTabs = getArguments().getInt(ARG_FOLLOW_ID);
        setupRecyclerView();
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        // The presenter is bound to this view before any request, so its callbacks have a target;
        // socket listening then triggers reloads through onNewUnseenChannel.
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        tournamentPresenter = new TournamentPresenter(getBrandingColor);
        tournamentPresenter.bindView(this);
        tournamentPresenter.getGetBrandingColor();
        tournamentPresenter.listenSocketEvent();
        return rootView;
    }

    private int showHeight;
    private int showWidth;
    private ImageLoader imageLoader;

    private void setupRecyclerView() {
        int spacingHori = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_right);
        int spacingVerti = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_bottom);

        // 110dp converted to pixels, e.g. 330px at a display density of 3.
        this.showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getActivity().getResources().getDisplayMetrics());
        int widthMargin = spacingHori;
        // Half the screen width minus the horizontal spacing, e.g. 1080 / 2 - 16 = 524px, used as
        // the target width in showImage.
        this.showWidth = (UIUtils.getScreenWidth(getActivity().getApplicationContext()) / 2) - (widthMargin);
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        rvChannels.addItemDecoration(new SpaceItemDecorationChannel(0, spacingHori, 0, spacingVerti));
        rvChannels.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TournamentNewAdapter(LayoutInflater.from(getContext()));
        adapter.setListener(categoryResponse -> TournamentCategoryActivity.start(getActivity(), categoryResponse, positionTabs));
        rvChannels.setAdapter(adapter);
        // Keeps pull-to-refresh tied to the list's scroll position so a swipe mid-list scrolls
        // instead of refreshing.
        rvChannels.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        // This fragment is the refresh listener, handled by onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
    }


    /**
     * The message is kept so showContentUi can refilter new data; the adapter must already exist,
     * so this is only valid after onCreateView.
     */
    public void filterTabFragment(String message) {
        this.message = message;
        adapter.getFilter().filter(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        // Reloads on every resume with false as the second argument, unlike a user pull in
        // onRefresh which passes true.
        tournamentPresenter.getTournaments(positionTabs, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    @Override
    public void onNewUnseenChannel() {
        // The presenter is nulled in onDestroyView, so socket-driven reloads arriving afterwards
        // are ignored.
        TournamentPresenter presenter = tournamentPresenter;
        if (null != presenter) {
            presenter.getTournaments(positionTabs, false);
        }
    }

    private List<CategoryResponse> categories;

    @Override
    public void onLoadedCategories(List<CategoryResponse> response) {
        // Only stored here; used when showContentUi next merges channels, and null until the first
        // call.
        this.categories = response;
    }

    @Override
    public void showContentUi(List<CChannel> channels) {
        Activity activity = getActivity();
        if (activity != null) {
            // Callbacks may arrive off the main thread and after onDestroyView has cleared the
            // bound views, hence the UI-thread hop and null checks.
            activity.runOnUiThread(() -> {
                if (null != refreshLayout) {
                    if (null != adapter) {
                        refreshLayout.setRefreshing(false);
                        // Replacing the data source discards any filtered view, so the saved
                        // filter text is applied again below.
                        adapter.setDataSource(TournamentNewAdapter.getAdapterData(TournamentTabsFragment.this.categories, channels));
                        if (!TextUtils.isEmpty(message)) {
                            adapter.getFilter().filter(message);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setBrandingColor(String hash) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without a leading '#'.
        refreshLayout.setColorSchemeColors(Color.parseColor(hash));
    }

    @Override
    public void showLoadingContentUi() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (null != refreshLayout) {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void showErrorContentUi() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (null != refreshLayout) {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views first, which the null checks in the UI callbacks rely
        // on.
        unbinder.unbind();
        if (null != imageLoader) {
            imageLoader.clearCache();
            imageLoader = null;
        }
        if (null != tournamentPresenter) {
            tournamentPresenter.unbindView(this);
            tournamentPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onRefresh() {
        tournamentPresenter.getTournaments(positionTabs, true);
    }

    @Override
    public void showImage(String url, ImageView image, float ratio) {
        // Images are sized to the half-screen width and fixed height computed in
        // setupRecyclerView.
        imageLoader.DisplayImage(url, image, ratio, showWidth, showHeight);
    }
}
