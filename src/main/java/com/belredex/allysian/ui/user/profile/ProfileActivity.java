/*
 * Shows one user's profile: a collapsing header with avatar, blurred cover, counts, streaks and
 * friend controls sits over a RecyclerView whose first rows are inflated custom layouts and whose
 * rest is a paged list of activity items. onCreate injects ProfilePresenter, binds this activity
 * as its View, gives it the user id and starts the first loads. The presenter answers through the
 * View callbacks below, which fill the header and the adapter. Socket events push new activities,
 * likes and comments into the adapter on the UI thread. The app bar's scroll offset drives the
 * fading of header views and whether pull-to-refresh is enabled.
 */
package com.belredex.allysian.ui.user.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.models.ActionStatsGroupModel;
import com.belredex.allysian.data.api.models.ReferralModel;
import com.belredex.allysian.data.api.models.StreakProfileResponse;
import com.belredex.allysian.data.api.models.VirtualOfficeResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.LikeEvent;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.altazo.ShareHelp;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.contacts.ContactsActivity;
import com.belredex.allysian.ui.dialog.AdminAccessListener;
import com.belredex.allysian.ui.dialog.DeactivateUserListener;
import com.belredex.allysian.ui.dialog.DeleteUserListener;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.dialog.GiveAccessListener;
import com.belredex.allysian.ui.dialog.RemoveAccessListener;
import com.belredex.allysian.ui.groups.RecentMilestonesAdapterModel;
import com.belredex.allysian.ui.home.PreCachingLayoutManager;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.badges.home.BadgeHomeLayout;
import com.belredex.allysian.ui.user.StreakLayout;
import com.belredex.allysian.ui.user.UserDetailsLayout;
import com.belredex.allysian.ui.user.VirtualOfficeLayout;
import com.belredex.allysian.ui.user.action_stats.ProfileActionStatsLayout;
import com.belredex.allysian.ui.user.malestones.MilestonesRecentLayout;
import com.belredex.allysian.ui.user.maps.MyInfluenceMapActivity;
import com.belredex.allysian.ui.user.profile.friends.FriendsActivity;
import com.belredex.allysian.ui.user.tags.ProfileTagsLayout;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.ActionIconImageLoader;
import com.belredex.allysian.utils.ColorUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.ScrollFeedbackRecyclerView;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecoration;
import com.belredex.allysian.utils.listener.FlagContentListener;
import com.belredex.allysian.utils.listener.ListenerProfile;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.RankPersonalFullResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * Serves as both the presenter's view and the shares row's click listener. onDestroy nulls the
 * presenter, adapters and header layouts, which is why several callbacks check those fields for
 * null before using them.
 */
