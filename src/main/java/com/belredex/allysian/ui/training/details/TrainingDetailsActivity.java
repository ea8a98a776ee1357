/*
 * Shows one training tier: a header with cover image and title above the tier's published posts.
 * Tapping a post opens its detail screen or a lock dialog. The tier is identified by a hash key
 * from the launching intent and is read from local storage on every resume. When it is missing, it
 * is fetched from Altazo, stored, and the screen is set up again. Once set up, the list is filled
 * first from the stored posts while the presenter refreshes them from the server, and the
 * presenter calls updateViewPosts and hideLoadingView back when done. A ScrollPositionObserver is
 * given the header views and is registered for every scroll change of the list.
 */
package com.belredex.allysian.ui.training.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.TrainingResponse;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.training.post.ScrollPositionObserver;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.responses.CuratedTrainingAlbumMetaData;
import com.altazo.sdk.api.AltazoApiCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ul.ui.ListViewWithPosition;

public class TrainingDetailsActivity extends BaseActivity implements TrainingDetailPresenter.View {

    /**
     * Builds the launch intent. The tier hash key goes under "tierhash" and the level id under
     * "level_id", the keys onCreate reads back. The optional "home" flag is not set here, so the
     * app bar stays visible for intents built this way.
     */
    public static Intent getCallingIntent(Context context, String tierId, String levelId) {
        Intent intent = new Intent(context, TrainingDetailsActivity.class);
        intent.putExtra("tierhash", tierId);
        intent.putExtra("level_id", levelId);
        return intent;
    }

    @BindView(R.id.progressBar2)
    ProgressBar progressBar;

    @BindView(R.id.listView)
    ListViewWithPosition listView;

    @BindView(R.id.imgCover)
    ImageView imgCover;

    @BindView(R.id.btnBack)
    ImageView btnBack;

    @BindView(R.id.layoutImage)
    FrameLayout layoutImage;

    @BindView(R.id.tvImageTitle)
    TextView tvImageTitle;

    @BindView(R.id.viewMidLayer)
    View viewMidLayer;
    @BindView(R.id.tv_NoLesson)
    TextView tv_NoLesson;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    private TrainingDetailPresenter trainingDetailPresenter;
    private Tier tier;
    /**
     * Tier hash key from the intent. It is also parsed as a long album id when the tier has to be
     * fetched.
     */
    private String hashKey;
    private String levelId;
    /**
     * Published posts currently shown. List row n maps to index n - 1 in onItemClick, and
     * hideLoadingView shows the no-lesson text when this list is empty.
     */
    private List<TPost> TPostList;
    /**
     * Comes from the optional "home" extra; true hides the app bar.
     */
    private boolean isHome;
    /**
     * Created on the first fill, then reused with setList.
     */
    private TrainingDetailsAdapter adapter;
    private ScrollPositionObserver scrollPositionObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // Extras are read before the layout is set. The tier looked up here is read again in setup
        // on each resume.
        if (getIntent().getExtras() != null) {
            hashKey = getIntent().getExtras().getString("tierhash");
            tier = Tier.getByHashKey(hashKey);
            levelId = getIntent().getExtras().getString("level_id");
            if (getIntent().getExtras().containsKey("home"))
                isHome = getIntent().getExtras().getBoolean("home");
        }
        setContentView(R.layout.activity_training_details);

        ButterKnife.bind(this);

        ServerAPI serverAPI = Dependencies.getServerAPI();
        List<String> badgeKeys = new ArrayList<>();
        badgeKeys.add("complete");
        setBadgeKeys(badgeKeys);
        TrainingDataRepository trainingRepository = new TrainingDataRepository(serverAPI);

