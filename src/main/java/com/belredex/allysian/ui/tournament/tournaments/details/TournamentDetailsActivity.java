/*
 * Shows one tournament's detail screen: a header with the tournament's details, a cover image that
 * reacts to scrolling, and a pull-to-refresh list of its published posts, where posts can be
 * opened, liked or shared. onCreate binds this activity to a TournamentDetailPresenter, has it
 * read the launch intent and asks for the detail; onResume reloads the posts each time the screen
 * returns. The presenter answers through the View callbacks, which fill the header, cover and list
 * and switch the loading dialog, progress bar, refresh spinner and empty view. Likes go straight
 * through AltazoApiHelper, change the Post2 held by the adapter in place, and then redraw the
 * list.
 */
package com.belredex.allysian.ui.tournament.tournaments.details;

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
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.enums.ClassNameApiMap;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class TournamentDetailsActivity extends BaseActivity
        implements TournamentDetailAdapter.OnItemClickListener, TournamentDetailsHeaderLayout.OnFollowClickListener,
        TournamentDetailPresenter.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Post list; its header row is not part of the activity layout but is inflated in
     * setupRecyclerView and handed to the adapter.
     */
    @BindView(R.id.rvChannelFollow)
    RecyclerView rvChannelFollow;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in onCreate with an empty message; shown and dismissed around header follow loads,
     * shares and content display.
     */
    private Dialog loadingDialog;

    private TournamentDetailAdapter adapter;

    @BindView(R.id.pbChannelFollow)
    ProgressBar pbChannelFollow;

    /**
     * Inflated by hand rather than bound, so callers check it for null before calling setData or
     * the hide methods on it.
     */
    private TournamentDetailsHeaderLayout tournamentDetailsHeaderLayout;

    @BindView(R.id.channel_detail_animator)
    BetterViewAnimator animator;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    private TournamentDetailPresenter tournamentDetailPresenter;

    /**
     * Created in setupRecyclerView and fed every scroll change of the list's view tree;
     * showContentUi tells it whether the header is hidden.
     */
    private ScrollPositionObserver scrollPositionObserver;

    @BindView(R.id.layoutImage)
    FrameLayout layoutImage;
    @BindView(R.id.imgCover)
    ImageView imgCover;

    @BindView(R.id.backBtn)
    ImageView backBtn;

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @BindView(R.id.tvImageTitle)
    TextView tvImageTitle;

    @BindView(R.id.viewMidLayer)
    View viewMidLayer;

    /**
     * Used only by showImage, which draws each image into a box of showWidth by showHeight pixels.
     */
    private ImageLoader imageLoader;
    /**
     * showWidth is the screen width in pixels; showHeight is 150dp in pixels, for example 300 at a
     * display density of 2.0.
     */
    private int showWidth, showHeight;
    /**
     * Lives inside the inflated header view, not the activity layout; updateEmptyView shows it
     * when the adapter holds no posts.
     */
    RelativeLayout rlEmptyView;

    @BindView(R.id.fl_channel_posts)
    FrameLayout flChannelPosts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_tournament_details);
        // setupRecyclerView uses the list, refresh layout and cover views, so it runs only after
        // the layout is set.
        setupRecyclerView();

        ServerAPI serverAPI = Dependencies.getServerAPI();
        TaskDataRepository taskDataRepository = new TaskDataRepository(serverAPI);
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(serverAPI);

        // The badge key list passed to the base class holds the one key "complete".
        List<String> needBadgeKeys = new ArrayList<>();
        needBadgeKeys.add("complete");
        setBadgeKeys(needBadgeKeys);

        loadingDialog = DialogFactory.createLoadingDialog(this, "");
        // The view is bound before getIntentData and getChannelDetail so the presenter's callbacks
        // have a view to reach.
        tournamentDetailPresenter = new TournamentDetailPresenter(taskDataRepository, channelDataRepository);
        tournamentDetailPresenter.bindView(this);
        tournamentDetailPresenter.getIntentData();
        tournamentDetailPresenter.getChannelDetail();
        setColorFilterWhiteLabel(backBtn);
        getBrandingColor();
        // Runs after getIntentData, so whatever isHome reads is already loaded; when it returns
        // true the app bar is hidden.
        appBarLayout.setVisibility(tournamentDetailPresenter.isHome() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A pull reloads only the channel detail; the spinner is stopped by showContentUi on success
     * or showChannelDetailFail on failure.
     */
    @Override
    public void onRefresh() {
        tournamentDetailPresenter.getChannelDetail();
    }

    /**
     * Redraws rows that may have changed while away, then asks the presenter for posts and open
     * status on every resume, the first one included.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        tournamentDetailPresenter.callGetChannelPost();
        tournamentDetailPresenter.updateOpenStatusChannel();
        Timber.e("ChannelDetailsActivity");
    }

    private void setupRecyclerView() {
        // 150dp converted to pixels with the current display metrics.
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                150, getResources().getDisplayMetrics());
        showWidth = UIUtils.getScreenWidth(getApplicationContext());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvChannelFollow.setLayoutManager(linearLayoutManager);
        adapter = new TournamentDetailAdapter(getLayoutInflater());
        adapter.setOnItemClickListener(this);
        rvChannelFollow.setAdapter(adapter);
        // Inflated with the list as parent but not attached, so it gets the list's layout params
        // while the adapter places it as the header.
        View view = getLayoutInflater().inflate(R.layout.tournament_detail_title, rvChannelFollow, false);
        tournamentDetailsHeaderLayout = (TournamentDetailsHeaderLayout) view;
        rlEmptyView = view.findViewById(R.id.post_list_empty_view);
        adapter.setTournamentDetailsHeaderLayout(tournamentDetailsHeaderLayout);
        tournamentDetailsHeaderLayout.setOnFollowListener(this);
        scrollPositionObserver = new ScrollPositionObserver(this, rvChannelFollow, layoutImage, imgCover, tvImageTitle, viewMidLayer);
        // The observer gets every scroll change of the list's view tree and drives the cover
        // image, image title and middle layer views.
        rvChannelFollow.getViewTreeObserver().addOnScrollChangedListener(scrollPositionObserver);
        rvChannelFollow.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        // Default spinner colour; setBrandingColor replaces it if a branding colour arrives.
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
    }

    /**
     * Stops and disables the refresh spinner before leaving, so it is not left running or
     * animating as the activity closes.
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

    /**
     * Stops the refresh spinner, then opens the post editor with true; the create button below
     * passes false.
     */
    @OnClick(R.id.edit_channel_button)
    public void OnClickEdit(View view) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
        CreateEditPostActivity.start(this, true);
    }

    @OnClick(R.id.btnCreateChannel)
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
     * position indexes the adapter's data source directly; a locked post shows a dialog and is not
     * opened.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (adapter.getDataSource().get(position).locked == true) {
            DialogFactory.raiseDialogSingleButton("", getString(R.string.msg_content_is_locked), this,
                    getString(R.string.okay));
        } else {
            tournamentDetailPresenter.openTournamentPostDetail(position);
        }
    }

    @Override
    public void showImage(String url, ImageView imageView, float vrad) {
        imageLoader.DisplayImage(url, imageView, vrad, showWidth, showHeight);
    }

    @Override
    public void onShare(int position) {

        // The shared post is taken by position from the adapter's current list.
        Post2 post2 = adapter.getDataSource().get(position);
        AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Shared");
        UIUtils.hideSoftKeyboard(this);
        callMoreShareOptions(post2);
    }

    /**
     * Does nothing unless both the post and its tournament data are present; the share call's
     * result replaces the base class callbackManager.
     */
    private void callMoreShareOptions(Post2 post2) {
        if (post2 != null && post2.tournamentResponse != null) {
            // The loading dialog is shown and then dismissed around the share call within this one
            // method.
            loadingDialog.show();
            callbackManager = ShareHelp.shareChannelPost(this, getSupportFragmentManager(), post2, post2.tournamentResponse.getCurrentStage());
            loadingDialog.dismiss();
        }
    }

    /**
     * Toggles the like: a liked post sends a remove-like request, any other sends an add-like, and
     * each logs a matching analytics event.
     */
    @Override
    public void onLike(int position) {
        Post2 post2 = adapter.getDataSource().get(position);
        if (post2.liked) {
            postRecommend(post2, false);
            AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Unliked");
        } else {
            postRecommend(post2, true);
            AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Liked");
        }
    }

    /**
     * A null post returns at once; when offline only a toast is shown and no request is sent.
     * post.id must be a numeric string, since Long.parseLong throws on anything else.
     */
    void postRecommend(Post2 post, boolean recommend) {
        if (post == null)
            return;
        if (!CommonUtils.isNetworkOnline(getContext())) {
            Toast.makeText(getContext(), getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
        } else {
            if (recommend == false) {
                AltazoApiHelper.set(this)
                        .accountId(UserDBEntity.loggedInId())
                        .likeApi()
                        .performRemoveLike(ClassNameApiMap.ALBUM, Long.parseLong(post.id), (status, result, e, payload) -> {
                            // Only a Valid status changes the post, but the list is redrawn for
                            // every status; the count never drops below 0, so 3 becomes 2 and 0
                            // stays 0.
                            switch (status) {
                                case Valid:
                                    post.liked = false;
                                    post.like_count = Math.max(0, post.like_count - 1);
                                    break;
                            }
                            adapter.notifyDataSetChanged();
                        });
            } else {
                AltazoApiHelper.set(this)
                        .accountId(UserDBEntity.loggedInId())
                        .likeApi()
                        .performAddLike(ClassNameApiMap.ALBUM, Long.parseLong(post.id), null, null, true, (status, result, e, payload) -> {
                            // On Valid the post is marked liked and its count rises by one, for
                            // example 4 to 5; other statuses leave it unchanged.
                            switch (status) {
                                case Valid:
                                    post.liked = true;
                                    post.like_count = (post.like_count + 1);
                                    break;
                            }
                            adapter.notifyDataSetChanged();
                        });
            }
        }
    }

    /**
     * Asks to confirm opening a post, showing its title and price; "no" only closes the dialog,
     * and "yes" closes it and opens the post detail with the given tournament id and channel
     * title.
     */
    public void showDialog(String tournamentId, Post2 post2, String channelTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

// Set the alert dialog title

        builder.setTitle(R.string.fragment_login_new_seventh__refer_confirm);
        builder.setMessage(getString(R.string.message_question_confirm_channel, post2.title, post2.price))
                .setCancelable(true)
                .setNegativeButton(R.string.dialog_no_button_title, (dialog, id) -> {
                })
                .setPositiveButton(R.string.dialog_yes_button_title, (dialog, id) -> {
                    dialog.cancel();
                    Navigator.openTournamentPostDetail(this, tournamentId, post2.id, channelTitle);
                });


        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void showLoadingContentUi() {

    }

    @Override
    public void onFollowClicked() {
        tournamentDetailPresenter.onFollowClicked();
    }

    /**
     * Wrapped in runOnUiThread, so the presenter may call it from a background callback; it stops
     * the loading dialog and spinner and switches the animator to the content child.
     */
    @Override
    public void showContentUi(ChannelDetail data) {
        runOnUiThread(() -> {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
            animator.setDisplayedChildId(R.id.channel_detail_content);
            if (tournamentDetailsHeaderLayout != null)
                tournamentDetailsHeaderLayout.setData(data);
            tvImageTitle.setText(data.title);
            // The medium image is preferred whenever image_name_med is non-empty; otherwise the
            // full-size name is used.
            Uri uri = AWSUtils.getUri(data.image_path, data.image_name);
            if (!TextUtils.isEmpty(data.image_name_med)) {
                uri = AWSUtils.getUri(data.image_path, data.image_name_med);
                Timber.d(uri.toString());
            }
            String url = String.format("%s://%s%s", uri.getScheme(), uri.getAuthority(), uri.getPath());
            // The cover is loaded at screen width by 145dp, a slightly smaller height than the
            // 150dp used for list images.
            int showImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 145, getResources()
                    .getDisplayMetrics());
            int showImageWidth = UIUtils.getScreenWidth(this.getApplicationContext());
            try {
                Float.parseFloat(data.image_vrad);
            } catch (Exception e) {
            }
            scrollPositionObserver.setHideHeader(data.hide_header);
            if (tournamentDetailsHeaderLayout != null) {
                tournamentDetailsHeaderLayout.hideFollowers(data.hide_follows);
                tournamentDetailsHeaderLayout.hideTitle(data.hide_title);
            }

            // Loads only when GlideHelp reports the context usable; a transparent placeholder
            // shows while loading and gray shows on error.
            if (GlideHelp.isValidContextForGlide(this))
                Glide.with(this)
                        .load(url)
                        .apply(new RequestOptions()
                                .placeholder(android.R.color.transparent)
                                .override(showImageWidth, showImageHeight)
                                .centerInside()
                                .error(R.color.place_holder_gray))
                        .into(imgCover);
        });
    }

    @Override
    public void showLoadingHeaderChannelFollowUi() {
        // Pairs with showErrorHeaderChannelFollowUi and showHeaderChannelFollowUi, which dismiss
        // it.
        loadingDialog.show();
    }

    @Override
    public void showErrorHeaderChannelFollowUi() {
        loadingDialog.dismiss();
    }

    /**
     * Stops the spinner and shows a toast; the animator and the list keep whatever they were
     * already showing.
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
     * Runs GetBrandingColor with a JobExecutor and UIThread; a received colour recolours the
     * refresh spinner, and an error goes to the default subscriber, leaving the pd_blue default.
     */
    public void getBrandingColor() {
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread()).execute(new DefaultSubscriber<String>() {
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
     * Color.parseColor accepts strings such as "#3366FF" and throws IllegalArgumentException on
     * one it cannot parse.
     */
    private void setBrandingColor(String brandingColor) {
        refreshLayout.setColorSchemeColors(Color.parseColor(brandingColor));
    }

    /**
     * Dismisses the loading dialog and refreshes the header with the new detail on the UI thread.
     */
    @Override
    public void showHeaderChannelFollowUi(ChannelDetail channelDetail) {
        runOnUiThread(() -> {
            loadingDialog.dismiss();
            if (tournamentDetailsHeaderLayout != null) {
                tournamentDetailsHeaderLayout.setData(channelDetail);
            }
        });


    }

    /**
     * Unpublished posts are removed from the list passed in, in place, before it becomes the
     * adapter data: five posts with two unpublished leave three shown.
     */
    @Override
    public void showChannelPostUi(List<Post2> model) {
        pbChannelFollow.setVisibility(View.GONE);
        final List<Post2> unPuslishedPost = new LinkedList<>();
        for (Post2 post2 : model) {
            if (!post2.is_published)
                unPuslishedPost.add(post2);
        }
        model.removeAll(unPuslishedPost);
        adapter.setDataSource(model);
        updateEmptyView();
    }

    @Override
    public void showLoadingChannelPostUi() {
        pbChannelFollow.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress bar; the empty view then reflects whatever posts the adapter already
     * held.
     */
    @Override
    public void showErrorChannelPostUi() {
        if (pbChannelFollow != null)
            pbChannelFollow.setVisibility(View.GONE);
        updateEmptyView();
    }

    /**
     * Reads the adapter's current list, so it must run after setDataSource and expects that list
     * to be non-null.
     */
    private void updateEmptyView() {
        if (adapter.getDataSource().size() == 0) {
            rlEmptyView.setVisibility(View.VISIBLE);
        } else {
            rlEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The subscribe button is looked up only after show so the dialog's content is in place;
     * pressing it dismisses the dialog and asks the presenter to follow.
     */
    @Override
    public void showDialogConfirmWithPriceUi(ChannelDetail data) {
        Dialog mDialog = DialogFactory.createDialogConfirmWithPrice(
                this, data.title, data.price);
        mDialog.show();
        View mBtnSubscribe = mDialog.findViewById(R.id.btnSubscribe);
        mBtnSubscribe.setOnClickListener(view -> {
            mDialog.dismiss();
            tournamentDetailPresenter.callUserFollowsPost();
        });
    }

    /**
     * Returns the activity itself; postRecommend and the branding repository use it as their
     * context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Stops the refresh spinner and its animation whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (refreshLayout != null){
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    /**
     * Unbinds the presenter first, then dismisses a still-visible loading dialog and clears the
     * image loader's cache before the base teardown.
     */
    @Override
    protected void onDestroy() {
        tournamentDetailPresenter.unbindView(this);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (imageLoader != null) {
            imageLoader.clearCache();
        }
        super.onDestroy();
    }
}
