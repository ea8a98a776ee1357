/*
 * Binds one home-feed activity item to a card: like state and count, a preview of the first and
 * last comments, tagged users, a name summary, a call-to-action button, the report icon, and a
 * media area. The media area shows one of four things: a badge layout, a cover image, an ExoPlayer
 * preview or an embedded YouTube player. bindData is the entry point and must run before any click
 * handler, because they all read the activityItem field it sets. It fills the text, starts an
 * album request whose callback fills the comment previews, and picks the media mode. The adapter
 * drives playback from outside through playVideoAudio/pauseVideoAudio with a SimpleExoPlayer it
 * owns, and through the YouTube play, pause and release methods. Clicks go to Navigator or to the
 * HomeAdapter.Listener.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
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
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.belredex.allysian.AutoResizeTextView;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.HomeAdapter;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.downloadimage.Utils;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.LikableResponse;

import java.util.List;

import rx.Subscription;

/**
 * Implements Player.EventListener so that the ExoPlayer handed over in playVideoAudio can report
 * buffering and playback start back to this card. playVideoAudio adds the holder as a listener,
 * and onIsPlayingChanged or pauseVideoAudio removes it again.
 */
public class ActivityViewHolder extends BaseHolder<ActivityItem> implements Player.EventListener {

    /**
     * Static, so one value is shared by every holder. Only its second element is read, in
     * bindData: a null pair counts as enabled, so the stacked name summary is built unless the
     * pair is present with second == false.
     */
    private static Pair<Boolean, Boolean> stackedEnabled = null;
    private final ServerAPI serverAPI;
    @BindView(R.id.activity_card_avatar_image_view)
    ImageView avatarImageView;
    @BindView(R.id.activity_card_name_text_view)
    TextView nameTextView;
    @BindView(R.id.txtLikesCount)
    TextView txtLikesCount;
    @BindView(R.id.commentCounter)
    TextView commentCounter;
    @BindView(R.id.cbxLikeCount)
    AppCompatCheckBox cbxLikeCount;
    @BindView(R.id.activity_card_cta_text_view)
    AutoResizeTextView ctaButton;
    @BindView(R.id.ivCommentIcon)
    AppCompatImageView ivCommentIcon;
    @BindView(R.id.ivReportButton)
    ImageView ivReportButton;
    @BindView(R.id.activity_card_summary_text_view)
    TextView txtDescription;
    @BindView(R.id.card_detail_iv_summary)
    ImageView ivSummaryIcon;
    @BindView(R.id.txtLocation)
    TextView txtLocation;
    @BindView(R.id.loadComments)
    TextView loadComments;
    @BindView(R.id.ivBackgroundCover)
    ImageView ivActionCover;
    @BindView(R.id.vidPreview)
    PlayerView vidPreview;
    @BindView(R.id.vidMute)
    ImageButton vidMute;
    @BindView(R.id.progressBar)
    ProgressBar vidProgressBar;
    @BindView(R.id.card_comment_layout)
    LinearLayout cardCommentLayout;
    @BindView(R.id.badge_activity_card_layout)
    BadgeActivityCardBackgroundLayout badgeActivityCardBackgroundLayout;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    @BindView(R.id.commentCaptionText)
    TextView commentCaptionText;

    @BindView(R.id.commentCaptionLast)
    TextView commentCaptionLast;
    @BindView(R.id.commentCaptionTextLast)
    TextView commentCaptionTextLast;

    @BindView(R.id.commentCaptionTitle)
    TextView commentCaptionTitle;
    @BindView(R.id.llTagged)
    LinearLayout llTagged;
    @BindView(R.id.tvTaggedUsers)
    AppCompatTextView tvTaggedUsers;
    @BindView(R.id.rel_bg)
    RelativeLayout rel_bg;

    @BindView(R.id.youtube_player_list)
    YouTubePlayerView youtube_player_list;
    /**
     * Last visibility percentage written by the scroll listener installed in getFocusedItem;
     * starts at 0 and keeps the value for the last item the loop visited.
     */
    int percentFirst=0;

    /**
     * The item from the most recent bindData call. Click handlers and async callbacks read this
     * field when they run, not when they were created, so a callback that completes after the
     * holder is rebound works on the newly bound item.
     */
    public ActivityItem activityItem;
    private HomeAdapter.Listener listener;
    private Subscription subscription;
    private Context context;
    private UserDBEntity currentUser;
    /**
     * White-label color string read from the static presenter in bindData. It is only overwritten
     * when the presenter returns non-null, so a value from an earlier bind stays in effect if the
     * presenter later disappears or returns null.
     */
    private String valueColorWLS;
    private RecyclerView recyclerView;
    private Lifecycle lifecycle;
    private View view;
    /**
     * The current user is read once here, so a holder keeps the user that was logged in when it
     * was created. The cast on the context requires the item view to be inflated from a
     * BaseActivity; any other context throws ClassCastException.
     */
    public ActivityViewHolder(View itemView, HomeAdapter.Listener listener,RecyclerView recyclerView) {
        super(itemView);
        this.listener = listener;
        this.context = itemView.getContext();
        this.currentUser = UserDBEntity.get();
        this.serverAPI = Dependencies.getServerAPI();
        this.recyclerView=recyclerView;
        this.view=itemView;
        lifecycle= ((BaseActivity) context).getLifecycle();

    }

    public static void setStackedEnabled(Pair<Boolean, Boolean> stackedEnabled) {
        ActivityViewHolder.stackedEnabled = stackedEnabled;
    }

    /**
     * Does nothing while no subscription is held; otherwise unsubscribes the held one.
     */
    public void clearSubscription() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Forwards the list to the base holder, then logs its size; a null list throws at data.size().
     */
    @Override
    public void baseactivitydata(List<ActivityItem> data) {
        super.baseactivitydata(data);

        Log.e("activity",data.size()+"");
    }