        // The presenter is bound before any load starts, because each of its methods returns early
        // when no view is bound.
        trainingDetailPresenter = new TrainingDetailPresenter(trainingRepository);
        trainingDetailPresenter.bindView(this);
        scrollPositionObserver = new ScrollPositionObserver(this,
                listView, layoutImage, imgCover, tvImageTitle, viewMidLayer);
        // Registered on the list's view tree so the observer hears every scroll change of the
        // list.
        listView.getViewTreeObserver().addOnScrollChangedListener(scrollPositionObserver);
        setColorFilterWhiteLabel(btnBack);
        appBarLayout.setVisibility(isHome ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // setup runs on every resume, so the tier and its posts are read again whenever the screen
        // comes back to the front, for example after a post detail screen closes.
        setup();
        Timber.e("TrainingDetailsActivity");
    }

    @SuppressWarnings("ConstantConditions")
    private void setup() {
        // The tier is read again each time. When it is not stored yet, it is fetched and stored,
        // and performGetTrainingTier calls setup again once it is stored.
        tier = Tier.getByHashKey(hashKey);
        if (tier == null) {
            performGetTrainingTier();
            return;
        }
        // The header setting, cover image and click listener are applied before the posts load.
        scrollPositionObserver.setHideHeader(tier.hide_header);
        AWSUtils.displayImage(this, imgCover, null, tier.image_path, tier.image_name_large);
        listView.setOnItemClickListener(this);
        getModuleList();
    }

    private void performGetTrainingTier() {
        // Every path below hides the spinner again: success, failed statuses, or an error from the
        // curated training stream.
        showLoadingView();
        WhiteLabelDataRepository repo = new WhiteLabelDataRepository(this);
        // The curated training album is fetched first for its hide_header value, then the tier
        // album. Both calls' statuses are checked. The tier's first category becomes its
        // level, so at least one category is expected.
        repo.getCuratedTrainings().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(curatedTraining ->
                                AltazoApiHelper.set(this)
                                .accountId(UserDBEntity.loggedInId())
                                .albumApi()
                                .performGetAlbum(curatedTraining.id, (response_istad_albums_status, response_istad_albums_responseObject, response_istad_albums_ex, response_istad_albums_opts) ->
                                        AltazoApiHelper.set(this)
                                        .accountId(UserDBEntity.loggedInId())
                                        .albumApi()
                                        .performGetAlbum(Long.parseLong(hashKey), (reponse_tier_status, reponse_tier_responseObject, reponse_tier_ex, reponse_tier_opts) -> {
                                            // The tier request is nested in the curated album's
                                            // callback, so it is sent even when the curated call
                                            // failed. The combined check then skips storing.
                                            if (reponse_tier_status == AltazoApiCall.Status.Valid
                                                    && response_istad_albums_status == AltazoApiCall.Status.Valid) {
                                                CuratedTrainingAlbumMetaData metaData = AltazoProxy.toCuratedTrainingMetaData(
                                                        response_istad_albums_responseObject.getMetaData(), response_istad_albums_responseObject.getAlbumId());
                                                TrainingResponse.Level level = AltazoProxy.toTrainingLevel(reponse_tier_responseObject.getCategories().get(0), metaData.hide_header);
                                                TrainingResponse.Tier tier = AltazoProxy.toTrainingTier(level.id, reponse_tier_responseObject);
                                                level.tiers.add(tier);
                                                // The single level, holding the one converted tier,
                                                // is handed to DataMapper.parseTrainingLevel. The
                                                // hash key lookup below then decides whether setup
                                                // runs.
                                                DataMapper.parseTrainingLevel(Collections.singletonList(level), false);

                                            }
                                            hideLoadingView();
                                            // Runs only when the tier is now stored.
                                            if (Tier.getByHashKey(hashKey) != null) {
                                                // Because of the check, setup and this method cannot
                                                // keep calling each other when nothing was stored.
                                                setup();
                                            }
                                        })), throwable -> {
                                            // Only an error from the curated training stream
                                            // arrives here. Altazo failures come back as statuses
                                            // in the callbacks above.
                                            throwable.printStackTrace();
                                            hideLoadingView();
                                        });
    }

