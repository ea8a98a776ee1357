/*
 * Shows the list of challenge completions held in the shared ChallengeManager and opens a
 * challenge's steps when one is picked. onViewCreated sets up the list, builds the presenter with
 * its repositories, binds itself and requests the branding colour. The adapter is created only
 * when setupBrandingColor receives that colour, so every refresh path checks for a null adapter
 * first. The list is refilled from the manager's challengeCompletionList after presenter loads
 * (work or pull-to-refresh) and after manager update callbacks, which arrive once
 * registerChallenge has run. onDestroyView unregisters the fragment and releases the image cache,
 * the adapter and the presenter binding.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.repository.ChallengesDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.CallBackLoadImage;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;

public class ChallengesCompletionsFragment extends NewBaseFragment implements ChallengeCompletionsPresenter.ChallengeCompletionsView {

    private ChallengeCompletionsPresenter challengeCompletionsPresenter;
    /**
     * Pixel size of list images, derived from 149dp by 95dp in setupRecyclerView and passed to
     * every DisplayImage call.
     */
    private int showWidth;
    private int showHeight;

    private ChallengeManager challengeManager;
    @BindView(R.id.contentUiRecyclerView) RecyclerView rvScavenger;
    private ChallengeCompletionsAdapter adapter;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout refreshLayout;
    private ImageLoader imageLoader;
    /**
     * Set only by newInstance and handed to the adapter when it is created.
     */
    private ProgressRequestBody.UploadCallbacks callbacks;


    /**
     * Builds the fragment through Fragment.instantiate and keeps the upload callbacks in a plain
     * field rather than in the arguments.
     */
    public static ChallengesCompletionsFragment newInstance(Context context, ProgressRequestBody.UploadCallbacks callbacks) {
        ChallengesCompletionsFragment fragment = (ChallengesCompletionsFragment)
                Fragment.instantiate (context, ChallengesCompletionsFragment.class.getName());
        fragment.callbacks = callbacks;
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupRecyclerView();
        challengeManager = ChallengeManager.getInstance();
        ServerAPI serverAPI = Dependencies.getServerAPI();
        WhiteLabelDataRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelRepository, new JobExecutor(), new UIThread());
        ChallengesDataRepository challengesDataRepository = new ChallengesDataRepository(serverAPI);
        challengeCompletionsPresenter = new ChallengeCompletionsPresenter(challengesDataRepository, getBrandingColor);
        challengeCompletionsPresenter.bindView(this);
        challengeCompletionsPresenter.getBrandingColor();
        super.onViewCreated(view, savedInstanceState);
        // When the manager already has completions, the list is shown at once. Until
        // setupBrandingColor has created the adapter, this only stops the refresh indicator;
        // setupBrandingColor loads the same list when it runs.
        if (challengeManager != null
                && challengeManager.challengeCompletionList != null
                && challengeManager.challengeCompletionList.size() > 0) {
            showChallengeConpletions();
        }
        if (challengeManager != null) {
            // Registers for ChallengeManager updates; this is paired with unRegisterChallenge in
            // onDestroyView.
            challengeManager.registerChallenge(this);
        }
    }

    @Override
    public void setupBrandingColor(String color) {
        // A new adapter is built each time a colour arrives, replacing any earlier one on the
        // RecyclerView.
        adapter = new ChallengeCompletionsAdapter(LayoutInflater.from(getContext())
                , this, color, callbacks);
        rvScavenger.setAdapter(adapter);
        if (challengeManager != null && challengeManager.challengeCompletionList != null) {
            adapter.setDataSource(challengeManager.challengeCompletionList);
        }
    }

    @Override
    protected void work() {
        challengeCompletionsPresenter.getChallengeCompletions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_challenge_completion;
    }

    private void setupRecyclerView() {
        // Converts dp to pixels for the current density. For example, at density 2.0, 95dp becomes
        // 190px and 149dp becomes 298px.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95, getActivity().getResources().getDisplayMetrics());
        showWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 149, getActivity().getResources().getDisplayMetrics());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(rvScavenger.getContext(), RecyclerView.VERTICAL, false);
        rvScavenger.setLayoutManager(mLayoutManager);
        // Lets the list's scroll position toggle the SwipeRefreshLayout.
        rvScavenger.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);

    }

    @Override
    public void showChallengeConpletions() {
        refreshLayout.setRefreshing (false);
        if (adapter != null) {
            adapter.setDataSource(challengeManager.challengeCompletionList);
        }
    }

    @Override
    public void showError() {
        refreshLayout.setRefreshing (false);
        Toast.makeText(getContext(), R.string.msg_common_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        release();
        if (challengeManager != null) {
            challengeManager.unRegisterChallenge(this);
        }
    }

    /**
     * Returns the application context, not the activity, so Toasts and the adapter's
     * LayoutInflater are created from it.
     */
    @Override
    public Context getContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public void onRefresh() {
        challengeCompletionsPresenter.getChallengeCompletions();
    }

    @Override
    public void showImage(String url, ProgressBar loading, ImageView ivShow, float fWidth) {
        imageLoader.DisplayImage(url, ivShow, fWidth, showWidth, showHeight, new CallBackLoadImage(loading, ivShow));
    }

    /**
     * Stores the chosen item in the shared manager, then pushes ChallengeStepsFragment with the
     * item id as a string under the key "challengeid".
     */
    @Override
    public void onChallengeCompletionSelected(ChallengeCompletion item, ProgressRequestBody.UploadCallbacks callbacks) {

        //Navigate to list steps of content

        this.challengeManager.challengeCompletion = item;
        // The host activity must be a ChallengeCategoryActivity, or this cast throws.
        ChallengeCategoryActivity challengesActivity = (ChallengeCategoryActivity) getActivity();
        Bundle bundle = new Bundle();
        bundle.putString("challengeid", String.valueOf(item.id));
        challengesActivity.pushFragment(ChallengeStepsFragment.newInstance(getActivity().getApplicationContext(), bundle, callbacks));
        challengesActivity.setUpHeader(false);
        challengesActivity.setTitle(item.title);
    }

    /**
     * Clears the image loader cache, removes the adapter's data and unbinds the presenter.
     */
    private void release() {
        imageLoader.clearCache();
        if (adapter != null) {
            adapter.remove();
        }
        challengeCompletionsPresenter.unbindView(this);
    }

    @Override
    public void updateChallengeComplete(Challenge challenge) {
        if (adapter != null) {
            adapter.setDataSource(challengeManager.challengeCompletionList);
        }
    }

    @Override
    public void updateChallengeStepCount() {
        if (adapter != null) {
            adapter.setDataSource(challengeManager.challengeCompletionList);
        }
    }
}
