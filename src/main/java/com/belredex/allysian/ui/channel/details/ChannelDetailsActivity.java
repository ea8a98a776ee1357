/*
 * Shows one channel as a cover image with a title, a header row with follow controls, and a
 * scrolling list of the channel's posts that supports pull-to-refresh. onCreate builds the list
 * and header, then hands control to ChannelDetailPresenter, which reads the launching intent and
 * loads the channel. The presenter reports back through the View callbacks (showContentUi,
 * showChannelPostUi, the follow-header callbacks and their error forms), and these update the
 * views. Each resume asks the presenter to fetch posts again and to update the channel's open
 * status. Likes and shares go from the list item callbacks straight to the Altazo SDK, and the
 * adapter is redrawn when a like request answers.
 */
package com.belredex.allysian.ui.channel.details;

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
import java.util.List;

import timber.log.Timber;

/**
 * Acts as the presenter's view and as the listener for list item clicks, the header's follow
 * button and swipe-to-refresh, so all of these route back into this one instance.
 */
public class ChannelDetailsActivity extends BaseActivity
        implements ChannelDetailAdapter.OnItemClickListener,
        ChannelDetailsHeaderLayout.OnFollowClickListener,
        ChannelDetailPresenter.View,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Inflated once in setupRecyclerView and handed to the adapter; it also holds the empty-list
     * view, so it must exist before any post result arrives.
     */
    private ChannelDetailsHeaderLayout channelDetailsHeaderLayout;

    /**
     * Created in onCreate; onResume, onRefresh and the click handlers all dereference it without a
     * null check, so they rely on onCreate having finished.
     */
    private ChannelDetailPresenter channelDetailPresenter;

    private ChannelDetailAdapter adapter;

    @BindView(R.id.pbChannelFollow)
    ProgressBar pbChannelFollow;

    @BindView(R.id.layoutImage)
    FrameLayout layoutImage;

    @BindView(R.id.imgCover)
    ImageView imgCover;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.backBtn)
    ImageView backBtn;

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @BindView(R.id.rvChannelFollow)
    RecyclerView rvChannelFollow;

    @BindView(R.id.tvImageTitle)
    TextView tvImageTitle;

    @BindView(R.id.viewMidLayer)
    View viewMidLayer;

    @BindView(R.id.channel_detail_animator)
    BetterViewAnimator animator;

    /**
     * Has no binding annotation because it lives inside the header layout, where setupRecyclerView
     * looks it up after inflating the header.
     */
    RelativeLayout rlEmptyView;

    @BindView(R.id.fl_channel_posts)
    FrameLayout flChannelPosts;

    /**
     * Shared loader taken from ImageLoaderManager; showImage draws post images through it, and
     * onDestroy clears its cache.
     */
    private ImageLoader imageLoader;

    /**
     * 150 dp converted to pixels for the current density, e.g. 450 px at density 3.0; used as the
     * target height when post images are drawn.
     */
    private int showHeight;

    /**
     * Full screen width in pixels, used as the target width when post images are drawn.
     */
    private int showWidth;

    /**
     * Moves the cover image, its title and the middle layer as the list scrolls; showContentUi
     * later tells it whether the header is hidden.
     */
    private ScrollPositionObserver scrollPositionObserver;

    /**
     * Shown while a follow request runs and dismissed by the follow-header callbacks and by
     * showContentUi; it is created before the presenter is bound, so those callbacks find it set.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_channel_details);
        // Must run after setContentView, because it reads the layout's views, including
        // rvChannelFollow and refreshLayout.
        setupRecyclerView();

        ServerAPI restAPI = Dependencies.getServerAPI();
        TaskDataRepository taskDataRepository = new TaskDataRepository(restAPI);
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(restAPI);
        List<String> list = new ArrayList<>();
        list.add("complete");
        setBadgeKeys(list);
        loadingDialog = DialogFactory.createLoadingDialog(this, "");
        channelDetailPresenter = new ChannelDetailPresenter(taskDataRepository, channelDataRepository);
        // The view is bound before any request so the presenter's callbacks have a target;
        // getIntentData then runs before getChannelDetail.
        channelDetailPresenter.bindView(this);
        channelDetailPresenter.getIntentData();
        channelDetailPresenter.getChannelDetail();
        setColorFilterWhiteLabel(backBtn);
        // Runs asynchronously; when a color arrives it replaces the spinner colour set in
        // setupRecyclerView.
        getBrandingColor();

        // Hides the app bar, and the back button inside it, when the presenter reports isHome, and
        // shows it otherwise.
        appBarLayout.setVisibility(channelDetailPresenter.isHome() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // A pull reloads only the channel detail; the spinner is stopped by showContentUi on
        // success or by showChannelDetailFail on failure.
        channelDetailPresenter.getChannelDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the current rows, then asks the presenter for posts and the open-status update,
        // so the list is fetched again each time the screen returns to the front.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        channelDetailPresenter.callGetChannelPost();
        channelDetailPresenter.updateOpenStatusChannel();
        Timber.e("ChannelDetailsActivity");
    }

    @OnClick(R.id.backBtn)
    public void OnClickBack(View view) {
        // Turns off pull-to-refresh and any running spinner before leaving; the same steps also
        // run before each navigation below and in onPause.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }

        super.onBackPressed();
    }

    @OnClick(R.id.edit_channel_button)
    public void OnClickEdit(View view) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }

        // Passing true here and false in OnClickCreateChannel is the only difference between the
        // edit launch and the create launch.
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

    private void setupRecyclerView() {
        showHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources()
                .getDisplayMetrics());
        showWidth = UIUtils.getScreenWidth(getApplicationContext());
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        // Vertical and not reversed, so the header sits at the top and the first post comes right
        // after it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvChannelFollow.setLayoutManager(linearLayoutManager);
        adapter = new ChannelDetailAdapter(getLayoutInflater());
        adapter.setOnItemClickListener(this);
        rvChannelFollow.setAdapter(adapter);

        //header layout, call only one time
        channelDetailsHeaderLayout = (ChannelDetailsHeaderLayout) getLayoutInflater()
                .inflate(R.layout.channel_detail_title, rvChannelFollow, false);

        rlEmptyView = channelDetailsHeaderLayout.findViewById(R.id.post_list_empty_view);

        adapter.setChannelDetailsHeaderLayout(channelDetailsHeaderLayout);

        channelDetailsHeaderLayout.setOnFollowListener(this);
        scrollPositionObserver = new ScrollPositionObserver(this, rvChannelFollow, layoutImage, imgCover,
                tvImageTitle, viewMidLayer);
        // Two separate scroll hooks: the view-tree listener drives the cover animation, and the
        // list scroll listener is given refreshLayout to act on.
        rvChannelFollow.getViewTreeObserver().addOnScrollChangedListener(scrollPositionObserver);
        rvChannelFollow.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        // Default spinner colour; setBrandingColor replaces it once the branding colour has
        // loaded.
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's data source directly; a locked post only shows a
        // one-button message and is never opened.
        if (adapter.getDataSource().get(position).locked) {
            DialogFactory.raiseDialogSingleButton("",
                    getString(R.string.msg_content_is_locked),
                    this, getString(R.string.okay));
        } else {
            channelDetailPresenter.openChannelPostDetail(position);
        }
    }

    @Override
    public void showImage(String url, ImageView imageView, float bounderRadius) {
        // Draws at the full screen width by 150 dp, with the corner radius the caller passes.
        imageLoader.DisplayImage(url, imageView, bounderRadius, showWidth, showHeight);
    }

    @Override
    public void onShare(int position) {
        // The analytics event is sent and the keyboard hidden before the share options open.
        Post2 post2 = adapter.getDataSource().get(position);
        AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Shared");
        UIUtils.hideSoftKeyboard(this);
        callMoreShareOptions(post2);
    }

    /**
     * Opens the share options for a channel post.
     */
    private void callMoreShareOptions(Post2 post) {
        // A null post returns before callbackManager is touched, so any manager from an earlier
        // share stays in place.
        if (post == null) {
            return;
        }

        callbackManager = ShareHelp.shareChannelPost(this, getSupportFragmentManager(), post);
    }

    @Override
    public void onLike(int position) {
        Post2 post2 = adapter.getDataSource().get(position);
        // A liked post gets a removal request and an unliked one gets an add; the analytics event
        // fires as soon as the request starts, before its result is known.
        if (post2.liked) {
            postRecommend(post2, false);
            AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Unliked");
        } else {
            postRecommend(post2, true);
            AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Liked");
        }
    }

    /**
     * Adds or removes the like on a channel post.
     */
    void postRecommend(Post2 post, boolean like) {
        // Offline, no request is sent: a toast is shown and the post is left unchanged.
        if (!CommonUtils.isNetworkOnline(getContext())) {
            Toast.makeText(getContext(), getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        } else if (!like) {
            // post.id is a string parsed to a long here; a non-numeric id throws
            // NumberFormatException before any request is made.
            AltazoApiHelper.set(this)
                    .accountId(UserDBEntity.loggedInId())
                    .likeApi()
                    .performRemoveLike(ClassNameApiMap.ALBUM, Long.parseLong(post.id),
                            (status, response, e, originalRequest) -> {
                                // Only a Valid status changes the post; any other status leaves it
                                // as it was, yet the adapter is redrawn either way.
                                switch (status) {
                                    case Valid:
                                        post.liked = false;
                                        // Both counters are set from like_count minus one, floored
                                        // at zero: 5 becomes 4, and 0 stays 0.
                                        post.like_count = post.total_likes = Math.max(0, post.like_count - 1);
                                        break;
                                    default:
                                        break;
                                }
                                adapter.notifyDataSetChanged();
                            });
        } else {
            AltazoApiHelper.set(this)
                    .accountId(UserDBEntity.loggedInId())
                    .likeApi()
                    .performAddLike(ClassNameApiMap.ALBUM, Long.parseLong(post.id), null, null, true,
                            (status, response, e, originalRequest) -> {
                                switch (status) {
                                    case Valid:
                                        post.liked = true;
                                        // Both counters become like_count plus one, so 5 becomes
                                        // 6; total_likes is overwritten from like_count rather
                                        // than counted on its own.
                                        post.like_count = post.total_likes = post.like_count + 1;

                                        // After a successful like, an activity entry is recorded
                                        // using the channel title and id held by the presenter and
                                        // the post's title, id, cover asset and album type; its
                                        // result callback does nothing.
                                        AltazoManager.getInstance().createLikedChannelPostActivity(
                                                channelDetailPresenter.channel.title,
                                                Long.toString(channelDetailPresenter.channel.id),
                                                post.title, post.id, post.coverAssetId,
                                                post.likingAlbumTypeId, (status1, response1, e1) -> {
                                                });
                                        break;
                                    default:
                                        break;
                                }
                                adapter.notifyDataSetChanged();
                            });
        }
    }

    /**
     * Asks the user to confirm a priced post, with the post's title and price formatted into the
     * message; only Yes opens the post detail, while No or cancelling just closes the dialog.
     */
    public void showDialog(String channelId, Post2 post, String channelName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.fragment_login_new_seventh__refer_confirm);
        builder.setMessage(getString(R.string.message_question_confirm_channel, post.title, post.price))
                .setCancelable(true)
                .setNegativeButton(R.string.dialog_no_button_title, (dialog, id1) -> {
                })
                .setPositiveButton(R.string.dialog_yes_button_title, (dialog, id) -> {
                    dialog.cancel();
                    Navigator.openChannelPostDetail(ChannelDetailsActivity.this, channelId, post.id, channelName);
                });
        builder.create().show();
    }

    @Override
    public void onFollowClicked() {
        channelDetailPresenter.onFollowClicked();
    }

    @Override
    public void showLoadingContentUi() {

    }

    @Override
    public void showContentUi(ChannelDetail channel) {
        // The work is posted to the UI thread, so the presenter may call this from any thread.
        this.runOnUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }

            // Switches the animator to the content child; only this success path changes the
            // displayed child.
            animator.setDisplayedChildId(R.id.channel_detail_content);

            if (channelDetailsHeaderLayout != null) {
                channelDetailsHeaderLayout.setData(channel);
            }

            tvImageTitle.setText(channel.title);

            // Starts from the full image name and switches to the medium-size name when one is
            // present.
            Uri uri = AWSUtils.getUri(channel.image_path, channel.image_name);

            if (!TextUtils.isEmpty(channel.image_name_med)) {
                uri = AWSUtils.getUri(channel.image_path, channel.image_name_med);
                Timber.d(String.valueOf(uri));
            }

            String urlHeader = uri == null ? null : String.format("%s://%s%s",
                    uri.getScheme(),
                    uri.getAuthority(),
                    uri.getPath());

            // The cover box is 145 dp high, unlike the 150 dp used for post images.
            int mHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 145, getResources()
                    .getDisplayMetrics());

            int mWidth = UIUtils.getScreenWidth(getApplicationContext());
            try {
                float f = Float.parseFloat(channel.image_vrad);
            } catch (Exception e) {
            }

            // The channel's hide flags are applied to both the scroll observer and the header on
            // every load.
            scrollPositionObserver.setHideHeader(channel.hide_header);
            if (channelDetailsHeaderLayout != null) {
                channelDetailsHeaderLayout.hideFollowers(channel.hide_follows);
                channelDetailsHeaderLayout.hideTitle(channel.hide_title);
            }

            // Glide is only called when GlideHelp accepts this activity as a context.
            if (GlideHelp.isValidContextForGlide(this)) {
                // Fits the image inside a box of screen width by 145 dp without cropping; it stays
                // transparent while loading and turns gray on error.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(android.R.color.transparent)
                        .override(mWidth, mHeight)
                        .centerInside()
                        .error(R.color.place_holder_gray);

                Glide.with(this)
                        .load(urlHeader)
                        .apply(requestOptions)
                        .into(imgCover);
            }
        });
    }

    @Override
    public void showChannelDetailFail() {
        // Stops the spinner but leaves the animator on whatever child it was showing, so after a
        // failed refresh the earlier content stays visible.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }

        Toast.makeText(this,
                R.string.message_error_channel_detail,
                Toast.LENGTH_SHORT).show();
    }

    public void getBrandingColor() {
        final WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());

        // GetBrandingColor is given a JobExecutor and a UIThread to run on; onNext passes the
        // colour string to setBrandingColor, and onError only defers to DefaultSubscriber, so the
        // pd_blue scheme stays.
        new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread()).execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                setBrandingColor(s);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
     * IllegalArgumentException for an unknown colour string.
     */
    private void setBrandingColor(String color) {
        /* This is a square or circle progress */
        refreshLayout.setColorSchemeColors(Color.parseColor(color));
    }

    @Override
    public void showHeaderChannelFollowUi(ChannelDetail channel) {
        this.runOnUiThread(() -> {
            // Relies on loadingDialog having been created in onCreate; it also sets the header's
            // data again so the follow state shown there is current.
            loadingDialog.dismiss();
            if (channelDetailsHeaderLayout != null) {
                channelDetailsHeaderLayout.setData(channel);
            }
        });
    }

    @Override
    public void showLoadingHeaderChannelFollowUi() {
        // Calls the dialog directly rather than through runOnUiThread, so the caller must already
        // be on the main thread.
        loadingDialog.show();
    }

    @Override
    public void showErrorHeaderChannelFollowUi() {
        loadingDialog.dismiss();
    }

    @Override
    public void showChannelPostUi(List<Post2> list) {
        pbChannelFollow.setVisibility(View.GONE);
        // Replaces all rows with the new list before the empty view is checked against it.
        adapter.setDataSource(list);
        updateEmptyView();
    }

    @Override
    public void showLoadingChannelPostUi() {
        pbChannelFollow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorChannelPostUi() {
        if (pbChannelFollow != null) {
            pbChannelFollow.setVisibility(View.GONE);
        }
        // The earlier rows are kept on error; the empty view appears only if the adapter holds no
        // rows at all.
        updateEmptyView();
    }

    private void updateEmptyView() {
        // The empty view sits inside the header, so it can show while the header itself stays in
        // the list.
        if (adapter.getDataSource().size() == 0) {
            rlEmptyView.setVisibility(View.VISIBLE);
        } else {
            rlEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialogConfirmWithPriceUi(ChannelDetail channel) {
        Dialog dialog = DialogFactory.createDialogConfirmWithPrice(this, channel.title, channel.price);
        dialog.show();
        // The dialog's layout must contain btnSubscribe; otherwise findViewById returns null and
        // setOnClickListener throws. Subscribing closes the dialog before the presenter's follow
        // request starts.
        dialog.findViewById(R.id.btnSubscribe).setOnClickListener(view -> {
            dialog.dismiss();
            channelDetailPresenter.callUserFollowsPost();
        });
    }

    @Override
    public Context getContext() {
        // Hands the activity itself to the presenter and to the helper calls above that need a
        // Context.
        return this;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the spinner and its animation whenever the screen leaves the foreground, so no
        // refresh indicator is left running.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches from the presenter first, then dismisses the dialog only if it is still
        // showing, and clears the image cache before calling super.onDestroy.
        channelDetailPresenter.unbindView(this);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (imageLoader != null) {
            imageLoader.clearCache();
        }
        super.onDestroy();
    }
}
