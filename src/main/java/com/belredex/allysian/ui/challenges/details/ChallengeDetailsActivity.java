/*
 * Shows one challenge: a header with follow and filter controls, a cover image that reacts to
 * scrolling, and a list of challenge posts under pull-to-refresh. onCreate builds the data
 * repositories and a ChallengeDetailPresenter, binds this activity as its view and asks it to load
 * the intent data and channel detail. The presenter answers through the View callbacks below,
 * which fill the header, cover and post list. Post actions (like, share, approve, reject, delete)
 * call remote APIs and then either patch the post in memory and redraw, or reload the screen
 * through onRefresh. The presenter is bound in onCreate and unbound in onDestroy, and reloads run
 * from onResume and pull-to-refresh.
 */
package com.belredex.allysian.ui.challenges.details;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.data.repository.TaskDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.altazo.ShareHelp;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.challenges.ChallengeApi;
import com.belredex.allysian.ui.channel.post.CreateEditPostActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.training.post.ScrollPositionObserver;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.ChallengeMenuListener;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.Ownership;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChallengeDetailsActivity extends BaseActivity implements ChallengeDetailAdapter.OnItemClickListener,
        ChallengeDetailsHeaderLayout.OnFollowClickListener,ChallengeDetailPresenter.View,
        SwipeRefreshLayout.OnRefreshListener, ChallengeSegmentedGroup.OnFilterClickListener {

    /**
     * Intent extra key for the list of Ownership filters passed to the presenter; if it contains
     * MINE, the title becomes "my challenges".
     */
    public static final String EXTRA_FILTERS = "extra_filters";

    @BindView(R.id.rvChannelFollow) RecyclerView rvChannelFollow;
    @BindView(R.id.pbChannelFollow) ProgressBar pbChannelFollow;
    /**
     * Not bound from the activity layout; it is looked up inside the inflated list header in
     * setupRecyclerView, so it scrolls with the list.
     */
    RelativeLayout rlEmptyView;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    private ChallengeDetailsHeaderLayout challengeDetailsHeaderLayout;
    private ChallengeDetailAdapter adapter;
    private ChallengeDetailPresenter challengeDetailPresenter;

    @BindView(R.id.channel_detail_animator)
    BetterViewAnimator animator;
    /**
     * One shared loading dialog, shown and dismissed by the share, delete, follow-header and
     * content callbacks.
     */
    Dialog loadingDialog;

    /**
     * Target size in pixels for list images drawn through showImage: 150dp high by the full screen
     * width, both set once in setupRecyclerView.
     */
    private int showHeight;
    private int showWidth;
    private ImageLoader imageLoader;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.backBtn)
    ImageView backBtn;

    @BindView(R.id.fl_channel_posts)
    FrameLayout flChannelPosts;

    @BindView(R.id.viewMidLayer)
    View viewMidLayer;


    @BindView(R.id.layoutImage)
    FrameLayout layoutImage;
    @BindView(R.id.imgCover)
    ImageView imgCover;
    @BindView(R.id.tvImageTitle)
    TextView tvImageTitle;

    private ScrollPositionObserver scrollPositionObserver;

    /**
     * Ownership filters for the presenter; defaults to a single ALL entry when the intent carries
     * none.
     */
    private ArrayList<Ownership> filters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides this screen in from the right as it opens.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_challenge_details);

        // Runs before the presenter is created, so the adapter, header and empty view already
        // exist when presenter callbacks start using them.
        setupRecyclerView();

        // ALL is put in first and passed as the fallback, so the default list holds ALL whenever
        // the extra is not supplied.
        filters = new ArrayList<>();
        filters.add(Ownership.ALL);
        filters = BundleHelp.getParcelableArrayList(getIntent().getExtras(), EXTRA_FILTERS, filters);
        if (filters.contains(Ownership.MINE)) {
            tvTitle.setText(R.string.my_challenges);
        }

        ServerAPI serverAPI = Dependencies.getServerAPI();
        TaskDataRepository taskDataRepository = new TaskDataRepository(serverAPI);
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(serverAPI);

        // Registers "complete" as the only badge key for this screen through BaseActivity.
        List<String> badgeKeys = new ArrayList<>();
        badgeKeys.add("complete");
        setBadgeKeys(badgeKeys);
        loadingDialog = DialogFactory.createLoadingDialog(this, "");
        challengeDetailPresenter = new ChallengeDetailPresenter(taskDataRepository, channelDataRepository, filters);
        // The view must be bound before the loads that follow, since their results are delivered
        // back through this activity.
        challengeDetailPresenter.bindView(this);
        challengeDetailPresenter.getIntentData();
        challengeDetailPresenter.getChannelDetail();

        setColorFilterWhiteLabel(backBtn);
        getBrandingColor();

        // Checked only after getIntentData has run; the app bar (back button and title) is hidden
        // when the presenter reports a home context.
        appBarLayout.setVisibility(challengeDetailPresenter.isHome() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each case passes the enum constant's name as the filter text to the adapter's Filter, e.g.
     * PENDING sends "PENDING"; a value outside these cases falls through and leaves the list
     * unfiltered.
     */
    @Override
    public void onFilterClicked(ChallengeSegmentedGroup.FilterType filter) {
        switch (filter) {
            case FEATURED:
                adapter.getFilter().filter(ChallengeSegmentedGroup.FilterType.FEATURED.toString());
                break;

            case ALL:
                adapter.getFilter().filter(ChallengeSegmentedGroup.FilterType.ALL.toString());
                break;

            case PENDING:
                adapter.getFilter().filter(ChallengeSegmentedGroup.FilterType.PENDING.toString());
                break;

            case APPROVED:
                adapter.getFilter().filter(ChallengeSegmentedGroup.FilterType.APPROVED.toString());
                break;

            case REJECTED:
                adapter.getFilter().filter(ChallengeSegmentedGroup.FilterType.REJECTED.toString());
                break;
        }
    }

    /**
     * Pull-to-refresh reloads the channel detail; the spinner stops in showContentUi or
     * showChannelDetailFail.
     */
    @Override
    public void onRefresh() {
        challengeDetailPresenter.getChannelDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the current rows first, so state changed on another screen shows before the
        // fresh post list arrives.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Posts are reloaded on every resume, including the first one after onCreate.
        challengeDetailPresenter.callGetChannelPost();
        challengeDetailPresenter.updateOpenStatusChannel();
        Timber.e("ChannelDetailsActivity");
    }

    private void setupRecyclerView() {
        // Converts 150dp to pixels for the current density, e.g. 300px on a 2.0 density screen.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150,
                getResources().getDisplayMetrics());
        showWidth = UIUtils.getScreenWidth(getApplicationContext());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvChannelFollow.setLayoutManager(layoutManager);

        adapter = new ChallengeDetailAdapter(getLayoutInflater());
        adapter.setOnItemClickListener(this);
        rvChannelFollow.setAdapter(adapter);

        // The header is inflated with the list as parent but not attached; the adapter places it
        // in the list itself.
        View header = getLayoutInflater().inflate(R.layout.challenge_detail_title, rvChannelFollow, false);
        challengeDetailsHeaderLayout = (ChallengeDetailsHeaderLayout) header;
        rlEmptyView = (RelativeLayout) header.findViewById(R.id.post_list_empty_view);

        adapter.setChallengeDetailsHeaderLayout(challengeDetailsHeaderLayout);

        challengeDetailsHeaderLayout.setOnFollowListener(this);
        challengeDetailsHeaderLayout.setOnFilterListener(this);

        // Watches list scrolling to move and fade the cover image, its title and the mid layer
        // over the list.
        scrollPositionObserver  = new ScrollPositionObserver(this, rvChannelFollow, layoutImage
                , imgCover, tvImageTitle, viewMidLayer);
        rvChannelFollow.getViewTreeObserver().addOnScrollChangedListener(scrollPositionObserver);
        // Toggles the refresh layout from list scroll events, so pulling down only refreshes when
        // the list allows it.
        rvChannelFollow.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        // Default spinner colour, replaced later by setBrandingColor if the branding colour
        // arrives.
        refreshLayout.setColorSchemeResources(R.color.pd_blue);

    }

    /**
     * Stops and clears the pull-to-refresh indicator before leaving, the same teardown used before
     * each screen change below.
     */
    @OnClick(R.id.backBtn)
    public void OnClickBack(View view) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
        super.onBackPressed();
    }

    @OnClick(R.id.btnEdit)
    public void OnClickEdit(View view) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
        // Opens the post editor in challenge mode; the new-post button opens it with the flag set
        // to false.
        boolean fromChallenge = true;
        CreateEditPostActivity.start(this, fromChallenge);
    }

    @OnClick(R.id.btnNewPost)
    public void OnClickCreateChannel() {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
        CreateEditPostActivity.start(this, false);
    }

    /**
     * Locked posts show a single-button notice instead of opening; only the position is handed to
     * the presenter to open the post.
     */
    @Override
    public void onItemClick(View view, int position) {
        Post2 postPayload = adapter.getDataSource().get(position);
        if (postPayload.locked) {
            DialogFactory.raiseDialogSingleButton("", getString(R.string.msg_content_is_locked), this, getString(R.string.okay));
        } else {
            challengeDetailPresenter.openChallengePostDetail(position);
        }
    }

    @Override
    public void showImage(String url, ImageView iv, float vrad) {
        imageLoader.DisplayImage(url, iv, vrad, showWidth, showHeight);
    }

    /**
     * Records a share analytics event and hides the keyboard before opening the share options.
     */
    @Override
    public void onShare(int position) {
        Post2 post = adapter.getDataSource().get(position);
        AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Shared");
        UIUtils.hideSoftKeyboard(this);
        callMoreShareOptions(post);
    }

    /**
     * Does nothing for a null post or one without tournament data, because the current tournament
     * stage is part of what gets shared.
     */
    private void callMoreShareOptions(final Post2 post) {
        if (post == null || post.tournamentResponse == null) { return; }
        loadingDialog.show();
        // Keeps the returned callback manager in the inherited callbackManager field; the loading
        // dialog is dismissed as soon as the share call returns.
        callbackManager = ShareHelp.shareChannelPost(this, getSupportFragmentManager(), post, post.tournamentResponse.getCurrentStage());
        loadingDialog.dismiss();
    }

    /**
     * Toggles the like: a liked post gets its like removed and an unliked one gets a like added,
     * each with its own analytics event.
     */
    @Override
    public void onLike(int position) {
        Post2 post = adapter.getDataSource().get(position);
        if (post.liked) {
            postRecommend(post, false);

            AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Unliked");

        } else {
            postRecommend(post, true);

            AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Liked");
        }
    }

    /**
     * The menu opens only for a post with tournament data whose viewer is its author or a
     * logged-in admin; both flags and whether the tournament is active are passed so the dialog
     * can choose its options.
     */
    @Override
    public void onOverflow(final int position) {
        final Post2 post = adapter.getDataSource().get(position);
        if (post != null && post.tournamentResponse != null && (post.isAuthor() || UserDBEntity.loggedInAdmin())) {
            DialogFactory.createChallengeMenuDialog(this, post.isAuthor(), UserDBEntity.loggedInAdmin(), post.tournamentResponse.isActive(), new ChallengeMenuListener() {
                @Override
                public void onClickApprove(boolean feature) {
                    // Long.parseLong throws NumberFormatException if post.id is not a decimal
                    // number; the mission id and owner account id come from the tournament item.
                    ChallengeApi.performApproveChallenge(ChallengeDetailsActivity.this, Long.parseLong(post.id),
                            post.tournamentResponse.getItem().getMissionId(), post.tournamentResponse.getItem().getOwner().getAccountId(), feature,
                            new ChallengeApi.IOnFinishedApproveChallenge() {
                                @Override
                                public void onApproveChallengeSuccess() {
                                    ToastHelp.textSuccess();
                                    onRefresh();
                                }

                                @Override
                                public void onApproveChallengeError(Exception exception) {
                                    if (exception != null) { exception.printStackTrace(); }

                                    // The error text depends on whether this was a feature or a
                                    // plain approve request.
                                    if (feature) {
                                        ToastHelp.textError("Failed to feature challenge");
                                    } else {
                                        ToastHelp.textError("Failed to approve challenge");
                                    }
                                }
                            });
                }

                @Override
                public void onClickReject() {
                    // Reject needs only the post id; success reloads the screen just like approve.
                    ChallengeApi.performRejectChallenge(ChallengeDetailsActivity.this, Long.parseLong(post.id), new ChallengeApi.IOnFinishedRejectChallenge() {
                        @Override
                        public void onRejectChallengeSuccess() {
                            ToastHelp.textSuccess();
                            onRefresh();
                        }

                        @Override
                        public void onRejectChallengeError(Exception exception) {
                            if (exception != null) { exception.printStackTrace(); }

                            ToastHelp.textError("Failed to reject challenge");
                        }
                    });
                }

                @Override
                public void onClickDelete() {
                    // The confirm dialog reuses the btnSubscribe view as its delete button;
                    // cancelling only closes the dialog.
                    final Dialog dialog = DialogFactory.createConfirmDialog(ChallengeDetailsActivity.this, getString(R.string.are_you_sure),
                            getString(R.string.are_you_sure_challenge_delete), getString(R.string.cancel), getString(R.string.delete));
                    dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
                        dialog.dismiss();
                        // Checked again at click time, and only the author may delete here, even
                        // though admins can also open this menu.
                        if (post != null && post.isAuthor() && post.tournamentResponse != null) {
                            // Shows the shared loading dialog; both delete callbacks dismiss it.
                            showLoadingHeaderChannelFollowUi();
                            // parentId and id are both parsed as longs; together with the mission
                            // id they identify the post within its challenge.
                            ChallengeApi.performRemoveChallengePostFromChallenge(ChallengeDetailsActivity.this, Long.parseLong(post.parentId), Long.parseLong(post.id),
                                    post.tournamentResponse.getItem().getMissionId(), new ChallengeApi.IOnFinishedDeleteChallengePost() {
                                        @Override
                                        public void onDeleteError(Exception exception) {
                                            if (exception != null) { exception.printStackTrace(); }

                                            loadingDialog.dismiss();
                                            ToastHelp.textError("Failed to delete challenge post.");
                                        }

                                        @Override
                                        public void onDeleteSuccess() {
                                            loadingDialog.dismiss();
                                            ToastHelp.textSuccess();
                                            onRefresh();
                                        }
                                    });
                        }
                    });
                    dialog.show();
                }
            }).show();
        }
    }

    /**
     * isRecommend true adds a like and false removes it; nothing is sent when the post is null or
     * the device is offline, and offline shows a connection error toast.
     */
    void postRecommend(final Post2 post, boolean isRecommend) {
        if (post == null) { return; }
        if (!CommonUtils.isNetworkOnline(getContext())) {
            String msg = getContext().getString(R.string.errors_connection);
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isRecommend) {
            // Likes on posts are sent with the ALBUM class name and the logged-in account id.
            AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).likeApi()
                    .performRemoveLike(ClassNameApiMap.ALBUM, Long.parseLong(post.id), (status, response, altazoException, ref) ->  {
                        // The local post changes only on a Valid status, but the adapter is
                        // redrawn for every status.
                        switch (status) {
                            case Valid:
                                post.liked = false;
                                // The count is clamped at zero: 3 becomes 2, and 0 stays 0.
                                post.like_count = (post.like_count > 0) ? post.like_count - 1 : 0;
                                break;
                            default:
                                break;
                        }
                        adapter.notifyDataSetChanged();
                    });
        } else {
            AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).likeApi()
                    .performAddLike(ClassNameApiMap.ALBUM, Long.parseLong(post.id), null, null, true,
                            (status, response, altazoException, ref) -> {
                                switch (status) {
                                    case Valid:
                                        post.liked = true;
                                        // Adds one to the local count only after the server
                                        // reports the like as Valid, e.g. 4 becomes 5.
                                        post.like_count += 1;
                                        break;
                                    default:
                                        break;
                                }
                                adapter.notifyDataSetChanged();
                            });
        }
    }

    /**
     * Asks for confirmation using the post's title and price, and on yes opens the post detail
     * with the given id, the post id and the image URL.
     */
    public void showDialog(String id, final Post2 post, final String imageUrl) {
        AlertDialog.Builder confirmation = new AlertDialog.Builder(this);
        confirmation.setTitle(R.string.fragment_login_new_seventh__refer_confirm);

        confirmation.setMessage(getString(R.string.message_question_confirm_channel, post.title, post.price))
                .setCancelable(true)
                .setNegativeButton(R.string.dialog_no_button_title, (dialogInterface, i) -> {
                })
                .setPositiveButton(R.string.dialog_yes_button_title, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    Navigator.openChallengePostDetail(ChallengeDetailsActivity.this, id, post.id, imageUrl);
                });
        AlertDialog alert = confirmation.create();
        alert.show();
    }

    @Override
    public void onFollowClicked() {
        challengeDetailPresenter.onFollowClicked();
    }

    @Override
    public void showLoadingContentUi() {
    }

    /**
     * Work runs through runOnUiThread, so the presenter may deliver this result from any thread.
     */
    @Override
    public void showContentUi(ChannelDetail channelDetail) {
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            // Switches the view animator from its loading child to the content child.
            animator.setDisplayedChildId(R.id.channel_detail_content);
            if (challengeDetailsHeaderLayout != null) {
                challengeDetailsHeaderLayout.setData(channelDetail);
            }

            tvImageTitle.setText(channelDetail.title);

            // Starts from the full-size image name and switches to the medium one when
            // image_name_med is not empty.
            Uri  uri =  AWSUtils.getUri(channelDetail.image_path, channelDetail.image_name);
            if (!TextUtils.isEmpty(channelDetail.image_name_med)) {
                uri =  AWSUtils.getUri(channelDetail.image_path, channelDetail.image_name_med);
                Timber.d(uri.toString());
            }
            String get_image_url= String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());

            // The cover is fitted centre-inside a box 145dp high and as wide as the screen.
            int height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 145, getResources().getDisplayMetrics());
            int width = UIUtils.getScreenWidth(getApplicationContext());

            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(android.R.color.transparent)
                    .override(width, height)
                    .centerInside();

            // image_vrad is parsed here, but r is not used later in this method; a null or
            // non-numeric value such as "abc" throws and r falls back to 0.
            float r;
            try {
                r = Float.parseFloat(channelDetail.image_vrad);
            } catch (Exception e) {
                r = 0;
            }

            // Header visibility, follower count and title are each controlled by flags in the
            // channel detail.
            scrollPositionObserver.setHideHeader(channelDetail.hide_header);

            if (challengeDetailsHeaderLayout != null) {
                challengeDetailsHeaderLayout.hideFollowers(channelDetail.hide_follows);
                challengeDetailsHeaderLayout.hideTitle(channelDetail.hide_title);
            }

            // Loads only when GlideHelp accepts this activity as a context; a failed load shows
            // the gray placeholder colour.
            if (GlideHelp.isValidContextForGlide(this)) {
                Glide.with(this).load(get_image_url).apply(requestOptions
                        .error(R.color.place_holder_gray)).into(imgCover);
            }

        });
    }

    /**
     * Stops the refresh spinner and shows a short error toast; the content already shown is left
     * as it is.
     */
    @Override
    public void showChannelDetailFail() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
        Toast.makeText(this, R.string.message_error_channel_detail, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs the branding colour use case on a JobExecutor with results on the UI thread; an error
     * only goes to the default subscriber.
     */
    public void getBrandingColor() {
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String brandingColor) {
                super.onNext(brandingColor);
                setBrandingColor(brandingColor);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    /**
     * Color.parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException for a
     * string it cannot parse.
     */
    private void setBrandingColor(String color) {
        refreshLayout.setColorSchemeColors(Color.parseColor(color));
    }

    /**
     * Updates only the header after a follow change and closes the loading dialog on the UI
     * thread.
     */
    @Override
    public void showHeaderChannelFollowUi(ChannelDetail channelDetail) {
        runOnUiThread(() -> {
            loadingDialog.dismiss();
            if (challengeDetailsHeaderLayout != null) {
                challengeDetailsHeaderLayout.setData(channelDetail);
            }
        });
    }

    @Override
    public void showLoadingHeaderChannelFollowUi() {
        loadingDialog.show();
    }

    @Override
    public void showErrorHeaderChannelFollowUi() {
        loadingDialog.dismiss();
    }

    /**
     * Hides the post progress bar, replaces the adapter's rows and then shows the empty view if
     * the new list has no posts.
     */
    @Override
    public void showChannelPostUi(List<Post2> posts) {
        pbChannelFollow.setVisibility(View.GONE);
        adapter.setDataSource(posts);
        updateEmptyView();
    }

    @Override
    public void showLoadingChannelPostUi() {
        pbChannelFollow.setVisibility(View.VISIBLE);
    }

    /**
     * On error the old rows stay in place, and the empty view is shown only if there were none.
     */
    @Override
    public void showErrorChannelPostUi() {
        if (pbChannelFollow != null) {
            pbChannelFollow.setVisibility(View.GONE);
        }
        updateEmptyView();
    }

    /**
     * The empty view sits in the list header, so it shows above where posts would be.
     */
    private void updateEmptyView() {
        if (adapter.getDataSource().size() == 0) {
            rlEmptyView.setVisibility(View.VISIBLE);
        } else {
            rlEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The confirm-with-price dialog asks the presenter to follow only when its subscribe button is
     * pressed.
     */
    @Override
    public void showDialogConfirmWithPriceUi(ChannelDetail channelDetail) {
        Dialog dialog = DialogFactory.createDialogConfirmWithPrice(this, channelDetail.title, channelDetail.price);
        dialog.show();
        dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
            dialog.dismiss();
            challengeDetailPresenter.callUserFollowsPost();
        });
    }

    /**
     * Stops the refresh spinner whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        // Unbound first, so the presenter no longer holds this activity as its view.
        challengeDetailPresenter.unbindView(this);
        // A dialog still showing when its activity is destroyed leaks its window, so it is closed
        // here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if(imageLoader != null){
            imageLoader.clearCache();
        }
        super.onDestroy();
    }

    /**
     * Returns the activity itself, used as the context for network checks, toasts and the white
     * label repository.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
