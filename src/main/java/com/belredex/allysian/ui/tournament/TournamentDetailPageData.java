/*
 * Drives one page of a tournament detail pager. It shows the current stage's featured media and
 * community actions, then fills a shared RecyclerView with rankings rows or with a paged
 * two-column grid of submissions. Tournament, stage, round type and seed album are read from the
 * listener on every call, never cached. The featuredSubmission field is the page's mode switch:
 * while it is set, like, comment, report and liker taps act on that submission; while it is null
 * they act on the seed album. Server calls go through AltazoApiHelper and update views in their
 * callbacks. Cover media plays through ExoPlayer for video or audio, or through a
 * YoutubePlayerView for a YouTube id. ExoPlayer events swap the cover image for the player view
 * once playback starts. The constructor hides every section, so the host must then call
 * setupFeaturedContent and one of the setupFor*Search methods.
 */
package com.belredex.allysian.ui.tournament;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.live_stream.ytPlayer.JLog;
import com.belredex.allysian.live_stream.ytPlayer.YoutubePlayerView;
import com.belredex.allysian.live_stream.ytPlayer.model.PlaybackQuality;
import com.belredex.allysian.live_stream.ytPlayer.model.YTParams;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.card.CardStackedItemPresenter;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.rankings.OffsetItemDecorator;
import com.belredex.allysian.ui.rankings.adapter.RankingsAdapter;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.ActionIconImageLoader;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.downloadimage.Utils;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.altazo.activities.PagerActivity;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.responses.TournamentStageResponse;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.RoundType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.responses.GameResponse;
import com.altazo.sdk.responses.LikableResponse;
import com.altazo.sdk.responses.PackResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.TournamentResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Page controller for a tournament pager page. As the ExoPlayer listener it receives playing and
 * loading changes. Through the endless listener it loads further submission pages. The item and
 * embedded-item listeners handle taps on grid cards. The rankings callback is registered on each
 * RankingsAdapter it builds.
 */
public class TournamentDetailPageData extends PagerActivity.PageData implements Player.EventListener, AltazoRecyclerAdapter.OnEndlessListener, AltazoRecyclerAdapter.OnEmbeddedItemClickListener<ActivityItem>, AltazoRecyclerAdapter.OnItemClickListener<ActivityItem>, RankingsAdapter.Callback {
    private static final String TAG = "TournamentDetailPageData";
    @BindView(R.id.tvPageTitle)
    AppCompatTextView tvPageTitle;
    @BindView(R.id.llTermsAndConditions)
    LinearLayout llTermsAndConditions;
    @BindView(R.id.tvTermsAndConditions)
    AppCompatTextView tvTermsAndConditions;
    @BindView(R.id.tvTermsAndConditionsLink)
    AppCompatTextView tvTermsAndConditionsLink;
    @BindView(R.id.activity_card_header_layout)
    FrameLayout flActivityCardHeaderLayout;
    @BindView(R.id.ivBackgroundCover)
    ImageView ivActionCover;
    @BindView(R.id.activity_card_cta_text_view)
    AutoResizeTextView ctaButton;
    @BindView(R.id.activity_card_avatar_image_view)
    ImageView avatarImageView;
    @BindView(R.id.ivReportButton)
    ImageView ivReportButton;
    @BindView(R.id.activity_card_name_text_view)
    TextView nameTextView;
    @BindView(R.id.card_detail_iv_summary)
    ImageView ivSummaryIcon;
    @BindView(R.id.activity_card_summary_text_view)
    TextView txtDescription;
    @BindView(R.id.txtLocation)
    TextView txtLocation;
    @BindView(R.id.social_new_design_2)
    LinearLayout llCommunityActions;
    @BindView(R.id.cbxLikeCount)
    AppCompatCheckBox cbxLikeCount;
    @BindView(R.id.txtLikesCount)
    TextView txtLikesCount;
    @BindView(R.id.ivCommentIcon)
    AppCompatImageView ivCommentIcon;
    @BindView(R.id.commentCounter)
    TextView commentCounter;
    @BindView(R.id.activity_card_comments_layout_home)
    FrameLayout flCommentsLayout;
    @BindView(R.id.card_comment_layout)
    LinearLayout cardCommentLayout;
    @BindView(R.id.commentCaptionTitle)
    TextView commentCaptionTitle;
    @BindView(R.id.commentCaptionText)
    TextView commentCaptionText;
    @BindView(R.id.commentCaptionLast)
    TextView commentCaptionLast;
    @BindView(R.id.commentCaptionTextLast)
    TextView commentCaptionTextLast;
    @BindView(R.id.loadComments)
    TextView loadComments;

    @BindView(R.id.featured_item)
    public ConstraintLayout featuredItem;

