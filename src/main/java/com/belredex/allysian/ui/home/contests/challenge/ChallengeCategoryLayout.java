/*
 * A home-screen block that previews challenge completions from the shared ChallengeManager list in
 * a vertical RecyclerView. It shows at most three items until "see all" is tapped. It registers
 * with the manager so that updateChallengeComplete and updateChallengeStepCount refresh the list.
 * The adapter exists only after the branding colour lookup delivers a value. Tapping an item
 * stores it on the manager and opens that challenge's steps. clear() releases the shared map, the
 * image cache and the manager registration.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.Challenge;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.ProgressRequestBody;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.CallBackLoadImage;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class ChallengeCategoryLayout extends LinearLayout implements ChallengeViewHome {

    private ChallengeManager challengeManager;
    private ChallengeCompletionsAdapter adapter;

    @BindView(R.id.txtSeeAll)
    TextView txtSeeAll;
    @BindView(R.id.txt_scavenger_hunt_title)
    TextView tv_title;
    @BindView(R.id.contentUiRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pbLoading)
    ProgressBar pg_loading;
    @BindView(R.id.fl_image_layout)
    FrameLayout fl_image_layout;
    @BindView(R.id.rlTitle)
    LinearLayout rlTitle;

    /**
     * Holds the same map object as HomeActivity.mapInfoItems, not a copy, so clear() empties
     * HomeActivity's map too.
     */
    private HashMap<String, String> mapInfoItems;
    private ImageLoader imageLoader;

    private Timer swipeTimer;
    private Handler handler;
    private Runnable update;
    /**
     * Thumbnail size in pixels: 149 x 95 dp scaled by display density and truncated to int. For
     * example, density 2.0 gives 298 x 190 px.
     */
    private int showHeight, showWidth;

    /**
     * true means collapsed: at most three items are shown and the button reads "see all".
     */
    private boolean state_clicked = true;

    public ChallengeCategoryLayout(Context context) {
        super(context);
    }

    public ChallengeCategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        challengeManager = ChallengeManager.getInstance();
        // From here on the manager can call back into this view. clear() is where the registration
        // is removed.
        challengeManager.registerChallenge(ChallengeCategoryLayout.this);
        mapInfoItems = HomeActivity.mapInfoItems;
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95.0F, getResources().getDisplayMetrics());
        showWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 149.0F, getResources().getDisplayMetrics());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        WhiteLabelDataRepository dataRepository = new WhiteLabelDataRepository(getContext());
        // The adapter is created only when the colour arrives. Until then every setDataSource
        // below is skipped by its null check, and if the lookup fails the list gets no adapter at
        // all.
        new GetBrandingColor(dataRepository, new JobExecutor(), new UIThread()).execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String color_branding_link) {
                super.onNext(color_branding_link);
                setupAdapter(color_branding_link);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void setupAdapter(String color_branding_link){
        adapter = new ChallengeCompletionsAdapter(LayoutInflater.from(getContext()), ChallengeCategoryLayout.this, color_branding_link, null);
        recyclerView.setAdapter(adapter);
    }


    @OnClick(R.id.txtSeeAll)
    public void onClickSeeAll() {
        // Example: the view starts collapsed (true). The first tap sets false, shows the full list
        // and labels the button text_see_less; a second tap returns to three items.
        state_clicked = !state_clicked;
        int seeLess = state_clicked ? R.string.text_see_all : R.string.text_see_less;
        txtSeeAll.setText(getContext().getString(seeLess));
        if (adapter != null) adapter.setDataSource(getSubList());
    }

    // Collapsed state shows at most the first three completions
    private List<ChallengeCompletion> getSubList() {
        List<ChallengeCompletion> result = challengeManager.challengeCompletionList;
        if (state_clicked) {
            // subList returns a view over the manager's list, not a copy. If that list later
            // changes size, using the view fails with ConcurrentModificationException. Example:
            // with 5 items this shows indices 0 to 2; with 2 items it shows both.
            result = challengeManager.challengeCompletionList.subList(0, Math.min(3, challengeManager.challengeCompletionList.size()));
        }
        return result;
    }

    public void clear() {
        if (handler != null && update != null && swipeTimer != null) {
            handler.removeCallbacks(update);
            update = null;
            handler = null;
            update = null;
            swipeTimer.cancel();
            swipeTimer = null;
        }
        // This also empties HomeActivity.mapInfoItems, since both fields refer to the same map.
        if (mapInfoItems != null) {
            mapInfoItems.clear();
        }
        mapInfoItems = null;
        if (imageLoader != null)
            imageLoader.clearCache();
        challengeManager.unRegisterChallenge(this);
    }

    public void showLoadingUi() {
        if (pg_loading != null) pg_loading.setVisibility(VISIBLE);
    }

    public void hideLoadingUi() {
        if (pg_loading != null)
            pg_loading.setVisibility(GONE);
    }

    public void setLayoutManager() {
        rlTitle.setVisibility(VISIBLE);
        fl_image_layout.setVisibility(VISIBLE);
    }

    @Override
    public void showImage(String fileSystemId, ProgressBar pg_loading, ImageView bpt_home, float heightPercent) {
        // The computed showWidth and showHeight bound the decoded image. The callback receives the
        // caller's own progress bar, not this layout's pg_loading.
        imageLoader.DisplayImage(fileSystemId, bpt_home, heightPercent, showWidth, showHeight, new CallBackLoadImage(pg_loading, bpt_home));
    }

    @Override
    public void onChallengeCompletionSelected(ChallengeCompletion challengeCompletion, ProgressRequestBody.UploadCallbacks callBackLoadImage) {
        // Stored on the shared manager before navigating, because
        // ChallengeCategoryActivity.initFragment reads challengeCompletion for its title when it
        // is opened with a challenge id.
        challengeManager.challengeCompletion = challengeCompletion;
        Navigator.openChallengeSteps(getContext(), String.valueOf(challengeCompletion.id));
    }

    @Override
    public void updateChallengeComplete(Challenge challenge) {
        if (adapter != null) adapter.setDataSource(getSubList());
    }

    @Override
    public void updateChallengeStepCount() {
        if (adapter != null) adapter.setDataSource(getSubList());
    }

    public void showDataUi(List<ChallengeCompletion> challengeComps) {
        setVisibility(VISIBLE);
        pg_loading.setVisibility(GONE);
        // challengeManager.challengeContest must be set before this call, or this line throws
        // NullPointerException.
        tv_title.setText(challengeManager.challengeContest.title);
        // A null or empty list leaves the adapter's previous data. Three or fewer items hides
        // "see all", since the collapsed list already shows them all.
        if (challengeComps != null && challengeComps.size() > 0) {
            // The adapter is filled from the manager's list through getSubList, not from
            // challengeComps. The argument only decides whether to update and whether to hide "see
            // all".
            if (adapter != null) adapter.setDataSource(getSubList());
            if (challengeComps.size() <= 3){
                txtSeeAll.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setupBrandingColor(String color_branding_link) {

    }
}