public class ProfileActivity extends BaseActivity implements ProfilePresenter.View,
        SharesLayout.OnClickSharesListener {
    /**
     * Intent extra key for the profile's user id. When the extra is absent, onCreate falls back to
     * the logged-in user's id.
     */
    public static final String ARG_USER_ID = "userId";
    public static final String TAG_NAME = "ProfileActivity";
    /**
     * Intent extra key for the boolean that calling writes next to the user id.
     */
    public static final String IS_TAG_PROFILE = "tag";
    @Deprecated
    public static List<Tags> listLocation = new ArrayList<>();
    /**
     * Injected in onCreate through the profile component. onDestroy unbinds it and sets it to
     * null.
     */
    @Inject
    protected ProfilePresenter profilePresenter;
    @BindView(R.id.profile_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsing_toolbar_layout;
    @BindView(R.id.user_details_back)
    ImageView ivBackArrow;
    @BindView(R.id.user_details_edit)
    ImageView txtEdit;
    @BindView(R.id.user_details_avatar_background)
    ImageView ivBackground;
    @BindView(R.id.user_details_avatar)
    ImageView ivAvatar;
    @BindView(R.id.user_details_name)
    TextView txtName;
    @BindView(R.id.followingCount)
    AppCompatTextView followingCount;
    @BindView(R.id.followersCount)
    AppCompatTextView followersCount;
    @BindView(R.id.friendsCount)
    AppCompatTextView friendsCount;
    @BindView(R.id.pointsCount)
    AppCompatTextView pointsCount;
    /**
     * Holds the header layouts built in setupRecycleView followed by the paged activity feed.
     */
    @BindView(R.id.rvProfile)
    ScrollFeedbackRecyclerView rvProfile;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Its label and colors come from userFollow. onOffsetChanged fades it and disables it once the
     * header is more than half collapsed.
     */
    @BindView(R.id.btnFollow)
    AppCompatButton btnFollow;
    @BindView(R.id.btnUnblock)
    AppCompatButton btnUnblock;
    @BindView(R.id.user_details_summary)
    TextView summaryTextView;
    @BindView(R.id.user_details_location)
    TextView txtLocation;
    @BindView(R.id.profile_activity_toolbar_name_text_view)
    TextView nameToolbarTextView;
    /**
     * Navigation
     */
    @BindView(R.id.llBlockUser)
    LinearLayout llBlockUser;
    @BindView(R.id.ivBlockUser)
    ImageView ivBlockUser;
    @BindView(R.id.llNavigationMenu)
    LinearLayout llNavigationMenu;
    @BindView(R.id.llMessage)
    LinearLayout llMessage;

    /**
     * Navigation
     */
    @BindView(R.id.llFriendMenu)
    LinearLayout llFriendMenu;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.ivFriendMenu)
    ImageView ivFriendMenu;
    @BindView(R.id.llPoints)
    LinearLayout llPoints;
    @BindView(R.id.txtCurrentStreakDays)
    AppCompatTextView txtCurrentStreakDays;
    @BindView(R.id.txtBestStreakDays)
    AppCompatTextView txtBestStreakDays;
    /**
     * Created once in setupRecycleView with the profile's user id. It is never attached directly;
     * it is wrapped in endlessRecyclerViewAdapter.
     */
    private ProfileAdapter profileAdapter;
    @BindView(R.id.flProfileAvatar)
    FrameLayout flProfileAvatar;
    @BindView(R.id.flProfileContent)
    FrameLayout flProfileContent;
    @BindView(R.id.ivBlocked)
    ImageView ivBlocked;
    @BindView(R.id.viewBlock)
    View viewBlock;
    @BindView(R.id.viewFrCount)
    View viewFrCount;
    @BindView(R.id.viewFriend)
    View viewFriend;
    @BindView(R.id.viewMessage)
    View viewMessage;
    @BindView(R.id.viewPoints)
    View viewPoints;

    /**
     * Wraps profileAdapter and adds paging. It is rebuilt in bindActionsStatsUi with this activity
     * as third argument, and in isBlocked/setBlockUser with null in that place.
     * onDataReady(true/false) tells it whether more pages may follow.
     */
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    private Dialog dialogLike;
    /**
     * Resolved in onCreate. bindActionsStatsUi passes it to Long.parseLong, so it must be a
     * numeric string by then.
     */
    private String userId;
    /**
     * First and last name are kept so onOffsetChanged can rebuild the collapsed toolbar title on
     * every scroll step.
     */
    private String username;
    private String lastname;
    private String keyWord;
    private UserDBEntity currentUser;

    @BindView(R.id.llFriendsCount)
    LinearLayout llFriendsCount;
    private ProfileTagsLayout profileTagsLayout;
    private UserDetailsLayout userDetailsLayout;
    private ProfileActionStatsLayout profileActionStatsLayout;
    private VirtualOfficeLayout virtualOfficeLayout;
    private SharesLayout sharesLayout;
    private BadgeHomeLayout badgeHomeLayout;

    /**
     * Set by setupUserSelected. setupReferralUi, userAdminPlanet, userAdminWorld, onCallListener
     * and the deleted/deactivated callbacks dereference it without a check, so the presenter must
     * deliver it before calling them.
     */
    private UserEntity userSelected;
    /**
     * Visibility of the location line, captured in showProfileInformationUi so onOffsetChanged
     * recolors the location only when it is shown.
     */
    private int visiableLocation;
    private StreakLayout streakLayout;
    /**
     * This and the other height fields below use 0 to mean "not measured yet";
     * onWindowFocusChanged fills each one once.
     */
    private int cardActionSocialLinearLayoutHeight = 0;
    private LinearLayout cardActionSocialLinearLayout;
    private ViewGroup cardAction;
    private boolean isActionStatsHide = false;
    /**
     * Current follow state. onFollowClick asks the presenter for the opposite state.
     */
    private boolean isFollow;
    private ReferralModel referralModel;
    /**
     * Screen coordinates of the back arrow and edit icon, captured after the first layout pass.
     * setColorIcon uses them to pick contrasting tints from the cover bitmap.
     */
    private int[] positionBackArrow = new int[2];
    private int[] positionEdit = new int[2];
    private int cardSizeHeight = 0;
    private LinearLayout stickyHeader;
    private int stickyHeaderHeight = 0;
    private int stikyImagenBack = 0;
    private MilestonesRecentLayout milestonesLayout;

    /**
     * Builds the intent that opens this screen for a user id, with the tag flag stored under
     * IS_TAG_PROFILE.
     */
    public static Intent calling(Context context, String userId, boolean isTag) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra(ARG_USER_ID, userId);
        intent.putExtra(IS_TAG_PROFILE, isTag);
        return intent;
    }

    /**
     * Static flag. onCreate resets it to false, and it is set to true when an avatar image comes
     * back under request code 1 in onActivityResult.
     */
    public static boolean isReportAvatar;
    /**
     * Starts true, so the first onResume loads everything. onStop clears it, which makes the next
     * onResume skip the reload once and set it back to true.
     */
    private boolean needToRefresh = true;
    /**
     * Height of the header when fully collapsed, read from a dimension resource. isAppBarCollapsed
     * and onOffsetChanged compare against it.
     */
    private int toolBarHeight;
    @OnClick(R.id.btnFollow)
    void onFollowClick() {
        // Sends the opposite of the current state; userFollow then updates isFollow and the
        // button's look.
        profilePresenter.followUser(!isFollow);
    }

    @OnClick(R.id.followingCount)
    void onFollowingCountClick() {
        // Opens the contacts list of this profile's user in "following" mode; the next handler
        // uses "followers".
        ContactsActivity.start(this, "following", userId);
    }

    @OnClick(R.id.followersCount)
    void onFollowersCountClick() {
        ContactsActivity.start(this, "followers", userId);
    }

    @OnClick(R.id.llMessage)
    void onChatClick() {
        profilePresenter.openOneToOneChat();
    }

    @OnClick(R.id.btnUnblock)
    void onUnblockClick() {
        profilePresenter.callUnblockContacts();
    }

    @OnClick(R.id.llBlockUser)
    void onBlockClick() {
        profilePresenter.callBlockContacts();
    }

    @OnClick(R.id.llFriendsCount)
    void onFriendCountClick() {
        // Opens the friends screen on its friends tab without passing userId; this entry is
        // visible only on the viewer's own profile.
        FriendsActivity.start(this, FriendsActivity.TAB_POSITION_FRIEND);
    }

    @OnClick(R.id.llFriendMenu)
    void onFriendClick() {
        // The tag holds the last status stored by setFriendStatus. It must be a non-null string,
        // which is why setContactUserLayout seeds it with an empty string. Any value other than
        // the three menu states, including "" and the remove/reject states, falls to the default
        // branch and sends a friend request.
        String status = (String) ivFriendMenu.getTag();
        switch (status) {
            case "PENDING_FRIEND_STATUS":
                showMenuDialog("PENDING_FRIEND_STATUS");
                break;
            case "REQUESTED_FRIEND_STATUS":
                showMenuDialog("REQUESTED_FRIEND_STATUS");
                break;
            case "ACCEPT_FRIEND_STATUS":
                showMenuDialog("ACCEPT_FRIEND_STATUS");
                break;
            default:
                profilePresenter.callAddFriend();
                break;
        }

    }

    /**
     * Opens the friend-options dialog for a status. The delete button rejects a received request
     * or removes an accepted friend and does nothing for a pending one. The onSaveImageToLocal
     * slot confirms the request. Report and cancel do nothing here.
     */
    private void showMenuDialog(String state) {
        Dialog dialog = DialogFactory.createFriendAccessFlaggingDialog(this, state,
                new FlagContentListener() {
                    @Override
                    public void onReportButtonListener(DialogInterface dialog) {

                    }

                    @Override
                    public void onDeleteButtonListener(DialogInterface dialog) {
                        if ("PENDING_FRIEND_STATUS".equals(state)) {

                        } else if ("REQUESTED_FRIEND_STATUS".equals(state)) {
                            profilePresenter.rejectFriendRequest();
                        } else if ("ACCEPT_FRIEND_STATUS".equals(state)) {
                            profilePresenter.deleteFriendRequest();
                        }
                    }

                    @Override
                    public void onSaveImageToLocal(DialogInterface dialog) {
                        // The dialog's onSaveImageToLocal callback is used as the "confirm friend
                        // request" action.
                        profilePresenter.confirmFriendRequest();
                    }

                    @Override
                    public void onCancelButtonListener(DialogInterface dialog) {

                    }
                });

        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkylabApplication.getAppComponent()
                .getProfileComponent()
                .inject(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_profile);
        AltazoManager.getInstance().sendAnalytics("Usage", "User Profile", "Loaded");
        Bundle extras = getIntent().getExtras();
        // Falls back to the logged-in user's id when the extras lack ARG_USER_ID, so the screen
        // then shows the viewer's own profile.
        this.userId = BundleHelp.getString(extras, ARG_USER_ID, UserDBEntity.loggedInIdString());
        setupRecycleView(this.userId);
        setContactUserLayout(isLoggedInUser());
        profilePresenter.bindView(this);
        profilePresenter.setUserId(this.userId);
        toolBarHeight = getResources().getDimensionPixelSize(R.dimen.height_min_profile_details_image);
        // Screen positions are only valid after layout. The listener removes itself on its first
        // call, so the arrow's coordinates are captured once.
        ivBackArrow.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ivBackArrow.getViewTreeObserver().
                                removeGlobalOnLayoutListener(this);
                        ivBackArrow.getLocationOnScreen(positionBackArrow);
                    }
                });
        // Same one-shot capture for the edit icon's coordinates.
        txtEdit.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        txtEdit.getViewTreeObserver().
                                removeGlobalOnLayoutListener(this);
                        txtEdit.getLocationOnScreen(positionEdit);
                    }
                });
        // getActionStats leads to bindActionsStatsUi, which creates the paging adapter and
        // requests the first activity page. Other data then arrives through the matching show/set
        // callbacks.
        profilePresenter.getActionStats();
        profilePresenter.isShowSegmentedTags();
        profilePresenter.getStreakProfile();
        profilePresenter.getVirtualOffice();
        // Subscribes the socket listener defined below, so live activity, like and comment events
        // reach the adapter.
        Dependencies.getSocketManager().connect(listener);
        isReportAvatar = false;
        // These views are looked up here so onWindowFocusChanged can measure their heights.
        stickyHeader = findViewById(R.id.include_sticky_header);
        cardAction = findViewById(R.id.include_card_new_design_2);
        cardActionSocialLinearLayout = cardAction.findViewById(R.id.social_new_design_2);

    }

    /**
     * Returns false when no user is logged in. It returns true when the logged-in id equals the
     * displayed userId, e.g. "42" and "42".
     */
    private boolean isLoggedInUser() {
        String sLoggedInUser = UserDBEntity.loggedInIdString();
        return sLoggedInUser != null && sLoggedInUser.equals(this.userId);
    }

    /**
     * On the viewer's own profile, the friends count is shown and the follow, friend and block
     * controls are hidden; on another user's profile the reverse. The message entry starts hidden
     * in both cases until setFriendStatus reports an accepted friend.
     */
    private void setContactUserLayout(boolean isLoggedInUser) {
        btnFollow.setVisibility(isLoggedInUser ? View.GONE : View.VISIBLE);
        llFriendMenu.setVisibility(isLoggedInUser ? View.GONE : View.VISIBLE);
        llBlockUser.setVisibility(isLoggedInUser ? View.GONE : View.VISIBLE);
        llMessage.setVisibility(View.GONE);

        viewFrCount.setVisibility(isLoggedInUser ? View.VISIBLE : View.GONE);
        llFriendsCount.setVisibility(isLoggedInUser ? View.VISIBLE : View.GONE);
        viewFriend.setVisibility(isLoggedInUser ? View.GONE : View.VISIBLE);
        viewBlock.setVisibility(isLoggedInUser ? View.GONE : View.VISIBLE);
        viewMessage.setVisibility(View.GONE);

        // Seeds the friend-status tag so onFriendClick's switch never gets a null tag before the
        // first status arrives.
        ivFriendMenu.setTag("");
    }

    @Override
    public void bindActionsStatsUi(List<ActionStatsGroupModel> actionStatsGroupModels) {
        isActionStatsHide = actionStatsGroupModels.size() <= 0;
        int size = actionStatsGroupModels.size();
        switch (size) {
            case 4:
                this.profileActionStatsLayout = (ProfileActionStatsLayout) getLayoutInflater()
                        .inflate(R.layout.item_action_stats_4, this.rvProfile, false);
                break;
            case 3:
                this.profileActionStatsLayout = (ProfileActionStatsLayout) getLayoutInflater()
                        .inflate(R.layout.item_action_stats_3, this.rvProfile, false);
                break;
            case 2:
                this.profileActionStatsLayout = (ProfileActionStatsLayout) getLayoutInflater()
                        .inflate(R.layout.item_action_stats_2, this.rvProfile, false);
                break;
            case 1:
                this.profileActionStatsLayout = (ProfileActionStatsLayout) getLayoutInflater()
                        .inflate(R.layout.item_action_stats_1, this.rvProfile, false);
                break;
        }
        this.profileAdapter.setHide(isActionStatsHide);
        if (this.profileActionStatsLayout != null) {
            // userId must parse as a long here, or this throws NumberFormatException.
            this.profileActionStatsLayout.setUserId(Long.parseLong(this.userId));
            this.profileAdapter.setProfileActionStatsLayout(this.profileActionStatsLayout);
        }
        // Passing this as the third argument lets the paging adapter call back
        // onLoadMoreRequested. Setting it on the list replaces any adapter from an earlier call.
        this.endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), this.profileAdapter, this);
        this.rvProfile.setAdapter(this.endlessRecyclerViewAdapter);
        this.profilePresenter.loadProfileActivities(true);
    }

    /**
     * Configures the list and builds every header layout the adapter shows above the feed: user
     * details, tags, virtual office, milestones, shares and badges.
     */
    private void setupRecycleView(String userId) {
        int padding = this.getResources()
                .getDimensionPixelSize(R.dimen.decoration_padding_top_action);
        int paddingSide = this.getResources()
                .getDimensionPixelSize(R.dimen.decoration_padding_side_action);

        PreCachingLayoutManager layoutManager = new PreCachingLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvProfile.setLayoutManager(layoutManager);
        // Spacing decoration whose last argument is the adapter's header count; a second
        // decoration with 10 pixels of top spacing is added at the end of this method.
        rvProfile.addItemDecoration(new SpaceItemDecoration(paddingSide, paddingSide, padding, 0,
                ProfileAdapter.HEADER_SIZE));
        this.profileAdapter = new ProfileAdapter(getLayoutInflater(), this, userId);
        this.profileAdapter.setHide(isActionStatsHide);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
        rvProfile.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));
        RecyclerView.ItemAnimator itemAnimator = rvProfile.getItemAnimator();
        // Turning off change animations makes the item updates from like and comment events rebind
        // in place without the default crossfade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        LayoutInflater layoutInflater = getLayoutInflater();
        userDetailsLayout = (UserDetailsLayout) layoutInflater
                .inflate(R.layout.item_profile_user_details,
                        this.rvProfile, false);
        userDetailsLayout.setListener(this);
        profileTagsLayout = (ProfileTagsLayout) layoutInflater
                .inflate(R.layout.item_tags, rvProfile, false);
        profileTagsLayout.setListener(this);
        // Tag colors come from a static presenter on the white-label settings screen and are
        // applied only when that presenter exists.
        WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (whiteLabelSettingPresenter != null) {
            String privateTags = whiteLabelSettingPresenter.privateTagsSelectedColor();
            String smartTags = whiteLabelSettingPresenter.smartTagsSelectedColor();
            profileTagsLayout.setWhiteLabelColor(privateTags, smartTags);
        }
        virtualOfficeLayout = (VirtualOfficeLayout) layoutInflater
                .inflate(R.layout.items_vitual_office, rvProfile, false);

        milestonesLayout = (MilestonesRecentLayout) layoutInflater
                .inflate(R.layout.milestones_recent_layout, rvProfile, false);
        fillDataMilestones();
        sharesLayout = (SharesLayout) layoutInflater
                .inflate(R.layout.view_user_shares, rvProfile, false);
        sharesLayout.setListener(this);
        // The badge layout is built in code, not inflated, and uses the fragment manager for its
        // pages.
        badgeHomeLayout = new BadgeHomeLayout(this);
        badgeHomeLayout.setUserId(userId);
        badgeHomeLayout.setOverrideShowTabSettings(true);
        badgeHomeLayout.setAdapter(getSupportFragmentManager());
        profileAdapter.setUserDetailsLayout(userDetailsLayout);
        profileAdapter.setVirtualOfficeLayout(virtualOfficeLayout);
        profileAdapter.setMilestonesLayout(milestonesLayout);
        profileAdapter.setSharesLayout(sharesLayout);
        profileAdapter.setBadgeLayout(badgeHomeLayout);
        profileAdapter.setListener(this);
        rvProfile.addItemDecoration(new SpaceItemDecoration(0, 0,
                10, 0, ProfileAdapter.HEADER_SIZE));
    }

    /**
     * Socket callbacks can arrive off the main thread, so each one is moved to the UI thread and
     * checks the adapter, which onDestroy sets to null.
     */
    private SimpleListener listener = new SimpleListener() {
        @Override
        public void onNewActivityEvent(ActivityItem activityItem) {
            runOnUiThread(() -> {
                if (userSelected != null) {
                    String userId = userSelected.user_id;
                    // A new activity is put at the top only when its first listed user is the
                    // displayed user. Events with an empty users list, or events that arrive
                    // before userSelected is set, are dropped.
                    if (activityItem.users.size() > 0 && (activityItem.users.get(0).user_id).equals(userId)) {
                        if (profileAdapter != null)
                            profileAdapter.addItemAtFirst(activityItem);
                    }
                }
            });
        }

        @Override
        public void onLikeEvent(LikeEvent likeEvent) {
            runOnUiThread(() -> {
                if (profileAdapter != null)
                    profileAdapter.updateItem(likeEvent);
            });
        }

        @Override
        public void onCommentEvent(CommentEvent commentEvent) {
            runOnUiThread(() -> {
                if (profileAdapter != null)
                    profileAdapter.updateItem(commentEvent);
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        app_bar_layout.addOnOffsetChangedListener(this);
        if (needToRefresh) {
            profilePresenter.loadUserSelected();
            profilePresenter.getConnectionInfo();
            profilePresenter.getConnectionsFollowInfo(ConnectionApiMap.FOLLOWER);
            profilePresenter.getConnectionsFollowInfo(ConnectionApiMap.FOLLOWING);
            profilePresenter.getConnectionsFollowInfo(ConnectionApiMap.FRIENDS);
            profilePresenter.getStreakProfile();
            profilePresenter.getUserRank();
            profilePresenter.getUserStreaks();
            // Points are requested only for the viewer's own profile; showProfilePointsUI hides
            // the row when no ranking comes back.
            if (isLoggedInUser())
                profilePresenter.getUserPoints();
            profilePresenter.getVirtualOffice();
            profilePresenter.checkFriendStatus();
            profilePresenter.loadProfileActivities(true);
        } else {
            needToRefresh = true;
        }

    }

    /**
     * Fills the milestones row with four entries, all pointing to the same empty model instance.
     */
    private void fillDataMilestones() {
        ArrayList<RecentMilestonesAdapterModel> milestonesAdapterModels = new ArrayList<>();
        RecentMilestonesAdapterModel model = new RecentMilestonesAdapterModel();
        milestonesAdapterModels.add(model);
        milestonesAdapterModels.add(model);
        milestonesAdapterModels.add(model);
        milestonesAdapterModels.add(model);
        milestonesLayout.setData(milestonesAdapterModels);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Makes the next onResume skip one full reload.
        needToRefresh = false;
        // Cancels pending Picasso requests tagged with the ProfileActivity class object.
        Picasso.with(this).cancelTag(ProfileActivity.class);
    }

    @OnClick(R.id.user_details_edit)
    public void onClickEdit() {
        Navigator.openEditProfile(this, true);
        // Starts the edit-profile screen and then asks the presenter to clear its stored intent
        // data.
        profilePresenter.clearIntent();
    }

    @OnClick(R.id.user_details_avatar_background)
    public void onImageCoverClick() {
        // Does nothing until the profile user has been loaded.
        if (this.userSelected != null) {
            Navigator.openImageViewerActivity(this,
                    this.userSelected.image_path, this.userSelected.image_name, TAG_NAME);
        }
    }

    @OnClick(R.id.user_details_back)
    public void onClickArrow() {
        onBackPressed();
    }

    @Override
    public void showProfileInformationUi(UserEntity userEntity) {
        this.username = userEntity.first_name;
        this.lastname = userEntity.last_name;
        nameToolbarTextView.setVisibility(View.INVISIBLE);
        txtName.setVisibility(!TextUtils.isEmpty(userEntity.first_name)
                || !TextUtils.isEmpty(userEntity.last_name) ? View.VISIBLE : View.GONE);
        summaryTextView.setVisibility(TextUtils.isEmpty(userEntity.bio) ? View.GONE : View.VISIBLE);
        summaryTextView.setText(userEntity.bio);
        txtLocation.setVisibility(TextUtils.isEmpty(userEntity.location) ? View.GONE : View.VISIBLE);
        String firstName = userEntity.first_name != null ? userEntity.first_name.trim() : "";
        String lastName = userEntity.last_name != null ? userEntity.last_name.trim() : "";
        txtName.setText(String.format("%s %s", firstName, lastName));
        // Captured after the visibility is set above, so onOffsetChanged knows whether the
        // location line is shown.
        visiableLocation = txtLocation.getVisibility();
        if (!TextUtils.isEmpty(userEntity.location)) {
            txtLocation.setText(userEntity.location.trim());
        }
        AWSUtils.displayUserThumbnail(getContext(), ivAvatar, userSelected);
        String imageName = userEntity.image_name;
        Picasso.with(getContext()).load(AWSUtils.getUri(userEntity.image_path, imageName)).tag(this)
                .transform(new BlurTransformation(getContext())).resize(300, 100).centerCrop()
                .into(ivBackground, this);

        txtEdit.setVisibility(isLoggedInUser() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFriendStatusUi(int friendStatus) {
        // if you are a friend.
        runOnUiThread(() -> {
            ivBlocked.setVisibility(friendStatus==R.id.user_details_friend? View.VISIBLE:View.GONE);
            this.userDetailsLayout.showFriendStatus(friendStatus);
        });

    }

    @Override
    public void showBadge(Badge badge) {
        DialogFactory.showBadgeDetailDialog(badge, getSupportFragmentManager());
    }

    @Override
    public void setCurrentUser(UserDBEntity currentUser) {
        this.currentUser = currentUser;
        // The details layout is switched to admin mode when the viewer has either admin flag;
        // nothing here switches it back.
        if (currentUser.admin_planet || currentUser.admin_world) {
            userDetailsLayout.isAdmin(true);
        }
    }

    @Override
    public void isBlocked(boolean isBlocked, boolean isBlockedBy) {
        // When either side has blocked the other, the paging adapter is rebuilt with null instead
        // of this activity as listener and reattached. The adapter is then told the block state in
        // both cases.
        if (isBlocked || isBlockedBy) {
            this.endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(),
                    this.profileAdapter, null);
            rvProfile.setAdapter(this.endlessRecyclerViewAdapter);
            this.endlessRecyclerViewAdapter.notifyDataSetChanged();
        }

        this.profileAdapter.isBlocked(isBlocked, isBlockedBy);
    }

    @Override
    public void setFollowerCount(Integer count) {
        followersCount.setText(String.valueOf(count));
    }

    @Override
    public void setFollowingCount(Integer count) {
        followingCount.setText(String.valueOf(count));
    }

    @Override
    public void setFriendsCount(Integer count) {
        friendsCount.setText(String.valueOf(count));
    }

    @Override
    public void userFollow(boolean isFollow) {
        this.isFollow = isFollow;
        btnFollow.setBackground(ContextCompat.getDrawable(this, isFollow ?
                R.drawable.bg_rounded_gray : R.drawable.background_black_border_corner));
        btnFollow.setBackgroundTintList(ContextCompat.getColorStateList(this,
                isFollow ? R.color.gph_purple_btn : R.color.white));
        btnFollow.setText(isFollow ? "FOLLOWING" : "FOLLOW");
    }

    @Override
    public void setFriendStatus(String status) {
        switch (status) {
            case "ACCEPT_FRIEND_STATUS":
                ivFriendMenu.setImageResource(R.drawable.ic_friend_accepted);
                ivFriendMenu.setTag("ACCEPT_FRIEND_STATUS");
                llMessage.setVisibility(View.VISIBLE);
                viewMessage.setVisibility(View.VISIBLE);
                break;
            case "PENDING_FRIEND_STATUS":
                ivFriendMenu.setImageResource(R.drawable.ic_friend_pending);
                ivFriendMenu.setTag("PENDING_FRIEND_STATUS");
                llMessage.setVisibility(View.GONE);
                viewMessage.setVisibility(View.GONE);
                break;
            case "REQUESTED_FRIEND_STATUS":
                ivFriendMenu.setImageResource(R.drawable.ic_friend_pending);
                ivFriendMenu.setTag("REQUESTED_FRIEND_STATUS");
                llMessage.setVisibility(View.GONE);
                viewMessage.setVisibility(View.GONE);
                break;
            case "REMOVE_FRIEND_STATUS":
                ivFriendMenu.setImageResource(R.drawable.ic_friend_add);
                ivFriendMenu.setTag("REMOVE_FRIEND_STATUS");
                llMessage.setVisibility(View.GONE);
                viewMessage.setVisibility(View.GONE);
                break;
            case "REJECT_FRIEND_STATUS":
                ivFriendMenu.setImageResource(R.drawable.ic_friend_add);
                ivFriendMenu.setTag("REJECT_FRIEND_STATUS");
                llMessage.setVisibility(View.GONE);
                viewMessage.setVisibility(View.GONE);
                break;
            default:
                llMessage.setVisibility(View.GONE);
                viewMessage.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void setBlockUser(boolean isBlocked, boolean isBlockedBy) {
        if (this.profileAdapter == null)
            return;
        if (isBlocked || isBlockedBy) {
            this.endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(),
                    this.profileAdapter, null);
            rvProfile.setAdapter(this.endlessRecyclerViewAdapter);
            this.endlessRecyclerViewAdapter.notifyDataSetChanged();
            llNavigationMenu.setVisibility(View.GONE);
            btnUnblock.setVisibility(View.VISIBLE);
            btnFollow.setVisibility(View.GONE);
        } else {
            btnUnblock.setVisibility(View.GONE);
            btnFollow.setVisibility(isLoggedInUser() ? View.GONE : View.VISIBLE);
            llNavigationMenu.setVisibility(View.VISIBLE);
        }
        this.profileAdapter.isBlocked(isBlocked, isBlockedBy);
    }

    @Override
    public void setupReferralUi(ReferralModel referralModel) {
        this.referralModel = referralModel;
        this.userSelected.shares = String.valueOf(referralModel.sharesCount);
        this.userSelected.sign_ups = String.valueOf(referralModel.signUpsCount);
        this.userSelected.ripples = String.valueOf(referralModel.rippleCount);
        showSharesResponseUi(this.userSelected);
    }

    @Override
    public void showProfileActivities(List<ActivityItem> activityItems, boolean shouldReset) {
        if (this.profileAdapter == null)
            return;
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        if (shouldReset) {
            this.profileAdapter.setDataSource(activityItems);
            this.endlessRecyclerViewAdapter.onDataReady(true);
        } else {
            if (activityItems.size() > 0) {
                this.profileAdapter.appendItems(activityItems);
                this.endlessRecyclerViewAdapter.onDataReady(true);
            } else {
                this.endlessRecyclerViewAdapter.onDataReady(false);
            }
        }
    }

    @Override
    public void loadAvatar(ImageView imageView, ActivityItem activityItem) {
        new ActionIconImageLoader(imageView, this)
                .setImageInIconImageView(activityItem);
    }

    @Override
    public void shareClicked(ActivityItem activityItem) {
        if (activityItem.tournamentAlbumId != null && activityItem.tournamentAlbumId != -1) {
            this.callbackManager = ShareHelp
                    .shareTournamentSubmission(this, getSupportFragmentManager(),
                            activityItem.tournamentAlbumId);
        } else {
            this.callbackManager = ShareHelp.shareActivity(this, getSupportFragmentManager(), activityItem);
        }
    }

    @Override
    public void showLoadingProfileActivities() {
        if (this.endlessRecyclerViewAdapter != null) this.endlessRecyclerViewAdapter.onDataReady(false);
        runOnUiThread(() -> {
            if (this.refreshLayout != null) {
                this.refreshLayout.post(() -> {
                    if (this.refreshLayout != null) this.refreshLayout.setRefreshing(true);
                });
            }
        });
    }

    @Override
    public void userAdminPlanet(boolean adminPlanet) {
        this.userSelected.admin_planet = adminPlanet;
    }

    @Override
    public void userAdminWorld(boolean adminWorld) {
        this.userSelected.admin_world = adminWorld;
    }

    @Override
    public void showErrorProfileActivities(Throwable throwable) {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }

    @Override
    public void showProfileTagList(List<Tags> tags) {
        // Fills the tag row and makes it visible; the keyword overload below only switches the
        // tabs to the keyword and leaves the list as it is.
        profileTagsLayout.showTagListUi(tags);
        profileTagsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProfileTagList(List<Tags> tags, String keyword) {
        profileTagsLayout.swapTabs(keyword);
    }

    @Override
    public void showTagsStatus(int size) {
        profileTagsLayout.showTagsStatus(size);
    }

    @Override
    public void showStreakInformationUi(StreakProfileResponse.UserStreakInfo streakInfo) {
        txtCurrentStreakDays.setText(String.valueOf(streakInfo.currentStreak));
        txtBestStreakDays.setText(String.valueOf(streakInfo.bestStreak));
    }

    @Override
    public void showProfilePointsUI(RankPersonalFullResponse response) {
        long points = 0;
        if (response.getRankings().size() > 0) {
            viewPoints.setVisibility(View.VISIBLE);
            llPoints.setVisibility(View.VISIBLE);
            points = response.getRankings().get(0).getScoreValue();
        } else {
            viewPoints.setVisibility(View.GONE);
            llPoints.setVisibility(View.GONE);
        }
        pointsCount.setText(Long.toString(points));
    }

    @Override
    public void showActionStatsUi(List<ActionStatsGroupModel> actionStatsGroupModels) {
        if (this.profileActionStatsLayout != null)
            this.profileActionStatsLayout
                    .showProfileActionStatsUi(actionStatsGroupModels);
    }

    @Override
    public void showVirtualOfficeResponseUi(VirtualOfficeResponse vOResponse) {
        if (virtualOfficeLayout != null)
            virtualOfficeLayout.showVirtualOfficeResponseUi(vOResponse);
    }

    @Override
    public void showSharesResponseUi(UserEntity userEntity) {
        if (sharesLayout != null) sharesLayout.initialize(userEntity);
    }

    @Override
    public void showProfileSegmentedTagsUi(boolean showProfileTags) {
        if (profileTagsLayout != null)
            profileTagsLayout.showProfileSegmentedTagsUi(showProfileTags);
    }

    @Override
    public void openChatRoom(ChatRoomItem chatRoomItem) {
        if(chatRoomItem != null) {
            Navigator.openConversation(this, chatRoomItem);
        }
    }

    @Override
    public void userStatus(boolean isLoggedIn) {
        if (profileTagsLayout != null)
            profileTagsLayout.setVisibility(View.GONE);
    }

    @Override
    public void goToChannels(String postId, String entityId, String entityName) {
        Navigator.openChannelDetail(this, postId, entityId, entityName);
    }

    @Override
    public void showUnPublished() {
        DialogFactory.createDialogUnPublished(this, getString(R.string.error_notification_goto_post));
    }

    @Override
    public void goToTraining(String trainingId,
                             String contentId, String contentType,
                             String viewLink) {
        Navigator.openTrainingPostDetail(this, trainingId, contentId, contentType, viewLink);
    }

    @Override
    protected void onPause() {
        super.onPause();
        app_bar_layout.removeOnOffsetChangedListener(this);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        if (this.profilePresenter != null) {
            this.profilePresenter.unbindView(this);
            this.profilePresenter = null;
        }
        refreshLayout = null;
        sharesLayout = null;
        virtualOfficeLayout = null;
        profileActionStatsLayout = null;
        endlessRecyclerViewAdapter = null;
        profileAdapter = null;
        userDetailsLayout = null;
        if (dialogLike != null && dialogLike.isShowing()) {
            try {
                dialogLike.dismiss();
            } catch (Exception ignore) {
            }
            dialogLike = null;
        }
        profileTagsLayout = null;
        // deleteActivity checks this field for null because it is cleared here.
        listener = null;
        super.onDestroy();
    }

    @Override
    protected void onUpdateWL() {

    }

    @Override
    public void onCTAChannelPublished( String postId, String entityId, String entityName) {
        profilePresenter.checkChannelsPublished(postId, entityId, entityName);
    }

    @Override
    public void onCTATrainingPublished(String trainingId,
                                       String contentId,
                                       String contentType,
                                       String viewLink) {
        profilePresenter.checkTrainingPublished(trainingId, contentId, contentType, viewLink);
    }

    @Override
    public void deletedActivity() {

    }

    @Override
    public ArrayList<Ownership> getSelectedFilters() {
        return null;
    }

    @Override
    public void onRefresh() {
        if (this.profilePresenter != null && this.endlessRecyclerViewAdapter != null) {
            this.profilePresenter.getActionStats();
            this.endlessRecyclerViewAdapter.onDataReady(true);
            this.profilePresenter.loadProfileActivities(true);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLoadMoreRequested() {
        profilePresenter.loadProfileActivities(false);
    }

    @Override
    public void onFilterTags(String keyword) {
        profilePresenter.filterTags(keyword);
    }

    @Override
    public void onStatusFriendListener(boolean isBlocked, boolean isBlockedBy) {
        // Maps the profile dialog's buttons onto block, unblock and delete calls on the presenter;
        // cancel only closes the dialog.
        Dialog dialog = DialogFactory.createProfileDialog(this, isBlocked, isBlockedBy, new ListenerProfile() {
            @Override
            public void onStatusButtonListener(DialogInterface dialog) {
                profilePresenter.callBlockContacts();
            }

            @Override
            public void onUnblockButtonListener(DialogInterface dialog) {
                profilePresenter.callUnblockContacts();
            }

            @Override
            public void onDeleteButtonListener(DialogInterface dialog) {
                profilePresenter.callDeleteContacts();
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {

    }

    @Override
    public void showErrorDeleteActivity() {

    }

    @Override
    public void showLoadingCommentUi(ActivityItem activityItem) {

    }

    @Override
    public void onUserAvatarClick(UserEntity user) {

    }

    @Override
    public void reportActivity(ActivityItem activityItem) {

    }

    @Override
    public void deleteActivity(ActivityItem activityItem) {
        AltazoApiHelper.set(this)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performDeleteAlbum(Long.parseLong(activityItem.activityId), new IOnFinished<AltazoResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException ex, Object... extras) {
                        switch (status) {
                            case Valid:
                                if (listener != null)
                                    listener.onDeleteActivity(activityItem.activityId);
                                break;
                            default:
                                Toast.makeText(ProfileActivity.this, getString(R.string.message_error_delete_activity), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
    }

    @Override
    public void onAddFriendListener() {
        profilePresenter.callAddFriend();
    }

    @Override
    public void onChatListener() {
        profilePresenter.checkExistRoom(this.userSelected);
    }

    @Override
    public void onCallListener() {
        ProfileActivityPermissionsDispatcher.initiatePhoneCallWithPermissionCheck(this, userSelected.phone);
    }

    protected void initiatePhoneCall(String phone) {
        Navigator.openCallNumber(this, phone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to the dispatcher so it can finish or drop the pending
        // call.
        ProfileActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void setupUserSelected(UserEntity userEntity) {
        this.userSelected = userEntity;
    }

    @Override
    public void onTagListener() {
        Navigator.openSelectPrivateTags(this, userSelected);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 15:
                        profilePresenter.getIntentData(data);
                        break;
                    case 1: {
                        if (data != null) {
                            // For code 1, both image keys must be present. The new path and name
                            // are written to the mapped user and to the stored DB user when both
                            // are non-null, then the images are redrawn.
                            Bundle returnData = data.getExtras();
                            if (returnData != null && returnData.containsKey("CardDetailsActivity.IMAGE_PATH") &&
                                    returnData.containsKey("CardDetailsActivity.IMAGE_NAME")) {
                                String image_path = (String) returnData.get("CardDetailsActivity.IMAGE_PATH");
                                String image_name = (String) returnData.get("CardDetailsActivity.IMAGE_NAME");
                                UserEntity progileUser = DataMapper.getUser();
                                if (image_path != null && image_name != null) {
                                    progileUser.image_path = image_path;
                                    progileUser.image_name = image_name;
                                    UserDBEntity user = UserDBEntity.get();
                                    if (user != null) {
                                        user.image_path = image_path;
                                        user.image_name = image_name;
                                        user.save();
                                    }
                                }
                                AWSUtils
                                        .displayUserThumbnail(getContext(), ivAvatar, progileUser);
                                // Clears Picasso's cached copy of this URI so the new image is
                                // fetched instead of the old cached one.
                                Picasso.with(this).invalidate(AWSUtils.getUri(progileUser.image_path, progileUser.image_name));
                                Picasso.with(getContext()).load(AWSUtils
                                        .getUri(progileUser.image_path, progileUser.image_name)).tag(this)
                                        .transform(new BlurTransformation(getContext())).resize(300, 100).centerCrop()
                                        .into(ivBackground);
                                // Records that the avatar image changed in this session; onCreate
                                // resets the flag.
                                isReportAvatar = true;
                            }
                        }

                    }
                    break;
                    case 20: {
                        // For code 20, the cover is reloaded from the small image name of the
                        // mapped user.
                        Bundle intentData = data.getExtras();
                        if (intentData != null && intentData.containsKey("EditProfileActivity.imagePathUserProfile")) {
                            UserEntity entity = DataMapper.getUser();
                            UIUtils.showPhotoAvatarUI(this, entity, ivAvatar, R.drawable.bg_gray_place_holder_circle);
                            String imagePath = entity.image_name_small;
                            Picasso.with(getContext()).load(AWSUtils.getUri(entity.image_path, imagePath)).tag(this)
                                    .transform(new BlurTransformation(getContext())).resize(300, 100).centerCrop()
                                    .into(ivBackground, this);
                        }
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public void onSuccess() {
        setColorIcon();
    }

    private void setColorIcon() {
        // The post runs after the image view is drawn, so its drawing cache holds the blurred
        // cover. An icon is tinted only if its screen position falls inside the bitmap. For
        // example, with a 1080x600 bitmap and the arrow at (40, 80), the color is sampled there. A
        // null bitmap gives 0x0, so nothing is sampled.
        if (ivBackground != null && ivBackArrow != null && txtEdit != null) {
            ivBackground.post(() -> {
                ivBackground.setDrawingCacheEnabled(true);
                ivBackground.buildDrawingCache();
                Bitmap bitmap = ivBackground.getDrawingCache();
                int mViewWidth = (bitmap != null) ? bitmap.getWidth() : 0;
                int mViewHeight = (bitmap != null) ? bitmap.getHeight() : 0;
                if (positionBackArrow[0] < mViewWidth && positionBackArrow[1] < mViewHeight) {
                    int bgColor = ColorUtils.getContrastVersionForColor(bitmap, positionBackArrow[0], positionBackArrow[1]);
                    ivBackArrow.setColorFilter(bgColor);
                }

                if (positionEdit[0] < mViewWidth && positionEdit[1] < mViewHeight) {
                    int bgColor = ColorUtils.getContrastVersionForColor(bitmap, positionEdit[0], positionEdit[1]);
                    txtEdit.setColorFilter(bgColor);
                }
            });
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (stickyHeaderHeight == 0) {
            stickyHeaderHeight = stickyHeader.getHeight();
        }
        if (cardSizeHeight == 0) {
            cardSizeHeight = cardAction.getHeight();
        }
        if (cardActionSocialLinearLayoutHeight == 0) {
            cardActionSocialLinearLayoutHeight = cardActionSocialLinearLayout.getHeight();
        }
        if (stikyImagenBack == 0) {
            stikyImagenBack = cardSizeHeight - stickyHeaderHeight - cardActionSocialLinearLayoutHeight;
        }
        System.out.println("carSizeHeight:" + cardSizeHeight);
        System.out.println("stickyHeaderHeight:" + stickyHeaderHeight);
        System.out.println("cardActionSocialHeight:" + cardActionSocialLinearLayoutHeight);
        System.out.println("stickyImagenBackHeight:" + stikyImagenBack);
    }

    @Override
    public void onBackPressed() {
        if (profilePresenter.isTag()) {
            Navigator.openResultUser(this, userSelected);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isAppBarCollapsed() {
        return (int) (app_bar_layout.getY() + app_bar_layout.getHeight()) == toolBarHeight;
    }

    @Override
    public void setExpanded(boolean expanded) {
        app_bar_layout.setExpanded(expanded, true);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float canCollapse = appBarLayout.getMeasuredHeight() - AppHelp.dpToPx(70) - toolBarHeight + verticalOffset;
        float maxVal = appBarLayout.getMeasuredHeight() - AppHelp.dpToPx(70) - toolBarHeight;
        float percent = (canCollapse) / maxVal * 255;
        ivAvatar.setImageAlpha(Math.round(percent));
        refreshLayout.setEnabled(percent == 255);
        txtName.setTextColor(Color.argb(Math.round(percent), 255, 255, 255));
        summaryTextView.setTextColor(Color.argb(Math.round(percent), 255, 255, 255));
        nameToolbarTextView.setVisibility(View.VISIBLE);
        // The collapsed-toolbar name fades in the opposite direction from the header text: an
        // alpha of |percent - 255| makes it transparent when expanded and opaque when collapsed.
        nameToolbarTextView.setTextColor(Color.argb(Math.round(Math.abs(percent - 255)), 255, 255, 255));
        nameToolbarTextView.setText(String.format("%s %s", (this.username != null ? this.username.trim() : ""),
                (this.lastname != null ? this.lastname.trim() : "")));

        if (ivBlocked.getVisibility() == View.VISIBLE) {
            ivBlocked.setImageAlpha(Math.round(percent));
        }

        if (btnFollow.getVisibility() == View.VISIBLE) {
            // The follow button's alpha is percent divided by 255. It is clickable only above 0.5,
            // i.e. while the header is more than half expanded.
            float val = percent / 255;
            btnFollow.setAlpha(val);
            btnFollow.setEnabled(val > 0.5f);
        }

        if (visiableLocation != View.GONE)
            txtLocation.setTextColor(Color.argb(Math.round(percent), 255, 255, 255));
    }


    @Override
    public void onSharesClick() {
        MyInfluenceMapActivity.start(this, "SHARES_MAP_KEY", referralModel);
    }

    @Override
    public void onSignUpsClick() {
        MyInfluenceMapActivity.start(this, "SIGNUPS_MAP_KEY", referralModel);
    }

    @Override
    public void onRippleClick() {
        MyInfluenceMapActivity.start(this, "RIPPLE_MAP_KEY", referralModel);
    }

    @Override
    public void onMapClick() {
        MyInfluenceMapActivity.start(this, "MAP_KEY", referralModel);
    }

    @Override
    public void onAdminOptionsListener() {
        Dialog dialog = DialogFactory.createAdminAccessDialog(this, currentUser, userSelected,
                new AdminAccessListener() {
                    @Override
                    public void onGiveAccessToExperience(Dialog dialog) {
                        DialogFactory.createGiveAccess(getContext(), new GiveAccessListener() {
                            @Override
                            public void onClick() {
                                profilePresenter.giveAccessToWorld();
                            }
                        }).show();
                    }

                    @Override
                    public void onRemoveAccessToExperience(Dialog dialog) {
                        DialogFactory.createRemoveAccess(getContext(), new RemoveAccessListener() {
                            @Override
                            public void onClick() {
                                profilePresenter.revokeAccessToWorld();
                            }
                        }).show();
                    }

                    @Override
                    public void onGiveAccessToPlanet(Dialog dialog) {
                        DialogFactory.createGiveAccess(getContext(), new GiveAccessListener() {
                            @Override
                            public void onClick() {
                                profilePresenter.giveAccessToPlanet();
                            }
                        }).show();
                    }

                    @Override
                    public void onRemoveAccessToPlanet(Dialog dialog) {
                        DialogFactory.createRemoveAccess(getContext(), new RemoveAccessListener() {
                            @Override
                            public void onClick() {
                                profilePresenter.revokeAccessToPlanet();
                            }
                        }).show();
                    }

                    @Override
                    public void onDeactivateUser(Dialog dialog) {
                        DialogFactory.createDeactivate(getContext(), new DeactivateUserListener() {
                            @Override
                            public void onClick() {
                                profilePresenter.deactivateUser();
                            }
                        }).show();
                    }

                    @Override
                    public void onDeleteUser(Dialog dialog) {
                        DialogFactory.createDeleteUser(getContext(), new DeleteUserListener() {
                            @Override
                            public void onClick() {
                                profilePresenter.deleteUser();
                            }
                        }).show();
                    }
                });

        dialog.show();
    }

    @Override
    public void giveOrRemoveAccessError() {
        Toast.makeText(getContext(), getString(R.string.profile_user_security_not_authorization), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteUserError() {
        Toast.makeText(getContext(), getString(R.string.profile_user_security_not_authorization), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deletedUser() {
        String title = String.format(getString(R.string.dialog_deleted_user_title), userSelected.completeName());
        Navigator.navigateToUserSecurityDialog(this, new UserSecurityMessage(title,
                getString(R.string.dialog_deleted_user_message)));
        finish();
    }

    @Override
    public void deactivatedUser() {
        String title = String.format(getString(R.string.dialog_deactivated_user_title), userSelected.completeName());
        Navigator.navigateToUserSecurityDialog(this, new UserSecurityMessage(title,
                getString(R.string.dialog_deactivated_user_message)));
        finish();
    }
}
