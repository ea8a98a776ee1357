/*
 * Shows one featured activity card above a two-column grid of further activity albums. The grid is
 * filled page by page from the album search API, filtered by the ownership segment the user picks.
 * onCreate reads the featured item, the filters and the album type from the intent, then builds
 * the adapter and the controls. onStart calls onRefresh, which resets the paging offset and
 * searches; the search callback fills the grid and calls updateUI, which redraws the featured card
 * through setupFeaturedActivity. featuredActivity is shared by every action handler: clearing it
 * before a refresh (filter change, delete, report) makes the next first page promote its first
 * result to the featured slot. Like, report, delete, share and call-to-action handlers work on the
 * featured card or on a grid row.
 */
package com.belredex.allysian.ui.card;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belredex.allysian.AutoResizeTextView;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.TrainingResponse;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.data.entities.TraningPostDetail;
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
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.ActionIconImageLoader;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.downloadimage.Utils;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.altazo.common.adapters.AltazoRecyclerAdapter;
import com.altazo.common.api.AlbumApiHelper;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumFullSearchResponse;
import com.altazo.sdk.responses.LikableResponse;
import com.altazo.sdk.responses.AltazoResponse;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

import rx.Subscription;

/**
 * Receives grid row taps, embedded like taps, pull-to-refresh and the adapter's near-end signal
 * that loads the next page.
 */
