/*
 * Shows one tournament round: a header with the stage's cover media (a YouTube video, a looping
 * ExoPlayer video or audio track, or a still image) or the winning submission, a countdown timer,
 * like, comment and share controls for the tournament's seed album, and a two-column grid of
 * submissions. Each refresh, started in onStart or by pull-to-refresh, runs as a chain of
 * callbacks: performGetTournament, then performGetSeedAlbum, then parseTournament. After that, a
 * submission round fills the grid through paged, tag-based album searches, and every other round
 * builds the grid in updateUI from the active pack's game objects. tournamentResponse,
 * featuredSubmission, the paging pair start/hasMoreResults and the shared player carry state
 * between these steps, and the featured submission is always left out of the grid. A
 * self-reposting runnable redraws the countdown every second until the END round or onDestroy
 * removes it.
 */
package com.belredex.allysian.ui.tournament;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.belredex.allysian.AutoResizeTextView;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.SocialShareType;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.altazo.ShareHelp;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.common.tagged.TaggedActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.activitycard.BadgeActivityCardBackgroundLayout;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.ActionIconImageLoader;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.Utils;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.responses.TournamentStageResponse;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.ErrorCode;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.MissionStatus;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.RoundType;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.responses.GameObjectResponse;
import com.altazo.sdk.responses.GameResponse;
import com.altazo.sdk.responses.LikableResponse;
import com.altazo.sdk.responses.PackResponse;
import com.altazo.sdk.responses.AltazoResponse;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

/**
 * Registers itself as the grid's item, embedded-view and end-of-list listener, as the
 * SwipeRefreshLayout listener and as an ExoPlayer event listener. No separate listener objects are
 * kept for these roles.
 */
