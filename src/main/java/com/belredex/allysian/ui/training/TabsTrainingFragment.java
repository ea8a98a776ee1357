/*
 * Shows one training tab as a vertical list, either the tiers of a module, loaded locally by tab
 * position, or the posts of a level, fetched by level, tier and hash key. newInstance packs these
 * values into the arguments, and onViewCreated reads them back, picks the matching adapter, builds
 * a presenter and binds itself to it as the view before the first load. The presenter answers
 * through the show and hide callbacks, which switch to the UI thread and fill the adapters. The
 * last search key is kept so tier lists that arrive later are filtered the same way. Adapter image
 * requests go to one shared ImageLoader at screen width by 145 dp.
 */
package com.belredex.allysian.ui.training;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.DividerItemDecoration;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

import java.util.List;

import timber.log.Timber;

/**
 * Implements the image callbacks of both adapters, so whichever adapter is active sends its image
 * loads back here to be sized and displayed.
 */
public class TabsTrainingFragment extends BaseFragment implements TrainingFragmentPresenter.View,
        TrainingTierAdapter.ShowImageEvent, TrainingPostAdapter.ShowImageEvent {
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.training_animator) BetterViewAnimator animator;
    @BindView(R.id.rvTraining) RecyclerView rvTraining;

    private TrainingTierAdapter trainingTierAdapter;
    private TrainingPostAdapter trainingPostAdapter;
    private TrainingFragmentPresenter trainingFragmentPresenter;
    private ImageLoader imageLoader;
    /**
     * Public because the key is also read outside this class; the other argument keys are used
     * only inside this fragment.
     */
    public static final String LEVEL_ID = "level_id";
    private static final String TIER_ID = "tier_id";
    private static final String HASH_KEY_TIER = "HASH_KEY_TIER";
    private static final String IS_MODULE = "IS_MODULE";
    private static final String TAB_POSITION = "position";
    /**
     * Chooses tier mode (true) or post mode (false) for the whole fragment; it is read from the
     * arguments in onViewCreated before any adapter is built.
     */
    private boolean isModule = false;
    /**
     * Target pixel size for every image request; both values are set in setupRecyclerView.
     */
    private int showHeight, showWidth;
    /**
     * searchKey stays null until filterTabFragment is called, and showContentTabLayoutTierUi
     * filters new tiers with it.
     */
    private String levelId, tierId, hashKey, searchKey;
    /**
     * At most one observer is registered, because setupScrollRecyclerView removes the old one
     * before it adds another.
     */
    private ScrollPositionObserver mScrollPositionObserver;

    /**
     * Carries all five values in the arguments bundle, so they can be restored when the system
     * recreates the fragment.
     */
    public static TabsTrainingFragment newInstance(String levelId, String tierId, String hashKey, boolean isModule, int position) {
        Bundle args = new Bundle();
        args.putString(LEVEL_ID, levelId);
        args.putString(TIER_ID, tierId);
        args.putString(HASH_KEY_TIER, hashKey);
        args.putBoolean(IS_MODULE, isModule);
        args.putInt(TAB_POSITION, position);
        TabsTrainingFragment fragment = new TabsTrainingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * On first display this runs after onViewCreated, so the same load is requested again every
     * time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.e("OnResume");
        if (isModule) {
            trainingFragmentPresenter.callTrainingTierLocal(getArguments().getInt(TAB_POSITION));
        } else {
            // All three ids must be non-empty; otherwise no request is made and the list keeps
            // whatever it already shows.
            if (!TextUtils.isEmpty(levelId) && !TextUtils.isEmpty(tierId) && !TextUtils.isEmpty(hashKey)) {
                trainingFragmentPresenter.callTrainingTier(levelId, tierId, hashKey, false);
            }
        }
    }

    /**
     * Called with the search text and passed to the adapter of the current mode; that adapter
     * exists only after onViewCreated has run setupRecyclerView.
     */
    public void filterTabFragment(String key) {
        this.searchKey = key;
        if (isModule) {
            trainingTierAdapter.getFilter().filter(key);
        } else {
            trainingPostAdapter.getFilter().filter(key);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_training;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        this.levelId = getArguments().getString(LEVEL_ID);
        this.tierId = getArguments().getString(TIER_ID);
        this.hashKey = getArguments().getString(HASH_KEY_TIER);
        this.isModule = getArguments().getBoolean(IS_MODULE);
        setupRecyclerView(isModule);
        ServerAPI serverAPI = Dependencies.getServerAPI();
        TrainingDataRepository trainingDataRepository = new TrainingDataRepository(serverAPI);
        trainingFragmentPresenter = new TrainingFragmentPresenter(trainingDataRepository);
        trainingFragmentPresenter.bindView(this);
        if (isModule) {
            trainingFragmentPresenter.callTrainingTierLocal(getArguments().getInt(TAB_POSITION));
        } else {
            if (!TextUtils.isEmpty(levelId) && !TextUtils.isEmpty(tierId) && !TextUtils.isEmpty(hashKey)) {
                trainingFragmentPresenter.callTrainingTier(levelId, tierId, hashKey, false);
            }
        }
    }

    private void setupRecyclerView(boolean isShowTierAdapter) {
        // Converts 145 dp to pixels; for example, a density of 2 gives 290 px.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 145, getResources().getDisplayMetrics());
        showWidth = UIUtils.getScreenWidth(getActivity().getApplicationContext());
        this.imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvTraining.setLayoutManager(layoutManager);
        rvTraining.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        if (isShowTierAdapter) {
            trainingTierAdapter = new TrainingTierAdapter(getActivity().getLayoutInflater(), this);
            rvTraining.setAdapter(trainingTierAdapter);
        } else {
            trainingPostAdapter = new TrainingPostAdapter(getActivity().getLayoutInflater(), this);
            rvTraining.setAdapter(trainingPostAdapter);
        }
        // Pulling to refresh calls this fragment's onRefresh.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
        rvTraining.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
    }

    /**
     * Looks up the activity's tab bar, header frame and header image, and ties them to this list's
     * scrolling through a ScrollPositionObserver.
     */
    private void setupScrollRecyclerView(boolean isAttach) {
        // The delayed call from setMenuVisibility can run after the fragment has left its
        // activity, so lookups are skipped then.
        if(getActivity() != null) {
            TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
            FrameLayout frameLayout = (FrameLayout) getActivity().findViewById(R.id.flContent);
            ImageView imageView = (ImageView) getActivity().findViewById(R.id.imageTraining);
            // The old observer is always removed first, so repeated visibility changes never stack
            // listeners; with isAttach false the observer is only removed.
            if (mScrollPositionObserver != null) {
                rvTraining.getViewTreeObserver().removeOnScrollChangedListener(mScrollPositionObserver);
                mScrollPositionObserver = null;
            }
            if (isAttach) {
                mScrollPositionObserver = new ScrollPositionObserver(getActivity(), rvTraining, tabLayout, frameLayout, imageView);
                rvTraining.getViewTreeObserver().addOnScrollChangedListener(mScrollPositionObserver);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The bound views can already be null here, so they are checked before the spinner is
        // stopped.
        if (refreshLayout != null){
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is unbound and dropped, so it no longer calls into this view; a new view
        // goes through onViewCreated again, which builds a new presenter.
        super.onDestroyView();
        trainingFragmentPresenter.unbindView(this);
        trainingFragmentPresenter = null;
        if (imageLoader != null) {
            imageLoader.clearCache();
            imageLoader = null;
        }
        System.gc();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        // The scroll observer is attached when this tab becomes visible and detached when it is
        // hidden, 100 ms later on the calling thread's Handler.
        super.setMenuVisibility(visible);
        Handler handler=new Handler();
        handler.postDelayed(() -> setupScrollRecyclerView(visible),100);
    }

    @Override
    public void showContentTabLayoutPostUi(final List<TPost> tPosts) {
        runOnUiThreadIfFragmentAlive(() -> {
            // In module mode no post adapter exists yet, so one is created and put in place of the
            // tier adapter before the data is set.
            if (trainingPostAdapter == null) {
                setupTrainingPostAdapterWhenTPostIsOnlyOne();
            }
            trainingPostAdapter.setDataSource(tPosts);
        });
    }

    private void setupTrainingPostAdapterWhenTPostIsOnlyOne(){
        trainingPostAdapter = new TrainingPostAdapter(getActivity().getLayoutInflater(), this);
        rvTraining.setAdapter(trainingPostAdapter);
    }

    @Override
    public void showContentTabLayoutTierUi(final List<Tier> tiers) {
        runOnUiThreadIfFragmentAlive(() -> {
            // Tier lists can also arrive when the fragment was set up in post mode, so the tier
            // adapter is created on demand and replaces the current one.
            if (trainingTierAdapter == null) {
                trainingTierAdapter = new TrainingTierAdapter(getActivity().getLayoutInflater(), this);
                rvTraining.setAdapter(trainingTierAdapter);
            }
            trainingTierAdapter.setDataSource(tiers);
            // The stored search key is applied again, so fresh data honours the text already
            // typed.
            trainingTierAdapter.getFilter().filter(searchKey);
        });
    }

    @Override
    public void showUi(int viewId) {
        if (animator != null){
            getActivity().runOnUiThread(() -> { animator.setDisplayedChildId(viewId); });
        }
    }

    @Override
    public void showErrorUi(Throwable e) {
        runOnUiThreadIfFragmentAlive(() -> {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
                animator.setDisplayedChildId(R.id.rvTraining);
            }
        });
    }

    @Override
    public void hideRefreshLoading() {
        runOnUiThreadIfFragmentAlive(() -> {
            if (refreshLayout != null){
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.btnTryAgain)
    public void onRetryButtonClick() {
        if (isModule) {
            trainingFragmentPresenter.callTrainingTierLocal(getArguments().getInt(TAB_POSITION));
        } else {
            if (!TextUtils.isEmpty(levelId) && !TextUtils.isEmpty(tierId) && !TextUtils.isEmpty(hashKey)) {
                trainingFragmentPresenter.callTrainingTier(levelId, tierId, hashKey, false);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (isModule) {
            trainingFragmentPresenter.callGetTrainingLevels(getArguments().getInt(TAB_POSITION));
        } else {
            if (!TextUtils.isEmpty(levelId) && !TextUtils.isEmpty(tierId) && !TextUtils.isEmpty(hashKey)) {
                trainingFragmentPresenter.callTrainingTier(levelId, tierId, hashKey, true);
            }
        }
    }

    @Override
    public void showTierImage(String imagePath, ImageView view, float vrad) {
        imageLoader.DisplayImage(imagePath, view, vrad, showWidth, showHeight);
    }

    @Override
    public void showPostImage(String imagePath, ImageView view, float vrad) {
        imageLoader.DisplayImage(imagePath, view, vrad, showWidth, showHeight);
    }
}