public class CardStackedDetailsActivity extends BaseActivity implements AltazoRecyclerAdapter.OnItemClickListener<ActivityItem>,
		SwipeRefreshLayout.OnRefreshListener, AltazoRecyclerAdapter.OnEndlessListener, AltazoRecyclerAdapter.OnEmbeddedItemClickListener<ActivityItem> {
	@BindView(R.id.activity_card_name_text_view) TextView nameTextView;
	@BindView(R.id.activity_card_summary_text_view) TextView txtDescription;
	@BindView(R.id.txtLocation) TextView txtLocation;
	@BindView(R.id.activity_card_cta_text_view) AutoResizeTextView ctaButton;
	@BindView(R.id.rel_bg) RelativeLayout rel_bg;
	@BindView(R.id.activity_card_avatar_image_view) ImageView avatarImageView;
	@BindView(R.id.card_detail_iv_summary) ImageView ivSummaryIcon;
	@BindView(R.id.txtLikesCount) TextView txtLikesCount;

	// tagged users
	@BindView(R.id.llTagged) LinearLayout llTagged;
	@BindView(R.id.tvTaggedUsers) AppCompatTextView tvTaggedUsers;

	// comments
	@BindView(R.id.card_comment_layout) LinearLayout cardCommentLayout;

	/**
	 * Main white-label colour as a hex string, captured once in onCreate; while it is null, the
	 * call-to-action button and the poster name keep their layout styling.
	 */
	private String valueColorWLS;

	@BindView(R.id.commentCaptionTitle) TextView commentCaptionTitle;
	@BindView(R.id.commentCaptionText) TextView commentCaptionText;

	@BindView(R.id.commentCaptionLast) TextView commentCaptionLast;
	@BindView(R.id.commentCaptionTextLast) TextView commentCaptionTextLast;
	@BindView(R.id.commentCounter) TextView commentCounter;
	@BindView(R.id.loadComments) TextView loadComments;

	@BindView(R.id.ivCommentIcon) AppCompatImageView ivCommentIcon;

	// Background
	@BindView(R.id.ivBackgroundCover) ImageView ivActionCover;

	/**
	 * Holds the grid rows only; the featured item is filtered out in the search callback, so it
	 * never appears twice.
	 */
	private AltazoRecyclerAdapter<ActivityItem> mAdapter;

	@BindView(R.id.badge_activity_card_layout) BadgeActivityCardBackgroundLayout badgeActivityCardBackgroundLayout;
	@BindView(R.id.vidPreview) PlayerView vidPreview;
	@BindView(R.id.vidMute) ImageButton vidMute;
	@BindView(R.id.ivReportButton) ImageView ivReportButton;
	@BindView(R.id.progressBar) ProgressBar vidProgressBar;
	@BindView(R.id.youtube_player_list) YouTubePlayerView youtube_player_list;
	/**
	 * Mute toggle added to the YouTube player's control bar; it is created on the first video load
	 * and reused afterwards.
	 */
	ImageView  youtubeMuteUnmute;

	@BindView(R.id.empty_view_root) LinearLayout emptyView;
	@BindView(R.id.imageView_image) ImageView emptyImage;
	@BindView(R.id.textView_text) TextView emptyText;

	@BindView(R.id.activity_card_header_layout) FrameLayout featuredActivityHeader;
	@BindView(R.id.featured_activity) ConstraintLayout featuredActivityLayout;
	@BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout refreshLayout;
	@BindView(R.id.stacked_activities_list) protected RecyclerView recyclerView;
	@BindView(R.id.recognition_segmented_filters) SegmentedGroup segmentedFilters;
	@BindView(R.id.recognitionFilterAll) RadioButton recognitionFilterAll;
	@BindView(R.id.recognitionFilterMyPosts) RadioButton recognitionFilterMyPosts;
	@BindView(R.id.recognitionFilterFollowing) RadioButton recognitionFilterFollowing;
	@BindView(R.id.recognitionFilterMyGroups) RadioButton recognitionFilterMyGroups;
	@BindView(R.id.recognitionFilterMyFriends) RadioButton recognitionFilterMyFriends;

	/**
	 * Taken from the featured item in onCreate and left at zero otherwise; only the end value is
	 * sent to the search, and a zero end is sent as null.
	 */
	private long rollingWindowStart;
	private long rollingWindowEnd;

	private GridLayoutManager gridLayoutManager;
	public static final String EXTRA_FEATURED_ACTIVITY_ITEM = "featured_activity_item";
	public static final String EXTRA_SELECTED_ACTIVITY_FILTERS = "selected_activity_filters";
	private static final String TAG = "CardStackedDetailsActivity";
	public static final String EXTRA_ALBUM_TYPE_ID = "album_type_id";
	private boolean playerStatus;
	private Dialog dialogProgress;
	private boolean[] doSocialShares = new boolean[SocialShareType.values().length];

	/**
	 * Set from each search response; onReachThreshold asks for another page only while this is
	 * true.
	 */
	private boolean hasMoreResults = false;
	/**
	 * Offset for the next search page; onRefresh resets it to 0, and each successful response
	 * advances it by the number of results the server returned.
	 */
	private int start = 0;
	/**
	 * Ownership filters sent with each search; onCreate may replace this list with a null from the
	 * intent, and setupSegmentedControl then rebuilds it before the first search runs.
	 */
	private ArrayList<Ownership> selectActivityFilters = new ArrayList<>();
	@BindView(R.id.ivShare) ImageView ivShare;
	private Subscription subscription;

	private UserDBEntity currentUser;
	/**
	 * Stays null unless the featured item has no subtypes of its own, in which case it holds that
	 * item's album type id as a single string.
	 */
	private List<String> subTypes;
	private long albumTypeId;
	/**
	 * Card shown in the header; null means the next first page will pick its first result as the
	 * featured card.
	 */
	private ActivityItem featuredActivity;
	/**
	 * Item last passed to setupFeaturedActivity; the YouTube full-screen handler and the
	 * tagged-users link read this one rather than featuredActivity.
	 */
	private ActivityItem activityItem;
	@BindView(R.id.cbxLikeCount) AppCompatCheckBox cbxLikeCount;

	/**
	 * Current mute choice for the YouTube player; the ready callback reads it, so a video loaded
	 * later starts with the same setting.
	 */
	private boolean youTubeMuted = false;

	/**
	 * Keeps the inline player from going full screen: entering full screen is undone at once, and
	 * the exit that follows opens the card detail screen instead.
	 */
	private YouTubePlayerFullScreenListener youtubePlayerFullScreenListener = new YouTubePlayerFullScreenListener() {
		@Override
		public void onYouTubePlayerEnterFullScreen() {
			if (youtube_player_list != null) {
				youtube_player_list.exitFullScreen();
			}
		}

		@Override
		public void onYouTubePlayerExitFullScreen() {
			onClickYouTubeMinMax();
		}
	};

	/**
	 * Deletes the album behind an item; activityId must be a decimal string because it is parsed
	 * as a long. On success the featured slot is cleared and the list refreshed, so the first
	 * remaining result becomes featured; any other status shows a toast.
	 */
	public void deleteActivity(ActivityItem item) {
		if(item == null)
			return;
		AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).albumApi().performDeleteAlbum(Long.parseLong(item.activityId), new IOnFinished<AltazoResponse>() {
			@Override
			public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException exception, Object... args) {
				switch (status) {
					case Valid:
						featuredActivity = null;
						onRefresh();
						break;
					default:
						Toast.makeText(CardStackedDetailsActivity.this, getString(R.string.message_error_delete_activity), Toast.LENGTH_SHORT).show();
						break;
				}
			}
		});
	}

	/**
	 * Closes the shared loading dialog if showLoading ever created it; it does nothing otherwise.
	 */
	private void hideLoading() {
		if(dialogProgress != null) {
			dialogProgress.dismiss();
		}
	}


	/**
	 * Tints the segmented control, restores the checked segment from selectActivityFilters, and
	 * only then installs the change listener, so restoring the initial state does not start an
	 * extra search.
	 */
	private void setupSegmentedControl() {
		if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null && WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain() != null) {
			String colorMain = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();

			if (colorMain != null) {
				if (!colorMain.isEmpty()) {
					segmentedFilters.setTintColor(Color.parseColor(colorMain));
				}
			}
		}

		// Intent extras may carry no filter list; the default is public plus own posts, the same
		// pair the "All" segment sends.
		if (selectActivityFilters == null) {
			selectActivityFilters = new ArrayList<>();
			selectActivityFilters.add(Ownership.PUBLIC);
			selectActivityFilters.add(Ownership.MINE);
		}

		// Checks are ordered: a list holding both PUBLIC and MINE selects "All" before the
		// MINE-only test can match "My Posts".
		if (selectActivityFilters.contains(Ownership.PUBLIC) && selectActivityFilters.contains(Ownership.MINE)) {
			recognitionFilterAll.setChecked(true);
		} else if (selectActivityFilters.contains(Ownership.MINE)) {
			recognitionFilterMyPosts.setChecked(true);
		} else if (selectActivityFilters.contains(Ownership.CONTACT)) {
			recognitionFilterMyFriends.setChecked(true);
		} else if (selectActivityFilters.contains(Ownership.FOLLOWING)) {
			recognitionFilterFollowing.setChecked(true);
		}

		// Maps the checked segment to its ownership list; for example, "My Groups" sends FOLLOWER
		// and "All" sends PUBLIC plus MINE.
		segmentedFilters.setOnCheckedChangeListener((group, checkedId) -> {
			List<Ownership> list = new ArrayList<>();

			switch (checkedId) {
				case R.id.recognitionFilterAll:
					list.add(Ownership.PUBLIC);
					list.add(Ownership.MINE);
					break;
				case R.id.recognitionFilterMyPosts:
					list.add(Ownership.MINE);
					break;
				case R.id.recognitionFilterMyFriends:
					list.add(Ownership.CONTACT);
					break;
				case R.id.recognitionFilterMyGroups:
					list.add(Ownership.FOLLOWER);
					break;
				case R.id.recognitionFilterFollowing:
					list.add(Ownership.FOLLOWING);
					break;
				case R.id.recognitionFilterFavorites:
					list.add(Ownership.FAVORITED);
					break;
				case R.id.recognitionFilterFeatured:
					list.add(Ownership.FEATURED);
					break;
			}

			onFilterSelected(list);
		});
	}

	/**
	 * Replaces the filter contents in place and clears the featured item, so the refreshed first
	 * page supplies a new featured card that matches the new filter.
	 */
	public void onFilterSelected(List<Ownership> filters) {
		selectActivityFilters.clear();
		selectActivityFilters.addAll(filters);
		// refresh featured activity
		featuredActivity = null;
		onRefresh();
	}

	/**
	 * Adds or removes the current user's like on an album once the network is online. A position
	 * of 0 or more targets that grid row; -1 targets the featured card. On a Valid response the
	 * row or card takes its liked flag from the request and its count from the response, for
	 * example liking row 3 sets userLiked to 1 and redraws only row 3.
	 */
	private void likeActivity(String activityid, boolean doLike, int position) {
		if (!CommonUtils.isNetworkOnline(this)) {
			Toast.makeText(this, getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
			return;
		}

		if(doLike) {
			// The server's returned like count replaces the local value rather than adding one to
			// it, so concurrent likes from others are reflected.
			AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).likeApi().performAddLike(ClassNameApiMap.ALBUM, Long.parseLong(activityid), null, null, true, new IOnFinished<LikableResponse>() {
				@Override
				public void onFinished(AltazoApiCall.Status status, LikableResponse response, AltazoException exception, Object... args) {
					switch (status) {
						case Valid:
							if(position >= 0) {
								mAdapter.get(position).userLiked = 1;
								mAdapter.get(position).likes = Long.toString(response.getLikeCount());

								mAdapter.notifyItemChanged(position);
							} else if(featuredActivity != null) {
								featuredActivity.userLiked = 1;
								featuredActivity.likes = Long.toString(response.getLikeCount());
								setupIfTheUserLikeThisActivity(featuredActivity.userLiked);
								setupNumberLikes(featuredActivity.likes);
							}

							AltazoManager.getInstance().sendAnalytics("Usage", "Recognition", "Liked");
							break;
					}
				}
			});
		} else {
			// Mirror of the add branch: userLiked becomes 0 and the count again comes from the
			// response.
			AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).likeApi().performRemoveLike(ClassNameApiMap.ALBUM, Long.parseLong(activityid), new IOnFinished<LikableResponse>() {
				@Override
				public void onFinished(AltazoApiCall.Status status, LikableResponse response, AltazoException exception, Object... args) {
					switch (status) {
						case Valid:
							if(position >= 0) {
								mAdapter.get(position).userLiked = 0;
								mAdapter.get(position).likes = Long.toString(response.getLikeCount());

								mAdapter.notifyItemChanged(position);
							} else if(featuredActivity != null) {
								featuredActivity.userLiked = 0;
								featuredActivity.likes = Long.toString(response.getLikeCount());
								setupIfTheUserLikeThisActivity(featuredActivity.userLiked);
								setupNumberLikes(featuredActivity.likes);
							}

							AltazoManager.getInstance().sendAnalytics("Usage", "Recognition", "Unliked");
							break;
					}
				}
			});
		}
	}

	/**
	 * Switches the header to the still-image layout: the cover image and avatar are shown, and the
	 * YouTube, video preview and badge views are hidden before the image URL is loaded into the
	 * cover.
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

		// activity image
		AWSUtils.displayImage(this, ivActionCover, activityItem.getImageUrl());
	}

	/**
	 * Shows the YouTube player in the header and hides the image, native video and badge views.
	 * The player takes its mute state from youTubeMuted when it becomes ready.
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

		try {
			// The ready callback applies the stored mute choice before loading, so the video
			// starts muted or unmuted as last chosen; reaching ENDED clears the view tag so the
			// next load does not treat this video as already loaded.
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

														   //mute video if need
														   if (youTubeMuted) {
															   youTubePlayer.mute();
														   } else {
															   youTubePlayer.unMute();
														   }

														   //load video with correct id
														   youTubePlayer.loadVideo(activityItem.video_id, 0.0f);
													   }
												   },
					true);
		} catch (Exception e) {
			// When initialize throws, the existing player is reused. The view tag holds the id of
			// the video last loaded through this path, so a repeat of the same id resumes with
			// play, and a different id loads from the start and is recorded.
			e.printStackTrace();
			Object tag = youtube_player_list.getTag();
			String videoId = null;

			if (tag != null) {
				videoId = (String) tag;
			}

			boolean isSameVideo = !TextUtils.isEmpty(videoId) && videoId.equals(activityItem.video_id);

			youtube_player_list.getYouTubePlayerWhenReady(youTubePlayer -> {
				if (isSameVideo) {
					youTubePlayer.play();
				} else {
					youTubePlayer.loadVideo(activityItem.video_id, 0.0f);
					youtube_player_list.setTag(activityItem.video_id);
				}
			});
		}

		//remove and add YouTubePlayerFullScreenListener again
		youtube_player_list.removeFullScreenListener(youtubePlayerFullScreenListener);
		// Removing before adding keeps exactly one registration of the shared listener, however
		// many times a video is loaded.
		youtube_player_list.addFullScreenListener(youtubePlayerFullScreenListener);

		//control youtube icons
		youtube_player_list.getPlayerUiController().showFullscreenButton(true);
		youtube_player_list.getPlayerUiController().showMenuButton(false);
		youtube_player_list.getPlayerUiController().showCustomAction1(false);
		youtube_player_list.getPlayerUiController().showCustomAction2(false);
		youtube_player_list.getPlayerUiController().showYouTubeButton(false);

		//add mute unmute
		if (youtubeMuteUnmute == null) {
			youtubeMuteUnmute = new ImageView(this);
		}

		youtubeMuteUnmute.setImageResource(R.drawable.unmute);
		youtubeMuteUnmute.setOnClickListener(view -> onClickYouTubeMuteUnmute());
		youtube_player_list.getPlayerUiController().removeView(youtubeMuteUnmute);
		// Same remove-then-add pattern: the toggle view is attached to the controller once even
		// when this method runs again.
		youtube_player_list.getPlayerUiController().addView(youtubeMuteUnmute);
	}

	/**
	 * Opens the card detail screen at its comments for the item last set up, which is reached
	 * through the full-screen listener when the player leaves full screen.
	 */
	public void onClickYouTubeMinMax() {
		Navigator.openActivityCardDetailToComment(this, this.activityItem);
	}

	/**
	 * Swaps the icon at once, but flips youTubeMuted only inside the ready callback, after the
	 * player has really changed state.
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
	 * Both header areas open the full detail screen of the featured card; taps before any featured
	 * item is known are ignored.
	 */
	@OnClick({R.id.activity_card_header_layout, R.id.activity_card_header_name_layout})
	public void onClickedFeaturedHeaderItems(View view) {
		if (featuredActivity != null) {
			Navigator.openActivityCardDetail(this, featuredActivity);
		}
	}

	/**
	 * The first user in the list is treated as the poster, the same user whose name
	 * setupFeaturedActivity shows.
	 */
	@OnClick(R.id.activity_card_header_profile_image)
	public void onClickedFeaturedProfileImage(View view) {
		if (featuredActivity != null) {
			Navigator.openUserProfile(this, featuredActivity.users.get(0).user_id);
		}
	}

	@OnClick(R.id.llComments)
	void onCommentButtonClick() {
		if (featuredActivity != null) {
			Navigator.openActivityCardDetailToComment(this, featuredActivity);
		}
	}

	@OnClick(R.id.tvViewAll)
	void onMoreTaggedClick() {
		// Passes the tagged connections of the last rendered card, not of featuredActivity, to the
		// tagged-users screen under a fixed bundle key.
		IntentHelp.build(TaggedActivity.class).setExtras(BundleHelp.build().putParcelableArrayList("CardDetailsActivity.TAGGED_USERS", (ArrayList) activityItem.connections).getBundle()).startActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		setContentView(R.layout.activity_card_stacked_detail);

		// Each extra is optional: a missing featured item leaves it null so the first search picks
		// one, and a missing filter list is replaced in setupSegmentedControl.
		featuredActivity = Parcels.unwrap(BundleHelp.getParcelable(getIntent().getExtras(), EXTRA_FEATURED_ACTIVITY_ITEM, null));
		selectActivityFilters = BundleHelp.getParcelableArrayList(getIntent().getExtras(), EXTRA_SELECTED_ACTIVITY_FILTERS, null);
		albumTypeId = BundleHelp.getLong(getIntent().getExtras(), EXTRA_ALBUM_TYPE_ID);

		// A featured item overrides the album type id from the extras, and its rolling window
		// bounds become the search window.
		if(featuredActivity != null) {
			albumTypeId = featuredActivity.albumTypeId;
			if(featuredActivity.subTypes == null || featuredActivity.subTypes.size() == 0) {
				subTypes = Collections.singletonList(featuredActivity.albumTypeId.toString());
			}

			rollingWindowStart = featuredActivity.rollingWindowStart;
			rollingWindowEnd = featuredActivity.rollingWindowEnd;
		}

		// Must run before setupUI, because setupFeaturedActivity reads valueColorWLS to colour the
		// call-to-action button and the poster name.
		settingWhiteLabel();

		AltazoManager.getInstance().sendAnalytics("Usage", "Action Card Stacked", "Loaded");
		currentUser = UserDBEntity.get();
		// Two columns per row for the stacked grid.
		gridLayoutManager = new GridLayoutManager(this, 2);
		recyclerView.setLayoutManager(gridLayoutManager);

		mAdapter = new AltazoRecyclerAdapter<>(this);
		mAdapter.setOnItemClickListener(this);
		mAdapter.setOnEmbeddedItemClickListener(this);
		mAdapter.setOnEndlessListener(this);

		recyclerView.setAdapter(mAdapter);

		if(refreshLayout != null) {
			// The scroll listener receives the refresh layout, so that pull-to-refresh can be tied
			// to the grid's scroll position.
			recyclerView.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));

			refreshLayout.setColorSchemeResources(R.color.pd_blue);
			refreshLayout.setOnRefreshListener(this);
		}

		// setupUI draws any featured card from the intent right away, before the first search
		// completes in onStart.
		setupUI();
		getBrandingColor();
	}

	/**
	 * Refreshing here runs the search each time the screen returns to the foreground, not only
	 * after creation.
	 */
	@Override protected void onStart() {
		super.onStart();
		onRefresh();
	}

	@Override protected void onResume() {
		super.onResume();
	}

	/**
	 * The pause is queued until the player is ready, so it takes effect even while a video is
	 * still initialising.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		//pause video when on pause of Activity
		if (youtube_player_list != null) {
			youtube_player_list.getYouTubePlayerWhenReady(youTubePlayer -> {
				youTubePlayer.pause();
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		//release video when on destroy of Activity
		if (youtube_player_list != null) {
			youtube_player_list.release();
		}
	}

	@OnClick(R.id.tvBack)
	public void onClickBack(View v) {
		finish();
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only the like icon acts; the like-count view is matched but does nothing. The like direction
	 * comes from the row's current flag: 0 means add a like.
	 */
	@Override
	public void onEmbeddedItemClick(ActivityItem item, View view, int position) {
		switch (view.getId()) {
			case R.id.tvLikesNumber:
				break;
			case R.id.ivLike:
				likeActivity(item.activityId, mAdapter.get(position).userLiked == 0, position);
				break;
		}
	}

	@Override
	public void onItemClick(ActivityItem item, View view, int position) {
		Navigator.openActivityCardDetail(this, item);
	}

	/**
	 * The checkbox has already toggled when this runs, so isChecked() is the new desired state,
	 * and -1 routes the result to the featured card.
	 */
	@OnClick(R.id.cbxLikeCount)
	void onLikeButtonClick() {
		if(featuredActivity != null) {
			String userId = currentUser.user_id;
			likeActivity(featuredActivity.activityId, cbxLikeCount.isChecked(), -1);
		}
	}

	@OnClick(R.id.txtLikesCount)
	void onLikesCountClick() {
		if(featuredActivity != null && featuredActivity.users != null && !featuredActivity.users.isEmpty()) {
			Navigator.openLikerActivity(this, featuredActivity.users.get(0).user_id, featuredActivity.activityId);
		}
	}

	/**
	 * Called by the adapter near the end of the grid; start still holds the offset left by the
	 * last page, so the next page continues from there.
	 */
	@Override
	public void onReachThreshold(AltazoRecyclerAdapter adapter) {
		if (hasMoreResults) {
			performAlbumSearch(selectActivityFilters);
		}
	}

	/**
	 * Resetting start to 0 makes the search callback clear the grid before adding results.
	 */
	@Override public void onRefresh() {
		start = 0;
		performAlbumSearch(selectActivityFilters);
	}

	@OnClick(R.id.ivReportButton)
	void onReportButtonClick() {
		String ownerId = "";
		if (featuredActivity != null && featuredActivity.users != null && featuredActivity.users.size() == 1) {
			ownerId = featuredActivity.users.get(0).user_id;
		}

		DialogFactory.createContentFlaggingDialog(this, currentUser.isBEadmin || currentUser.user_id.equals(ownerId), !TextUtils.isEmpty(featuredActivity.video_id), new FlagContentListener() {
			@Override
			public void onReportButtonListener(DialogInterface di) {
				reportActivity(featuredActivity);
			}

			@Override
			public void onCancelButtonListener(DialogInterface di) {

			}

			@Override
			public void onDeleteButtonListener(DialogInterface di) {
				deleteActivity(featuredActivity);
			}

			@Override
			public void onSaveImageToLocal(DialogInterface di) {
				if (featuredActivity != null) {
					Utils.saveImageToLocal(CardStackedDetailsActivity.this, featuredActivity);
				}
			}
		}).show();
	}

	@OnClick(R.id.ivShare)
	void onShareButtonClick() {
		if (featuredActivity == null) {
			return; // nothing to share
		} else if (featuredActivity.tournamentAlbumId != null && featuredActivity.tournamentAlbumId != -1) {
			callbackManager = ShareHelp.shareTournamentSubmission(this, getSupportFragmentManager(), featuredActivity.tournamentAlbumId);
		} else {
			callbackManager = ShareHelp.shareActivity(this, getSupportFragmentManager(), featuredActivity);
		}
	}

	/**
	 * An empty filter list is filled with public plus own posts. The list is changed in place, and
	 * callers pass selectActivityFilters, so the default persists in that field.
	 */
	private void performAlbumSearch(List<Ownership> filterOwnership) {
		if (filterOwnership.size() == 0) {
			filterOwnership.add(Ownership.PUBLIC);
			filterOwnership.add(Ownership.MINE);
		}

		List<String> albumTypes = new ArrayList<>();
		// Restricts the search to albums of type "activity".
		albumTypes.add("activity");

		if (!refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(true);
		}

		// The "album_search" tag is passed to the helper with every page request.
		AlbumApiHelper helper = AltazoApiHelper.set(this, "album_search").accountId(UserDBEntity.loggedInId()).albumApi();
		Long albumTypeId = this.albumTypeId;
		List<String> subTypes = this.subTypes;

		// The page at offset 0 asks for 26 results and later pages ask for 25. Because the
		// featured item is left out of the grid, the first page can still add 25 rows. Results are
		// ordered by album start date, and a rolling window end of zero is sent as null.
		helper.performSearchCollections(
				null,
				null,
				null,
				null,
				filterOwnership,
				albumTypes
				,albumTypeId,
				subTypes,
				AlbumApiMap.ALBUM_START_DATE,
				true,
				start,
				start == 0 ? 26 : 25,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				4,
				null,
				SearchIndexMode.CLOUDINDEX, //SearchIndexMode
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				rollingWindowEnd == 0 ? null : rollingWindowEnd,
				null,
				null,
				true,
				new IOnFinished<AlbumFullSearchResponse>() {
					@Override
					public void onFinished(AltazoApiCall.Status status, AlbumFullSearchResponse response, AltazoException exception, Object... args) {
						// Only a Valid status changes the list; every status reaches the final
						// setRefreshing(false) below.
						switch (status) {
							case Valid:
								if (start == 0) {
									mAdapter.clear();
								}

								// Promotes the first result to the featured card only when none is
								// set, which happens on first open without an extra or after a
								// filter change, delete or report.
								if (featuredActivity == null && response.getItems().size() > 0) {
									featuredActivity = AltazoProxy.toActivityItem(response.getItems().get(0));
								}

								int positionStart = mAdapter.getItemCount();

								for (AlbumFullResponse albumFullResponse : response.getItems()) {
									// Skips the featured album by comparing ids; for example, with
									// featured id "42", a result with album id 42 is left out
									// while all others are added.
									if (featuredActivity == null || !albumFullResponse.getAlbumId().equals(Long.parseLong(featuredActivity.activityId))) {
										ActivityItem cardStackItem = AltazoProxy.toActivityItem(albumFullResponse);
										mAdapter.add(cardStackItem, CardStackedItemPresenter.class);
									}
								}

								// Announces only the rows this page appended, from the count
								// before the loop to the new end.
								mAdapter.notifyItemRangeInserted(positionStart, mAdapter.getItemCount() - positionStart);

								// Advances by the server's result count, not by the rows added. On
								// a 26-result first page that includes the featured item, start
								// becomes 26 although 25 rows were added.
								start += response.getCount();

								hasMoreResults = response.hasMoreResults();

								// Redraws the featured card as well, because the callback may have
								// just picked a new one.
								updateUI();
								break;
						}

						refreshLayout.setRefreshing(false);
					}
				});
	}

	/**
	 * Flags the item's album. On success the featured slot is cleared, the success dialog is shown
	 * and the list is refreshed so a new card fills the header; failure shows a toast.
	 */
	public void reportActivity(ActivityItem item) {
		if(item == null)
			return;
		AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).flagApi().performCreateFlag(ClassNameApiMap.ALBUM, Long.parseLong(item.activityId), null, (status, response, exception, args) -> {
			switch (status) {
				case Valid:
					featuredActivity = null;
					showFlagContentSuccess(item);
					onRefresh();
					break;
				default:
					Toast.makeText(getContext(), getContext().getString(R.string.message_error_report_activity), Toast.LENGTH_SHORT).show();
					break;
			}
		});
	}

	/**
	 * Reads the main colour once; later changes to the presenter are not picked up by this screen.
	 */
	private void settingWhiteLabel() {
		if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
			valueColorWLS = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
		}
	}

	/**
	 * Shows the link title on the button, with text shrinking no smaller than size 12. With a
	 * white-label colour set, the text and a 2-pixel border take that colour over a white
	 * rectangle with 7-pixel corners.
	 */
	private void setupCTAButton(ActivityItem item) {
		ctaButton.setMinTextSize(12);
		ctaButton.setVisibility(View.VISIBLE);
		ctaButton.setText(item.linkto.title);

		// apply white label color
		if (valueColorWLS != null) {
			ctaButton.setTextColor(Color.parseColor(valueColorWLS));
			GradientDrawable gradientDrawable = new GradientDrawable();
			gradientDrawable.setShape(GradientDrawable.RECTANGLE);
			gradientDrawable.setCornerRadius(7f);
			gradientDrawable.setColor(Color.WHITE);
			gradientDrawable.setStroke(2, Color.parseColor(valueColorWLS));

			ctaButton.setBackgroundDrawable(gradientDrawable);
		}
	}

	/**
	 * Fills the featured header from one item: likes, comment counter and preview, tagged names,
	 * description with time, poster name, summary icon, location and media. A null item is
	 * recorded but draws nothing, leaving the previous content in place.
	 */
	private void setupFeaturedActivity(final ActivityItem activityItem) {
		this.activityItem = activityItem;
		if(activityItem == null)
			return;

		setupIfTheUserLikeThisActivity(activityItem.userLiked);
		setupNumberLikes(activityItem.likes);

		this.commentCounter.setText(String.valueOf(activityItem.commentCount));

		StringBuilder builderName = new StringBuilder();
		llTagged.setVisibility(View.VISIBLE);
		// Tagged names show at most two: three tagged users A, B and C display as "A, B...", two
		// as "A, B", one as "A", and zero or null hides the row.
		if (activityItem.connections != null) {
			if (activityItem.connections.size() > 2) {
				builderName.append(activityItem.connections.get(0).getDisplay());
				builderName.append(", ");
				builderName.append(activityItem.connections.get(1).getDisplay());
				builderName.append("...");
			} else if (activityItem.connections.size() == 1) {
				builderName.append(activityItem.connections.get(0).getDisplay());
			} else if (activityItem.connections.size() == 2) {
				builderName.append(activityItem.connections.get(0).getDisplay());
				builderName.append(", ");
				builderName.append(activityItem.connections.get(1).getDisplay());
			} else {
				llTagged.setVisibility(View.GONE);
			}
		} else { // hide tagged if no data
			llTagged.setVisibility(View.GONE);
		}

		tvTaggedUsers.setText(builderName.toString());

		if (txtDescription != null) {
			// Builds HTML with the summary in dark grey followed by the display time in smaller
			// light grey; Android N and later use the legacy flags form of fromHtml, and older
			// versions use the single-argument form.
			final String user_post = "<font color=#333333>" + activityItem.summary + "</font>";
			final String summary = "<font color=#9b9b9b><small>" + DateUtils.getDisplayTime(this, activityItem.timestamp) + "</small></font>";
			final String text = user_post + " " + summary;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				txtDescription.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
			} else {
				txtDescription.setText(Html.fromHtml(text));
			}
		}

		// Sets the report icon's visibility first; the call-to-action check further down can still
		// override it.
		showOptionIcon(activityItem);

		// commentCount is compared as the string "0"; any other value shows the counter and
		// fetches the album to preview its comments.
		if (commentCounter != null && !"0".equals(activityItem.commentCount)) {
			commentCounter.setVisibility(View.VISIBLE);
			commentCounter.setText(activityItem.commentCount);

			AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(Long.parseLong(activityItem.activityId), (status, response, exception, args) -> {
				switch (status) {
					case Valid: {
						// display first and last comments
						List<Comment> comments = AltazoProxy.toCommentList(response.getComments());
						// Shows the first comment and, when there are two or more, the last one;
						// more than two also shows a link with the total count. Each caption uses
						// the first and last name of the first user on that comment.
						if (!comments.isEmpty()) {
							cardCommentLayout.setVisibility(View.VISIBLE);

							if (comments.size() == 1) {
								commentCaptionLast.setVisibility(View.GONE);
								commentCaptionTextLast.setVisibility(View.GONE);
								loadComments.setVisibility(View.GONE);

								// comment 1 only 1 comment
								if(!TextUtils.isEmpty( comments.get(0).text)) {
									String commentTitle = String.format("%s %s", comments.get(0).users.get(0).first_name, comments.get(0).users.get(0).last_name);
									commentCaptionTitle.setText(commentTitle);
									commentCaptionText.setText(comments.get(0).text);
								}
							} else if (comments.size() == 2) {
								loadComments.setVisibility(View.GONE);
								// comment 1
								if(!TextUtils.isEmpty( comments.get(0).text)) {
									String commentTitle = String.format("%s %s", comments.get(0).users.get(0).first_name, comments.get(0).users.get(0).last_name);
									commentCaptionTitle.setText(commentTitle);
									commentCaptionText.setText(comments.get(0).text);
								}
								// comment last
								if(!TextUtils.isEmpty( comments.get(comments.size() - 1).text)) {
									String commentTitleLast = String.format("%s %s", comments.get(comments.size() - 1).users.get(0).first_name, comments.get(comments.size() - 1).users.get(0).last_name);
									commentCaptionLast.setText(commentTitleLast);
									commentCaptionTextLast.setText(comments.get(comments.size() - 1).text);
								}
							} else if (comments.size() > 2) {
								// show button comment
								loadComments.setVisibility(View.VISIBLE);
								loadComments.setText(getString(R.string.view_count_comments, comments.size()));
								// comment 1
								if(!TextUtils.isEmpty( comments.get(0).text)) {
									String commentTitle = String.format("%s %s", comments.get(0).users.get(0).first_name, comments.get(0).users.get(0).last_name);
									commentCaptionTitle.setText(commentTitle);
									commentCaptionText.setText(comments.get(0).text);
								}

								// comment last
								if(!TextUtils.isEmpty( comments.get(comments.size() - 1).text)) {
									String commentTitleLast = String.format("%s %s", comments.get(comments.size() - 1).users.get(0).first_name, comments.get(comments.size() - 1).users.get(0).last_name);
									commentCaptionLast.setText(commentTitleLast);
									commentCaptionTextLast.setText(comments.get(comments.size() - 1).text);
								}
							}
						}
						break;
					}
					default:
						break;
				}
			});
		} else {
			if(commentCounter != null) {
				commentCounter.setVisibility(View.GONE);
			}

			// hide comments layer
			cardCommentLayout.setVisibility(View.GONE);
		}

		// CTA button
		ctaButton.setVisibility(View.GONE);

		// A card with a link title shows the call-to-action button and hides the report icon;
		// otherwise the report icon is shown, whatever showOptionIcon decided above.
		if (activityItem.linkto != null && !TextUtils.isEmpty(activityItem.linkto.title)) {
			if (ivReportButton != null)
				ivReportButton.setVisibility(View.GONE);
			setupCTAButton(activityItem);
		} else {
			if (ivReportButton != null)
				ivReportButton.setVisibility(View.VISIBLE);
		}

		// The first user on the card is shown as the poster, coloured with the white-label colour
		// when one is set.
		if (nameTextView != null && activityItem.users != null && activityItem.users.size() > 0) {
			UserEntity userWhoPostedActivity = activityItem.users.get(0);
			nameTextView.setText(String.format("%s %s", userWhoPostedActivity.first_name, userWhoPostedActivity.last_name));

			if (valueColorWLS != null) {
				nameTextView.setTextColor(Color.parseColor(valueColorWLS));
			}
		}

		// summary icon
		if (ivSummaryIcon != null) {
			// The summary icon is loaded from its path and name, then tinted with the white-label
			// photo dialog colour when the presenter provides one.
			if (!TextUtils.isEmpty(activityItem.summary_icon_name)) {
				ivSummaryIcon.setVisibility(View.VISIBLE);

				AWSUtils.displayImage(this, ivSummaryIcon, activityItem.summaryIconPath, activityItem.summary_icon_name);

				if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
					String photoDialogSelectedColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
					if (photoDialogSelectedColor != null) {
						ivSummaryIcon.setColorFilter(Color.parseColor(photoDialogSelectedColor));
					}
				}
			} else {
				ivSummaryIcon.setVisibility(View.GONE);
			}
		}

		txtLocation.setText(activityItem.locationDescription);

		// Media choice in order: a badge related object shows the badge layout; an attached video
		// or audio URL shows the cover image; an empty YouTube id shows the image; any other card
		// loads the YouTube video. A related object that is not a badge leaves the media views as
		// they were.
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
					badgeActivityCardBackgroundLayout.bind(activityItem.related_object.object_data); // binding badge action card Layout
					// Tapping the badge background opens the badge detail dialog for the featured
					// card.
					badgeActivityCardBackgroundLayout.setOnClickListener(v -> {
						showBadge();
					});
				}
			}
		} else if(!TextUtils.isEmpty(activityItem.attachedMediaUrl) && (activityItem.coverAttachedMediaType.equals(MediaType.VIDEO) || activityItem.coverAttachedMediaType.equals(MediaType.AUDIO))) {
			loadMainImage(activityItem);
		} else if(TextUtils.isEmpty(activityItem.video_id)) {
			loadMainImage(activityItem);
		} else if(!TextUtils.isEmpty(activityItem.video_id)) {
			loadYouTubeVideo(activityItem);
		}

		// Loads the action icon for the item into the avatar view, which stays visible whichever
		// media path was chosen.
		ActionIconImageLoader actionIconImageLoader = new ActionIconImageLoader(avatarImageView, this);
		actionIconImageLoader.setImageInIconImageView(activityItem);
	}

	/**
	 * Wraps the featured card's badge data in a new BadgeEntity so the badge detail dialog can
	 * show it; the featured card must have a related object.
	 */
	private void showBadge() {
		BadgeEntity badgeEntity = new BadgeEntity();
		badgeEntity.data = featuredActivity.related_object.object_data;

		DialogFactory.showBadgeDetailDialog(new Badge(badgeEntity), getSupportFragmentManager());
	}

	@OnClick(R.id.activity_card_cta_text_view)
	void onCTAButtonClick() {
		if (featuredActivity == null) {
			return;
		} else if (featuredActivity.related_object != null) {
			if (featuredActivity.related_object.object_data != null) {
				UserDBEntity me = UserDBEntity.get();
				if (me != null) {
					int badgeType = 1;

					// badge_type 0, 1 and 2 pass through unchanged, and any other number falls
					// back to 1; for example, 5 opens type 1.
					int badgeTypeNumber = featuredActivity.related_object.object_data.badge_type;
					switch (badgeTypeNumber) {
						case 0:
							badgeType = 0;
							break;
						case 1:
							badgeType = 1;
							break;
						case 2:
							badgeType = 2;
							break;
					}

					Navigator.navigateToBadgeDashboard(this, badgeType, me.user_id);
				}
			}
		} else {
			ActivityItem.ObjectID objectID = featuredActivity.object_id;
			ActivityItem.LinkTo linkto = featuredActivity.linkto;

			if (linkto != null) {
				if (linkto.isExternalLink()) {
					Navigator.openWebExternalURL(this, featuredActivity.linkto.url(), featuredActivity.linkto.linkto_headers());
				} else if (linkto.isInternalLink()) {
					// An internal link without headers opens in the in-app web view; with headers
					// it uses the same external opener as external links.
					if (featuredActivity.linkto.linkto_headers() == null) {
						Navigator.openSkyLabWebView(this, featuredActivity.linkto.url());
					} else {
						Navigator.openWebExternalURL(this, featuredActivity.linkto.url(), featuredActivity.linkto.linkto_headers());
					}
				} else if (linkto.isChannel() && objectID != null && objectID.isChannelPost()) {
					checkChannelsPublished(objectID.channel_id, objectID.channel_title, objectID.post_id);
				} else if (linkto.isPostLesson()) {
					checkTrainingPublished(linkto.level_id, linkto.tier_id, linkto.tier_title, linkto.post_id);
				} else if ("channel".equals(linkto.value) && objectID != null && objectID.isChannel()) {
					Navigator.openChannelDetail(this, objectID.channel_id);
				} else if (objectID != null && objectID.isTournamentPost()) {
					// tournament posts are not opened from here
				}
			}
		}
	}

	/**
	 * Looks up the channel and the post together in one ID search across all ownerships. The
	 * channel opens at the post only when both the post and its channel are published and visible.
	 */
	void checkChannelsPublished(String channelId, String channelTitle, String postId) {
		List<Long> albumIds = new ArrayList<>();
		albumIds.add(Long.parseLong(channelId));
		albumIds.add(Long.parseLong(postId));

		// Requesting exactly albumIds.size() results starting at 0 returns at most the two albums
		// asked for.
		AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).albumApi().performSearchCollections(null, null, albumIds, null, Collections.singletonList(Ownership.ALL), null, null, null, AlbumApiMap.ALBUM_ID, null, 0, albumIds.size(), null, null, null, null, null, null, null, null, null, SearchIndexMode.RDS, false, null, null, null, null, null, null, null, null, null, null, (status, response, exception, args) -> {
			if (status == AltazoApiCall.Status.Valid) {
				ChannelDetail channelDetail = null;
				Post2 post = null;

				// Results are matched by album id, because the response order is not relied on.
				for (AlbumFullResponse itemResponse : response.getItems()) {
					if (itemResponse.getAlbumId().equals(Long.parseLong(channelId))) {
						channelDetail = AltazoProxy.toChannelDetail(itemResponse, null, false);
					} else if (itemResponse.getAlbumId().equals(Long.parseLong(postId))) {
						post = AltazoProxy.toChannelPost(itemResponse, channelId, false);
					}
				}

				PostDetail postDetail = AltazoProxy.toChannelPostDetail(channelDetail, post, null);
				if (postDetail.is_published && postDetail.visibility_show && postDetail.channel.is_published && postDetail.channel.visibility_show) {
					goToChannels(channelId, channelTitle, postId);
				} else {
					showUnPublished();
				}
			} else if (exception != null && exception.getMessage() != null && exception.getMessage().contains("404")) {
				// channel post not found
				showUnPublished();
			} else {
				// show msg common errors
				Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Like checkChannelsPublished, but for a training tier and lesson. The level is built locally
	 * as published and visible, so only the tier, the post and the post's locked flag decide
	 * whether it opens.
	 */
	void checkTrainingPublished(String levelId, String tierId, String tierTitle, String postId) {
		List<Long> albumIds = new ArrayList<>();
		albumIds.add(Long.parseLong(tierId));
		albumIds.add(Long.parseLong(postId));
		AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).albumApi().performSearchCollections(null, null, albumIds, null, Collections.singletonList(Ownership.ALL), null, null, null, AlbumApiMap.ALBUM_ID, null, 0, albumIds.size(), null, null, null, null, null, null, null, null, null, SearchIndexMode.RDS, false, null, null, null, null, null, null, null, null, null, null, (status, response, exception, args) -> {
			if (status == AltazoApiCall.Status.Valid) {
				TrainingResponse.Tier trainingTier = null;
				TierPost.Post post = null;
				AlbumFullResponse resTierPost = null;
				for (AlbumFullResponse itemResponse : response.getItems()) {
					if (itemResponse.getAlbumId().equals(Long.parseLong(tierId))) {
						trainingTier = AltazoProxy.toTrainingTier(levelId, itemResponse);
					} else if (itemResponse.getAlbumId().equals(Long.parseLong(postId))) {
						post = AltazoProxy.toTrainingTierPost(itemResponse);
						resTierPost = itemResponse;
					}
				}

				TrainingResponse.Level traningLevel = new TrainingResponse.Level();
				traningLevel.id = levelId;
				traningLevel.is_published = true;
				traningLevel.visibility_show = true;
				TraningPostDetail postDetail = AltazoProxy.toTrainingTierPostDetail(traningLevel, trainingTier, post, resTierPost, null);
				if (postDetail.is_published && postDetail.visibility_show && !postDetail.locked && postDetail.level.is_published && postDetail.level.visibility_show && postDetail.tier.is_published && postDetail.tier.visibility_show) {
					// open item
					goToTrainning(levelId, tierId, tierTitle, postId);
				} else {
					// post locked
					lockedPost();
				}

			} else {
				// Any non-Valid status shows the common error; unlike the channel check, no case
				// is made for a missing post.
				Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
			}
		});

	}
	
	/*
	 * show dialog with option Close when the item was unpublished
	 * */
	public void showUnPublished() {
		DialogFactory.createDialogUnPublished(this, getString(R.string.error_notification_goto_post));
	}

	/*
	 * @param channelsId;
	 * @param channelsTitle;
	 * @param postId;
	 * Navigate open item channel post detail
	 * */
	public void goToChannels(String channelsId, String channelsTitle, String postId) {
		Navigator.openChannelDetail(this, channelsId, channelsTitle,postId);
	}

	/*
	 * @param levelId;
	 * @param tierId;
	 * @param tierTitle;
	 * @param postId;
	 * Navigate open item Traning post detail
	 * */
	public void goToTrainning(String levelId, String tierId, String tierTitle, String postId){
		Navigator.openTrainingPostDetail(this,levelId,tierId,tierTitle,postId);
	}

	/**
	 * Tells the user the training post is locked behind payment; reached when any publish,
	 * visibility or lock check fails.
	 */
	public void lockedPost(){
		DialogFactory.createDialogWithInfo(getContext(), null, getContext().getString(R.string.payment_currently_locked)).show();
	}

	/**
	 * Any positive userLiked value checks the like box; 0 leaves it unchecked.
	 */
	private void setupIfTheUserLikeThisActivity(int userLiked) {
		cbxLikeCount.setChecked(userLiked > 0);
	}

	/**
	 * likes must be a decimal number string. A count of exactly 1 uses the singular text, and
	 * every other value, 0 included, uses the plural.
	 */
	private void setupNumberLikes(String likes) {
		if (txtLikesCount != null) {
			if(Long.parseLong(likes) == 1) {
				txtLikesCount.setText(getResources().getString(R.string.recognition_wall_activity_card_number_of_like, likes));
			} else {
				txtLikesCount.setText(getResources().getString(R.string.recognition_wall_activity_card_number_of_likes, likes));
			}
		}
	}


	/**
	 * Prepares the empty view, restores the filters and draws the intent's featured card. It runs
	 * once, from onCreate.
	 */
	private void setupUI() {
		emptyImage.setImageResource(R.drawable.logo_resource);
		emptyText.setText("No Activity results found.");

		setupSegmentedControl();
		updateUI();
	}

	/**
	 * Redraws the featured card, then shows the empty view only when there is no featured card and
	 * the grid is empty; one item of either keeps the content visible.
	 */
	private void updateUI() {
		setupFeaturedActivity(featuredActivity);

		if (featuredActivity == null && mAdapter.getItemCount() == 0) {
			featuredActivityHeader.setVisibility(View.GONE);
			featuredActivityLayout.setVisibility(View.GONE);
			recyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			featuredActivityHeader.setVisibility(View.VISIBLE);
			featuredActivityLayout.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Only the confirm button of the success dialog acts, by dismissing it; the other callbacks
	 * are left empty.
	 */
	public void showFlagContentSuccess(ActivityItem item) {
		DialogFactory.createReportContentSuccessDialog(getContext(), new FlagContentListener() {
			@Override
			public void onReportButtonListener(DialogInterface dialog) {
				dialog.dismiss();
			}

			@Override
			public void onCancelButtonListener(DialogInterface dialog) {

			}

			@Override
			public void onDeleteButtonListener(DialogInterface dialog) {

			}

			@Override
			public void onSaveImageToLocal(DialogInterface dialog) {

			}
		}).show();
	}


	/**
	 * Creates the loading dialog on first use and reuses it, so hideLoading always closes the same
	 * instance.
	 */
	private void showLoading() {
		if(dialogProgress == null) {
			dialogProgress = DialogFactory.createSimpleLoadingDialog(getContext());
		}

		dialogProgress.show();
	}

	/**
	 * && binds before ||, so the report icon shows for a back-end admin, or for an item
	 * highlighted as "user" that the current user has not flagged, or for a photo-verified item.
	 */
	private void showOptionIcon(ActivityItem item) {
		if (currentUser != null && currentUser.isBEadmin || "user".equals(item.highlight) && !item.bad_flagged_by_me
				|| (item.photo_verify == 1)) {
			if (ivReportButton != null) {
				ivReportButton.setVisibility(View.VISIBLE);
			}
		} else {
			if (ivReportButton != null) {
				ivReportButton.setVisibility(View.GONE);
			}
		}

		// hide for badge activities
		if (!StringUtil.isEmptyString(item.source_model) && "badges".equals(item.source_model)) {
			ivReportButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs the branding colour use case on a job executor and delivers the result on the UI
	 * thread; the hex value replaces the refresh spinner's default blue.
	 */
	public void getBrandingColor() {
		WhiteLabelDataRepository repository = new WhiteLabelDataRepository(getContext());
		GetBrandingColor getBrandingColor = new GetBrandingColor(repository, new JobExecutor(), new UIThread());

		getBrandingColor.execute(new DefaultSubscriber<String>() {
			@Override
			public void onNext(String colorHex) {
				super.onNext(colorHex);
				setBrandingColor(colorHex);
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}
		});
	}

	/**
	 * Color.parseColor throws IllegalArgumentException on a string it cannot parse, so colorHex
	 * must be a valid colour string.
	 */
	private void setBrandingColor(String colorHex) {
		if (refreshLayout != null) {
			refreshLayout.setColorSchemeColors(Color.parseColor(colorHex));
		}
	}
}