    @Override
    @SuppressWarnings("all")
    public void onPause() {
        // Sets the reverse slide for leaving, the mirror of the one set in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @SuppressWarnings("ConstantConditions")
    private void getModuleList() {
        // The presenter load starts first and answers through callbacks. Meanwhile the posts
        // already stored are shown, and updateViewPosts replaces them when the load ends.
        trainingDetailPresenter.getTrainingPosts(levelId, tier.tier_id, tier);
        tvImageTitle.setText(tier.title);
        TPostList = getPublishedPostsFromTier(tier);
        if (TPostList != null) {
            // The adapter is created once; later calls swap its list and notify it.
            if (adapter == null) {
                adapter = new TrainingDetailsAdapter(this, TPostList, tier);
                listView.setAdapter(adapter);
            } else {
                adapter.setList(TPostList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {
        // No post opens while offline; a toast says so.
        if (!CommonUtils.isNetworkOnline(this)) {
            Toast.makeText(this, R.string.errors_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        // Row 0 is not a post, so row n maps to index n - 1. With 4 posts, rows 1 to 4 open posts
        // 0 to 3 and any other row is ignored.
        if (position != 0 && position <= TPostList.size()) {
            TPost TPost = TPostList.get(position - 1);
            // Content and access locks are checked before payment, so a post that is both locked
            // and unpaid shows the content-locked message.
            if (TPost.content_locked == true || TPost.access_locked) {
                DialogFactory.createDialogWithInfo(getContext(), null, getContext().getString(R.string.message_content_is_locked)).show();
            } else {
                // A post is blocked for payment when it is flagged locked, when it is priced above
                // zero and not bought, or when its tier is priced above zero and not bought. The
                // tier rule blocks even free posts: a tier priced 5 that is not purchased blocks a
                // post priced 0.
                if (TPost.isLocked || (TPost.getPrice() > 0 && !TPost.purchased)
                        || ((!tier.purchased) && (tier.getPrice() > 0))) {
                    DialogFactory.createDialogWithInfo(getContext(), null, getContext().getString(R.string.payment_currently_locked)).show();
                } else {
                    // The post's completed flag is passed along with the level, tier and post ids.
                    Navigator.openTrainingPostDetail(
                            this, levelId, tier.tier_id, tier.title, TPost.post_id, TPost.isCompleted);
                }
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it only finishes the activity.
     */
    public void goBack(View view) {
        finish();
    }

    /**
     * Never returns null: a null tier, a null post list or an empty one all give an empty list.
     * Unpublished posts are dropped and the rest keep their order.
     */
    private List<TPost> getPublishedPostsFromTier(Tier tier) {
        List<TPost> result = new ArrayList<>();
        if (tier != null) {
            List<TPost> postList = tier.posts();
            if (postList != null && postList.size() > 0) {
                for (TPost post : postList) {
                    if (post.isPublished) {
                        result.add(post);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void updateViewPosts() {
        // The tier is read again so the screen shows whatever the presenter's parsing left in
        // storage. When the lookup finds nothing, the current tier is kept.
        Tier newTier = Tier.getByHashKey(tier.hashkey);
        if (newTier != null) {
            tier = newTier;
        }
        if (tier != null) {
            scrollPositionObserver.setHideHeader(tier.hide_header);
            List<TPost> tPostList = getPublishedPostsFromTier(tier);
            this.TPostList = tPostList;
            if (adapter == null) {
                adapter = new TrainingDetailsAdapter(this, tPostList, tier);
                listView.setAdapter(adapter);
            } else {
                adapter.setList(tPostList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showLoadingView() {
        // The view fields are null after unbinding, so each use is guarded.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);

        // The empty-list message is set here because this method runs when a load ends, whether it
        // succeeded or failed, so the message follows the latest list.
        if (tv_NoLesson != null) {
            if (TPostList == null || TPostList.size() == 0) {
                // The string resource is read as HTML so its markup is applied.
                tv_NoLesson.setText(Html.fromHtml(getString(R.string.txt_no_lesson)));
                tv_NoLesson.setVisibility(View.VISIBLE);
            } else {
                tv_NoLesson.setVisibility(View.GONE);
            }
        }
    }
}