public class SubmissionStackedDetailsActivity extends BaseActivity implements AltazoRecyclerAdapter.OnItemClickListener<ActivityItem>,
        SwipeRefreshLayout.OnRefreshListener, AltazoRecyclerAdapter.OnEndlessListener, AltazoRecyclerAdapter.OnEmbeddedItemClickListener<ActivityItem>, Player.EventListener {

    /**
     * Intent extra keys. onCreate reads the tournament, mission and group extras, and a missing
     * mission or group id falls back to -1.
     */
    public static final String EXTRA_TOURNAMENT_RESPONSE = "tournament_response";
    public static final String EXTRA_MISSION_ID = "mission_id";
    private static final String TAG = SubmissionStackedDetailsActivity.class.getSimpleName();
    public static final String EXTRA_ALBUM_TYPE_ID = "album_type_id";
    public static final String EXTRA_GROUP_ID = "group_id";
    /**
     * Mute toggle shown inside the YouTube player's own controls. It is created on first use and
     * re-attached each time a YouTube video is set up.
     */
    ImageView youtubeMuteUnmute;
    /**
     * Desired YouTube mute state. onReady applies it before each video loads, so the choice
     * carries over to later videos. onClickYouTubeMuteUnmute flips it only once the player is
     * ready.
     */
    private boolean youTubeMuted = false;
    private Dialog dialogProgress;
    @BindView(R.id.stacked_activities_list)
    protected RecyclerView recyclerView;

    /**
     * Set to true by loadMedia and never set back to false in this class. Once true, updateUI
     * keeps the media area visible and hides the featured header, badge, social and comment
     * sections.
     */
    private boolean displayingStageMedia = false;
    private boolean[] doSocialShares = new boolean[SocialShareType.values().length];

    // GridLayoutManager for recycleView
    private GridLayoutManager gridLayoutManager;

    /**
     * Grid adapter. In a submission round performAlbumSearch fills it page by page; in other
     * rounds updateUI clears and rebuilds it on every call.
     */
    private AltazoRecyclerAdapter<ActivityItem> mAdapter;

    // Pagination
    private boolean hasMoreResults = false;
    /**
     * Offset of the next search page. onRefresh resets it to 0, and each valid search response
     * advances it by that response's count.
     */
    private int start = 0;

    private UserDBEntity currentUser;

    /**
     * Set to -1 in onCreate, and -1 makes performAlbumSearch pass no album-type filter.
     */
    private long albumTypeId;

    /**
     * Submission shown in the header, which is the tournament winner in the END round. Delete and
     * report clear it, and every list build skips the album with the same id.
     */
    private GameObjectResponse featuredSubmission;
    /**
     * Level that holds the winner inside the active pack. It is found in parseTournament and
     * passed with the winner when building its ActivityItem.
     */
    private GameLevelResponse featuredSubmissionLevel;

    /**
     * Starts as the tournament passed in the intent. After each successful fetch it is replaced by
     * a wrapper built from the fresh response and the previous value, and the seed album is
     * attached to it later.
     */
    private SkylabTournamentResponse tournamentResponse;
    private long missionId;
    private Subscription subscription;
    /**
     * When getGroupById finds a level for this id, updateUI lists only that level's entries;
     * otherwise it lists every level of the active pack.
     */
    private long groupId;
    /**
     * Media type of the cover last passed to playVideoAudio. onIsPlayingChanged reads it to decide
     * whether the cover image should stay as audio artwork.
     */
    private MediaType coverAttachedMediaType = MediaType.NULL;

    @BindView(R.id.activity_card_header_layout)
    FrameLayout featuredActivityHeader;
    @BindView(R.id.featured_activity)
    ConstraintLayout featuredActivityLayout;
    @BindView(R.id.empty_view_root)
    LinearLayout emptyView;
    @BindView(R.id.imageView_image)
    ImageView emptyImage;
    @BindView(R.id.textView_text)
    TextView emptyText;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;

    // timer
    @BindView(R.id.tvDaysCount)
    AppCompatTextView tvDaysCount;
    @BindView(R.id.tvDaysText)
    AppCompatTextView tvDaysText;
    @BindView(R.id.tvHourCount)
    AppCompatTextView tvHourCount;
    @BindView(R.id.tvHourText)
    AppCompatTextView tvHourText;
    @BindView(R.id.tvMinuteCount)
    AppCompatTextView tvMinuteCount;
    @BindView(R.id.tvMinuteText)
    AppCompatTextView tvMinuteText;
    @BindView(R.id.tvSecondCount)
    AppCompatTextView tvSecondCount;
    @BindView(R.id.tvSecondText)
    AppCompatTextView tvSecondText;
    @BindView(R.id.tvLikeCount)
    AppCompatTextView tvLikedNumber;
    @BindView(R.id.tvTaggedUsers)
    AppCompatTextView tvTaggedUsers;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    @BindView(R.id.llTagged)
    LinearLayout llTagged;

    @BindView(R.id.llTimer)
    LinearLayout llTimer;
    @BindView(R.id.llTimerDays)
    LinearLayout llTimerDays;
    @BindView(R.id.llTimerHour)
    LinearLayout llTimerHour;
    @BindView(R.id.llTimerMin)
    LinearLayout llTimerMin;
    @BindView(R.id.llTimerSec)
    LinearLayout llTimerSec;

    @BindView(R.id.llLike)
    LinearLayout llLike;

    /**
     * Redraws the countdown, then schedules itself again one second later, so the timer runs until
     * removeUpdateTimeRunnable cancels it. It is posted on the handler from AppHelp, which is why
     * onDestroy must remove it.
     */
    private Runnable updateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            updateTime();
            postUpdateTimeRunnable(TimeUnit.SECONDS.toMillis(1));
        }
    };

    @BindView(R.id.ivBackgroundCover)
    ImageView ivActionCover;

    @BindView(R.id.activity_card_avatar_image_view)
    ImageView avatarImageView;

    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;

    @BindView(R.id.commentCaptionTitle)
    TextView commentCaptionTitle;
    @BindView(R.id.commentCaptionText)
    TextView commentCaptionText;
    @BindView(R.id.commentCaptionTextLast)
    TextView commentCaptionTextLast;
    @BindView(R.id.commentCaptionLast)
    TextView commentCaptionLast;
    @BindView(R.id.loadComments)
    TextView loadComments;
    @BindView(R.id.commentCounter)
    TextView commentCounter;

    @BindView(R.id.ivBtnLike)
    ImageView imgLike;

    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;

    @BindView(R.id.ivBtnViewAllComments)
    ImageView imgComment;

    @BindView(R.id.ivBtnShare)
    ImageView ivSend;

    @BindView(R.id.ivCommentIcon)
    AppCompatImageView ivCommentIcon;

    @BindView(R.id.activity_card_name_text_view)
    TextView nameTextView;

    @BindView(R.id.activity_card_summary_text_view)
    TextView txtDescription;

    @BindView(R.id.cbxLikeCount)
    AppCompatCheckBox cbxLikeCount;

    @BindView(R.id.txtLikesCount)
    TextView txtLikesCount;

    @BindView(R.id.txtLocation)
    TextView txtLocation;

    @BindView(R.id.card_comment_layout)
    LinearLayout cardCommentLayout;

    @BindView(R.id.activity_card_cta_text_view)
    AutoResizeTextView ctaButton;

    @BindView(R.id.ivReportButton)
    ImageView ivReportButton;

    @BindView(R.id.social_new_design_2)
    LinearLayout llSocialNewDesign2;
    @BindView(R.id.activity_card_badge_detail)
    FrameLayout flActivityCardBadgeDetail;
    @BindView(R.id.activity_card_comments_layout_home)
    FrameLayout flActivityCardCommentsLayoutHome;
    /**
     * Main white-label colour string, or null when no white-label presenter exists. When set, it
     * is applied to the featured submitter's name.
     */
    private String valueColorWLS;

    @BindView(R.id.card_detail_iv_summary)
    ImageView ivSummaryIcon;

    @BindView(R.id.rel_bg)
    RelativeLayout rel_bg;

    @BindView(R.id.badge_activity_card_layout)
    BadgeActivityCardBackgroundLayout badgeActivityCardBackgroundLayout;


    //YOUTUBE
    @BindView(R.id.youtube_player_list)
    YouTubePlayerView youtube_player_list;


    /**
     * Featured item last passed to setupFeaturedActivity. The tagged-users click and the YouTube
     * fullscreen handler read it, so it stays null until an END round has been shown.
     */
    private ActivityItem activityItem;

    /**
     * Single ExoPlayer for stage cover video and audio. loadMedia creates it lazily, the lifecycle
     * methods pause and resume it, and onDestroy releases it and sets it to null.
     */
    private SimpleExoPlayer player;
    private boolean playerStatus;

    @BindView(R.id.progressBar) ProgressBar vidProgressBar;
    @BindView(R.id.vidMute) ImageButton vidMute;
    @BindView(R.id.vidPreview) PlayerView vidPreview;

    /**
     * Deletes the item's album on the server. On success it drops the featured submission and its
     * level and runs a full refresh; any other status only shows an error toast. A null item is
     * ignored.
     */
    public void deleteActivity(ActivityItem activityItem) {
        if (activityItem == null) {
            return;
        }

        // The item's activityId must be a decimal album id; Long.parseLong throws
        // NumberFormatException otherwise.
        AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).albumApi().performDeleteAlbum(Long.parseLong(activityItem.activityId), new IOnFinished<AltazoResponse>() {
            @Override public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException exception, Object[] params) {
                switch (status) {
                    case Valid:
                        featuredSubmission = null;
                        featuredSubmissionLevel = null;
                        onRefresh();
                        break;

                    default:
                        Toast.makeText(SubmissionStackedDetailsActivity.this, getString(R.string.message_error_delete_activity), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * Dismisses the lazily created loading dialog if showLoading ever created it.
     */
    private void hideLoading() {
        if (dialogProgress != null) {
            dialogProgress.dismiss();
        }
    }

    @OnClick(R.id.llTagged)
    void onMoreTaggedClick() {
        // Passes the featured item's connections to the tagged-users screen under a fixed bundle
        // key.
        IntentHelp.build(TaggedActivity.class).setExtras(BundleHelp.build().putParcelableArrayList("CardDetailsActivity.TAGGED_USERS", (ArrayList) activityItem.connections).getBundle()).startActivity();
    }

    @OnClick(R.id.ivBtnLike)
    public void like() {
        // Needs both the tournament and its seed album. The album's current hasLiked value decides
        // the direction: an already liked album is unliked, and any other album is liked.
        if (tournamentResponse == null || tournamentResponse.seedAlbum == null) {
            return;
        }

        if (tournamentResponse.seedAlbum.hasLiked()) {
            postRecommend(tournamentResponse.seedAlbum.getAlbumId(), false);
            AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Unliked");
        } else {
            postRecommend(tournamentResponse.seedAlbum.getAlbumId(), true);
            AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Liked");
        }
    }

    /**
     * Likes or unlikes the seed album, adjusting its local like state and count only after the
     * server accepts the change. Offline, it shows a connection toast and sends no request.
     */
    void postRecommend(long albumId, boolean liked) {
        if (!CommonUtils.isNetworkOnline(getContext())) {
            Toast.makeText(getContext(), getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        if (liked) {
            AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).likeApi().performAddLike(ClassNameApiMap.ALBUM, albumId, null, null, true, (status, response, exception, params) -> {

                switch (status) {
                    case Valid:
                        tournamentResponse.seedAlbum.setHasLiked(true);
                        // Adds one to the local count instead of taking a count from the server,
                        // so 4 likes become 5.
                        tournamentResponse.seedAlbum.setLikeCount(tournamentResponse.seedAlbum.getLikeCount() + 1);
                        break;

                    default:
                        break;
                }
                // Runs for every status, so a failed request still redraws the list, title, timer
                // colours and seed-album like row from the current state.
                updateUI();

            });

        } else {
            AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).likeApi().performRemoveLike(ClassNameApiMap.ALBUM, albumId, (status, response, exception, params) -> {
                switch (status) {
                    case Valid:
                        tournamentResponse.seedAlbum.setHasLiked(false);
                        // Math.max keeps the count at zero or above: 3 becomes 2, and 0 stays 0.
                        tournamentResponse.seedAlbum.setLikeCount(Math.max(0, tournamentResponse.seedAlbum.getLikeCount() - 1));
                        break;

                    default:
                        break;
                }
                updateUI();

            });
        }
    }

    @OnClick(R.id.ivBtnShare)
    public void share() {
        AltazoManager.getInstance().sendAnalytics("Usage", "Post", "Shared");
        UIUtils.hideSoftKeyboard(this);
        callMoreShareOptions();
    }

    /**
     * Fetches the seed album again before sharing, so ShareHelp gets the server's current album
     * together with the current stage. A failed or empty response ends the share silently.
     */
    private void callMoreShareOptions() {
        if (tournamentResponse == null) {
            return;
        }
        AltazoApiHelper.noContext("sharing").albumApi().performGetAlbum(tournamentResponse.getItem().getSeedAlbumId(), (status, response, exception, params) -> {
            if (status != AltazoApiCall.Status.Valid || response == null) {
                return;
            }

            // The share helper's return value is kept in callbackManager.
            callbackManager = ShareHelp.shareTournamentSeedAlbum(this, getSupportFragmentManager(), response.getAlbumId(), response, getCurrentStage());

        });

    }

    /**
     * Likes or unlikes a grid item or the featured submission. A position of 0 or more addresses
     * the adapter row; a negative position addresses featuredSubmission. Both paths take the new
     * like count from the server response.
     */
    private void likeActivity(long albumId, boolean liked, int position) {
        if (!CommonUtils.isNetworkOnline(this)) {
            Toast.makeText(this, getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        if (liked) {
            AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).likeApi().performAddLike(ClassNameApiMap.ALBUM, albumId, null, null, true, new IOnFinished<LikableResponse>() {
                @Override
                public void onFinished(AltazoApiCall.Status status, LikableResponse response, AltazoException exception, Object[] params) {
                    switch (status) {
                        case Valid:
                            if (position >= 0) {
                                // Marks the row as liked with 1, and stores the server's count as
                                // a string because ActivityItem keeps likes as text.
                                mAdapter.get(position).userLiked = 1;
                                mAdapter.get(position).likes = Long.toString(response.getLikeCount());
                                mAdapter.notifyItemChanged(position);
                            } else if (featuredSubmission != null) {
                                featuredSubmission.getAlbum().setLiked(true);
                                featuredSubmission.getAlbum().setLikeCount(response.getLikeCount());
                                // Rebuilds an ActivityItem from the updated album, so the checkbox
                                // and the likes or votes label are drawn through the same
                                // conversion as the rest of the screen.
                                ActivityItem activityItem = AltazoProxy.toActivityItem(featuredSubmission, null);
                                setupIfTheUserLikeThisActivity(activityItem.userLiked);
                                setupNumberLikes(activityItem.likes, activityItem.voteCount!=null?activityItem.voteCount.toString():null);
                            }

                            AltazoManager.getInstance().sendAnalytics("Usage", "Recognition", "Liked");
                            break;

                        default:
                            break;
                    }
                }
            });

        } else {
            AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).likeApi().performRemoveLike(ClassNameApiMap.ALBUM, albumId, new IOnFinished<LikableResponse>() {
                @Override
                public void onFinished(AltazoApiCall.Status status, LikableResponse response, AltazoException exception, Object[] params) {
                    switch (status) {
                        case Valid:
                            if (position >= 0) {
                                mAdapter.get(position).userLiked = 0;
                                mAdapter.get(position).likes = Long.toString(response.getLikeCount());
                                mAdapter.notifyItemChanged(position);
                            } else if (featuredSubmission != null) {
                                featuredSubmission.getAlbum().setLiked(false);
                                featuredSubmission.getAlbum().setLikeCount(response.getLikeCount());
                                ActivityItem activityItem = AltazoProxy.toActivityItem(featuredSubmission, null);
                                setupIfTheUserLikeThisActivity(activityItem.userLiked);
                                setupNumberLikes(activityItem.likes, activityItem.voteCount!=null?activityItem.voteCount.toString():null);
                            }

                            AltazoManager.getInstance().sendAnalytics("Usage", "Recognition", "Unliked");
                            break;

                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Shows a still cover image and hides both video surfaces and their controls. An empty URL
     * leaves every view as it was.
     */
    private void loadMainImage(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        rel_bg.setVisibility(View.VISIBLE);
        youtube_player_list.setVisibility(View.GONE);
        ivActionCover.setVisibility(View.VISIBLE);
        vidProgressBar.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        vidMute.setVisibility(View.GONE);
        AWSUtils.displayImage(getContext(), ivActionCover, imageUrl);
    }

    /**
     * Image fallback for the featured item. Besides the usual hiding of video views, it shows the
     * avatar and hides the badge background.
     */
    private void loadMainImage(ActivityItem activityItem) {
        rel_bg.setVisibility(View.VISIBLE);
        youtube_player_list.setVisibility(View.GONE);
        ivActionCover.setVisibility(View.VISIBLE);
        avatarImageView.setVisibility(View.VISIBLE);
        if (badgeActivityCardBackgroundLayout != null) {
            badgeActivityCardBackgroundLayout.setVisibility(View.GONE);
        }
        vidProgressBar.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        vidMute.setVisibility(View.GONE);
        AWSUtils.displayImage(getContext(), ivActionCover, activityItem.getImageUrl());
    }

    /**
     * Plays the featured item's YouTube video in the embedded player. Unlike playYouTubeVideo, it
     * keeps the fullscreen button, and entering fullscreen leads to the card detail screen through
     * youtubePlayerFullScreenListener.
     */
    public void loadYouTubeVideo(ActivityItem activityItem) {

        vidProgressBar.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        vidMute.setVisibility(View.GONE);

        ivActionCover.setVisibility(View.GONE);
        youtube_player_list.setVisibility(View.VISIBLE);

        if (badgeActivityCardBackgroundLayout != null) {
            badgeActivityCardBackgroundLayout.setVisibility(View.GONE);
        }

        // First setup path: initialize the player with a listener that loads the video once the
        // player is ready. If initialize throws, the catch block below reuses whatever player the
        // view already holds.
        try {
            youtube_player_list.initialize(new AbstractYouTubePlayerListener() {
                @Override
                public void onStateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerState state) {
                    super.onStateChange(youTubePlayer, state);
                    // Clearing the tag when playback ends makes the next request for the same id
                    // load the video again instead of calling play().
                    if (state.equals(PlayerConstants.PlayerState.ENDED)) {
                        youtube_player_list.setTag(null);
                    }
                }

                @Override
                public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                    super.onReady(youTubePlayer);
                    if (youTubeMuted) {
                        youTubePlayer.mute();
                    } else {
                        youTubePlayer.unMute();
                    }
                    youTubePlayer.loadVideo(activityItem.video_id, 0);
                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();

            // The view's tag holds the video id last loaded through this path. If it equals the
            // requested id, the player just resumes; otherwise the new id is loaded and stored as
            // the tag.
            Object tag = youtube_player_list.getTag();
            String tagVideoId = null;
            if (tag != null) {
                tagVideoId = (String) tag;
            }

            boolean diffVideo = !TextUtils.isEmpty(tagVideoId) ? tagVideoId.equals(activityItem.video_id) : false;

            youtube_player_list.getYouTubePlayerWhenReady(youTubePlayer -> {
                if (diffVideo) {
                    youTubePlayer.play();
                } else {
                    youTubePlayer.loadVideo(activityItem.video_id, 0);
                    youtube_player_list.setTag(activityItem.video_id);
                }
            });
        }

        // Removing the listener before adding it keeps exactly one registration, however often
        // this method runs.
        youtube_player_list.removeFullScreenListener(youtubePlayerFullScreenListener);
        youtube_player_list.addFullScreenListener(youtubePlayerFullScreenListener);

        youtube_player_list.getPlayerUiController().showFullscreenButton(true);
        youtube_player_list.getPlayerUiController().showMenuButton(false);
        youtube_player_list.getPlayerUiController().showCustomAction1(false);
        youtube_player_list.getPlayerUiController().showCustomAction2(false);
        youtube_player_list.getPlayerUiController().showYouTubeButton(false);


        // The icon is reset to the unmute image on every call, whatever youTubeMuted currently
        // holds.
        if (youtubeMuteUnmute == null) {
            youtubeMuteUnmute = new ImageView(this);
        }
        youtubeMuteUnmute.setImageResource(R.drawable.unmute);
        youtubeMuteUnmute.setOnClickListener(v -> onClickYouTubeMuteUnmute());

        // Removing before adding keeps the single toggle view attached to the controller only
        // once.
        youtube_player_list.getPlayerUiController().removeView(youtubeMuteUnmute);
        youtube_player_list.getPlayerUiController().addView(youtubeMuteUnmute);

    }

    /**
     * Entering fullscreen is undone at once. The resulting exit callback then opens the featured
     * item's detail screen, so the fullscreen button acts as a shortcut to that screen.
     */
    private YouTubePlayerFullScreenListener youtubePlayerFullScreenListener = new YouTubePlayerFullScreenListener() {
        @Override
        public void onYouTubePlayerEnterFullScreen() {
            if (youtube_player_list != null){
                youtube_player_list.exitFullScreen();
            }
        }

        @Override
        public void onYouTubePlayerExitFullScreen() {
            onClickYouTubeMinMax();
        }
    };

    /**
     * Opens the detail screen for the featured item stored by setupFeaturedActivity.
     */
    public void onClickYouTubeMinMax(){
        Navigator.openSubmissionCardDetail(this, activityItem);
    }

    /**
     * Swaps the icon at once, but flips youTubeMuted only inside the ready callback. A tap before
     * the player is ready therefore changes the icon without yet changing the flag.
     */
    public void onClickYouTubeMuteUnmute() {
        if (youTubeMuted) {
            youtubeMuteUnmute.setImageResource(R.drawable.unmute);
            youtube_player_list.getYouTubePlayerWhenReady(youTubePlayer -> {
                youTubePlayer.unMute();
                youTubeMuted = false;
            });
        } else if (!youTubeMuted) {
            youtubeMuteUnmute.setImageResource(R.drawable.mute);
            youtube_player_list.getYouTubePlayerWhenReady(youTubePlayer -> {
                youTubePlayer.mute();
                youTubeMuted = true;
            });
        }
    }

    /**
     * The header and the media area both open the winner's detail screen; with no featured
     * submission they do nothing.
     */
    @OnClick({R.id.activity_card_header_layout, R.id.rel_bg})
    public void onClickedFeaturedHeaderItems(View view) {
        if (this.featuredSubmission != null) {
            ActivityItem activityItem = AltazoProxy.toActivityItem(featuredSubmission, null);
            Navigator.openSubmissionCardDetail(this, activityItem);
        }
    }

    @OnClick(R.id.activity_card_avatar_image_view)
    public void onClickedFeaturedProfileImage(View view) {
        if (this.featuredSubmission != null) {
            ActivityItem activityItem = AltazoProxy.toActivityItem(featuredSubmission, null);
            // Opens the profile of the first user attached to the featured submission.
            Navigator.openUserProfile(this, activityItem.users.get(0).user_id);
        }
    }

    @OnClick(R.id.ivCommentIcon)
    void onCommentButtonClick() {
        if (this.featuredSubmission != null) {
            ActivityItem activityItem = AltazoProxy.toActivityItem(featuredSubmission, null);
            Navigator.openSubmissionCardDetail(this, activityItem);
        }
    }

    /**
     * Reads the extras, sets up the two-column grid, the adapter listeners and the refresh
     * behaviour, then draws the initial state from the tournament in the intent. Network loading
     * starts later, in onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        setContentView(R.layout.activity_submission_stacked_details);

        // -1 means no album-type filter in performAlbumSearch.
        this.albumTypeId = -1;
        tournamentResponse = BundleHelp.getParcelable(getIntent().getExtras(), EXTRA_TOURNAMENT_RESPONSE, null);
        missionId = BundleHelp.getLong(getIntent().getExtras(), EXTRA_MISSION_ID, -1L);
        groupId = BundleHelp.getLong(getIntent().getExtras(), EXTRA_GROUP_ID, -1L);

        // get White label services
        settingWhiteLabel();

        AltazoManager.getInstance().sendAnalytics("Usage", "Action Card Stacked", "Loaded");

        currentUser = UserDBEntity.get();

        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);


        // set up
        mAdapter = new AltazoRecyclerAdapter<ActivityItem>(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnEmbeddedItemClickListener(this);
        mAdapter.setOnEndlessListener(this);

        recyclerView.setAdapter(mAdapter);

        // The scroll listener is handed the refresh layout so the pull gesture can be toggled
        // while the grid scrolls. The blue spinner colour set here is replaced once
        // getBrandingColor delivers a colour.
        if (refreshLayout != null) {
            RecyclerView.OnScrollListener onScrollListener = new SwipeRefreshLayoutToggleScrollListener(refreshLayout);
            recyclerView.addOnScrollListener(onScrollListener);
            refreshLayout.setColorSchemeResources(R.color.pd_blue);
            refreshLayout.setOnRefreshListener(this);
        }

        // setupUI calls parseTournament, which may already load stage media and start the timer
        // from the intent's data before the first fetch completes.
        setupUI();
        getBrandingColor();

    }

    /**
     * Refreshes on every start, so returning from another screen reloads the tournament, the seed
     * album and the first page of submissions.
     */
    @Override
    protected void onStart() {
        super.onStart();
        onRefresh();
    }

    /**
     * Resumes ExoPlayer playback only; YouTube playback paused in onPause is not resumed here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Pauses both players while the screen is hidden. The YouTube pause waits until that player is
     * ready.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        if (this.youtube_player_list != null) {
            youtube_player_list.getYouTubePlayerWhenReady(youTubePlayer -> {
                youTubePlayer.pause();
            });
        }
    }

    /**
     * Removes the pending countdown runnable from the shared handler so it stops redrawing this
     * screen, then releases the ExoPlayer and the YouTube view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeUpdateTimeRunnable();
        if (player != null) {
            player.release();
            player = null;
        }
        if (this.youtube_player_list != null) {
            youtube_player_list.release();
        }
    }

    @OnClick(R.id.close_activity_button)
    public void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Like taps toggle based on the adapter row's current state, so a row with userLiked 0 is
     * liked and any other value is unliked. Vote taps go to performVote, and taps on the likes
     * number do nothing.
     */
    @Override
    public void onEmbeddedItemClick(ActivityItem data, View view, int position) {
        switch (view.getId()) {
            case R.id.tvLikesNumber:
                break;
            case R.id.ivLike:
                likeActivity(Long.parseLong(data.activityId), mAdapter.get(position).userLiked == 0, position);
                break;
            case R.id.tvVoteButton:
                performVote(data);
                break;
            default:
                break;
        }
    }

    /**
     * Votes for a grid item in the active round. It finds the game object whose album id matches
     * the item's activityId within the active pack and sends its game object id with the mission
     * id.
     */
    private void performVote(ActivityItem voteActivityItem) {
        if (tournamentResponse == null) {
            return;
        }

        // A null hasVotedOn counts as not voted.
        if (voteActivityItem.hasVotedOn != null && voteActivityItem.hasVotedOn) {
            ToastHelp.textShort("Already voted on.");
            return;
        }

        long activePackId = tournamentResponse.getItem().getActivePackId();
        GameObjectResponse votedOn = null;
        // Scans every game and pack, but only the pack whose id equals the tournament's active
        // pack id is searched further.
        for (GameResponse game : tournamentResponse.getItem().getGames().getItems()) {
            for (PackResponse pack : game.getPacks().getItems()) {
                if (pack.getPackId().equals(activePackId)) {

                    for (GameLevelResponse gameLevel : pack.getLevels().getItems()) {
                        for (GameObjectResponse gameObject : gameLevel.getGameObjects().getItems()) {
                            if (gameObject.getAlbum().getAlbumId().equals(Long.parseLong(voteActivityItem.activityId))) {
                                votedOn = gameObject;
                                // The break ends only the innermost loop, so the scan continues
                                // through later levels and packs, and a later match would replace
                                // this one.
                                break;
                            }
                        }
                    }


                }
            }
        }

        if (votedOn == null) {
            return;
        }

        // Sent with the library's own progress and error UI turned off. A valid result shows a
        // toast and runs a full refresh so vote counts and states reload.
        AltazoApiHelper.noContext("voting").displayUi(false).displayErrorUi(false).tournamentApi().performVote(tournamentResponse.getItem().getMissionId(), votedOn.getGameObjectId(), (status, response, exception, params) -> {
            switch (status) {
                case Valid:
                    ToastHelp.textShort("Vote submitted!");
                    onRefresh();

                    break;

                case Invalid:
                    // Only this one server error code surfaces the server message as an error
                    // toast. Execution then falls into the empty default case, so any other
                    // invalid response shows nothing.
                    if (response.getErrorCode().equals(ErrorCode._5921.getCode())) {
                        ToastHelp.textError(response.getMessage());
                    }

                default:
                    break;
            }
        });

    }

    @Override
    public void onItemClick(ActivityItem data, View view, int position) {
        // Any grid item tap opens that item's detail screen.
        Navigator.openSubmissionCardDetail(this, data);
    }

    /**
     * The checkbox has already toggled when this runs, so its checked state is the state being
     * requested. Position -1 routes the result to the featured-submission branch of likeActivity.
     */
    @OnClick(R.id.cbxLikeCount)
    void onLikeButtonClick() {
        if (this.featuredSubmission != null) {
            String loggedID = SubmissionStackedDetailsActivity.this.currentUser.user_id;
            likeActivity(featuredSubmission.getAlbum().getAlbumId(), cbxLikeCount.isChecked(), -1);
        }
    }

    @OnClick(R.id.txtLikesCount)
    void onLikesCountClick() {
        // Opens the likers list for the featured item, using its first user's id and its activity
        // id. It needs at least one user.
        ActivityItem activityItem = AltazoProxy.toActivityItem(featuredSubmission, null);
        if ((activityItem != null) && (activityItem.users != null) && (!activityItem.users.isEmpty())) {
            Navigator.openLikerActivity(this, activityItem.users.get(0).user_id, activityItem.activityId);
        }
    }

    @Override
    public void onReachThreshold(AltazoRecyclerAdapter adapter) {
        // Loads the next page only while the last search reported more results; start already
        // points past the items received so far.
        if (hasMoreResults) {
            performAlbumSearch();
        }
    }

    /**
     * Resets paging and starts the tournament, seed album and list chain. Delete, report and vote
     * call this too.
     */
    @Override
    public void onRefresh() {
        start = 0;
        performGetTournament(missionId);

    }

    /**
     * Opens the flag dialog for the featured submission. The first flag is true for an admin or
     * when the current user is the item's only user, and the second flag is true when the item has
     * a YouTube id.
     */
    @OnClick(R.id.ivReportButton)
    void onReportButtonClick() {
        if (featuredSubmission == null) {
            return;
        }

        ActivityItem activityItem = AltazoProxy.toActivityItem(featuredSubmission, null);
        String activityUserID = "";
        // The owner is recognised only when the item has exactly one user; with zero or several
        // users the id stays empty and never matches.
        if ((activityItem != null) && (activityItem.users != null) && (activityItem.users.size() == 1)) {
            activityUserID = activityItem.users.get(0).user_id;
        }
        String currentUserID = SubmissionStackedDetailsActivity.this.currentUser.user_id;

        DialogFactory.createContentFlaggingDialog(this,
                this.currentUser.isBEadmin || currentUserID.equals(activityUserID),
                !TextUtils.isEmpty(activityItem.video_id),
                new FlagContentListener() {
                    @Override
                    public void onReportButtonListener(DialogInterface dialog) {
                        reportActivity(activityItem);
                    }

                    @Override
                    public void onDeleteButtonListener(DialogInterface dialog) {
                        deleteActivity(activityItem);
                    }

                    @Override
                    public void onCancelButtonListener(DialogInterface dialog) {

                    }

                    @Override
                    public void onSaveImageToLocal(DialogInterface dialog) {
                        if (activityItem != null) {
                            Utils.saveImageToLocal(SubmissionStackedDetailsActivity.this, activityItem);
                        }
                    }
                }).show();
    }

    /**
     * Opens the tournament's comment thread, keyed by mission id and seed album id as strings. It
     * needs the seed album to be loaded.
     */
    @OnClick(R.id.ivBtnViewAllComments)
    void onViewAllCommentsClicked() {

        if (tournamentResponse == null || tournamentResponse.seedAlbum == null) {
            return;
        }

        String missionId = tournamentResponse.getItem().getMissionId().toString();
        String albumId = tournamentResponse.seedAlbum.getAlbumId().toString();
        Navigator.openTournamentComment(this, missionId, albumId);
    }

    @OnClick(R.id.ivShare)
    void onShareButtonClick() {
        ActivityItem activityItem = AltazoProxy.toActivityItem(featuredSubmission, null);
        if (activityItem == null) {
            return;
        }
        // An item with a tournament album id other than -1 is shared as a tournament submission;
        // an item without one is shared as an ordinary activity.
        if( activityItem.tournamentAlbumId != null && activityItem.tournamentAlbumId != -1)
        {
            callbackManager = ShareHelp.shareTournamentSubmission(this, getSupportFragmentManager(), activityItem.tournamentAlbumId);
        }
        else
        {
            callbackManager = ShareHelp.shareActivity(this, getSupportFragmentManager(), activityItem);
        }


    }

    /**
     * Toggles the ExoPlayer between silent and full volume. Any volume below 1 counts as muted, so
     * a volume of 0.5 is raised to 1 and the unmute icon is shown.
     */
    @OnClick(R.id.vidMute)
    void onVideoMuteClicked() {
        Player player = vidPreview.getPlayer();
        if (player != null) {
            SimpleExoPlayer simpleExoPlayer = (SimpleExoPlayer) player;
            if (simpleExoPlayer.getVolume() < 1f) {
                simpleExoPlayer.setVolume(1f);
                vidMute.setImageResource(R.drawable.unmute);
            } else {
                simpleExoPlayer.setVolume(0f);
                vidMute.setImageResource(R.drawable.mute);
            }
        }
    }

    /**
     * First step of the refresh chain. It shows the spinner, fetches the mission's tournament and
     * then moves on to the seed album.
     */
    private void performGetTournament(long missionId) {

        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }

        AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).tournamentApi().performGetTournament(missionId, null, Ownership.MINE, (status, response, exception, params) -> {

            switch (status) {
                case Valid:

                    // A failed fetch keeps the previous tournamentResponse, so the chain goes on
                    // with the data already held.
                    tournamentResponse = new SkylabTournamentResponse(response, tournamentResponse);

                    break;

                default:
                    break;
            }

            // With no tournament at all, the chain ends here and only the spinner is stopped.
            if (tournamentResponse == null) {
                refreshLayout.setRefreshing(false);
                return;
            }
            performGetSeedAlbum(tournamentResponse.getItem().getSeedAlbumId());
        });
    }

    /**
     * Second step of the refresh chain. It attaches the seed album to the tournament and then
     * takes the path that matches the round.
     */
    private void performGetSeedAlbum(long seedAlbumId) {

        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }

        AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(seedAlbumId, (status, response, exception, params) -> {

            switch (status) {
                case Valid:
                    // On failure the seed album keeps its previous value, which is null before any
                    // successful fetch, and the like row then stays hidden.
                    tournamentResponse.seedAlbum = response;
                    break;

                default:
                    break;
            }

            parseTournament();

            // A submission round fills the grid from the server search, which stops the spinner
            // itself. Every other round stops the spinner here and lets updateUI build the grid
            // from the tournament data.
            if (getCurrentRoundType().equals(RoundType.SUBMISSION)) {
                performAlbumSearch();
            } else {
                refreshLayout.setRefreshing(false);
                updateUI();
            }

        });
    }

    /**
     * Sets up the header and timer for the current round. Active rounds show the stage's cover
     * media and run the countdown; the END round features the winner and stops the timer. With no
     * tournament, the like and timer rows are hidden.
     */
    private void parseTournament() {
        if (tournamentResponse == null) {
            llLike.setVisibility(View.GONE);
            llTimer.setVisibility(View.GONE);
            return;
        }

        switch (getCurrentRoundType()) {
            case SUBMISSION:
            case ELIMINATION:
            case FINAL:
            case SEMIFINAL:

                TournamentStageResponse stage = getCurrentStage();

                if (stage != null) {
                    // A stage YouTube id takes priority over the cover asset. Otherwise the cover
                    // asset's attached media type chooses video, audio or a plain image.
                    if (!TextUtils.isEmpty(stage.getDisplayRoundVideoId())) {
                        // The thumbnail URL is built from the video id, but loadMedia plays the
                        // YouTube video itself because the id is not empty.
                        loadMedia(String.format("https://img.youtube.com/vi/%s/0.jpg", stage.getDisplayRoundVideoId()), stage.getDisplayRoundVideoId(), MediaType.NULL, null, true);
                    } else if (stage.getRoundCoverAsset().getAttachedMediaType().equals(MediaType.VIDEO)) {
                        loadMedia(stage.getRoundCoverAsset().getFullURL(), null, MediaType.VIDEO, stage.getRoundCoverAsset().getAttachedAssetURL(), true);
                    } else if (stage.getRoundCoverAsset().getAttachedMediaType().equals(MediaType.AUDIO)) {
                        loadMedia(stage.getRoundCoverAsset().getFullURL(), null, MediaType.AUDIO, stage.getRoundCoverAsset().getAttachedAssetURL(), true);
                    } else {
                        loadMedia(stage.getRoundCoverAsset().getFullURL(), null, MediaType.IMAGE, null, true);
                    }

                }

                // Delay 0 draws the countdown at once; the runnable then repeats every second.
                postUpdateTimeRunnable(0);

                // The like row appears only when the seed album has been loaded.
                if (tournamentResponse != null && tournamentResponse.seedAlbum != null) {
                    llLike.setVisibility(View.VISIBLE);
                } else {
                    llLike.setVisibility(View.GONE);
                }

                llTimer.setVisibility(View.VISIBLE);

                break;
            case END:
                ActivityItem activityItem;

                // The winner becomes the featured submission, and its level is then looked up in
                // the active pack by game object id.
                featuredSubmission = tournamentResponse.getItem().getWinnerGameObject();

                if (tournamentResponse != null) {
                    long activePackId = tournamentResponse.getItem().getActivePackId();
                    for (GameResponse game : tournamentResponse.getItem().getGames().getItems()) {
                        for (PackResponse pack : game.getPacks().getItems()) {
                            if (pack.getPackId().equals(activePackId)) {

                                for (GameLevelResponse gameLevel : pack.getLevels().getItems()) {
                                    for (GameObjectResponse gameObject : gameLevel.getGameObjects().getItems()) {
                                        if (gameObject.getGameObjectId().equals(featuredSubmission.getGameObjectId())) {
                                            featuredSubmissionLevel = gameLevel;
                                            break;
                                        }
                                    }
                                }

                            }
                        }
                    }
                }

                activityItem = AltazoProxy.toActivityItem(featuredSubmission, featuredSubmissionLevel);
                setupFeaturedActivity(activityItem);
                // No countdown is needed once the tournament has ended.
                removeUpdateTimeRunnable();

                llLike.setVisibility(View.GONE);
                llTimer.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Cancels any pending run before posting, so only one countdown chain exists however often
     * this is called.
     */
    public void postUpdateTimeRunnable(long delay) {
        removeUpdateTimeRunnable();
        AppHelp.getHandler().postDelayed(updateTimeRunnable, delay);
    }

    public void removeUpdateTimeRunnable() {
        AppHelp.getHandler().removeCallbacks(updateTimeRunnable);
    }

    /**
     * Works out the countdown target for the round and splits the time left into days, hours,
     * minutes and seconds. An invalid tournament, a missing target or a target already in the past
     * shows dashes.
     */
    public void updateTime() {
        if (tournamentResponse == null) {
            setTime(-1, -1, -1, -1);
            return;
        }

        long endTime = 0;

        switch (tournamentResponse.getCurrentRoundType()) {
            case SUBMISSION:
                // During the submission round, the countdown runs to the tournament's start date.
                endTime = tournamentResponse.getItem().getStartDate();
                break;
            case ELIMINATION:
            case FINAL:
            case SEMIFINAL:
            case END:

                long activePackId = tournamentResponse.getItem().getActivePackId();
                for (GameResponse game : tournamentResponse.getItem().getGames().getItems()) {
                    for (PackResponse pack : game.getPacks().getItems()) {
                        if (pack.getPackId().equals(activePackId)) {

                            // Later rounds and END count down to the active pack's end date. The
                            // break stops only the pack loop, so another game holding the same
                            // pack id would overwrite this value.
                            endTime = pack.getEndDate();
                            break;

                        }
                    }
                }

                break;
            default:
                break;
        }

        if (!tournamentResponse.isValid() || endTime == 0) {
            setTime(-1, -1, -1, -1);
            return;
        }

        long currentTime = System.currentTimeMillis();

        if (currentTime >= endTime) {
            setTime(-1, -1, -1, -1);
            return;
        }

        // Example: 90,061,000 ms left gives 90,061 s, which is 1 day and 25 full hours, so hours =
        // 25 - 24 = 1. That is 1,501 full minutes, so mins = 1501 - 1500 = 1, and secs = 90061 -
        // 90060 = 1.
        long diffSeconds = TimeUnit.MILLISECONDS.toSeconds(endTime - currentTime);

        long diffDays = TimeUnit.SECONDS.toDays(diffSeconds);

        long fullHours = TimeUnit.SECONDS.toHours(diffSeconds);
        long hours = fullHours - (24 * diffDays);

        long fullMins = TimeUnit.SECONDS.toMinutes(diffSeconds);
        long mins = fullMins - (60 * fullHours);

        long fullSecs = diffSeconds;
        long secs = fullSecs - (60 * fullMins);

        setTime(diffDays, hours, mins, secs);

    }

    /**
     * A negative value in any field shows "-". Days are shown as is, and the other fields are
     * zero-padded to two digits, so 5 minutes shows as "05".
     */
    private void setTime(long days, long hours, long mins, long secs) {

        if (days < 0) {
            tvDaysCount.setText("-");
        } else {
            tvDaysCount.setText(Long.toString(days));
        }

        if (hours < 0) {
            tvHourCount.setText("-");
        } else {
            tvHourCount.setText(String.format("%02d", hours));
        }

        if (mins < 0) {
            tvMinuteCount.setText("-");
        } else {
            tvMinuteCount.setText(String.format("%02d", mins));
        }

        if (secs < 0) {
            tvSecondCount.setText("-");
        } else {
            tvSecondCount.setText(String.format("%02d", secs));
        }

    }

    /**
     * Fetches one page of albums tagged with this mission and sorted by start date, for the
     * submission-round grid. Page 0 replaces the grid's contents and later pages append.
     */
    private void performAlbumSearch() {
        List<Ownership> ownerships = new ArrayList<>();

        // The list was just created empty, so both PUBLIC and MINE are always requested.
        if (ownerships.size() == 0) {
            ownerships.add(Ownership.PUBLIC);
            ownerships.add(Ownership.MINE);
        }

        List<String> tags = new ArrayList<>();
        // Albums are matched by the tag "tournament-" followed by the mission id, for example
        // "tournament-42".
        tags.add("tournament-" + missionId);

        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }

        // The first page asks for 26 albums and later pages ask for 25. The offset comes from
        // start, and -1 in albumTypeId sends no type filter.
        AltazoApiHelper.set(this, "album_search").accountId(UserDBEntity.loggedInId()).albumApi().performSearchCollections(
                null, null, null,
                null, ownerships,
                tags, albumTypeId == -1 ? null : albumTypeId,
                null, AlbumApiMap.ALBUM_START_DATE, true,
                start, start == 0 ? 26 : 25, null,
                null, null,
                null, null,
                null, null,
                4, null,
                SearchIndexMode.CLOUDINDEX, null,
                null, null,
                null, null,
                null, null,
                null, null,
                null, true, (status, response, exception, params) -> {
                    switch (status) {
                        case Valid:
                            if (start == 0) {
                                mAdapter.clear();
                            }

                            int posStart = mAdapter.getItemCount();
                            for (AlbumFullResponse albumFullResponse : response.getItems()) {
                                // Skips the featured submission's album, so the grid can hold
                                // fewer rows than the page returned.
                                if (featuredSubmission != null && albumFullResponse.getAlbumId().equals(featuredSubmission.getAlbum().getAlbumId())) {
                                    continue;
                                }
                                mAdapter.add(AltazoProxy.toActivityItem(albumFullResponse), SubmissionStackedItemPresenter.class);
                            }
                            // The inserted range uses the server's count, and start moves on by
                            // that same count, so the next page begins right after this one on the
                            // server side.
                            mAdapter.notifyItemRangeInserted(posStart, response.getCount());

                            start += response.getCount();
                            hasMoreResults = response.hasMoreResults();

                            updateUI();

                        default:
                            break;
                    }
                    // Runs for every status, so the spinner always stops after a search.
                    refreshLayout.setRefreshing(false);
                });
    }

    /**
     * Flags the item's album for review. On success it clears the featured submission, shows the
     * confirmation dialog and refreshes; on failure it shows an error toast. A null item is
     * ignored.
     */
    public void reportActivity(ActivityItem activityItem) {
        if (activityItem == null) {
            return;
        }

        AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).flagApi().performCreateFlag(ClassNameApiMap.ALBUM, Long.parseLong(activityItem.activityId), null, (status, flagResponse, exception, params) -> {
            switch (status) {
                case Valid:
                    SubmissionStackedDetailsActivity.this.featuredSubmission = null;
                    showFlagContentSuccess(activityItem);
                    onRefresh();
                    break;

                default:
                    Toast.makeText(getContext(), getContext().getString(R.string.message_error_report_activity), Toast.LENGTH_SHORT).show();
                    break;
            }
        });
    }

    /**
     * Takes the main colour from the static white-label presenter, if one exists, for use in
     * setupFeaturedActivity.
     */
    private void settingWhiteLabel() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            valueColorWLS = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
        }
    }

    /**
     * The CTA button is hidden whatever item is passed in.
     */
    private void setupCTAButton(ActivityItem activityItem) {
        ctaButton.setVisibility(View.GONE);
    }

    /**
     * Routes a stage's cover media. A YouTube id goes to the YouTube player, video or audio goes
     * to the shared ExoPlayer, and anything else is shown as an image. displayCoverImage chooses
     * between play and pause, and every call in this class passes true.
     */
    private void loadMedia(String coverUrl, String videoId, MediaType coverAttachedMediaType, String attachedMediaUrl, boolean displayCoverImage) {

        displayingStageMedia = true;

        if (!TextUtils.isEmpty(videoId)) {

            if (youtube_player_list != null) {
                if (displayCoverImage) {
                    playYouTubeVideo(videoId);
                } else {
                    pauseYouTubeVideo(videoId);
                }
            }

        } else if (coverAttachedMediaType.equals(MediaType.VIDEO) || coverAttachedMediaType.equals(MediaType.AUDIO)) {

            // The player is built once and reused. Repeat-one loops the cover track, and
            // play-when-ready starts it as soon as it is prepared.
            if (player == null) {
                DefaultRenderersFactory factory = new DefaultRenderersFactory(getContext())
                        .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

                AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();


                DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), trackSelectionFactory);
                trackSelector.setParameters(new DefaultTrackSelector.ParametersBuilder(getContext()).build());

                SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(getContext(), factory);
                builder.setTrackSelector(trackSelector);
                player = builder.build();

                player.setRepeatMode(Player.REPEAT_MODE_ONE);
                player.setPlayWhenReady(true);
            }

            if (displayCoverImage) {
                playVideoAudio(coverUrl, attachedMediaUrl, coverAttachedMediaType, player);
            } else {
                pauseVideoAudio(coverUrl, attachedMediaUrl, coverAttachedMediaType, player);
            }

        } else {
            loadMainImage(coverUrl);
        }
    }

    /**
     * When playback actually starts, the cover image gives way to the player view and mute button.
     * The listener then removes itself, so this swap happens once per playVideoAudio call.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            ivActionCover.setVisibility(View.GONE);
            if (!coverAttachedMediaType.equals(MediaType.VIDEO)) {
                // For audio, the cover image drawable is kept as the player's artwork so the area
                // is not blank.
                vidPreview.setDefaultArtwork(ivActionCover.getDrawable());
            }
            vidProgressBar.setVisibility(View.GONE);
            vidPreview.hideController();
            vidPreview.setVisibility(View.VISIBLE);
            vidMute.setVisibility(View.VISIBLE);
            Player player = vidPreview.getPlayer();
            if (player != null) {
                player.removeListener(this);
            }
        }
    }

    /**
     * Shows the progress bar while the player buffers, but only until onIsPlayingChanged removes
     * this listener.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        vidProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * With a media URL and a video or audio type, it keeps the cover image visible, prepares a
     * progressive stream from the URL and starts muted. Otherwise it resets the player and shows
     * only the cover image.
     */
    public void playVideoAudio(String coverUrl, String attachedMediaUrl, MediaType coverAttachedMediaType, SimpleExoPlayer player) {

        // Stored for onIsPlayingChanged, which runs later from the player.
        this.coverAttachedMediaType = coverAttachedMediaType;

        if (!TextUtils.isEmpty(attachedMediaUrl) && (coverAttachedMediaType.equals(MediaType.VIDEO) || coverAttachedMediaType.equals(MediaType.AUDIO))) {

            vidProgressBar.setVisibility(View.GONE);
            vidPreview.setVisibility(View.GONE);
            vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
            vidMute.setVisibility(View.GONE);

            ivActionCover.setVisibility(View.VISIBLE);
            AWSUtils.displayImage(getContext(), ivActionCover, coverUrl);

            String userAgent = Util.getUserAgent(getContext(), getContext().getString(R.string.app_name));

            DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(getContext(), userAgent);
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(defaultDataSourceFactory)
                    .createMediaSource(Uri.parse(attachedMediaUrl));
            // The listener has to be registered before prepare, otherwise the first playing and
            // loading events would not swap in the player view.
            player.addListener(this);

            vidPreview.setPlayer(player);

            // Playback starts silent; the vidMute button turns the sound on.
            player.setVolume(0f);
            vidMute.setImageResource(R.drawable.mute);

            player.prepare(mediaSource);

        } else {
            // stop(true) also drops the prepared source, and removing the listener keeps later
            // events from showing the player view.
            player.stop(true);
            player.removeListener(this);

            vidProgressBar.setVisibility(View.GONE);
            vidPreview.setVisibility(View.GONE);
            vidMute.setVisibility(View.GONE);

            ivActionCover.setVisibility(View.VISIBLE);
            AWSUtils.displayImage(getContext(), ivActionCover, coverUrl);
        }

    }

    /**
     * Stops playback, detaches the player from the view and shows the cover image. The player
     * object itself stays available for reuse.
     */
    public void pauseVideoAudio(String coverUrl, String attachedMediaUrl, MediaType coverAttachedMediaType, SimpleExoPlayer player) {

        if (player != null) {
            player.stop();
            player.removeListener(this);
        }

        vidProgressBar.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        vidPreview.setPlayer(null);
        vidMute.setVisibility(View.GONE);
        ivActionCover.setVisibility(View.VISIBLE);
    }

    /**
     * Plays a stage YouTube video the same way loadYouTubeVideo plays a featured item. The
     * difference is that the fullscreen button is hidden here, so stage videos cannot trigger the
     * jump to the detail screen.
     */
    public void playYouTubeVideo(String video_id) {

        vidProgressBar.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        vidMute.setVisibility(View.GONE);

        ivActionCover.setVisibility(View.GONE);
        youtube_player_list.setVisibility(View.VISIBLE);

        if (badgeActivityCardBackgroundLayout != null) {
            badgeActivityCardBackgroundLayout.setVisibility(View.GONE);
        }

        try {
            youtube_player_list.initialize(new AbstractYouTubePlayerListener() {
                @Override
                public void onStateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerState state) {
                    super.onStateChange(youTubePlayer, state);
                    if (state.equals(PlayerConstants.PlayerState.ENDED)) {
                        youtube_player_list.setTag(null);
                    }
                }

                @Override
                public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                    super.onReady(youTubePlayer);
                    if (youTubeMuted) {
                        youTubePlayer.mute();
                    } else {
                        youTubePlayer.unMute();
                    }
                    youTubePlayer.loadVideo(video_id, 0);
                }
            }, true);

        } catch (Exception e) {
            e.printStackTrace();

            Object tag = youtube_player_list.getTag();
            String tagVideoId = null;
            if (tag != null) {
                tagVideoId = (String) tag;
            }

            boolean diffVideo = !TextUtils.isEmpty(tagVideoId) ? tagVideoId.equals(video_id) : false;

            youtube_player_list.getYouTubePlayerWhenReady(youTubePlayer -> {
                if (diffVideo) {
                    youTubePlayer.play();
                } else {
                    youTubePlayer.loadVideo(video_id, 0);
                    youtube_player_list.setTag(video_id);
                }
            });
        }

        youtube_player_list.removeFullScreenListener(youtubePlayerFullScreenListener);
        youtube_player_list.addFullScreenListener(youtubePlayerFullScreenListener);

        youtube_player_list.getPlayerUiController().showFullscreenButton(false);
        youtube_player_list.getPlayerUiController().showMenuButton(false);
        youtube_player_list.getPlayerUiController().showCustomAction1(false);
        youtube_player_list.getPlayerUiController().showCustomAction2(false);
        youtube_player_list.getPlayerUiController().showYouTubeButton(false);


        if (youtubeMuteUnmute == null) {
            youtubeMuteUnmute = new ImageView(this);
        }
        youtubeMuteUnmute.setImageResource(R.drawable.unmute);
        youtubeMuteUnmute.setOnClickListener(v -> onClickYouTubeMuteUnmute());

        youtube_player_list.getPlayerUiController().removeView(youtubeMuteUnmute);
        youtube_player_list.getPlayerUiController().addView(youtubeMuteUnmute);


    }

    /**
     * Pauses the YouTube player once it is ready; the video id argument is not used.
     */
    public void pauseYouTubeVideo(String video_id) {

        if (this.youtube_player_list != null) {
            youtube_player_list.getYouTubePlayerWhenReady(youTubePlayer -> {
                youTubePlayer.pause();
            });
        }
    }

    /**
     * Fills the featured card from an item, covering likes or votes, tagged users, description,
     * report button, submitter name and the media area. It also stores the item for later clicks.
     * A null item only clears the stored field.
     */
    private void setupFeaturedActivity(ActivityItem activityItem) {
        this.activityItem = activityItem;
        if (activityItem == null) {
            return;
        }

        setupIfTheUserLikeThisActivity(activityItem.userLiked);
        setupNumberLikes(activityItem.likes,activityItem.voteCount!=null?activityItem.voteCount.toString():null);
        this.commentCounter.setText(String.valueOf(activityItem.commentCount));


        // Shows at most two tagged names. Three connections A, B, C give "A, B...", two give "A,
        // B", one gives "A", and none or null hide the row.
        StringBuilder sbTagged = new StringBuilder();
        if (activityItem.connections != null) {
            if (activityItem.connections.size() > 2) {
                sbTagged.append(activityItem.connections.get(0).getDisplay()).append(", ").append(activityItem.connections.get(1).getDisplay()).append("...");
            } else {
                if (activityItem.connections.size() == 1) {
                    sbTagged.append(activityItem.connections.get(0).getDisplay());
                } else if (activityItem.connections.size() == 2) {
                    sbTagged.append(activityItem.connections.get(0).getDisplay()).append(", ").append(activityItem.connections.get(1).getDisplay());
                } else {
                    llTagged.setVisibility(View.GONE);
                }
            }
        } else {
            llTagged.setVisibility(View.GONE);
        }

        tvTaggedUsers.setText(sbTagged.toString());

        // The summary is drawn in dark grey and followed by a smaller, lighter relative time. The
        // two-argument fromHtml is used on Android N and later.
        if (this.txtDescription != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("<font color=#333333>").append(activityItem.summary).append("</font>").append(" ").append("<font color=#9b9b9b><small>").append(DateUtils.getDisplayTime(this, activityItem.timestamp)).append("</small></font>");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.txtDescription.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                this.txtDescription.setText(Html.fromHtml(sb.toString()));
            }
        }

        // The linkto check below runs after showOptionIcon, so its choice of report-button
        // visibility replaces the one made there.
        showOptionIcon(activityItem);

        if (this.commentCounter != null) {
            this.commentCounter.setVisibility(View.GONE);
        }

        cardCommentLayout.setVisibility(View.GONE);
        ctaButton.setVisibility(View.GONE);

        if ((activityItem.linkto != null) && (!TextUtils.isEmpty(activityItem.linkto.title))) {
            if (this.ivReportButton != null) {
                this.ivReportButton.setVisibility(View.GONE);
            }
            setupCTAButton(activityItem);
        } else {
            if (this.ivReportButton != null) {
                this.ivReportButton.setVisibility(View.VISIBLE);
            }
        }

        if (this.nameTextView != null) {
            if ((activityItem != null) && (activityItem.users != null) && (activityItem.users.size() > 0)) {
                UserEntity user = activityItem.users.get(0);
                StringBuilder sb = new StringBuilder();
                sb.append(String.format("%s %s", user.first_name, user.last_name));
                this.nameTextView.setText(sb.toString());

                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // the white-label value must be a valid colour.
                if (valueColorWLS != null) {
                    nameTextView.setTextColor(Color.parseColor(valueColorWLS));
                }

            }
        }

        if (ivSummaryIcon != null) {
            if (!TextUtils.isEmpty(activityItem.summary_icon_name)) {
                ivSummaryIcon.setVisibility(View.VISIBLE);
                AWSUtils.displayImage(this, ivSummaryIcon, activityItem.summaryIconPath, activityItem.summary_icon_name);
                if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                    String dialogColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
                    if (dialogColor != null) {
                        ivSummaryIcon.setColorFilter(Color.parseColor(dialogColor));
                    }
                }
            } else {
                ivSummaryIcon.setVisibility(View.GONE);
            }
        }

        // The featured card only shows the tournament winner, so the location line is replaced
        // with a bold red "WINNER!" label at 16sp.
        this.txtLocation.setText("WINNER!");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.txtLocation.setTextColor(getResources().getColor(R.color.red_color, getTheme()));
        } else {
            this.txtLocation.setTextColor(getResources().getColor(R.color.red_color));
        }
        this.txtLocation.setTextSize(16);
        this.txtLocation.setTypeface(this.txtLocation.getTypeface(), Typeface.BOLD);

        // A badge-type related object takes over the media area and hides every other media view.
        // An item with attached video or audio shows only its cover image. Items without a YouTube
        // id show their image, and the rest play their YouTube video.
        if (activityItem.related_object != null) {
            if (activityItem.related_object.isBadgeType()) {
                vidProgressBar.setVisibility(View.GONE);
                vidPreview.setVisibility(View.GONE);
                vidMute.setVisibility(View.GONE);
                ivActionCover.setVisibility(View.GONE);
                youtube_player_list.setVisibility(View.GONE);

                rel_bg.setVisibility(View.GONE);

                if (badgeActivityCardBackgroundLayout != null) {
                    badgeActivityCardBackgroundLayout.setVisibility(View.VISIBLE);
                    badgeActivityCardBackgroundLayout.bind(activityItem.related_object.object_data);
                    badgeActivityCardBackgroundLayout.setOnClickListener(view -> showBadge());
                }
            }
        } else if (!TextUtils.isEmpty(activityItem.attachedMediaUrl) && (activityItem.coverAttachedMediaType.equals(MediaType.VIDEO) || activityItem.coverAttachedMediaType.equals(MediaType.AUDIO))) {
            loadMainImage(activityItem);
        } else if (TextUtils.isEmpty(activityItem.video_id)) {
            loadMainImage(activityItem);
        } else if (!TextUtils.isEmpty(activityItem.video_id)) {
            loadYouTubeVideo(activityItem);
        }

        // Loads the avatar or action icon for the item into the avatar view.
        new ActionIconImageLoader(avatarImageView, this).setImageInIconImageView(activityItem);

    }

    public void showUnPublished(){
        DialogFactory.createDialogUnPublished(this, getString(R.string.error_notification_goto_post));
    }

    public void goToChannels(String channelId, String title, String pageType){
        Navigator.openChannelDetail(this, channelId, title, pageType);
    }

    public void goToTrainning(String id, String title, String assetUrl, String courseName){
        Navigator.openTrainingPostDetail(this, id, title, assetUrl, courseName);
    }


    private void showBadge() {
    }

    @OnClick(R.id.activity_card_cta_text_view)
    void onCTAButtonClick() {
    }

    public void lockedPost() {
        DialogFactory.createDialogWithInfo(getContext(), null, getContext().getString(R.string.payment_currently_locked)).show();
    }


    /**
     * Any positive value shows the red heart, and zero or less shows the empty one; updateUI
     * passes 1 or 0 from hasLiked.
     */
    private void setupIfTheUserLikeTournamentSeedAlbum(int likedCount) {
        if(likedCount > 0){
            imgLike.setImageDrawable(getResources().getDrawable(R.drawable.icn_big_heart_red, getTheme()));
        }
        else{
            imgLike.setImageDrawable(getResources().getDrawable(R.drawable.icn_big_heart_empty, getTheme()));
        }
    }

    /**
     * Checks the like box when the value is above zero, so the next tap requests an unlike.
     */
    private void setupIfTheUserLikeThisActivity(int likedCount) {
        cbxLikeCount.setChecked(likedCount > 0);
    }

    /**
     * A vote count takes precedence over likes. For example likes "3" with votes "1" shows the
     * singular vote string, and likes "3" with no votes shows the plural like string.
     */
    private void setupNumberLikes(String likesNumberStr, String voteCount) {
        if(txtLikesCount != null) {
            String integration = likesString(likesNumberStr);
            String voteCountStr = votesString(voteCount);
            if (TextUtils.isEmpty(voteCountStr)) {
                txtLikesCount.setText(integration);
            } else {
                txtLikesCount.setText(voteCountStr);
            }
        }
    }

    /**
     * Returns null for an empty or null count; 1 picks the singular resource, and any other number
     * the plural one.
     */
    private String votesString(String voteCount) {
        if(!TextUtils.isEmpty(voteCount)) {
            long likesNumberLong = Long.parseLong(voteCount);
            if (likesNumberLong == 1) {
                return getResources().getString(R.string.submission_card_number_of_vote, voteCount);
            }
            return getResources().getString(R.string.submission_card_number_of_votes, voteCount);
        }
        return null;
    }

    /**
     * The string must hold a decimal number, since Long.parseLong throws NumberFormatException
     * otherwise. Exactly 1 picks the singular resource.
     */
    private String likesString(String likesNumberStr) {
        long likesNumberLong = Long.parseLong(likesNumberStr);
        if (likesNumberLong == 1) {
            return getResources().getString(R.string.recognition_wall_activity_card_number_of_like, likesNumberStr);
        }
        return getResources().getString(R.string.recognition_wall_activity_card_number_of_likes, likesNumberStr);
    }

    /**
     * Starts with the featured area and CTA hidden and the empty-state text set. It then draws
     * whatever the intent's tournament provides, before any network data arrives.
     */
    private void setupUI() {
        ctaButton.setVisibility(View.GONE);
        featuredActivityHeader.setVisibility(View.GONE);
        featuredActivityLayout.setVisibility(View.GONE);
        emptyImage.setImageResource(R.drawable.logo_resource);
        emptyText.setText("No submission results found.");
        parseTournament();
        updateUI();
    }

    private void updateTitle() {
        if (tournamentResponse != null) {
            TournamentStageResponse stage = getCurrentStage();
            String title = stage.getRoundHeaderTitle();

            // A tie-breaker mission replaces the stage header title with a fixed final-round
            // label.
            if (tournamentResponse.getItem().getMissionStatus().equals(MissionStatus.TIE_BREAKER)) {
                title = "FINAL ROUND: Tie Breaker";
            }

            tvTitle.setText(title);
        }
    }

    /**
     * Redraws everything that depends on tournamentResponse: the title, the non-submission grid,
     * the seed-album likes, the timer colours, the visibility of the featured area and the empty
     * state. It is called after each fetch, like or search.
     */
    private void updateUI() {

        updateTitle();

        if (tournamentResponse != null) {
            // Outside the submission round, the grid is rebuilt from scratch on every call from
            // the tournament's game objects, skipping the featured album.
            if (!getCurrentRoundType().equals(RoundType.SUBMISSION)) {
                mAdapter.clear();

                // A level matching groupId narrows the grid to that group; otherwise every level
                // of the active pack is listed.
                GameLevelResponse gameLevelResponse = tournamentResponse.getGroupById(groupId);

                if (gameLevelResponse != null) {

                    for (GameObjectResponse gameObject : gameLevelResponse.getGameObjects().getItems()) {

                        ActivityItem activityItem = AltazoProxy.toActivityItem(gameObject, gameLevelResponse);

                        if (featuredSubmission != null && featuredSubmission.getAlbum().getAlbumId().equals(Long.parseLong(activityItem.activityId))) {
                            continue;
                        }

                        mAdapter.add(activityItem, SubmissionStackedItemPresenter.class);
                    }

                } else {

                    for (GameLevelResponse gameLevel : tournamentResponse.getActivePack().getLevels().getItems()) {
                        for (GameObjectResponse gameObject : gameLevel.getGameObjects().getItems()) {
                            ActivityItem activityItem = AltazoProxy.toActivityItem(gameObject, gameLevel);

                            if (featuredSubmission != null && featuredSubmission.getAlbum().getAlbumId().equals(Long.parseLong(activityItem.activityId))) {
                                continue;
                            }

                            mAdapter.add(activityItem, SubmissionStackedItemPresenter.class);
                        }
                    }

                }


            }

            // The like count is formatted straight into "%s likes", so a count of 1 reads "1
            // likes".
            if (tournamentResponse.seedAlbum != null) {
                tvLikedNumber.setText(String.format("%s likes",tournamentResponse.seedAlbum.getLikeCount()));
                setupIfTheUserLikeTournamentSeedAlbum(tournamentResponse.seedAlbum.hasLiked() ? 1 : 0);
            }
        }


        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {

            String colorTimer = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getVotingContestCountdownTimerBkgrdColor();

            // In the END round the timer boxes use a fixed light grey instead of the white-label
            // countdown colour.
            if (getCurrentRoundType().equals(RoundType.END)) {
                colorTimer = "#EBEBF0";

            }
            llTimerDays.setBackgroundColor(Color.parseColor(colorTimer));
            llTimerHour.setBackgroundColor(Color.parseColor(colorTimer));
            llTimerMin.setBackgroundColor(Color.parseColor(colorTimer));
            llTimerSec.setBackgroundColor(Color.parseColor(colorTimer));
        }


        // Hidden only when there is neither a winner nor stage media. Stage media keeps the media
        // area visible but hides the header and the social sections.
        if (featuredSubmission == null && displayingStageMedia == false) {
            featuredActivityHeader.setVisibility(View.GONE);
            featuredActivityLayout.setVisibility(View.GONE);
        } else {
            featuredActivityHeader.setVisibility(View.VISIBLE);
            featuredActivityLayout.setVisibility(View.VISIBLE);
            if (displayingStageMedia) {
                featuredActivityHeader.setVisibility(View.GONE);
                rel_bg.setVisibility(View.VISIBLE);

                flActivityCardBadgeDetail.setVisibility(View.GONE);
                llSocialNewDesign2.setVisibility(View.GONE);
                flActivityCardCommentsLayoutHome.setVisibility(View.GONE);

            }
        }

        // The empty state appears only when there is no featured submission and the grid has no
        // rows.
        if (featuredSubmission == null && mAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * Confirmation dialog after a report; only its primary button does anything, which is to
     * dismiss it.
     */
    public void showFlagContentSuccess(ActivityItem activityItem) {
        DialogFactory.createReportContentSuccessDialog(this.getContext(), new FlagContentListener() {
            @Override
            public void onReportButtonListener(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {

            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {

            }

            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {

            }
        }).show();
    }

    /**
     * The loading dialog is created once and reused on later calls.
     */
    private void showLoading() {
        if (dialogProgress == null) {
            dialogProgress = DialogFactory.createSimpleLoadingDialog(getContext());
        }

        dialogProgress.show();
    }

    /**
     * The report button is shown for admins, for items whose highlight is "user" and not already
     * flagged by this user, or for items with photo_verify equal to 1. Badge posts are always
     * hidden afterwards.
     */
    private void showOptionIcon(ActivityItem activityItem) {
        if ((currentUser != null && currentUser.isBEadmin) || (activityItem.highlight.equals("user") && !activityItem.bad_flagged_by_me) || activityItem.photo_verify == 1) {
            if (this.ivReportButton != null) {
                this.ivReportButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.ivReportButton != null) {
                this.ivReportButton.setVisibility(View.GONE);
            }
        }
        // Badge posts cannot be reported
        String sourceModelPost = activityItem.source_model;
        // Runs after the visibility choice above, so a "badges" source hides the button even for
        // admins.
        if (!StringUtil.isEmptyString(sourceModelPost)) {
            if ("badges".equals(sourceModelPost)) {
                this.ivReportButton.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Loads the branding colour asynchronously through the use case. The colour arrives on onNext
     * and recolours the refresh spinner; errors only reach the default subscriber handling.
     */
    public void getBrandingColor() {
        WhiteLabelDataRepository dataRepository = new WhiteLabelDataRepository(this.getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(dataRepository, new JobExecutor(), new UIThread());
        getBrandingColor.execute(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String branding_color) {
                super.onNext(branding_color);
                setBrandingColor(branding_color);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void setBrandingColor(String branding_color) {
        if (this.refreshLayout != null){
            this.refreshLayout.setColorSchemeColors(Color.parseColor(branding_color));
        }
    }

    /**
     * Returns RoundType.NULL when no tournament is loaded, so callers can compare the result with
     * equals without a null check on the tournament.
     */
    @Nullable
    public RoundType getCurrentRoundType() {
        if (tournamentResponse == null) {
            return RoundType.NULL;
        }

        return tournamentResponse.getCurrentRoundType();
    }

    /**
     * Returns null when no tournament is loaded; otherwise it delegates to the tournament wrapper.
     */
    @Nullable
    public TournamentStageResponse getCurrentStage() {
        if (tournamentResponse == null) {
            return null;
        }

        return tournamentResponse.getCurrentStage();

    }

    /**
     * False when no tournament is loaded; otherwise it delegates to the tournament wrapper.
     */
    public boolean hasAlreadyVotedOnTournament() {
        if (tournamentResponse == null) {
            return false;
        }

        return tournamentResponse.hasAlreadyVotedOnTournament();
    }

}
