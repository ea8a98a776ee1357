/*
 * Shows one tab of challenge channels in a pull-to-refresh list and acts as the view for
 * ChallengePresenter. onCreateView binds the views and sets up the list and adapter. It then
 * builds the presenter around a branding-colour use case, asks for that colour and starts
 * listening for socket events. Channels are reloaded on resume, on pull-to-refresh and on an
 * unseen-channel notice. Results arrive through showContentUi, which merges them with the last
 * categories received and reapplies any active search. Callbacks switch to the UI thread and check
 * the views, because onDestroyView unbinding sets them to null.
 */
package com.belredex.allysian.ui.challenges;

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

public class ChallengeTabsFragment extends Fragment implements ChallengePresenter.View, ChallengeGridAdapter.ShowImageEvent {

    @BindView(R.id.rvChannels)
    RecyclerView rvChannels;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    private Unbinder unbinder;

    private ChallengePresenter challengePresenter;
    private ChallengeNewAdapter adapter;

    /**
     * Holds the ARG_FOLLOW_ID argument; it is passed to the adapter, to every getChallenges call
     * and to each category launch.
     */
    private int positionTabs = 0;
    /**
     * Target image size in pixels that showImage hands to the image loader.
     */
    private int showWidth;
    private int showHeight;
    private ImageLoader imageLoader;
    /**
     * Last search text, kept so showContentUi can reapply the filter after new data replaces the
     * list.
     */
    private String searchKey;

    private static final String ARG_FOLLOW_ID = "ARG_FOLLOW_ID";
    private static final String ARG_IS_CATEGORY = "ARG_IS_CATEGORY";
    /**
     * Set by onLoadedCategories; showContentUi reads whatever is here, which is null until that
     * callback has run.
     */
    private List<CategoryResponse> categories;

    /**
     * Arguments go in a Bundle so they are restored when the system recreates the fragment.
     */
    public static ChallengeTabsFragment newInstance(int followId, boolean isCategory) {
        Bundle args = new Bundle();
        args.putInt(ARG_FOLLOW_ID, followId);
        args.putBoolean(ARG_IS_CATEGORY, isCategory);
        ChallengeTabsFragment fragment = new ChallengeTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Reads the tab position before setupRecyclerView, which passes it to the adapter.
        positionTabs = getArguments().getInt(ARG_FOLLOW_ID);

        setupRecyclerView();

        WhiteLabelDataRepository repository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(
                repository,
                new JobExecutor(),
                new UIThread()
        );

        // The presenter is bound to this view before any request, since every result is delivered
        // through these callbacks.
        challengePresenter = new ChallengePresenter(getBrandingColor);
        challengePresenter.bindView(this);

        challengePresenter.getGetBrandingColor();
        challengePresenter.listenSocketEvent();

        return view;
    }

    private void setupRecyclerView() {
        int decorationPaddingChannelRight = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_right);
        int decorationPaddingChallengeBottom = getResources().getDimensionPixelSize(R.dimen.decoration_padding_side_channel_bottom);

        // Converts 110 dp to pixels for the current density; at density 2.0 this gives 220 px.
        showHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 110, getActivity().getResources()
                        .getDisplayMetrics());
        // Half the screen width minus the right decoration padding; for example, a 1080 px screen
        // with 16 px padding gives 540 - 16 = 524.
        showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext()) / 2 - decorationPaddingChannelRight;
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        rvChannels.addItemDecoration(new SpaceItemDecorationChannel(0, decorationPaddingChannelRight, 0, decorationPaddingChallengeBottom));
        rvChannels.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChallengeNewAdapter(LayoutInflater.from(getContext()), positionTabs);
        // Tapping a category opens ChallengeCategoryActivity for it with this same tab position.
        adapter.setListener(cat -> ChallengeCategoryActivity.start(getActivity(), cat, positionTabs));
        rvChannels.setAdapter(adapter);
        rvChannels.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
    }

    /**
     * Stores the key for later reloads and filters the current contents; adapter must already
     * exist, so this needs onCreateView to have run.
     */
    public void filterTabFragment(String searchKey) {
        this.searchKey = searchKey;
        adapter.getFilter().filter(searchKey);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Every resume reloads with the refresh flag false; only onRefresh passes true.
        challengePresenter.getChallenges(positionTabs, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh indicator and its animation when the fragment leaves the
        // foreground.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    // ChallengePresenter.View
    @Override
    public void onNewUnseenChannel() {
        challengePresenter.getChallenges(positionTabs, false);
    }

    // ChallengePresenter.View
    @Override
    public void onLoadedCategories(List<CategoryResponse> categories) {
        this.categories = categories;
    }

    // ChallengePresenter.View
    @Override
    public void showContentUi(List<CChannel> fourChallengeTabs) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (refreshLayout != null && adapter != null) {
                    refreshLayout.setRefreshing(false);
                    // Rebuilds the rows from categories and channels; if categories have not
                    // arrived yet, null is passed.
                    adapter.setDataSource(ChallengeNewAdapter.getAdapterData(categories, fourChallengeTabs));

                    // setDataSource replaced the list with unfiltered data, so an active search is
                    // applied again.
                    if (!TextUtils.isEmpty(searchKey))
                        adapter.getFilter().filter(searchKey);
                }
            });
        }
    }

    // ChallengePresenter.View
    @Override
    public void setBrandingColor(String primaryColor) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse; "#1E88E5"
        // parses to an opaque blue.
        refreshLayout.setColorSchemeColors(Color.parseColor(primaryColor));
    }

    // ChallengePresenter.View
    @Override
    public void showLoadingContentUi() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }

    // ChallengePresenter.View
    @Override
    public void showErrorContentUi() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    // Fragment override methods

    @Override
    public void onDestroyView() {
        // Unbinding nulls rvChannels and refreshLayout, which is why the callbacks check
        // refreshLayout before use.
        unbinder.unbind();

        if (imageLoader != null) {
            imageLoader.clearCache();
            imageLoader = null;
        }

        // Detaching stops the presenter from calling back into this view.
        if (challengePresenter != null) {
            challengePresenter.unbindView(this);
            challengePresenter = null;
        }

        super.onDestroyView();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, so this is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void onRefresh() {
        // A user swipe reloads with the refresh flag true.
        challengePresenter.getChallenges(positionTabs, true);
    }

    @Override
    public void showImage(String imageUrl, ImageView imageView, float opacity) {
        // Images are requested at showWidth by showHeight; imageLoader is null after
        // onDestroyView.
        imageLoader.DisplayImage(imageUrl, imageView, opacity, showWidth, showHeight);
    }

}