    @BindView(R.id.ivShare)
    ImageView ivShare;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view_root)
    LinearLayoutCompat emptyViewRoot;
    @BindView(R.id.empty_view_image)
    ImageView emptyViewImage;
    @BindView(R.id.empty_view_title)
    AppCompatTextView emptyViewTitle;
    @BindView(R.id.empty_view_subtitle)
    AppCompatTextView emptyViewSubtitle;

    /**
     * ExoPlayer surface for video or audio covers; kept hidden until onIsPlayingChanged reports
     * that playback started.
     */
    @BindView(R.id.vidPreview)
    PlayerView vidPreview;
    @BindView(R.id.vidMute)
    ImageButton vidMute;
    @BindView(R.id.progressBar)
    ProgressBar vidProgressBar;

    /**
     * Container of the YouTube player; tapping it toggles mute the same way the mute icon does.
     */
    @BindView(R.id.rel_youtube_parent)
    RelativeLayout rel_youtube_parent;
    @BindView(R.id.ivMinMax)
    ImageView youtubeMinMax;
    @BindView(R.id.ivMuteUnmute)
    ImageView youtubeMuteUnmute;
    @BindView(R.id.youtube_player_list)
    YoutubePlayerView youtube_player_list;

    /**
     * Container behind the main cover image; loadMainImage shows it, and badge submissions hide
     * it.
     */
    @BindView(R.id.rel_bg)
    RelativeLayout rel_bg;

    /**
     * Two-column grid manager, created fresh on each setupForSubmissionSearch call.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Created only once, so repeated rankings setups do not stack a second spacing decoration on
     * the RecyclerView.
     */
    private OffsetItemDecorator leaderboardOffsetDecorator;
    /**
     * Host that supplies tournament data and handles sharing; when null, every getter below yields
     * null or RoundType.NULL and the page acts as if no tournament exists.
     */
    private ITournamentDetailPageDataListener listener;
    /**
     * Album type filter for the submission search; it holds a single "tournament-<missionId>"
     * entry, for example "tournament-42" when the mission id is 42.
     */
    private List<String> submissionAlbumTypes;
    /**
     * Server offset for the next submission page; reset to 0 on a cold start and advanced by the
     * count of each valid response.
     */
    private int submissionStart = 0;
    /**
     * Set from each valid response; onReachThreshold only requests another page while it is true.
     */
    private boolean hasMoreSubmissionResults = false;
    /**
     * Replaced with a new instance each time a groups or round rankings list is set up.
     */
    RankingsAdapter rankingsAdapter;
    AltazoRecyclerAdapter<ActivityItem> submissionsAdapter;
    /**
     * Media type of the last playVideoAudio call; onIsPlayingChanged reads it to decide whether
     * the cover image becomes the player's artwork.
     */
    private MediaType coverAttachedMediaType = MediaType.NULL;
    /**
     * Null until ExoPlayer first reports a playing change. Once non-null with a live player,
     * playVideoAudio only resumes playback instead of building a new player.
     */
    private Boolean videoPlayerStatus;
    SimpleExoPlayer player;
    /**
     * Null until the YouTube player reports ready, then false while muted and true while unmuted;
     * both mute handlers ignore taps while it is null.
     */
    private Boolean youtubePlayerStatus;
    /**
     * First item of the first submission page, shown in the featured card instead of the grid;
     * non-null means submission mode for likes, comments, report and liker taps.
     */
    private ActivityItem featuredSubmission = null;

    /**
     * Binds the views first, because every show call after the bind touches a bound field. It then
     * hides all sections so nothing appears before the host supplies data.
     */
    public TournamentDetailPageData(View rootView, PagerActivity.PageDelegate pageDelegate, ITournamentDetailPageDataListener listener) {
        super(rootView, pageDelegate);
        this.listener = listener;
        ButterKnife.bind(this, rootView);
        showEmptyView(false);
        showRecyclerView(false);
        showFeaturedItem(false);
        showPageTitle(false);
        showTermsAndConditions(false);
        showActivityHeader(false);
        showComments(false);
        showYouTubePlayer(false);
    }

    /**
     * Click handlers on a checkbox run after its checked state has toggled, so isChecked is the
     * state the user wants. Checked adds a like and unchecked removes it. Position -1 tells
     * likeAlbum to update the featured card rather than a grid row.
     */
    @OnClick(R.id.cbxLikeCount)
    void onLikeButtonClick() {
        if (isDetailSubmission()) {
            // activityId must be a numeric string for parseLong; the featured submission's album
            // id is liked here.
            likeAlbum(Long.parseLong(featuredSubmission.activityId), cbxLikeCount.isChecked(), -1);
        } else if (isDetailTournament()) {
            // In tournament mode with no seed album the tap changes only the checkbox and sends no
            // request.
            if (validSeedAlbum()) {
                likeAlbum(getTournament().getSeedAlbumId(), cbxLikeCount.isChecked(), -1);
            }
        }
    }

    /**
     * Opens the liker list for whichever album the featured card shows. A submission uses its
     * first attached user and its activity id; the tournament case uses the seed album owner's
     * account id and album id. Nothing opens when the submission has no users or there is no seed
     * album.
     */
    @OnClick(R.id.txtLikesCount)
    void onLikesCountClick() {
        if (isDetailSubmission()) {
            if (featuredSubmission.users != null && !featuredSubmission.users.isEmpty()) {
                String userId = featuredSubmission.users.get(0).user_id;
                String albumId = featuredSubmission.activityId;
                Navigator.openLikerActivity(view.getContext(), userId, albumId);
            }
        } else if (isDetailTournament()) {
            if (validSeedAlbum()) {
                String userId = Long.toString(getSeedAlbum().getOwner().getAccountId());
                String albumId = Long.toString(getSeedAlbum().getAlbumId());
                Navigator.openLikerActivity(view.getContext(), userId, albumId);
            }
        }
    }

    /**
     * Opens the profile of the featured submission's first user; in tournament mode the tap does
     * nothing.
     */
    @OnClick(R.id.activity_card_avatar_image_view)
    public void onClickedFeaturedProfileImage(View view) {
        if (isDetailSubmission()) {
            // users must be non-null and non-empty here, because only the first user is read.
            Navigator.openUserProfile(view.getContext(), featuredSubmission.users.get(0).user_id);
        } else if (isDetailTournament()) {

        }
    }

    /**
     * Only submission mode opens the comment screen for the featured submission; the tournament
     * branch does nothing.
     */
    @OnClick(R.id.ivCommentIcon)
    void onCommentButtonClick() {
        if (isDetailSubmission()) {
            Navigator.openActivityCardDetailToComment(view.getContext(), featuredSubmission);
        } else if (isDetailTournament()) {

        }
    }

    /**
     * Toggles the ExoPlayer volume between 0 and 1 and swaps the icon. Any volume below 1 counts
     * as muted, so a volume of 0.5 would jump to 1. The cast relies on playVideoAudio having
     * attached a SimpleExoPlayer to vidPreview.
     */
    @OnClick(R.id.vidMute)
    void onVideoMuteClicked() {
        Player player = vidPreview.getPlayer();
        if (player != null) {
            SimpleExoPlayer exoPlayer = (SimpleExoPlayer) player;
            if (exoPlayer.getVolume() < 1) {
                exoPlayer.setVolume(1.0f);
                vidMute.setImageResource(R.drawable.unmute);
            } else {
                exoPlayer.setVolume(0.0f);
                vidMute.setImageResource(R.drawable.mute);
            }
        }
    }

    @OnClick(R.id.ivShare)
    void onShareButtonClick() {
        // Sharing is left entirely to the host; without a listener the tap is ignored.
        if (validListener()) {
            listener.shareClicked();
        }
    }

    /**
     * The report menu exists only for a featured submission; in tournament mode the tap returns at
     * once.
     */
    @OnClick(R.id.ivReportButton)
    void onReportButtonClick() {
        if (!isDetailSubmission()) {
            return;
        }

        String photoOwnerId = "";
        // The owner id is taken only when exactly one user is attached to the submission; with
        // none or several, photoOwnerId stays as initialised.
        if (featuredSubmission.users != null && featuredSubmission.users.size() == 1) {
            photoOwnerId = featuredSubmission.users.get(0).user_id;
        }

        // Without a logged-in user no dialog is shown.
        final UserDBEntity loggedInUser = UserDBEntity.get();
        if (loggedInUser == null) {
            return;
        }

        // The second argument is whether the logged-in user is a backend admin or the submission's
        // owner. The third is whether the submission carries a video id. The listener routes each
        // dialog button to report, delete or save for the featured submission.
        DialogFactory.createContentFlaggingDialog(view.getContext(),
                loggedInUser.isBEadmin || loggedInUser.user_id.equals(photoOwnerId),
                !TextUtils.isEmpty(featuredSubmission.video_id),
                new FlagContentListener() {
                    @Override
                    public void onReportButtonListener(DialogInterface dialog) {
                        reportActivity(featuredSubmission);
                    }

                    @Override
                    public void onDeleteButtonListener(DialogInterface dialog) {
                        deleteActivity(featuredSubmission);
                    }

                    @Override
                    public void onSaveImageToLocal(DialogInterface dialog) {
                        // The context must be an Activity for the save call.
                        Utils.saveImageToLocal((Activity) view.getContext(), featuredSubmission);
                    }

                    @Override
                    public void onCancelButtonListener(DialogInterface dialog) {

                    }

                }).show();
    }

    /**
     * Flags the submission's album on the server and reports the result with a dialog or a toast.
     * An empty activityId shows the error toast and sends no request.
     */
    public void reportActivity(ActivityItem item) {
        long albumId = 0;
        if (TextUtils.isEmpty(item.activityId)) {
            if (view != null) {
                Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_report_activity), Toast.LENGTH_SHORT).show();
            }
            return;
        } else {
            albumId = Long.parseLong(item.activityId);
        }
        // The callback checks view before touching the UI. Only the Valid status counts as
        // success; every other status shows the error toast.
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .flagApi().performCreateFlag(ClassNameApiMap.ALBUM, albumId, null, (status, response, e, os) -> {
            switch (status) {
                case Valid:
                    if (view != null) {
                        showFlagContentSuccess();
                    }
                    break;
                default:
                    if (view != null) {
                        Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_report_activity), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        });
    }

    /**
     * Confirmation after a successful flag. Only the save-image button does anything; it saves the
     * featured submission, not the item that was passed to reportActivity.
     */
    public void showFlagContentSuccess() {
        DialogFactory.createReportContentSuccessDialog(view.getContext(), new FlagContentListener() {
            @Override
            public void onSaveImageToLocal(DialogInterface dialog) {
                Utils.saveImageToLocal((Activity) view.getContext(), featuredSubmission);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {

            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {

            }

            @Override
            public void onReportButtonListener(DialogInterface dialog) {

            }
        }).show();
    }

    /**
     * Deletes the submission's album on the server. activityId must parse as a long, because
     * unlike reportActivity there is no empty check. Valid shows the success dialog and any other
     * status shows the error toast.
     */
    public void deleteActivity(ActivityItem item) {
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi().performDeleteAlbum(Long.parseLong(item.activityId), new IOnFinished<AltazoResponse>() {
            @Override
            public void onFinished(AltazoApiCall.Status status, AltazoResponse r, AltazoException e, Object... os) {
                switch (status) {
                    case Valid:
                        if (view != null) {
                            showDeleteContentSuccess();
                        }
                        break;
                    default:
                        if (view != null) {
                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.message_error_delete_activity), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
    }

    public void showDeleteContentSuccess() {
        // The context must be an Activity for the cast.
        DialogFactory.createDeleteContentSuccessDialog((Activity) view.getContext(), null).show();
    }


    /**
     * Called by the submissions adapter near the end of its list. It appends the next page
     * (coldStart false keeps the offset and the items) only while the last response reported more
     * results.
     */
    @Override
    public void onReachThreshold(AltazoRecyclerAdapter adapter) {
        if (hasMoreSubmissionResults) {
            performSubmissionSearch(false);
        }
    }

    /**
     * Builds the rankings list with one row per level of every pack of every game in the
     * tournament. For example, 2 games each with 3 packs of 4 levels give 24 rows. listType and
     * the current stage are passed to AltazoProxy for each row. Without a tournament nothing
     * changes.
     */
    public void setupForGroupsSearch(int listType) {
        if (!validTournament()) {
            return;
        }

        rankingsAdapter = new RankingsAdapter();
        rankingsAdapter.addCallback(this);
        recyclerView.setAdapter(rankingsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // invalidateItemDecorations runs before the first decoration is added; later calls reuse
        // the existing one.
        if (leaderboardOffsetDecorator == null) {
            recyclerView.invalidateItemDecorations();
            leaderboardOffsetDecorator = new OffsetItemDecorator(view.getContext().getResources().getDimensionPixelSize(R.dimen.rankings_items_vertical_margin), AppHelp.dpToPx(40));
            recyclerView.addItemDecoration(leaderboardOffsetDecorator);
        }
        recyclerView.setNestedScrollingEnabled(true);
        List<RankingItemModel> rankingItemModels = new ArrayList<>();
        // Games, packs and levels lists are dereferenced without null checks, so each must be
        // present.
        for (GameResponse gameResponse : getTournament().getGames().getItems()) {
            for (PackResponse pack : gameResponse.getPacks().getItems()) {
                for (GameLevelResponse level : pack.getLevels().getItems()) {
                    final RankingItemModel rankingItemModel = AltazoProxy.toRankingItemModel(level, getCurrentStage(), listType);
                    rankingItemModels.add(rankingItemModel);
                }
            }
        }
        // An empty model list hides the RecyclerView and shows the empty view instead.
        rankingsAdapter.setItems(rankingItemModels);
        showRecyclerView(rankingItemModels.size() > 0);
        showEmptyView(rankingItemModels.size() == 0);
    }

    /**
     * Same rankings setup as setupForGroupsSearch, but one row per pack instead of per level. For
     * example, 2 games with 3 packs each give 6 rows.
     */
    public void setupForRoundSearch(int listType) {
        if (!validTournament()) {
            return;
        }

        rankingsAdapter = new RankingsAdapter();
        rankingsAdapter.addCallback(this);
        recyclerView.setAdapter(rankingsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        if (leaderboardOffsetDecorator == null) {
            recyclerView.invalidateItemDecorations();
            leaderboardOffsetDecorator = new OffsetItemDecorator(view.getContext().getResources().getDimensionPixelSize(R.dimen.rankings_items_vertical_margin), AppHelp.dpToPx(40));
            recyclerView.addItemDecoration(leaderboardOffsetDecorator);
        }
        recyclerView.setNestedScrollingEnabled(true);
        List<RankingItemModel> rankingItemModels = new ArrayList<>();
        for (GameResponse gameResponse : getTournament().getGames().getItems()) {
            for (PackResponse pack : gameResponse.getPacks().getItems()) {
                final RankingItemModel rankingItemModel = AltazoProxy.toRankingItemModel(pack, getCurrentStage(), listType);
                rankingItemModels.add(rankingItemModel);
            }
        }
        rankingsAdapter.setItems(rankingItemModels);
        showRecyclerView(rankingItemModels.size() > 0);
        showEmptyView(rankingItemModels.size() == 0);
    }

    /**
     * Switches the shared RecyclerView to a two-column submissions grid with a new adapter. It
     * sets the album type filter from the tournament's mission id and starts a cold search.
     * Without a tournament nothing changes.
     */
    public void setupForSubmissionSearch() {
        if (!validTournament()) {
            return;
        }
        gridLayoutManager = new GridLayoutManager(view.getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The context must be a FragmentActivity for the adapter.
        submissionsAdapter = new AltazoRecyclerAdapter<>((FragmentActivity) view.getContext());

        recyclerView.setAdapter(submissionsAdapter);
        recyclerView.setNestedScrollingEnabled(true);
        submissionsAdapter.setOnItemClickListener(this);
        submissionsAdapter.setOnEmbeddedItemClickListener(this);

        submissionAlbumTypes = new ArrayList<>();
        submissionAlbumTypes.add("tournament-" + getTournament().getMissionId());
        performSubmissionSearch(true);
    }

    /**
     * Requests one page of 20 albums of the tournament's type, sorted by creation, starting at
     * submissionStart. A cold start resets the offset, clears the grid and drops the featured
     * submission before the request. Until the response arrives, taps therefore fall back to
     * tournament mode.
     */
    public void performSubmissionSearch(boolean coldStart) {
        if (coldStart) {
            submissionStart = 0;
            submissionsAdapter.clear();
            featuredSubmission = null;
        }

        List<Ownership> ownerships = new ArrayList<>();
        ownerships.add(Ownership.ALL);
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi().performSearchCollections(
                null,
                null,
                null,
                null,
                ownerships,
                submissionAlbumTypes,
                null,
                null,
                AlbumApiMap.ALBUM_CREATED,
                true,
                submissionStart,
                20,
                null,
                null, null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                false, (status, response, e, os) -> {
            // Only a Valid status changes data; any other status skips straight to the visibility
            // update below.
            switch (status) {
                case Valid:
                    // A first-page response rebuilds the list from empty, so the grid and featured
                    // card reflect only this response.
                    if (submissionStart == 0) {
                        submissionsAdapter.clear();
                        featuredSubmission = null;
                    }

                    // Converts the full album responses to ActivityItem models.
                    List<ActivityItem> activityItems = AltazoProxy.toActivityItemListFromFull(response.getItems());
                    // The first result is shown as the featured item instead of in the grid
                    if (featuredSubmission == null && activityItems.size() > 0) {
                        featuredSubmission = activityItems.get(0);
                        setupFeaturedActivity(featuredSubmission);
                    }

                    // Captured before adding, so the range notification covers only the new rows.
                    // If the grid held 19 rows and 20 new items arrive, none of them featured,
                    // this notifies 20 rows inserted at 19.
                    final int insertPositionStart = submissionsAdapter.getItemCount();
                    for (ActivityItem activityItem : activityItems) {
                        // Items whose activity id matches the featured submission are skipped. On
                        // the first page of 20 the grid gets 19 cards, and a later page that
                        // repeats the featured album does not add it again.
                        if (featuredSubmission != null && TextUtils.equals(featuredSubmission.activityId, activityItem.activityId)) {
                            continue;
                        }
                        submissionsAdapter.add(activityItem, CardStackedItemPresenter.class);
                    }
                    submissionsAdapter.notifyItemRangeInserted(insertPositionStart, submissionsAdapter.getItemCount() - insertPositionStart);
                    // Advances by the server count, not by cards added. After a first page of 20
                    // the offset is 20 even though the grid holds 19.
                    submissionStart += response.getCount();
                    hasMoreSubmissionResults = response.hasMoreResults();
                    break;
            }

            // Runs for every status, so a failed request still settles the visibility. The empty
            // view appears only when there is neither a featured card nor any grid card.
            showRecyclerView(submissionsAdapter.getItemCount() > 0);
            showEmptyView(featuredSubmission == null && submissionsAdapter.getItemCount() == 0);
        });
    }

    /**
     * Handles taps inside a grid card. A tap on the like count is ignored. A tap on the like icon
     * likes the album when the row's userLiked is 0 and unlikes it otherwise, passing the row
     * position so the callback updates that row.
     */
    @Override
    public void onEmbeddedItemClick(ActivityItem albumResponse, View view, final int position) {
        if (submissionsAdapter == null) {
            return;
        }

        if (view.getId() == R.id.tvLikesNumber) {
            return;
        } else if (view.getId() == R.id.ivLike) {
            likeAlbum(Long.parseLong(albumResponse.activityId), submissionsAdapter.get(position).userLiked == 0, position);
        }

    }

    @Override
    public void onItemClick(RankingItemModel clickedItem) {

    }

    /**
     * this.view is needed because the parameter named view shadows the field; the detail screen
     * opens for the tapped submission.
     */
    @Override
    public void onItemClick(ActivityItem albumResponse, View view, int position) {
        Navigator.openActivityCardDetail(this.view.getContext(), albumResponse);
    }

    /**
     * Loads the empty-state image centred inside its view.
     */
    public void setEmptyViewImage(String imageUrl) {
        AWSUtils.displayImageCenterInside(view.getContext(), emptyViewImage, imageUrl);
    }

    /**
     * An empty or null title hides the title view instead of leaving blank space.
     */
    public void setEmptyViewTitle(String title) {
        emptyViewTitle.setText(title);
        emptyViewTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * Same rule as the title: an empty subtitle is hidden.
     */
    public void setEmptyViewSubtitle(String subTitle) {
        emptyViewSubtitle.setText(subTitle);
        emptyViewSubtitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }

    /*---------------------------------------------
     *
     *
     *
     *
     * FEATURED IMAGE UI
     *
     *
     *
     *
     * ---------------------------------------------*/

    private void setupIfTheUserLikeThisActivity(int userLiked) {
        // Any positive userLiked value checks the box; 0 or a negative value clears it.
        cbxLikeCount.setChecked(userLiked > 0);
    }

    /*---------------------------------------------
    *
    *
    *
    *
    * NUMBER LIKES UI
    *
    *
    *
    *
    * ---------------------------------------------*/

    private void setupNumberLikes(String likes) {
        // likes must parse as a long. Exactly 1 uses the singular string resource and anything
        // else uses the plural one, so "1" reads as one like while "0" and "5" use the plural
        // form.
        if (txtLikesCount != null) {
            if (Long.parseLong(likes) == 1) {
                txtLikesCount.setText(view.getContext().getResources().getString(R.string.recognition_wall_activity_card_number_of_like, likes));
            } else {
                txtLikesCount.setText(view.getContext().getResources().getString(R.string.recognition_wall_activity_card_number_of_likes, likes));
            }
        }
    }

    /**
     * Adds or removes a like on an album depending on userLiked and updates the UI from the
     * server's returned like count. With no network it shows a toast and sends nothing. Only a
     * Valid response changes any state or sends analytics.
     */
    private void likeAlbum(long albumIdLong, boolean userLiked, int position) {
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        if (userLiked){
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .likeApi()
                    .performAddLike(ClassNameApiMap.ALBUM, albumIdLong, null, null, true, new IOnFinished<LikableResponse>() {
                        @Override
                        public void onFinished(AltazoApiCall.Status status, LikableResponse response, AltazoException exception, Object... extra) {
                            switch (status) {
                                case Valid:
                                    // Position 0 or more updates that grid row. Otherwise the mode
                                    // is checked when the response arrives: a featured submission
                                    // is updated first, and failing that the seed album.
                                    if (position >= 0) {
                                        submissionsAdapter.get(position).userLiked = 1;
                                        submissionsAdapter.get(position).likes = Long.toString(response.getLikeCount());
                                        submissionsAdapter.notifyItemChanged(position);
                                    } else if (isDetailSubmission()) {
                                        featuredSubmission.userLiked = 1;
                                        featuredSubmission.likes = Long.toString(response.getLikeCount());
                                        setupIfTheUserLikeThisActivity(featuredSubmission.userLiked);
                                        setupNumberLikes(featuredSubmission.likes);
                                    } else if (isDetailTournament()) {
                                        if (validSeedAlbum()) {
                                            // The seed album object from the listener is modified
                                            // in place, so the host sees the new liked flag and
                                            // count.
                                            getSeedAlbum().setLiked(true);
                                            getSeedAlbum().setLikeCount(response.getLikeCount());
                                            setupIfTheUserLikeThisActivity(getSeedAlbum().isLiked() ? 1 : 0);
                                            setupNumberLikes(Long.toString(getSeedAlbum().getLikeCount()));
                                        }
                                    }
                                    AltazoManager.getInstance().sendAnalytics("Usage", "Recognition", "Liked");
                                    break;
                            }
                        }
                    });
        }else {
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .likeApi()
                    .performRemoveLike(ClassNameApiMap.ALBUM, albumIdLong, new IOnFinished<LikableResponse>() {
                        @Override
                        public void onFinished(AltazoApiCall.Status status, LikableResponse response, AltazoException exception, Object... extra) {
                            switch (status) {
                                case Valid:
                                    // Mirror of the add path: the row or featured item is marked
                                    // as not liked and takes the server's new count.
                                    if (position >= 0) {
                                        submissionsAdapter.get(position).userLiked = 0;
                                        submissionsAdapter.get(position).likes = Long.toString(response.getLikeCount());
                                        submissionsAdapter.notifyItemChanged(position);
                                    } else if (isDetailSubmission()) {
                                        featuredSubmission.userLiked = 0;
                                        featuredSubmission.likes = Long.toString(response.getLikeCount());
                                        setupIfTheUserLikeThisActivity(featuredSubmission.userLiked);
                                        setupNumberLikes(featuredSubmission.likes);
                                    } else if (isDetailTournament()) {
                                        if (validSeedAlbum()) {
                                            getSeedAlbum().setLiked(false);
                                            getSeedAlbum().setLikeCount(response.getLikeCount());
                                            setupIfTheUserLikeThisActivity(getSeedAlbum().isLiked() ? 1 : 0);
                                            setupNumberLikes(Long.toString(getSeedAlbum().getLikeCount()));
                                        }
                                    }
                                    // The unlike analytics event is sent only after a Valid
                                    // removal.
                                    AltazoManager.getInstance().sendAnalytics("Usage", "Recognition", "Unliked");
                                    break;
                            }
                        }
                    });
        }

    }

    /*---------------------------------------------
   *
   *
   *
   *
   * OPTION ICON
   *
   *
   *
   *
   * ---------------------------------------------*/

    private void showOptionIcon(ActivityItem item) {
        // The report icon shows for a backend admin, for a user-highlighted item the current user
        // has not flagged, or for an item with photo_verify equal to 1; otherwise it is hidden.
        // item.highlight must be non-null for the equals call.
        if ((UserDBEntity.get() != null && UserDBEntity.get().isBEadmin) || (item.highlight.equals("user") && !item.bad_flagged_by_me) || item.photo_verify == 1) {
            if (ivReportButton != null)
                ivReportButton.setVisibility(View.VISIBLE);
        } else {
            if (ivReportButton != null)
                ivReportButton.setVisibility(View.GONE);
        }
        // A badges source model hides the icon whatever the checks above decided.
        if (!StringUtil.isEmptyString(item.source_model) && "badges".equals(item.source_model)) {
            ivReportButton.setVisibility(View.GONE);
        }
    }

    /*---------------------------------------------
     *
     *
     *
     *
     * FEATURED COMMENT UI
     *
     *
     *
     *
     * ---------------------------------------------*/

    private void setupFeaturedCommentUI(int numberOfComments, long albumId) {
        // Shows the comment counter and a preview of the first and last comments. A count of 0
        // hides the counter and the preview without any request, which is why callers can pass -1
        // as the album id with a zero count. A non-zero count fetches the album and previews from
        // its comment list.
        String strNumberComment = Integer.toString(numberOfComments);

        if (commentCounter != null && numberOfComments != 0) {
            commentCounter.setVisibility(View.VISIBLE);
            commentCounter.setText(strNumberComment);

            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .albumApi().performGetAlbum(albumId, (status, response, e, os) -> {
                switch (status) {
                    case Valid:
                        // The preview uses the fetched list, whose size may differ from
                        // numberOfComments.
                        List<Comment> comments = AltazoProxy.toCommentList(response.getComments());
                        if (!comments.isEmpty()) {
                            cardCommentLayout.setVisibility(View.VISIBLE);
                            // One comment shows only the first caption row. Two show the first and
                            // last with no "view all" label. More than two also show the label;
                            // for example, 5 fetched comments show comment 1, comment 5 and a
                            // label built from 5.
                            if (comments.size() == 1) {
                                commentCaptionLast.setVisibility(View.GONE);
                                commentCaptionTextLast.setVisibility(View.GONE);
                                loadComments.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(comments.get(0).text)) {
                                    // The caption title is the first user's first and last name,
                                    // so each comment needs a non-empty users list.
                                    final String titleComment = String.format("%s %s", comments.get(0).users.get(0).first_name, comments.get(0).users.get(0).last_name);
                                    commentCaptionTitle.setText(titleComment);
                                    commentCaptionText.setText(comments.get(0).text);
                                }
                            } else if (comments.size() == 2) {
                                loadComments.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(comments.get(0).text)) {
                                    final String titleComment = String.format("%s %s", comments.get(0).users.get(0).first_name, comments.get(0).users.get(0).last_name);
                                    commentCaptionTitle.setText(titleComment);
                                    commentCaptionText.setText(comments.get(0).text);
                                }

                                if (!TextUtils.isEmpty(comments.get(comments.size() - 1).text)) {
                                    final String titleComment = String.format("%s %s", comments.get(comments.size() - 1).users.get(0).first_name, comments.get(comments.size() - 1).users.get(0).last_name);
                                    commentCaptionLast.setText(titleComment);
                                    commentCaptionTextLast.setText(comments.get(comments.size() - 1).text);
                                }
                            } else if (comments.size() > 2) {
                                loadComments.setVisibility(View.VISIBLE);
                                loadComments.setText(view.getContext().getString(R.string.view_count_comments, (comments.size())));
                                if (!TextUtils.isEmpty(comments.get(0).text)) {
                                    final String titleComment = String.format("%s %s", comments.get(0).users.get(0).first_name, comments.get(0).users.get(0).last_name);
                                    commentCaptionTitle.setText(titleComment);
                                    commentCaptionText.setText(comments.get(0).text);
                                }

                                if (!TextUtils.isEmpty(comments.get(comments.size() - 1).text)) {
                                    final String titleComment = String.format("%s %s", comments.get(comments.size() - 1).users.get(0).first_name, comments.get(comments.size() - 1).users.get(0).last_name);
                                    commentCaptionLast.setText(titleComment);
                                    commentCaptionTextLast.setText(comments.get(comments.size() - 1).text);


                                }
                            }
                        }
                        break;
                }
            });
        } else {
            if (commentCounter != null) {
                commentCounter.setVisibility(View.GONE);
            }
            cardCommentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the featured card from a submission and switches the card to the submission layout. It
     * hides terms and the CTA, shows the header, and sets like state, like count, comments, report
     * icon, author name, summary icon, location and cover media. commentCount and activityId must
     * parse as numbers.
     */
    private void setupFeaturedActivity(ActivityItem activityItem) {
        if (activityItem == null) {
            showFeaturedItem(false);
            return;
        }

        showTermsAndConditions(false);
        showActivityHeader(true);
        showFeaturedItem(true);
        setupIfTheUserLikeThisActivity(activityItem.userLiked);
        setupNumberLikes(activityItem.likes);
        setupFeaturedCommentUI(Integer.parseInt(activityItem.commentCount),Long.parseLong(activityItem.activityId));

        ctaButton.setVisibility(View.GONE);
        // Made visible first; showOptionIcon then decides the final visibility from the item's
        // fields.
        if (ivReportButton != null) {
            ivReportButton.setVisibility(View.VISIBLE);
        }
        showOptionIcon(activityItem);
        if (nameTextView != null && activityItem.users != null && activityItem.users.size() > 0) {
            UserEntity user = activityItem.users.get(0);
            String name = String.format("%s %s", user.first_name, user.last_name);
            nameTextView.setText(name);
            String colorMain = null;
            // Uses a static presenter on WhiteLabelSettingActivity that may be null; the name
            // keeps its default colour when either the presenter or its main colour is null.
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                colorMain = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            }
            if (colorMain != null) {
                nameTextView.setTextColor(Color.parseColor(colorMain));
            }
        }

        if (ivSummaryIcon != null) {
            if (!TextUtils.isEmpty(activityItem.summary_icon_name)) {
                ivSummaryIcon.setVisibility(View.VISIBLE);
                AWSUtils.displayImage(view.getContext(), ivSummaryIcon, activityItem.summaryIconPath, activityItem.summary_icon_name);
                // The summary icon is tinted only when a white-label presenter exists and returns
                // a colour.
                if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                    String summaryIconColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
                    if (summaryIconColor != null) {
                        ivSummaryIcon.setColorFilter(Color.parseColor(summaryIconColor));
                    }
                }
            } else{
                ivSummaryIcon.setVisibility(View.GONE);
            }
        }
        txtLocation.setText(activityItem.locationDescription);

        // A badge-type related object hides every media view. Any other non-null related object
        // leaves the media views unchanged, and media is loaded only when there is no related
        // object.
        if (activityItem.related_object != null) {
            if (activityItem.related_object.isBadgeType()) {
                vidProgressBar.setVisibility(View.GONE);
                vidPreview.setVisibility(View.GONE);
                vidMute.setVisibility(View.GONE);
                ivActionCover.setVisibility(View.GONE);
                youtube_player_list.setVisibility(View.GONE);
                rel_bg.setVisibility(View.GONE);
                youtubeMinMax.setVisibility(View.GONE);
                youtubeMuteUnmute.setVisibility(View.GONE);
                rel_youtube_parent.setVisibility(View.GONE);
            }
        } else {
            // Attached video or audio shows only the cover image here; it is not played. Without a
            // video id the cover image is shown too.
            if (!TextUtils.isEmpty(activityItem.attachedMediaUrl) && (activityItem.coverAttachedMediaType.equals(MediaType.VIDEO) || activityItem.coverAttachedMediaType.equals(MediaType.AUDIO))) {
                loadMainImage(activityItem.getImageUrl());
            } else if (TextUtils.isEmpty(activityItem.video_id)) {
                loadMainImage(activityItem.getImageUrl());
            } else if (!TextUtils.isEmpty(activityItem.video_id)) {
                // With a non-empty video id, loadMedia takes its YouTube branch first, so the null
                // media type is never read; autoplay is on.
                loadMedia( null, activityItem.video_id, null,null,true);
            }
        }
        // The avatar view is filled from the item by ActionIconImageLoader.
        new ActionIconImageLoader(avatarImageView, view.getContext()).setImageInIconImageView(activityItem);
    }

    /**
     * Fills the featured card for tournament mode from the current stage. It picks the cover
     * media, sets which community actions show, styles the location text as a CTA button, sets the
     * terms text and loads like and comment data from the seed album. It does nothing without a
     * tournament or a current stage. isAutoPlay decides whether video starts playing or is only
     * prepared paused.
     */
    public void setupFeaturedContent(boolean isAutoPlay) {
        if (!validTournament()) {
            return;
        }

        TournamentStageResponse stageResponse = getCurrentStage();
        if (stageResponse == null) {
            return;
        }

        // Read once here and captured by the CTA click handler, so a later round change is seen
        // only after this method runs again.
        RoundType currentRoundType = getCurrentRoundType();

        showFeaturedItem(true);
        showEmptyView(false);
        showComments(stageResponse.getLeaderboardView1Title3CommunityActionsCommentEnabled());
        showActivityHeader(false);

        // The report menu is only for submissions, so its icon is hidden in tournament mode.
        if (ivReportButton != null) {
            ivReportButton.setVisibility(View.GONE);
        }

        // Media priority is a display round video id first, then a video or audio round cover,
        // then a plain image. For YouTube, a thumbnail URL built from the id is passed as the
        // image.
        if (!TextUtils.isEmpty(stageResponse.getDisplayRoundVideoId())) {
            loadMedia(String.format("https://img.youtube.com/vi/%s/0.jpg", stageResponse.getDisplayRoundVideoId()), stageResponse.getDisplayRoundVideoId(), MediaType.NULL, null, isAutoPlay);
        } else if (stageResponse.getRoundCoverAsset().getAttachedMediaType().equals(MediaType.VIDEO)) {
            // For video or audio the cover's full URL is the poster image and the attached asset
            // URL is the stream.
            loadMedia(stageResponse.getRoundCoverAsset().getFullURL(), null, MediaType.VIDEO, stageResponse.getRoundCoverAsset().getAttachedAssetURL(), isAutoPlay);
        } else if (stageResponse.getRoundCoverAsset().getAttachedMediaType().equals(MediaType.AUDIO)) {
            loadMedia(stageResponse.getRoundCoverAsset().getFullURL(), null, MediaType.AUDIO, stageResponse.getRoundCoverAsset().getAttachedAssetURL(), isAutoPlay);
        } else {
            loadMedia(stageResponse.getRoundCoverAsset().getFullURL(), null, MediaType.IMAGE, null, isAutoPlay);
        }

        // The whole action row is hidden only when both community actions and the CTA are
        // disabled.
        if (!stageResponse.getLeaderboardView1Title3CommunityActionsEnabled() && !stageResponse.getLeaderboardView1Title3CommunityActionsCTABtnEnabled()) {
            llCommunityActions.setVisibility(View.GONE);
        }

        // With actions enabled each control follows its own flag and is GONE when off. With
        // actions disabled they turn INVISIBLE, keeping their space in the row.
        if (stageResponse.getLeaderboardView1Title3CommunityActionsEnabled()) {
            if (txtLikesCount != null) {
                txtLikesCount.setVisibility(stageResponse.getCommunityActionsLikeEnabled() ? View.VISIBLE : View.GONE);
                cbxLikeCount.setVisibility(stageResponse.getCommunityActionsLikeEnabled() ? View.VISIBLE : View.GONE);
            }
            ivShare.setVisibility(stageResponse.getCommunityActionsShareEnabled() ? View.VISIBLE : View.GONE);
            commentCounter.setVisibility(stageResponse.getCommunityActionsCommentEnabled() ? View.VISIBLE : View.GONE);
            ivCommentIcon.setVisibility(stageResponse.getCommunityActionsCommentEnabled() ? View.VISIBLE : View.GONE);
        } else {
            if (txtLikesCount != null) {
                txtLikesCount.setVisibility(View.INVISIBLE);
            }
            ivShare.setVisibility(View.INVISIBLE);
            commentCounter.setVisibility(View.INVISIBLE);
            ivCommentIcon.setVisibility(View.INVISIBLE);
            cbxLikeCount.setVisibility(View.INVISIBLE);
        }

        // txtLocation is reused as the CTA button: its visibility follows the CTA flag and it
        // takes the stage's text and colours. The colour strings must be valid for
        // Color.parseColor, which throws on unparseable input.
        txtLocation.setVisibility(stageResponse.getLeaderboardView1Title3CommunityActionsCTABtnEnabled() ? View.VISIBLE : View.GONE);
        txtLocation.setText(stageResponse.getLeaderboardView1Title3CommunityActionsCTABtnText());
        txtLocation.setTextColor(Color.parseColor(stageResponse.getLeaderboardView1Title3CommunityActionsCTABtnTextColor()));
        GradientDrawable gd = new GradientDrawable();
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Both gradient stops use the same colour, giving a flat fill with 5 dp rounded corners.
        gd.setColors(new int[]{Color.parseColor(stageResponse.getLeaderboardView1Title3CommunityActionsCTABtnColor()), Color.parseColor(stageResponse.getLeaderboardView1Title3CommunityActionsCTABtnColor())});
        gd.setCornerRadius(AppHelp.dpToPx(5));
        txtLocation.setBackground(gd);
        // The CTA reads the voting contest achievement id from white-label data, loads that
        // achievement and builds a task type from its first tier only. A submission round opens
        // the camera; an elimination round opens the stacked detail for that task id. Other round
        // types do nothing.
        txtLocation.setOnClickListener(v -> {
            WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(view.getContext());
            whiteLabelDataRepository.getVotingContestAchievementId().observeOn(AndroidSchedulers.mainThread()).subscribe(
                    stringResponse -> {
                        long achievementId;
                        // An empty stored id becomes the sentinel -1, which stops the flow before
                        // any achievement request.
                        if (!TextUtils.isEmpty(stringResponse)) {
                            achievementId = Long.parseLong(stringResponse);
                        } else {
                            achievementId = -1L;
                        }

                        if (achievementId != -1L) {
                            AltazoManager.getInstance().getFullAchievement(achievementId, (status, response, exception, extra) -> {
                                if (status == AltazoApiCall.Status.Valid) {
                                    Category category = AltazoProxy.achievementToCategory(response.getItem(), false);
                                    final TaskTypeResponse taskTypeResponse;
                                    // An achievement with no tiers yields no task type, and the
                                    // user gets the error toast.
                                    if (response.getItem().getTiers().size() > 0) {
                                        taskTypeResponse = AltazoProxy.categoryTaskToTaskTypeResponse(AltazoProxy.achievementTierToCategoryTask(response.getItem().getTiers().get(0), category.title));
                                    } else {
                                        taskTypeResponse = null;
                                    }
                                    if (taskTypeResponse != null) {
                                        if (currentRoundType.equals(RoundType.SUBMISSION)) {
                                            FileCache fileCache = new FileCache(view.getContext());
                                            // The capture file sits in the app's file cache and is
                                            // named by the current time in milliseconds, so each
                                            // tap targets a new file.
                                            Uri outputFileUri = Uri.fromFile(new File(fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis()));
                                            Navigator.openCameraModule(view.getContext(), outputFileUri, null, category, new ArrayList<TaskTypeResponse>(Collections.singletonList(taskTypeResponse)),"tournament_post_type", 1, getTournament());
                                        } else if (currentRoundType.equals(RoundType.ELIMINATION)) {
                                            Navigator.openActivityCardStackedDetail(view.getContext(), null, null, Long.valueOf(taskTypeResponse.id));
                                        }
                                    } else {
                                        ToastHelp.textShort("Error: Invalid taskTypeResponse");
                                    }
                                }
                            });
                        }
                    }, Throwable::printStackTrace
            );

        });
        tvTermsAndConditions.setText(stageResponse.getLeaderboardView1Title3CommunityActionsTermsConditionsText());
        showTermsAndConditions(stageResponse.getLeaderboardView1Title3CommunityActionsTermsConditionsEnabled());

        // Without a seed album the card shows unliked with a count of "0". The zero comment count
        // makes setupFeaturedCommentUI hide comments without sending the -1 album id.
        if (validSeedAlbum()) {
            setupIfTheUserLikeThisActivity(getSeedAlbum().isLiked() ? 1 : 0);
            setupNumberLikes(Long.toString(getSeedAlbum().getLikeCount()));
            setupFeaturedCommentUI(getSeedAlbum().getCommentsCount(), getSeedAlbum().getAlbumId());
        } else {
            setupIfTheUserLikeThisActivity(0);
            setupNumberLikes("0");
            setupFeaturedCommentUI(0, -1);
        }
    }

    /**
     * Shows a still cover image and hides both players and their controls. An empty URL returns
     * before any visibility change, so whatever media was visible stays.
     */
    private void loadMainImage(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        rel_bg.setVisibility(View.VISIBLE);
        rel_youtube_parent.setVisibility(View.GONE);
        youtube_player_list.setVisibility(View.GONE);
        ivActionCover.setVisibility(View.VISIBLE);
        youtubeMinMax.setVisibility(View.GONE);
        youtubeMuteUnmute.setVisibility(View.GONE);
        vidProgressBar.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        vidMute.setVisibility(View.GONE);

        AWSUtils.displayImage(view.getContext(), ivActionCover, imageUrl);
    }

    /**
     * Chooses the player by priority: a non-empty YouTube id wins, then VIDEO or AUDIO goes to
     * ExoPlayer, and anything else shows a still image. coverAttachedMediaType must be non-null
     * whenever the YouTube id is empty. isAutoPlay picks the play or pause variant of the chosen
     * player.
     */
    private void loadMedia(String imageUrl, String youtubeUrl, MediaType coverAttachedMediaType, String attachedAssetUrl, boolean isAutoPlay) {
        if (!TextUtils.isEmpty(youtubeUrl)) {
            // If the YouTube view is not bound, a YouTube id shows nothing, and no other media is
            // loaded either.
            if (youtube_player_list != null) {
                if (isAutoPlay) {
                    playYouTubeVideo(youtubeUrl);
                } else {
                    pauseYouTubeVideo(youtubeUrl);
                }
            }
        } else if (coverAttachedMediaType.equals(MediaType.VIDEO) || coverAttachedMediaType.equals(MediaType.AUDIO)) {
            if (isAutoPlay) {
                playVideoAudio(imageUrl, attachedAssetUrl, coverAttachedMediaType);
            } else {
                pauseVideoAudio(imageUrl, attachedAssetUrl, coverAttachedMediaType);
            }
        } else {
            loadMainImage(imageUrl);
        }
    }

    /**
     * Plays a looping, initially muted video or audio stream over the cover image. An empty stream
     * URL, or a type other than VIDEO or AUDIO, stops any player and shows only the cover. A
     * player that has already reported a playing change is simply resumed, and the URL passed in
     * is not compared.
     */
    public void playVideoAudio(String coverUrl, String attachedUrl, MediaType coverAttachedMediaType) {
        LogCat.d(TAG, "Attempting to play video/audio file from: " + coverUrl);
        this.coverAttachedMediaType = coverAttachedMediaType;
        if (!TextUtils.isEmpty(attachedUrl) && (coverAttachedMediaType.equals(MediaType.VIDEO) || coverAttachedMediaType.equals(MediaType.AUDIO))) {
            if (videoPlayerStatus != null && player != null) {
                player.setPlayWhenReady(true);
                return;
            }
            // The previous player is detached and released before a new one is built.
            if (player != null) {
                player.removeListener(this);
                player.release();
            }
            // Extension renderers are preferred, with adaptive track selection and default
            // parameters.
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(view.getContext())
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(view.getContext(), videoTrackSelectionFactory);
            trackSelector.setParameters(new DefaultTrackSelector.ParametersBuilder(view.getContext()).build());
            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(view.getContext(), renderersFactory);
            builder.setTrackSelector(trackSelector);
            player = builder.build();
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            // Play-when-ready is set before prepare, so playback starts as soon as media is
            // buffered.
            player.setPlayWhenReady(true);
            vidProgressBar.setVisibility(View.GONE);
            vidPreview.setVisibility(View.GONE);

            // Height becomes wrap content so the zoomed video sizes itself; the layout params must
            // be RelativeLayout params for the cast.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vidPreview.getLayoutParams();
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            vidPreview.setLayoutParams(params);
            vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

            vidMute.setVisibility(View.GONE);
            // The cover stays visible and the player hidden until onIsPlayingChanged(true) swaps
            // them.
            ivActionCover.setVisibility(View.VISIBLE);
            AWSUtils.displayImage(view.getContext(), ivActionCover, coverUrl);

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(view.getContext(), Util.getUserAgent(view.getContext(), view.getContext().getString(R.string.app_name)));
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(attachedUrl));
            player.addListener(this);
            vidPreview.setPlayer(player);
            // Starts silent, matching the mute icon set next; onVideoMuteClicked toggles from
            // here.
            player.setVolume(0f);
            vidMute.setImageResource(R.drawable.mute);
            player.prepare(videoSource);
        } else {
            if (player != null) {
                // stop(true) also resets the player's media, and removing the listener stops
                // playing events from swapping the views back.
                player.stop(true);
                player.removeListener(this);
            }

            vidProgressBar.setVisibility(View.GONE);
            vidPreview.setVisibility(View.GONE);
            vidMute.setVisibility(View.GONE);

            ivActionCover.setVisibility(View.VISIBLE);

            AWSUtils.displayImage(view.getContext(), ivActionCover, coverUrl);
        }
    }

    /**
     * Pauses an existing player, if any, without building one or loading a cover.
     */
    public void pauseVideoAudio(String coverUrl, String attachedUrl, MediaType coverAttachedMediaType) {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * In submission mode the min/max icon opens the featured submission's comment screen; in
     * tournament mode it does nothing.
     */
    @OnClick(R.id.ivMinMax)
    public void onClickYouTubeMinMax() {
        if (isDetailSubmission()) {
            Navigator.openActivityCardDetailToComment(view.getContext(), featuredSubmission);
        } else if (isDetailTournament()) {

        }
    }

    @OnClick(R.id.ivMuteUnmute)
    public void onClickYouTubeMuteUnmute() {
        // The player has not reported ready yet
        if (youtubePlayerStatus == null) {
            return;
        }
        // false means muted, so the tap unmutes and records true; a second tap mutes again and
        // records false.
        if (!youtubePlayerStatus) {
            youtubeMuteUnmute.setImageResource(R.drawable.unmute);
            youtube_player_list.unmuteVideo();
            youtubePlayerStatus = true;
        } else if (youtubePlayerStatus) {
            youtubeMuteUnmute.setImageResource(R.drawable.mute);
            youtube_player_list.muteVideo();
            youtubePlayerStatus = false;
        }
    }

    /**
     * Same mute toggle as the icon, triggered by tapping the player's container.
     */
    @OnClick(R.id.rel_youtube_parent)
    public void onClickRlYouTubeParent() {
        if (youtubePlayerStatus == null) {
            return;
        }
        if (!youtubePlayerStatus) {
            youtubeMuteUnmute.setImageResource(R.drawable.unmute);
            youtube_player_list.unmuteVideo();
            youtubePlayerStatus = true;
        } else if (youtubePlayerStatus) {
            youtubeMuteUnmute.setImageResource(R.drawable.mute);
            youtube_player_list.muteVideo();
            youtubePlayerStatus = false;
        }
    }

    /**
     * Shows the YouTube views, hiding ExoPlayer and the cover, and loads the video muted with
     * autoplay, no controls and small quality. When the player reports ready it is marked muted
     * and told to play. The play call is run on the UI thread through the hosting BaseActivity, so
     * the context must be a BaseActivity.
     */
    public void playYouTubeVideo(String videoId) {
        LogCat.d(TAG, "Attempting to play YouTube video id: " + videoId);
        showYouTubePlayer(true);

        YTParams ytParams = new YTParams();
        ytParams.setAutoplay(1);
        ytParams.setAutohide(0);
        ytParams.setVolume(100);
        ytParams.setMute(1);
        ytParams.setControls(0);
        ytParams.setPlaybackQuality(PlaybackQuality.small);

        youtube_player_list.setAutoPlayerHeight(view.getContext());
        youtubeMuteUnmute.setImageResource(R.drawable.mute);
        youtube_player_list.initializeWithUrl(videoId, ytParams, new YoutubePlayerView.YouTubeListener() {
            @Override
            public void onReady() {
                JLog.i("onReady()");
                // Setting false here enables the mute toggles and matches the muted start set by
                // setMute(1).
                youtubePlayerStatus = false;

                ((BaseActivity) view.getContext()).runOnUiThread(new Runnable() {
                    public void run() {
                        youtube_player_list.play();
                    }
                });
            }

            @Override
            public void onStateChange(YoutubePlayerView.STATE state) {
                JLog.i("onStateChange(" + state + ")");
            }

            @Override
            public void onApiChange(String s) {

            }

            @Override
            public void onPlaybackQualityChange(String s) {

            }

            @Override
            public void onPlaybackRateChange(String s) {

            }

            @Override
            public void onCurrentSecond(double second) {

            }

            @Override
            public void onDuration(double duration) {
                JLog.i("onDuration(" + duration + ")");
            }

            @Override
            public void logs(String msg) {
                JLog.d(msg);
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void isMuteState(String value) {
                JLog.i(value);
            }
        });
    }

    /**
     * Loads the same muted YouTube setup but pauses it once ready, and does not call
     * showYouTubePlayer. youtubePlayerStatus is not set here, so the mute toggles ignore taps
     * unless an earlier playYouTubeVideo reached ready.
     */
    public void pauseYouTubeVideo(String videoId) {
        YTParams ytParams = new YTParams();
        ytParams.setAutoplay(1);
        ytParams.setAutohide(0);
        ytParams.setVolume(100);
        ytParams.setMute(1);
        ytParams.setControls(0);
        ytParams.setPlaybackQuality(PlaybackQuality.small);

        youtube_player_list.setAutoPlayerHeight(view.getContext());
        youtubeMuteUnmute.setImageResource(R.drawable.mute);
        youtube_player_list.initializeWithUrl(videoId, ytParams, new YoutubePlayerView.YouTubeListener() {
            @Override
            public void onReady() {
                JLog.i("onReady()");
                ((BaseActivity) view.getContext()).runOnUiThread(new Runnable() {
                    public void run() {
                        youtube_player_list.pause();
                    }
                });
            }

            @Override
            public void onStateChange(YoutubePlayerView.STATE state) {
                JLog.i("onStateChange(" + state + ")");
            }

            @Override
            public void onApiChange(String s) {

            }

            @Override
            public void onPlaybackQualityChange(String s) {

            }

            @Override
            public void onPlaybackRateChange(String s) {

            }

            @Override
            public void onCurrentSecond(double second) {
                Log.e("second", "second");
            }

            @Override
            public void onDuration(double duration) {
                JLog.i("onDuration(" + duration + ")");
            }

            @Override
            public void logs(String msg) {
                JLog.d(msg);
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void isMuteState(String value) {
            }
        });
    }

    /**
     * Records the playing state that gates the resume path in playVideoAudio. On start it hides
     * the cover and reveals the player and its mute button. A pause changes no views.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        videoPlayerStatus = isPlaying;
        if (isPlaying) {
            ivActionCover.setVisibility(View.GONE);

            // For audio, the cover image becomes the player's default artwork so it stays on
            // screen; video needs no artwork.
            if (!coverAttachedMediaType.equals(MediaType.VIDEO)) {
                vidPreview.setDefaultArtwork(ivActionCover.getDrawable());
            }

            vidProgressBar.setVisibility(View.GONE);
            vidPreview.hideController();
            vidPreview.setVisibility(View.VISIBLE);
            vidMute.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The spinner follows ExoPlayer buffering.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        vidProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Showing the YouTube player also hides ExoPlayer, its controls and the cover. Hiding it only
     * hides the YouTube views and restores none of the others.
     */
    public void showYouTubePlayer(boolean show) {
        if (show) {
            vidProgressBar.setVisibility(View.GONE);
            vidPreview.setVisibility(View.GONE);
            vidMute.setVisibility(View.GONE);
            ivActionCover.setVisibility(View.GONE);
        }
        rel_youtube_parent.setVisibility(show ? View.VISIBLE : View.GONE);
        youtube_player_list.setVisibility(show ? View.VISIBLE : View.GONE);
        youtubeMinMax.setVisibility(show ? View.VISIBLE : View.GONE);
        youtubeMuteUnmute.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showPageTitle(boolean show) {
        tvPageTitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showFeaturedItem(boolean show) {
        featuredItem.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showRecyclerView(boolean show) {
        recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showEmptyView(boolean show) {
        emptyViewRoot.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showTermsAndConditions(boolean show) {
        llTermsAndConditions.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showComments(boolean show) {
        flCommentsLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showActivityHeader(boolean show) {
        flActivityCardHeaderLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The mode switch: a featured submission means submission mode.
     */
    private boolean isDetailSubmission() {
        return featuredSubmission != null;
    }

    /**
     * Tournament mode needs both no featured submission and a tournament from the listener; with
     * neither, like and liker taps do nothing.
     */
    private boolean isDetailTournament() {
        return featuredSubmission == null && validTournament();
    }

    private boolean validListener() {
        return listener != null;
    }

    private boolean validTournament() {
        return getTournament() != null;
    }

    private boolean validSeedAlbum() {
        return getSeedAlbum() != null;
    }

    /**
     * Each getter asks the listener on every call, so values always reflect the host's current
     * state. Without a listener they return null, or RoundType.NULL for the round type.
     */
    private TournamentResponse getTournament() {
        return validListener() ? listener.getTournament() : null;
    }

    private TournamentStageResponse getCurrentStage() {
        return validListener() ? listener.getCurrentStage() : null;
    }

    private RoundType getCurrentRoundType() {
        return validListener() ? listener.getCurrentRoundType() : RoundType.NULL;
    }

    private AlbumFullResponse getSeedAlbum() {
        return validListener() ? listener.getSeedAlbum() : null;
    }

    /**
     * Implemented by the host: it supplies the tournament, current stage, round type and seed
     * album on request and handles share taps.
     */
    public interface ITournamentDetailPageDataListener {
        TournamentResponse getTournament();

        TournamentStageResponse getCurrentStage();

        RoundType getCurrentRoundType();

        AlbumFullResponse getSeedAlbum();

        void shareClicked();
    }
}