    /**
     * Runs on every (re)bind of a recycled view, so each branch that shows a view must have a
     * matching branch that hides it, or the previous item's state would show through.
     */
    @Override
    public void bindData(ActivityItem baseItem) {
        activityItem = baseItem;
        // The same presenter color is read again further down for the summary icon tint.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String valuePreferense = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
            if (valuePreferense != null) {
                valueColorWLS = valuePreferense;
            }
        }
        // Signals the listener before the album request below starts, so it can show a loading
        // state for the comments.
        listener.showLoadingCommentUi(activityItem);
        setupIfTheUserLikeThisActivity(activityItem.userLiked);
        // setupNumberLikes parses the string as a long, so a likes value that is not numeric
        // throws NumberFormatException here.
        setupNumberLikes(activityItem.likes);
        commentCounter.setText(String.valueOf(activityItem.commentCount));
        setTaggedUsers(activityItem);
        if (txtDescription != null) {
            String description;
            // Summary and relative time are joined into one HTML string so a single TextView can
            // show them with different colors, the time in a smaller font. The summary is inserted
            // as is, so any tags it contains are interpreted by Html.fromHtml.
            String text = "<font color=#333333>" + activityItem.summary + "</font>";
            String timeStamp = "<font color=#9b9b9b><small>" + DateUtils.getDisplayTime(context, activityItem.timestamp) + "</small></font>";
            description = text + " " + timeStamp;
            // The flags overload of Html.fromHtml exists only from API 24; older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtDescription.setText(Html.fromHtml(description));
            }
        }
        showOptionIcon();
        // Only a count other than "0" triggers the network fetch. For "0" the else branch hides
        // both the counter and the preview block.
        if (commentCounter != null && !"0".equals(activityItem.commentCount)) {
            commentCounter.setVisibility(View.VISIBLE);
            commentCounter.setText(activityItem.commentCount);
            // Requests the album with connectionPreviewSize 10, so the response carries a bounded
            // preview list of comments while getCommentsCount gives the full total.
            AltazoApiHelper.set(itemView.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .addParam("connectionPreviewSize", 10)
                    .albumApi().performGetAlbum(Long.parseLong(activityItem.activityId),  new IOnFinished<AlbumFullResponse>() {
                        @Override
                        public void onFinished(AltazoApiCall.Status status, AlbumFullResponse res, AltazoException e, Object... objects) {
                            // Only the Valid status is handled. For any other status the counter
                            // keeps the text set above, and the preview block keeps whatever
                            // visibility it had.
                            switch(status) {
                                case Valid:
                                    // The server total replaces the count taken from the item, so
                                    // the counter reflects the latest value even if the feed data
                                    // was stale.
                                    int numericValue = res.getCommentsCount();
                                    commentCounter.setText(String.valueOf(numericValue));

                                    List<Comment> comments = AltazoProxy.toCommentList(res.getComments());
                                    // With an empty list nothing inside this block runs, so
                                    // cardCommentLayout keeps the visibility it had from an
                                    // earlier bind.
                                    if (!comments.isEmpty()) {
                                        cardCommentLayout.setVisibility(View.VISIBLE);
                                        // One comment: only the first row is used; the second row
                                        // and the "view comments" link are hidden.
                                        if (comments.size()==1)
                                        {
                                            commentCaptionLast.setVisibility(View.GONE);
                                            commentCaptionTextLast.setVisibility(View.GONE);
                                            loadComments.setVisibility(View.GONE);
                                            if (!TextUtils.isEmpty(comments.get(0).text))
                                            {
                                                // The author is the first user attached to the
                                                // comment, formatted "first last". A comment with
                                                // empty text leaves both the title and the text of
                                                // that row unchanged.
                                                commentCaptionTitle.setText(String.format("%s %s", comments.get(0).users.get(0).first_name, comments.get(0).users.get(0).last_name));
                                                commentCaptionText.setText(comments.get(0).text);
                                            }

                                        }
                                       else if (comments.size()==2) {
                                            // Two comments: the first and the last (the second)
                                            // are shown in the two rows, with no "view comments"
                                            // link.
                                            commentCaptionLast.setVisibility(View.VISIBLE);
                                            commentCaptionTextLast.setVisibility(View.VISIBLE);
                                            loadComments.setVisibility(View.GONE);
                                            if (!TextUtils.isEmpty(comments.get(0).text))
                                            {
                                                commentCaptionTitle.setText(String.format("%s %s", comments.get(0).users.get(0).first_name, comments.get(0).users.get(0).last_name));
                                                commentCaptionText.setText(comments.get(0).text);
                                            }
                                            if (!TextUtils.isEmpty(comments.get(comments.size()-1).text))
                                            {
                                                commentCaptionLast.setText(String.format("%s %s", comments.get(comments.size()-1).users.get(0).first_name, comments.get(comments.size()-1).users.get(0).last_name));
                                                commentCaptionTextLast.setText(comments.get(comments.size()-1).text);
                                            }
                                        }
                                       else if (comments.size()>2) {
                                            commentCaptionLast.setVisibility(View.VISIBLE);
                                            commentCaptionTextLast.setVisibility(View.VISIBLE);
                                            loadComments.setVisibility(View.VISIBLE);
                                            loadComments.setText(context.getString(R.string.view_count_comments, numericValue));
                                            if (!TextUtils.isEmpty(comments.get(0).text))
                                            {
                                                commentCaptionTitle.setText(String.format("%s %s", comments.get(0).users.get(0).first_name, comments.get(0).users.get(0).last_name));
                                                commentCaptionText.setText(comments.get(0).text);
                                            }
                                            if (!TextUtils.isEmpty(comments.get(comments.size()-1).text))
                                            {
                                                commentCaptionLast.setText(String.format("%s %s", comments.get(comments.size()-1).users.get(0).first_name, comments.get(comments.size()-1).users.get(0).last_name));
                                                commentCaptionTextLast.setText(comments.get(comments.size()-1).text);
                                            }
                                        }

                                    }

                                    break;
                            }
                        }
                    });
        } else {
            // A zero count hides both the counter and the whole comment preview, so a recycled
            // view does not keep another item's comments.
            if (commentCounter != null) {
                commentCounter.setVisibility(View.GONE);
            }
            cardCommentLayout.setVisibility(View.GONE);
        }
        // The CTA is hidden first and shown again only through setupCTAButton, so items without a
        // link title never show a stale button.
        ctaButton.setVisibility(View.GONE);
        // Runs after showOptionIcon and overrides it. A card with a CTA title hides the report
        // icon even for an admin, and a card without one shows it even where showOptionIcon hid
        // it, including for badge items.
        if (activityItem.linkto != null && !TextUtils.isEmpty(activityItem.linkto.title)) {
            if (ivReportButton != null) {
                ivReportButton.setVisibility(View.GONE);
            }
            setupCTAButton();
        } else {
            if (ivReportButton != null) {
                ivReportButton.setVisibility(View.VISIBLE);
            }
        }
        if (nameTextView != null) {
            // The stacked summary needs a non-null totalPeopleCount and stacked mode enabled.
            // Example: friends 2, others 1 gives "First Last, 2 friends, & 1 other". Friends 1,
            // others 0 gives "First Last & 1 friend". Both zero leaves just the name.
            if (activityItem.totalPeopleCount != null && (stackedEnabled == null || stackedEnabled.second)) {
                StringBuilder nameSummary = new StringBuilder();
                // The null check is on user while the name is read from the users list, so a
                // non-null user with a null users list throws here.
                if (activityItem.user != null) {
                    if (activityItem.users.size() > 0) {
                        UserEntity user = activityItem.users.get(0);
                        nameSummary.append(String.format("%s %s", user.first_name, user.last_name));
                    }
                }

                long otherCount = activityItem.getTotalOtherCount();
                if (activityItem.totalFriendsCount > 0 && otherCount > 0) {
                    nameSummary.append(", ");
                    nameSummary.append(activityItem.totalFriendsCount);
                    nameSummary.append(" friend");
                    if (activityItem.totalFriendsCount > 1) nameSummary.append("s");
                    nameSummary.append(", & ");
                    nameSummary.append(otherCount);
                    nameSummary.append(" other");
                    if (otherCount > 1) nameSummary.append("s");
                } else if (activityItem.totalFriendsCount > 0) {
                    nameSummary.append(" & ");
                    nameSummary.append(activityItem.totalFriendsCount);
                    nameSummary.append(" friend");
                    if (activityItem.totalFriendsCount > 1) nameSummary.append("s");
                } else if (otherCount > 0) {
                    nameSummary.append(" & ");
                    nameSummary.append(otherCount);
                    nameSummary.append(" other");
                    if (otherCount > 1) nameSummary.append("s");
                }
                nameTextView.setText(nameSummary.toString());
            } else if (activityItem.user != null) {
                if (activityItem.users.size() > 0) {
                    UserEntity user = activityItem.users.get(0);
                    nameTextView.setText(String.format("%s %s", user.first_name, user.last_name));
                }
            }
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so an
            // invalid white-label value fails the whole bind at this point.
            if (valueColorWLS != null) {
                nameTextView.setTextColor(Color.parseColor(valueColorWLS));
            }
        }

        if (ivSummaryIcon != null) {
            // The icon is shown only when an icon name exists and is tinted with the white-label
            // color when one is available; otherwise it is hidden.
            if (!TextUtils.isEmpty(activityItem.summary_icon_name)) {
                ivSummaryIcon.setVisibility(View.VISIBLE);
                AWSUtils.displayImage(context, ivSummaryIcon, activityItem.summaryIconPath, activityItem.summary_icon_name);
                if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                    String valuePreferense = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
                    if (valuePreferense != null) {
                        ivSummaryIcon.setColorFilter(Color.parseColor(valuePreferense));
                    }
                }
            } else {
                ivSummaryIcon.setVisibility(View.GONE);
            }
        }

        txtLocation.setText(activityItem.locationDescription);
        // A related object takes precedence over attached media and YouTube. Only the badge type
        // changes the media views; any other related object leaves them as the previous bind left
        // them.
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
                    // The badge layout is optional in the layout, hence the null check; when
                    // present it is filled from the related object's data.
                    badgeActivityCardBackgroundLayout.bind(activityItem.related_object.object_data);
                }
            }
        } else {
            // Media choice, in order: an attached video or audio URL shows only the cover here,
            // and actual playback starts when the adapter calls playVideoAudio. No YouTube id
            // shows the cover image. Otherwise the YouTube player is set up.
            // coverAttachedMediaType must be non-null when a URL is present.
            if (!TextUtils.isEmpty(activityItem.attachedMediaUrl) && (activityItem.coverAttachedMediaType.equals(MediaType.VIDEO) || activityItem.coverAttachedMediaType.equals(MediaType.AUDIO))) {
                loadMainImage();

            } else if (TextUtils.isEmpty(activityItem.video_id)) {
                loadMainImage();
            } else if (!TextUtils.isEmpty(activityItem.video_id))
            {
                loadYouTubeVideo();

            }

        }
        // Avatar loading is delegated to the listener, which receives the view and the item.
        listener.loadAvatar(avatarImageView, activityItem);
    }

    /**
     * Releases the embedded YouTube player's resources; the view should not be used for playback
     * afterwards.
     */
    public void onDestroy() {
        if (youtube_player_list != null)
            youtube_player_list.release();
    }

    /**
     * getYouTubePlayerWhenReady defers the callback until the player is ready, so a pause
     * requested during initialization still takes effect.
     */
    public void onPause() {
        if (youtube_player_list != null)
        youtube_player_list.getYouTubePlayerWhenReady(youTubePlayer -> {

            youTubePlayer.pause();

        });
    }
    /**
     * Shows at most two tagged names. Example: three connections give "A, B...", two give "A, B",
     * one gives "A", and zero or null hides the row. The text is set in every case, so an empty
     * summary clears the text of a recycled view.
     */
    private void setTaggedUsers(ActivityItem item) {

        StringBuilder nameSummary = new StringBuilder();
        if (item!=null && item.connections!=null) {
            llTagged.setVisibility(View.VISIBLE);
            if (item.connections.size() > 2) {
                nameSummary.append(item.connections.get(0).getDisplay());
                nameSummary.append(", ");
                nameSummary.append(item.connections.get(1).getDisplay());
                nameSummary.append("...");
            }
            else if (item.connections.size() == 1) {
                nameSummary.append(item.connections.get(0).getDisplay());
            }
            else if (item.connections.size() == 2) {
                nameSummary.append(item.connections.get(0).getDisplay());
                nameSummary.append(", ");
                nameSummary.append(item.connections.get(1).getDisplay());
            }
            else {
                llTagged.setVisibility(View.GONE);
            }
        } else  {
            llTagged.setVisibility(View.GONE);
        }
        tvTaggedUsers.setText(nameSummary.toString());
    }

    /**
     * Installs (API 23+) a scroll listener that recomputes, for each visible row, the percentage
     * of its height that lies inside the list's frame, and logs it. The return value is whatever
     * percentFirst held at call time, not a result of this scroll. Each call replaces the list's
     * previous scroll-change listener.
     */
    private int getFocusedItem(RecyclerView recyclerView) {



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Rect visibleFrame = new Rect();
                    recyclerView.getGlobalVisibleRect(visibleFrame);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int first=layoutManager.findFirstVisibleItemPosition();
                    int last=layoutManager.findLastVisibleItemPosition();
                    for (int i = first; i <= last; i++) {
                        View itemView = layoutManager.findViewByPosition(i);
                        Rect itemRect = new Rect();
                        itemView.getGlobalVisibleRect(itemRect);

                        // Percentage of the item's height that lies inside the list's visible frame
                        if (itemRect.bottom >= visibleFrame.bottom) {
                            // Item cut off at the bottom: the visible part runs from its top to
                            // the frame's bottom. Example: frame bottom 1000, item top 700, height
                            // 400 gives 300*100/400 = 75.
                            int visibleHeight = visibleFrame.bottom - itemRect.top;
                            percentFirst = (visibleHeight*100)/layoutManager.findViewByPosition(i).getHeight();
                        } else {
                            // Item cut off at the top: the visible part runs from the frame's top
                            // to its bottom. Example: item bottom 300, frame top 100, height 400
                            // gives 50. A row wholly inside the frame can exceed 100 here, which
                            // the separate log branch below catches.
                            int visibleHeight = itemRect.bottom - visibleFrame.top;
                            percentFirst = (visibleHeight*100)/layoutManager.findViewByPosition(i).getHeight();
                        }
                        if (percentFirst > 100) {
                            Log.e("percentFirst",""+percentFirst);
                        } else {
                            Log.e("Pause",""+percentFirst);
                        }

                    }
                }
            });
        }


        return percentFirst;
    }

    /**
     * Stops the shared player and detaches this holder as both its listener and its view, then
     * puts the cover image and avatar back. A null player still resets the views.
     */
    public void pauseVideoAudio(ActivityItem item, SimpleExoPlayer player) {
        if (player != null) {
            player.stop();

            player.removeListener(this);
        }
        vidProgressBar.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        vidPreview.setPlayer(null);
        vidMute.setVisibility(View.GONE);
        ivActionCover.setVisibility(View.VISIBLE);
        avatarImageView.setVisibility(View.VISIBLE);

    }
    /**
     * Switches the media area to the YouTube player and hides every other media view, including
     * the optional badge layout.
     */
    public void loadYouTubeVideo() {
        vidProgressBar.setVisibility(View.GONE);
        vidPreview.setVisibility(View.GONE);
        vidMute.setVisibility(View.GONE);
        ivActionCover.setVisibility(View.GONE);
        youtube_player_list.setVisibility(View.VISIBLE);

        if (badgeActivityCardBackgroundLayout != null) {
            badgeActivityCardBackgroundLayout.setVisibility(View.GONE);
        }
        
        // The player library throws if initialize is called twice on the same view. The catch path
        // therefore handles a recycled view that is already initialized by reusing its player
        // instead of creating a new one.
        try {
            youtube_player_list.initialize(new AbstractYouTubePlayerListener() {
                @Override
                public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
                    super.onStateChange(youTubePlayer, state);
                    if (state.equals(PlayerConstants.PlayerState.ENDED)) {
                        // Clearing the tag when a video ends means a later play request for the
                        // same id loads it again instead of just resuming.
                        youtube_player_list.setTag(null);
                    }
                }

                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    super.onReady(youTubePlayer);
                    // Applies the holder's current mute flag as soon as the player is ready, then
                    // cues the video at 0 seconds; cueVideo shows it without starting playback.
                    if (youTubeMuted)
                        youTubePlayer.mute();
                    else youTubePlayer.unMute();
                    youTubePlayer.cueVideo(activityItem.video_id, 0f);
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
            // The view's tag holds the id of the video last loaded into it. The cue is skipped
            // when it already matches this item's id, so the current video is not reset.
            Object url = youtube_player_list.getTag();
            String oldUrl = null;
            if (url != null) {
                oldUrl = (String) url;
            }
            boolean isPlaying;
            isPlaying = !TextUtils.isEmpty(oldUrl) ? oldUrl.equals(activityItem.video_id) : false;
            youtube_player_list.getYouTubePlayerWhenReady(youTubePlayer -> {
                if (!isPlaying) {
                    youTubePlayer.cueVideo(activityItem.video_id, 0f);
                    youtube_player_list.setTag(activityItem.video_id);
                }
            });
        }
        // Removing the listener before adding it keeps repeated binds from stacking several
        // fullscreen listeners on the same view.
        youtube_player_list.removeFullScreenListener(youtubePlayerFullScreenListener);
        youtube_player_list.addFullScreenListener(youtubePlayerFullScreenListener);
        youtube_player_list.getPlayerUiController().showFullscreenButton(true);
        youtube_player_list.getPlayerUiController().showMenuButton(false);
        youtube_player_list.getPlayerUiController().showCustomAction1(false);
        youtube_player_list.getPlayerUiController().showCustomAction2(false);
        youtube_player_list.getPlayerUiController().showYouTubeButton(false);
        // The mute button is created once per holder. It is removed and then re-added to the
        // player UI on each bind so it appears exactly once, and its click toggles the shared mute
        // flag.
        if (youtubeMuteUnmute == null) {
            youtubeMuteUnmute = new ImageView(context);
        }
        youtubeMuteUnmute.setImageResource(R.drawable.mute);
        youtubeMuteUnmute.setOnClickListener(view -> onClickYouTubeMuteUnmute());
        youtube_player_list.getPlayerUiController().removeView(youtubeMuteUnmute);
        youtube_player_list.getPlayerUiController().addView(youtubeMuteUnmute);

    }
    
    /**
     * Cards start muted. The flag is flipped inside the player-ready callbacks, so it changes only
     * once the player exists, while the icon changes immediately on tap.
     */
    private boolean youTubeMuted = true;
    ImageView youtubeMuteUnmute;

    /**
     * Also reached from onYouTubePlayerExitFullScreen; both open the item's detail screen scrolled
     * to comments.
     */
    @OnClick(R.id.back_button_fullscreen)
    public void onClickYouTubeMinMax() {
        Navigator.openActivityCardDetailToComment(itemView.getContext(), activityItem);
    }

    /**
     * Toggles mute on the YouTube player. The icon switches at once; the player call and the flag
     * update wait for the player to be ready.
     */
    @OnClick(R.id.youtube_mute)
    public void onClickYouTubeMuteUnmute() {
        if (youTubeMuted) {
            youtubeMuteUnmute.setImageResource(R.drawable.unmute);
            youtube_player_list.getYouTubePlayerWhenReady(youTubePlayer -> {
                youTubePlayer.unMute();
                youTubeMuted = false;
            });
        }
        else if (!youTubeMuted) {
            youtubeMuteUnmute.setImageResource(R.drawable.mute);
            youtube_player_list.getYouTubePlayerWhenReady(youTubePlayer -> {
                youTubePlayer.mute();
                youTubeMuted = true;
            });
        }
    }
    
    /**
     * Pauses the embedded player once it is ready; does nothing when the view is absent.
     */
    public  void pauseYouTubeVideo(ActivityItem item){

        if (youtube_player_list!=null)
        youtube_player_list.getYouTubePlayerWhenReady(youTubePlayer -> {

            youTubePlayer.pause();

        });
    }
    
    /**
     * Entering fullscreen is immediately undone, and the resulting exit opens the detail screen.
     * The player's fullscreen button therefore acts as a link to the item's detail page.
     */
    private YouTubePlayerFullScreenListener youtubePlayerFullScreenListener = new YouTubePlayerFullScreenListener() {
        @Override
        public void onYouTubePlayerEnterFullScreen() {
            if (youtube_player_list != null)
                youtube_player_list.exitFullScreen();
        }

        @Override
        public void onYouTubePlayerExitFullScreen() {
            onClickYouTubeMinMax();
        }
    };
    
    /**
     * Report icon rules, checked in order: an admin always sees it; otherwise it shows for a user
     * highlight that the current user has not flagged, or for photo_verify == 1. A null highlight
     * throws at equals. bindData may override the result afterwards based on the CTA.
     */
    private void showOptionIcon() {
        if (currentUser != null && currentUser.isBEadmin) {
            if (ivReportButton != null) {
                ivReportButton.setVisibility(View.VISIBLE);
            }
        } else if (activityItem.highlight.equals("user") && !activityItem.bad_flagged_by_me) {
            if (ivReportButton != null) {
                ivReportButton.setVisibility(View.VISIBLE);
            }
        } else if (activityItem.photo_verify == 1) {
            if (ivReportButton != null) {
                ivReportButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (ivReportButton != null) {
                ivReportButton.setVisibility(View.GONE);
            }
        }

        // Items whose source_model is "badges" hide the icon regardless of the rules above. Unlike
        // the branches above, this line has no null check on the view.
        if (!StringUtil.isEmptyString(activityItem.source_model) &&
                "badges".equals(activityItem.source_model)) {
            ivReportButton.setVisibility(View.GONE);
        }
    }

    /**
     * Called by ExoPlayer while this holder is registered. On the first transition to playing it
     * swaps the cover for the video view. For audio, the cover drawable becomes the player's
     * artwork so the area is not blank. The listener is then removed, so later state changes,
     * including buffering, no longer reach this holder.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            ivActionCover.setVisibility(View.GONE);
            if (!activityItem.coverAttachedMediaType.equals(MediaType.VIDEO)) {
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
     * Mirrors ExoPlayer buffering on the spinner; it stops updating once onIsPlayingChanged
     * removes the listener.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        vidProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Cover-image mode: hides the YouTube, video, mute and badge views and shows the cover and
     * avatar. The Glide load is skipped when GlideHelp rejects the context, leaving the cover with
     * its previous drawable.
     */
    private void loadMainImage() {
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
        if (GlideHelp.isValidContextForGlide(context)) {
            // The placeholder color shows while the image loads and the error color if the load
            // fails; centerInside keeps the whole image visible without cropping.
            Glide.with(context)
                    .load(activityItem.getImageUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.color.white)
                            .centerInside()
                            .error(R.color.place_holder_gray)
                    )
                    .into(ivActionCover);
        }
    }

    /**
     * Any positive count means liked; 0 or negative leaves the box unchecked.
     */
    private void setupIfTheUserLikeThisActivity(int userLiked) {
        cbxLikeCount.setChecked(userLiked > 0);
    }

    /**
     * Shows the CTA with the link title, letting the auto-resize view shrink the text down to 12.
     * With a white-label color it gets white fill, 7px rounded corners and a 2px border in that
     * color.
     */
    private void setupCTAButton() {
        ctaButton.setMinTextSize(12f);
        ctaButton.setVisibility(View.VISIBLE);
        ctaButton.setText(activityItem.linkto.title);
        if (valueColorWLS != null) {
            ctaButton.setTextColor(Color.parseColor(valueColorWLS));
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(7.0f);
            gd.setColor(Color.WHITE);
            gd.setStroke(2, Color.parseColor(valueColorWLS));
            ctaButton.setBackgroundDrawable(gd);
        }
    }

    /**
     * Whole-card tap. A stacked item opens tournament groups when tournamentAlbumId is set and not
     * -1; otherwise it opens the stacked detail with the listener's current filters. A non-stacked
     * item opens the plain detail screen.
     */
    @Override
    public void bindEvent() {
        itemView.setOnClickListener(v -> {
            if (activityItem.isStackedActivity()) {
                if (activityItem.tournamentAlbumId != null && activityItem.tournamentAlbumId != -1L) {
                    Navigator.openTournamentGroupsActivity(itemView.getContext(), null, this.activityItem.source_data.id, this.activityItem.albumTypeId);
                } else {
                    Navigator.openActivityCardStackedDetail(itemView.getContext(), activityItem, listener.getSelectedFilters());
                }
            } else {
                Navigator.openActivityCardDetail(itemView.getContext(), activityItem);
            }
        });
    }

    /**
     * By the time this runs the checkbox has already toggled, so isChecked is the state the user
     * wants; likeActivity receives it as the like-or-unlike choice.
     */
    @OnClick(R.id.cbxLikeCount)
    void onLikeButtonClick() {
        if (listener != null && activityItem != null) {
            likeActivity(currentUser.user_id, activityItem.activityId, cbxLikeCount.isChecked());
        }
    }

    @OnClick({R.id.activity_card_avatar_image_view , R.id.status_card_avatar_image_view})
    @Optional
    void onAvatarUserClick() {
        if (listener != null && activityItem != null) {
            UserEntity user = activityItem.users.get(0);
            listener.onUserAvatarClick(user);
        }
    }

    @OnClick(R.id.ivCommentIcon)
    void onCommentButtonClick() {
        Navigator.openActivityCardDetailToComment(itemView.getContext(), activityItem);
    }

    /**
     * Opens the likers list, passing the first user's id with the activity id; does nothing when
     * there are no users.
     */
    @OnClick(R.id.txtLikesCount)
    void onLikesCountClick() {
        if (activityItem.users != null && !activityItem.users.isEmpty()) {
            String userId = activityItem.users.get(0).user_id;
            Navigator.openLikerActivity(itemView.getContext(), userId, activityItem.activityId);
        }
    }

    @OnClick(R.id.ivShare)
    void onShareButtonClick() {
        if (listener != null) {
            listener.shareClicked(activityItem);
        }
    }

    @OnClick(R.id.ivReportButton)
    void onReportButtonClick() {
        // The post counts as the user's own only when exactly one user is attached and that user
        // is the current user, or when the current user is an admin. This decides which options
        // the flag dialog offers.
        String userId = activityItem.users != null && activityItem.users.size() == 1 ? activityItem.users.get(0).user_id : "";
        boolean selfPost = currentUser.isBEadmin || currentUser.user_id.equals(userId);
        // if has media attachment
        boolean hasMediaAttachment = !TextUtils.isEmpty(activityItem.video_id);
        DialogFactory.createContentFlaggingDialog(context, selfPost, hasMediaAttachment,
                new FlagContentListener() {
                    @Override
                    public void onReportButtonListener(DialogInterface dialog) {
                        listener.reportActivity(activityItem);
                    }

                    @Override
                    public void onDeleteButtonListener(DialogInterface dialog) {
                        listener.deleteActivity(activityItem);
                    }

                    @Override
                    public void onSaveImageToLocal(DialogInterface dialog) {
                        Utils.saveImageToLocal((Activity) context, activityItem);
                    }

                    @Override
                    public void onCancelButtonListener(DialogInterface dialog) {

                    }
                }).show();
    }

    /**
     * When offline, only a toast is shown and no request is sent. Otherwise it calls add-like or
     * remove-like for this album using the ids parsed as longs; a non-numeric id throws
     * NumberFormatException before the call.
     */
    private void likeActivity(String userId, String id, boolean isLikeClicked) {
        if (!CommonUtils.isNetworkOnline(itemView.getContext())) {
            Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (isLikeClicked) {
                AltazoApiHelper.set(itemView.getContext())
                        .accountId(Long.parseLong(userId))
                        .likeApi().performAddLike(ClassNameApiMap.ALBUM, Long.parseLong(id), null, null, true, new IOnFinished<LikableResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, LikableResponse res, AltazoException e, Object... objects) {
                                switch (status) {
                                    case Valid:
                                        activityItem.userLiked = 1;
                                        // The count shown comes from the server response rather
                                        // than a local +1, so it also includes likes from other
                                        // users since the last refresh.
                                        activityItem.likes = Long.toString(res.getLikeCount());
                                        AltazoManager.getInstance().sendAnalytics("Usage", "Recognition", "Liked");
                                        break;
                                }
                                // The redraw runs for every status. A failed call leaves the item
                                // unchanged, so the checkbox returns to its state before the tap
                                // and the count stays as it was.
                                setupIfTheUserLikeThisActivity(activityItem.userLiked);
                                setupNumberLikes(activityItem.likes);
                            }
                        });
            } else {
                AltazoApiHelper.set(itemView.getContext())
                        .accountId(Long.parseLong(userId))
                        .likeApi()
                        .performRemoveLike(ClassNameApiMap.ALBUM, Long.parseLong(id), new IOnFinished<LikableResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, LikableResponse res, AltazoException e, Object... objects) {
                                switch (status) {
                                    case Valid:
                                        activityItem.userLiked = 0;
                                        activityItem.likes = Long.toString(res.getLikeCount());
                                        AltazoManager.getInstance().sendAnalytics("Usage", "Recognition", "Unliked");
                                        break;
                                }
                                setupIfTheUserLikeThisActivity(activityItem.userLiked);
                                setupNumberLikes(activityItem.likes);
                            }
                        });
            }
        }
    }

    /**
     * Chooses the singular string only for exactly 1; 0 and larger counts use the plural. The
     * original string, not the parsed number, fills the placeholder.
     */
    private void setupNumberLikes(String like) {
        if (txtLikesCount != null) {
            long likeCount = Long.parseLong(like);
            if (likeCount == 1) {
                txtLikesCount.setText(itemView.getResources().getString(R.string.recognition_wall_activity_card_number_of_like, like));
            } else {
                txtLikesCount.setText(itemView.getResources().getString(R.string.recognition_wall_activity_card_number_of_likes, like));
            }
        }
    }

    /**
     * Toggles volume between silent and full. Any volume below 1.0, such as 0 or 0.5, goes to 1.0
     * with the unmute icon; 1.0 goes to 0. It assumes the attached player is a SimpleExoPlayer.
     */
    @OnClick(R.id.vidMute)
    void onVideoMuteClicked() {
        Player player = vidPreview.getPlayer();
        if (player != null) {
            SimpleExoPlayer simpleExoPlayer = (SimpleExoPlayer) vidPreview.getPlayer();
            if (simpleExoPlayer.getVolume() < 1.0f) {
                simpleExoPlayer.setVolume(1.0f);
                vidMute.setImageResource(R.drawable.unmute);
            } else {
                simpleExoPlayer.setVolume(0.0f);
                vidMute.setImageResource(R.drawable.mute);

            }
        }
    }
    @Optional
    @OnClick(R.id.badgeActionLayout)
    void badgeViewClicked() {
        // Builds a BadgeEntity from the related object's data when it exists; otherwise the
        // listener receives a badge wrapping an entity with no data.
        BadgeEntity badgeItem = new BadgeEntity();
        if(activityItem != null  && activityItem.related_object != null && activityItem.related_object.object_data != null) {
            badgeItem.data = activityItem.related_object.object_data;
        }
        Badge badge = new Badge(badgeItem);
        listener.showBadge(badge);
    }

    /**
     * With a related object, and only when a user is stored, this opens the badge dashboard. Badge
     * types 0 and 2 pass through unchanged and any other value maps to 1; for example a badge_type
     * of 5 opens type 1.
     */
    @OnClick(R.id.activity_card_cta_text_view)
    void onCTAButtonClick() {
        if (activityItem.related_object != null) {
            if (activityItem.related_object.object_data != null) {
                UserDBEntity userDBEntity = UserDBEntity.get();
                if (userDBEntity != null) {
                    int badgeType;
                    switch (activityItem.related_object.object_data.badge_type) {
                        case 0: {
                            badgeType = 0;
                            break;
                        }
                        case 2: {
                            badgeType = 2;
                            break;
                        }
                        default: {
                            badgeType = 1;
                            break;
                        }
                    }
                    Navigator.navigateToBadgeDashboard(context, badgeType, userDBEntity.user_id);
                }
            }
        } else {
            // Link branches are tried in order: external URL, then internal URL, then channel
            // post, lesson, channel and tournament post. An internal link without headers opens
            // the in-app web view; one with headers goes to the external opener so the headers are
            // sent.
            ActivityItem.ObjectID objectId = activityItem.object_id;
            ActivityItem.LinkTo linkTo = activityItem.linkto;
            if (linkTo != null) {
                if (linkTo.isExternalLink()) {
                    Navigator.openWebExternalURL(context, activityItem.linkto.url(), linkTo.linkto_headers());
                } else if (linkTo.isInternalLink()) {
                    if (linkTo.linkto_headers() == null) {
                        Navigator.openSkyLabWebView(context, activityItem.linkto.url());
                    } else Navigator.openWebExternalURL(context, activityItem.linkto.url(), linkTo.linkto_headers());
                } else if (linkTo.isChannel() && objectId.isChannelPost()) {
                    listener.onCTAChannelPublished(objectId.channel_id, objectId.channel_title, objectId.post_id);
                } else if (linkTo.isPostLesson()) {
                    listener.onCTATrainingPublished(linkTo.level_id, linkTo.tier_id,
                            linkTo.tier_title, linkTo.post_id);
                } else if ("channel".equals(linkTo.value) && objectId.isChannel()) {
                    Navigator.openChannelDetail(itemView.getContext(), objectId.channel_id);
                } else if (objectId.isTournamentPost()) {
                    Navigator.openTournamentGroupsActivity(itemView.getContext(), null, this.activityItem.source_data.id, this.activityItem.albumTypeId);
                }
            }
        }
    }

    /**
     * Tapping the summary icon routes by object type: channel, training post (only if a link is
     * present), channel post, or tournament post. A null object_id does nothing.
     */
    @OnClick(R.id.card_detail_iv_summary)
    void onSummaryClick() {

        ActivityItem.ObjectID objectId = activityItem.object_id;
        ActivityItem.LinkTo linkTo = activityItem.linkto;
        if (objectId != null) {
            if (objectId.isChannel()) {
                Navigator.openChannelDetail(context, objectId.channel_id);
            } else if (objectId.isTrainingPost()) {
                if (linkTo != null) {
                    listener.onCTATrainingPublished(linkTo.level_id, linkTo.tier_id,
                            linkTo.tier_title, linkTo.post_id);
                }
            } else if (objectId.isChannelPost()) {
                listener.onCTAChannelPublished(objectId.channel_id, objectId.channel_title, objectId.post_id);
            } else if (objectId.isTournamentPost()) {
                Navigator.openTournamentGroupsActivity(context, null, this.activityItem.source_data.id, this.activityItem.albumTypeId);
            }
        }
    }

    /**
     * Attached video or audio is prepared muted on the shared player, and the holder is registered
     * before prepare so buffering events arrive. The video view stays hidden until
     * onIsPlayingChanged reports playback. Without such media the player is stopped and reset, and
     * the cover is shown. The player must be non-null in both branches.
     */
    public void playVideoAudio(ActivityItem item, SimpleExoPlayer player) {
        if (!TextUtils.isEmpty(item.attachedMediaUrl) && (item.coverAttachedMediaType.equals(MediaType.VIDEO) || item.coverAttachedMediaType.equals(MediaType.AUDIO))) {
            vidProgressBar.setVisibility(View.GONE);
            vidPreview.setVisibility(View.GONE);
            vidPreview.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            vidMute.setVisibility(View.GONE);
            ivActionCover.setVisibility(View.VISIBLE);
            AWSUtils.displayImage(context, ivActionCover, item.getImageUrl());
            DefaultDataSourceFactory dataSourceFactory =
                    new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)));
            ProgressiveMediaSource videoSource =
                    new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(item.attachedMediaUrl));
            player.addListener(this);
            vidPreview.setPlayer(player);
            player.setVolume(0);
            vidMute.setImageResource(R.drawable.mute);
            player.prepare(videoSource);
        } else {
            player.stop(true);
            player.removeListener(this);
            vidProgressBar.setVisibility(View.GONE);
            vidPreview.setVisibility(View.GONE);
            vidMute.setVisibility(View.GONE);
            ivActionCover.setVisibility(View.VISIBLE);
            avatarImageView.setVisibility(View.VISIBLE);
            AWSUtils.displayImage(context, ivActionCover, item.getImageUrl());
        }
    }

    /**
     * Unlike loadYouTubeVideo, this uses loadVideo, which starts playback, and records the id in
     * the view's tag. On an already initialized view, the same id resumes playback and a different
     * id loads the new video from 0.
     */
    public void playYouTubeVideo(ActivityItem activityItem) {
        if (youtube_player_list != null) {
            try {
                youtube_player_list.initialize(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
                        super.onStateChange(youTubePlayer, state);
                        if (state.equals(PlayerConstants.PlayerState.ENDED)) {
                            youtube_player_list.setTag(null);
                        }
                    }

                    @Override
                    public void onReady(YouTubePlayer youTubePlayer) {
                        super.onReady(youTubePlayer);
                        youTubePlayer.loadVideo(activityItem.video_id, 0f);
                        youtube_player_list.setTag(activityItem.video_id);
                    }
                }, true);
            } catch (Exception e) {
                e.printStackTrace();
                Object url = youtube_player_list.getTag();
                String oldUrl = null;
                if (url != null) {
                    oldUrl = (String) url;
                }
                boolean isPlaying;
                isPlaying = !TextUtils.isEmpty(oldUrl) ? oldUrl.equals(activityItem.video_id) : false;
                youtube_player_list.getYouTubePlayerWhenReady(youTubePlayer -> {
                    if (isPlaying) {
                        youTubePlayer.play();
                    } else {
                        youTubePlayer.loadVideo(activityItem.video_id, 0f);
                        youtube_player_list.setTag(activityItem.video_id);
                    }
                });
            }
        }
    }

    /**
     * Tap handling for the YouTube area: a single confirmed tap toggles mute, and a double tap
     * pauses once the player is ready.
     */
    private class GestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Single tap toggles the YouTube player's mute state
            youtube_player_list.getYouTubePlayerWhenReady(new YouTubePlayerCallback() {
                @Override
                public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
                    if (youTubeMuted) {
                        youtubeMuteUnmute.setImageResource(R.drawable.unmute);
                        youTubePlayer.unMute();
                        youTubeMuted = false;
                    } else {
                        youtubeMuteUnmute.setImageResource(R.drawable.mute);
                        youTubePlayer.mute();
                        youTubeMuted = true;
                    }
                }
            });
            // Returning false leaves the tap unconsumed, so other handlers on the view can still
            // react to it.
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // Pauses without changing the mute state; the tag is left as it is, so a later play
            // request for the same id resumes instead of reloading.
            youtube_player_list.getYouTubePlayerWhenReady(youTubePlayer -> youTubePlayer.pause());
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {

        }

        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return false;
        }
    }
}
