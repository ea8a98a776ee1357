/*
 * Shows one group's profile and routes every action on it through an injected presenter. onCreate
 * binds the view and hands over the group id but loads nothing. onResume asks for the group, the
 * admin status and the first wall page. The presenter answers through the View callbacks here, and
 * those fill currentGroup, isAdmin and groupMetaData. The menus, the join and message entries, the
 * widgets and the subgroups tab are all read back from those three fields. activityOwnerships
 * holds the wall filter of the selected tab and goes with every wall request. The app bar offset
 * listener fades the header as it collapses.
 */
package com.belredex.allysian.ui.groups.profile;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.models.ActionStatsResponse;
import com.belredex.allysian.data.api.models.ReferralModel;
import com.belredex.allysian.data.api.models.StreakProfileResponse;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.VirtualOfficeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.altazo.ShareHelp;
import com.belredex.allysian.ui.ads.AdsLayout;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;
import com.belredex.allysian.ui.chat_v3.CreateChatMessageActivity;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.groups.CreateAffiliateGroupActivity;
import com.belredex.allysian.ui.groups.GroupMembersActivity;
import com.belredex.allysian.ui.groups.GroupsEventsActivity;
import com.belredex.allysian.ui.groups.SubGroupsAdapter;
import com.belredex.allysian.ui.groups.profile.metadata.ActionsModel;
import com.belredex.allysian.ui.groups.profile.metadata.GroupMetaData;
import com.belredex.allysian.ui.groups.profile.metadata.Settings;
import com.belredex.allysian.ui.home.PreCachingLayoutManager;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardFragment;
import com.belredex.allysian.ui.leaderboard.LeaderBoardLayout;
import com.belredex.allysian.ui.nearby.NearMeSearchType;
import com.belredex.allysian.ui.nearby.NearbyListConnectionsActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.ActionIconImageLoader;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.ScrollFeedbackRecyclerView;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AppHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.responses.AchievementResponse;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import info.hoang8f.android.segmented.SegmentedGroup;

import jp.wasabeef.picasso.transformations.BlurTransformation;

/**
 * A group's profile: its cover, name, tagline and member count, a navigation row (actions, photo,
 * events, message, members, join, menu) and tabs for the group's about text, its activity wall,
 * my own activity in it and its subgroups. Start it with {@link #calling(Context, Long, boolean)}.
 */
public class ProfileGroupsActivity extends BaseActivity implements ProfileGroupsPresenter.View {

    /**
     * Intent extra for the group id. onCreate reads it with getLongExtra and a default of 0, so a
     * missing extra gives group id 0.
     */
    public static final String ARG_GROUP_ID = "groupId";
    public static final String IS_TAG_PROFILE = "is_tag_profile";
    public static final String TAG_NAME = "ProfileGroupsActivity";

    /**
     * Location tags of the group, collected by the presenter while it loads the tag list.
     */
    public static List<Tags> listLocation = new ArrayList<>();

    /**
     * Result code of the edit screen. An OK result reloads the group in onActivityResult.
     */
    private static final int REQUEST_CODE_EDIT_GROUP = 4511;
    /**
     * Passed when starting both broadcast screens. onActivityResult has no case for it, so their
     * results change nothing here.
     */
    private static final int REQUEST_CODE_BROADCAST = 4512;
    /**
     * An OK result with this code hands its data intent to the presenter's getIntentData.
     */
    private static final int REQUEST_CODE_PRIVATE_TAGS = 15;

    /**
     * Nulled in onDestroy. Callbacks that can arrive late, such as onRefresh, onLoadMoreRequested
     * and setMapTasksCount, check it for null first.
     */
    @Inject
    protected ProfileGroupsPresenter profileGroupsPresenter;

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
    @BindView(R.id.user_details_summary)
    TextView summaryTextView;
    @BindView(R.id.user_details_location)
    TextView txtLocation;
    @BindView(R.id.profile_activity_toolbar_name_text_view)
    TextView nameToolbarTextView;
    @BindView(R.id.flProfileAvatar)
    FrameLayout flProfileAvatar;
    @BindView(R.id.flProfileContent)
    LinearLayout flProfileContent;
    /**
     * Hidden in onCreate; only showFriendStatusUi can show it again.
     */
    @BindView(R.id.ivBlocked)
    ImageView ivBlocked;
    /**
     * Filled by showGroupsInformationUi from the group's user count, with 0 when the count is
     * null.
     */
    @BindView(R.id.membersCount)
    AppCompatTextView membersCount;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * The wall list shared by the Activity and Mine tabs. Its adapter is the endless wrapper, not
     * profileAdapter itself.
     */
    @BindView(R.id.rvProfile)
    ScrollFeedbackRecyclerView rvProfile;
    /**
     * The Subgroups tab list, filled only by loadSubgroups.
     */
    @BindView(R.id.rvSubgroups)
    RecyclerView rvSubgroups;
    /**
     * The About tab pane. Its text comes from showGroupsInformationUi, so selecting the tab loads
     * nothing.
     */
    @BindView(R.id.nsvAbout)
    NestedScrollView nsvAbout;
    @BindView(R.id.llAbout)
    LinearLayout llAbout;
    @BindView(R.id.tvAbout)
    AppCompatTextView tvAbout;
    @BindView(R.id.tvTagline)
    AppCompatTextView tvTagline;

    /**
     * Navigation
     */
    @BindView(R.id.llNavigationMenu)
    LinearLayout llNavigationMenu;
    @BindView(R.id.llActions)
    LinearLayout llActions;
    @BindView(R.id.actionsImage)
    ImageView actionsImage;
    /**
     * Shown and hidden together with llActions. Both are visible only when the group's metadata
     * lists at least one action.
     */
    @BindView(R.id.viewActions)
    View viewActions;
    @BindView(R.id.llPhoto)
    LinearLayout llPhoto;
    @BindView(R.id.photoImage)
    ImageView photoImage;
    @BindView(R.id.viewPhoto)
    View viewPhoto;
    @BindView(R.id.llEventsMenu)
    LinearLayout llEventsMenu;
    @BindView(R.id.viewEvents)
    View viewEvents;
    @BindView(R.id.llMessage)
    LinearLayout llMessage;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.viewMessage)
    View viewMessage;
    @BindView(R.id.llMembers)
    LinearLayout llMembers;
    /**
     * The join entry. setupGroupsSelected hides it for members and for the owner.
     */
    @BindView(R.id.llGroupMenu)
    LinearLayout llGroupMenu;
    @BindView(R.id.ivGroupMenu)
    ImageView ivGroupMenu;
    /**
     * Follows llGroupMenu's visibility.
     */
    @BindView(R.id.viewGroups)
    View viewGroups;
    @BindView(R.id.llMoreMenu)
    LinearLayout llMoreMenu;
    @BindView(R.id.ivMoreMenu)
    ImageView ivMoreMenu;

    @BindView(R.id.segmentedTabs)
    SegmentedGroup segmentedTabs;
    @BindView(R.id.rbAbout)
    RadioButton rbAbout;
    @BindView(R.id.rbActivity)
    RadioButton rbActivity;
    @BindView(R.id.rbMine)
    RadioButton rbMine;
    @BindView(R.id.rbSubgroups)
    RadioButton rbSubgroups;

    /**
     * Holds the wall rows plus the ads and recognition header widgets. setupWidgetLayouts and
     * hideWidgets toggle those widgets.
     */
    private ProfileGroupsAdapter profileAdapter;
    /**
     * Wraps profileAdapter. Each onDataReady call tells it whether more pages may be requested
     * through onLoadMoreRequested.
     */
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    private SubGroupsAdapter subGroupsAdapter;
    /**
     * Read once in onCreate. It is 0 when the intent carried no id.
     */
    private Long groupId;
    /**
     * Null until the presenter calls setCurrentGroup. Handlers that need the group, such as
     * message, join, menu, edit, share and broadcast, return early while it is null.
     */
    private AlbumFullResponse currentGroup;
    /**
     * Null until setUpWidgets, and null again after hideWidgets. Actions, widgets, the subgroup
     * list and the tagline all fall back to empty or default when it is null.
     */
    private GroupMetaData groupMetaData;
    /**
     * Set only by setIsAdmin. Together with isHost it decides the edit icon and the admin flag of
     * the group menu.
     */
    private boolean isAdmin;
    private ReferralModel referralModel;
    /**
     * Shares the same map object with the presenter once setMapTasksCount runs.
     */
    private Map<Long, Integer> mapTasksCount = new HashMap<>();
    /**
     * An empty list on the Activity tab and [MINE] on the Mine tab. Every wall load, refresh and
     * next page sends the current value.
     */
    private List<Ownership> activityOwnerships = new ArrayList<>();
    /**
     * Starts true so the first onResume loads. onStop clears it, so exactly one resume after a
     * stop skips loading.
     */
    private boolean needToRefresh = true;
    /**
     * Pixel height of the collapsed profile image. onOffsetChanged and isAppBarCollapsed measure
     * against it.
     */
    private int toolBarHeight;
    /**
     * Rebuilt by configPathImageURI just before each camera launch, so each capture gets a new
     * cache file path.
     */
    private Uri imageURI;

    /**
     * Builds the intent for a group's profile. The presenter reads the boolean back through
     * IS_TAG_PROFILE.
     */
    public static Intent calling(Context context, Long groupId, boolean isTag) {
        Intent intent = new Intent(context, ProfileGroupsActivity.class);
        // A boxed Long is stored as a Serializable extra. A null id leaves a null extra, and
        // onCreate's getLongExtra then falls back to 0.
        intent.putExtra(ARG_GROUP_ID, groupId);
        intent.putExtra(IS_TAG_PROFILE, isTag);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // profileGroupsPresenter is set here, so injection comes before any presenter call.
        SkylabApplication.getAppComponent()
                .getProfileGroupsComponent()
                .inject(this);
        // Slide-in transition for the new screen.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_profile_groups);
        // One analytics event for each time the activity is created.
        AltazoManager.getInstance().sendAnalytics("Usage", "Group Profile", "Loaded");

        // Must be read before setupRecyclerView, because the wall adapter receives the id in
        // string form. A missing extra would give it "0".
        groupId = getIntent().getLongExtra(ARG_GROUP_ID, 0L);
        setupRecyclerView();
        // The Activity tab is checked before the change listener is attached, so this does not
        // fire a load. The first wall request comes from onResume.
        setupSegmentedControl();
        // Everything waits for the group to load: edit, join and the admin-only menu entries.
        txtEdit.setVisibility(View.GONE);
        llActions.setVisibility(View.GONE);
        viewActions.setVisibility(View.GONE);
        ivBlocked.setVisibility(View.GONE);

        // The view is bound before the id is set, and no load starts here.
        profileGroupsPresenter.bindView(this);
        profileGroupsPresenter.setGroupsId(groupId);
        // Read after setup. It is used only once onResume has registered the offset listener.
        toolBarHeight = getResources().getDimensionPixelSize(R.dimen.height_min_profile_details_image);
    }

    private void setupRecyclerView() {
        PreCachingLayoutManager layoutManager = new PreCachingLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvProfile.setLayoutManager(layoutManager);
        // The adapter gets the group id as text. With the default id 0 it is "0".
        profileAdapter = new ProfileGroupsAdapter(getLayoutInflater(), this, String.valueOf(groupId));
        // This activity receives the row callbacks, such as deleteActivity, reportActivity,
        // shareClicked and loadAvatar.
        profileAdapter.setListener(this);
        // No widget rows until the group's settings are known; this also sets the adapter's (static) header count.
        hideWidgets();
        // With this activity as its listener, reaching the end of the list calls
        // onLoadMoreRequested, which asks for the next page.
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), profileAdapter, this);
        rvProfile.setAdapter(endlessRecyclerViewAdapter);
        // A pull calls onRefresh, which reloads the group and page one of the wall.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.pd_blue);
        rvProfile.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(refreshLayout));

        // Starts empty. loadSubgroups fills it each time the Subgroups tab is picked.
        subGroupsAdapter = new SubGroupsAdapter(getLayoutInflater());
        rvSubgroups.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvSubgroups.setAdapter(subGroupsAdapter);
    }

    /**
     * About shows the group's texts, Activity its wall, Mine my own posts in it and Subgroups the
     * groups under it. The wall is the default tab.
     */
    private void setupSegmentedControl() {
        rbActivity.setChecked(true);
        showTab(R.id.rbActivity);
        segmentedTabs.setOnCheckedChangeListener((group, checkedId) -> {
            showTab(checkedId);
            // Activity and Mine differ only in the ownership filter. Both restart the wall from
            // page one with a newly built list.
            if (checkedId == R.id.rbActivity || checkedId == R.id.rbMine) {
                activityOwnerships = new ArrayList<>();
                if (checkedId == R.id.rbMine) {
                    // Mine sends [MINE]. Activity keeps the empty list.
                    activityOwnerships.add(Ownership.MINE);
                }
                profileGroupsPresenter.loadProfileActivities(true, activityOwnerships);
            } else if (checkedId == R.id.rbSubgroups) {
                // The subgroups are searched again on every switch to that tab. The About tab
                // needs no request.
                loadSubgroups();
            }
        });
    }

    private void showTab(int checkedId) {
        // For each of the four tabs exactly one of the three panes is visible. An unknown id hides
        // all three.
        boolean isWall = checkedId == R.id.rbActivity || checkedId == R.id.rbMine;
        nsvAbout.setVisibility(checkedId == R.id.rbAbout ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(isWall ? View.VISIBLE : View.GONE);
        rvSubgroups.setVisibility(checkedId == R.id.rbSubgroups ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the groups whose ids the group's metadata lists as its subgroups.
     */
    private void loadSubgroups() {
        // Missing metadata, from a group not loaded yet or from hideWidgets, counts the same as
        // having no subgroups.
        List<Long> subgroupIds = groupMetaData != null ? groupMetaData.getSubgroupIds() : null;
        if (subgroupIds == null || subgroupIds.isEmpty()) {
            // Clears any earlier rows without a request, so a group with no subgroup ids shows an
            // empty list.
            subGroupsAdapter.setDataSource(new ArrayList<>());
            return;
        }
        showProgressBar();
        // Searches collections by the listed ids with ALL ownership and type GROUP, passing 0 and
        // the id count as the size values. Three ids, for example, ask for up to three results.
        AltazoApiHelper.set(this, "group_subgroups")
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null, null, subgroupIds, null,
                        Collections.singletonList(Ownership.ALL), Collections.singletonList("GROUP"),
                        null, null, null, null, 0, subgroupIds.size(),
                        null, null, null, null, null, null, null, null, 1, null, null, null, null, null,
                        null, null, null, null, null, null, null,
                        (status, response, altazoException, objects) -> {
                            // Runs on every outcome, so the progress bar does not stay up after a
                            // failure.
                            hideProgressBar();
                            // A failed search leaves the previous rows. The null check drops
                            // replies that arrive after onDestroy nulled the adapter.
                            if (status == AltazoApiCall.Status.Valid && subGroupsAdapter != null) {
                                subGroupsAdapter.setDataSource(response.getItems());
                            }
                        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so offset callbacks arrive only while the screen is
        // in the foreground.
        app_bar_layout.addOnOffsetChangedListener(this);
        // The first resume loads everything; the one after a stop skips once, as the user profile
        // screen does.
        if (needToRefresh) {
            profileGroupsPresenter.loadGroupsSelected(true);
            profileGroupsPresenter.getAdminStatus();
            // Uses the ownerships of the selected tab, so returning to the Mine tab reloads only
            // my posts.
            profileGroupsPresenter.loadProfileActivities(true, activityOwnerships);
        } else {
            // Re-arms the flag, so the next resume loads again.
            needToRefresh = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        app_bar_layout.removeOnOffsetChangedListener(this);
        if (refreshLayout != null) {
            // Stops a spinner left running by a load that had not finished when the screen paused.
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        needToRefresh = false;
        // Cancels the blurred cover load, which is tagged with this activity in
        // showGroupsInformationUi.
        Picasso.with(this).cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        if (profileGroupsPresenter != null) {
            // Unbinds before dropping the reference. The callbacks below check these nulled fields
            // and return.
            profileGroupsPresenter.unbindView(this);
            profileGroupsPresenter = null;
        }
        endlessRecyclerViewAdapter = null;
        profileAdapter = null;
        subGroupsAdapter = null;
        super.onDestroy();
    }

    //region Clicks

    @OnClick(R.id.user_details_back)
    public void onClickArrow() {
        // Goes through the onBackPressed override, so the presenter's clearIntent runs here too.
        onBackPressed();
    }

    @OnClick(R.id.user_details_edit)
    public void onClickEdit() {
        editGroup();
    }

    @OnClick(R.id.user_details_avatar)
    public void onImageCoverClick() {
        // Null when the group or its cover asset is missing. The tap then does nothing.
        String coverUrl = getCoverUrl();
        if (!TextUtils.isEmpty(coverUrl)) {
            Navigator.openImageViewerActivity(this, coverUrl);
        }
    }

    @OnClick(R.id.llPhoto)
    public void onClickPhoto() {
        // The photo entry behaves exactly like tapping the avatar.
        onImageCoverClick();
    }

    /**
     * Lists the group's configured actions; picking one opens its actions dashboard.
     */
    @OnClick(R.id.llActions)
    public void onClickAction() {
        List<ActionsModel> actions = getGroupActions();
        // The entry is hidden when there are no actions, but a click that still arrives shows
        // "coming soon".
        if (actions.isEmpty()) {
            onComingSoonClick();
            return;
        }
        DialogFactory.createGroupActionsSelectionDialog(this, getLayoutInflater(), actions, view -> {
            // Each dialog row carries its ActionsModel as the view tag. Rows without link data are
            // ignored.
            ActionsModel action = (ActionsModel) view.getTag();
            if (action != null && action.getLinkto_data() != null) {
                onLinkTo(action.getLinkto_data(), action.getTitle());
            }
        }).show();
    }

    @OnClick(R.id.llEventsMenu)
    public void onClickEvents() {
        // Only this activity is passed; no group id reaches the events screen.
        GroupsEventsActivity.start(this);
    }

    /**
     * Opens the group's chat, creating it on first use.
     */
    @OnClick(R.id.llMessage)
    public void onClickMessage() {
        if (currentGroup == null) return;
        showProgressBar();
        // Opens the broadcast album, not the group album. Any failure, including a null broadcast
        // album, shows the error toast.
        ChatManagerV3.getInstance().performCreateOrGetGroupBroadcastChatAlbum(this, currentGroup, (success, groupAlbum, broadcastAlbum) -> {
            hideProgressBar();
            if (success && broadcastAlbum != null) {
                ChatManagerV3.getInstance().openChat(this, broadcastAlbum);
            } else {
                ToastHelp.textError("Error creating or getting the chat for this group.");
            }
        });
    }

    @OnClick(R.id.llMembers)
    public void onClickMembers() {
        // Passes currentGroup even when it is still null.
        startActivity(GroupMembersActivity.calling(this, groupId, currentGroup, GroupMembersActivity.GroupMembersTabType.MEMBERS));
    }

    /**
     * Asks to join the group; members and the owner have nothing to join.
     */
    @OnClick(R.id.llGroupMenu)
    public void onClickJoin() {
        if (currentGroup == null) return;
        // A null membership flag counts as not a member. The owner is treated as a member even
        // without the flag.
        if (Boolean.TRUE.equals(currentGroup.isAlbumMember()) || isHost()) {
            ToastHelp.textShort("You are already a member of this group.");
            return;
        }
        // Requests membership for the logged-in account.
        profileGroupsPresenter.joinToGroup(groupId, true, UserDBEntity.loggedInId());
    }

    @OnClick(R.id.llMoreMenu)
    public void onMenuClick() {
        if (currentGroup == null) return;
        // The second flag is true for a group admin, the group's owner or an app-level admin. The
        // fixed 0 and false are passed as they stand. This activity receives the chosen entry
        // through editGroup, leaveGroup and the other menu methods.
        DialogFactory.createGroupMenuDialog(this,
                isHost(),
                isAdmin || isHost() || UserDBEntity.loggedInAdmin(),
                Boolean.TRUE.equals(currentGroup.isAlbumMember()),
                0,
                false,
                this).show();
    }

    //endregion

    private boolean isHost() {
        // False when the group, its owner or the owner's id is missing. Long.equals compares by
        // value.
        return currentGroup != null && currentGroup.getOwner() != null
                && currentGroup.getOwner().getAccountId() != null
                && currentGroup.getOwner().getAccountId().equals(UserDBEntity.loggedInId());
    }

    private String getCoverUrl() {
        // Missing group or cover gives null, which the callers test with TextUtils.isEmpty.
        if (currentGroup == null || currentGroup.getCoverAsset() == null) return null;
        return currentGroup.getCoverAsset().getFullURL();
    }

    private List<ActionsModel> getGroupActions() {
        // A new list on every call. It stays empty when any link of the
        // metadata-settings-actions-settings chain is null.
        List<ActionsModel> actions = new ArrayList<>();
        if (groupMetaData != null && groupMetaData.getSettings() != null
                && groupMetaData.getSettings().getActions() != null
                && groupMetaData.getSettings().getActions().getSettings() != null) {
            actions.addAll(groupMetaData.getSettings().getActions().getSettings().getAllNonNullActions());
        }
        return actions;
    }

    //region Group loading

    @Override
    public void setCurrentGroup(AlbumFullResponse albumFullResponse) {
        // Only stores the group. The UI is filled by setupGroupsSelected and
        // showGroupsInformationUi.
        this.currentGroup = albumFullResponse;
    }

    @Override
    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
        // isHost is false while currentGroup is unset, so an admin reply that arrives first covers
        // only the admin case. showGroupsInformationUi applies the same rule again.
        txtEdit.setVisibility(isAdmin || isHost() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupGroupsSelected(AlbumFullResponse albumFullResponse) {
        // Both checks are needed: the owner may not carry the member flag. A null flag counts as
        // false.
        boolean isMember = Boolean.TRUE.equals(albumFullResponse.isAlbumMember()) || isHost();
        boolean isPending = Boolean.TRUE.equals(albumFullResponse.isPendingAlbumMember());
        // The join entry is shown only to people outside the group.
        llGroupMenu.setVisibility(isMember ? View.GONE : View.VISIBLE);
        viewGroups.setVisibility(isMember ? View.GONE : View.VISIBLE);
        // A pending request leaves the join entry visible but at half opacity.
        ivGroupMenu.setAlpha(isPending ? 0.5f : 1f);
        // Only members and the owner get the message entry.
        llMessage.setVisibility(isMember ? View.VISIBLE : View.GONE);
        viewMessage.setVisibility(isMember ? View.VISIBLE : View.GONE);
        // Reads groupMetaData, so actions appear only if setUpWidgets ran before this call.
        // Otherwise the entry stays hidden.
        boolean hasActions = !getGroupActions().isEmpty();
        llActions.setVisibility(hasActions ? View.VISIBLE : View.GONE);
        viewActions.setVisibility(hasActions ? View.VISIBLE : View.GONE);
        // The widget rows are rebuilt from the same metadata each time the group is set up.
        setupWidgetLayouts();
    }

    @Override
    public void showGroupsInformationUi(AlbumFullResponse group) {
        // A null title becomes "", and surrounding spaces are trimmed before both name views are
        // set.
        String title = group.getTitle() != null ? group.getTitle().trim() : "";
        txtName.setText(title);
        nameToolbarTextView.setText(title);
        // Stays invisible until the first app bar offset callback makes it visible and fades it
        // in.
        nameToolbarTextView.setVisibility(View.INVISIBLE);
        summaryTextView.setText(group.getDescription());
        summaryTextView.setVisibility(TextUtils.isEmpty(group.getDescription()) ? View.GONE : View.VISIBLE);
        txtLocation.setText(group.getLocationDescription());
        txtLocation.setVisibility(TextUtils.isEmpty(group.getLocationDescription()) ? View.GONE : View.VISIBLE);
        // A null user count shows 0.
        membersCount.setText(String.valueOf(group.getUserCount() != null ? group.getUserCount() : 0));
        tvAbout.setText(group.getDescription());
        // Prefers the metadata's location text. With metadata text "" and group text "Downtown",
        // the tagline reads "Downtown".
        String tagline = groupMetaData != null && !TextUtils.isEmpty(groupMetaData.getLocationDescription())
                ? groupMetaData.getLocationDescription() : group.getLocationDescription();
        tvTagline.setText(tagline);
        // Same rule as setIsAdmin, so whichever of the two calls comes last, the icon ends up the
        // same.
        txtEdit.setVisibility(isAdmin || isHost() ? View.VISIBLE : View.GONE);

        String coverUrl = getCoverUrl();
        // With no cover URL, neither the circular avatar nor the blurred 300 by 100 background is
        // loaded, and the old images stay.
        if (!TextUtils.isEmpty(coverUrl)) {
            AWSUtils.displayCircularImage(getContext(), ivAvatar, coverUrl);
            // This activity is the callback, so onSuccess runs once the blurred cover is in place.
            Picasso.with(getContext()).load(coverUrl).tag(this)
                    .transform(new BlurTransformation(getContext())).resize(300, 100).centerCrop()
                    .into(ivBackground, this);
        }
    }

    @Override
    public void setUpWidgets(GroupMetaData groupMetaData) {
        // Only stores the metadata. Widgets and actions appear when setupGroupsSelected runs next.
        this.groupMetaData = groupMetaData;
    }

    @Override
    public void hideWidgets() {
        // Also forgets the metadata, so actions, subgroups and the metadata tagline fall back
        // until setUpWidgets runs again.
        this.groupMetaData = null;
        // Already set when setupRecyclerView calls this. The check covers calls after onDestroy
        // nulled it.
        if (profileAdapter != null) {
            profileAdapter.setHideAds(true);
            profileAdapter.setHideRecognition(true);
            profileAdapter.setHideContest(true);
            profileAdapter.setHideTrophyCase(true);
            // One refresh after all four flags are set.
            profileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the ads and recognition widgets the group's settings turn on above its wall. It runs
     * once the group is known, because the recognition widget shows that group's ranking.
     */
    private void setupWidgetLayouts() {
        // Null after onDestroy.
        if (profileAdapter == null) return;
        Settings settings = groupMetaData != null ? groupMetaData.getSettings() : null;
        // No settings means no widgets at all. hideWidgets also clears groupMetaData.
        if (settings == null) {
            hideWidgets();
            return;
        }
        // Ads need every part: the block, an enabled TRUE flag, its settings and a mission id. A
        // null enabled flag counts as off.
        boolean showAds = settings.getAdvertisements() != null
                && Boolean.TRUE.equals(settings.getAdvertisements().getEnabled())
                && settings.getAdvertisements().getSettings() != null
                && settings.getAdvertisements().getSettings().getMissionId() != null;
        if (showAds) {
            // A new layout on each call, opening its links in an external browser.
            AdsLayout adsLayout = new AdsLayout(this, settings.getAdvertisements().getSettings().getMissionId());
            adsLayout.setListener(link -> Navigator.openWebExternalURL(getContext(), link));
            profileAdapter.setAdsLayout(adsLayout);
        }
        // Set on both paths, so turning ads off in the settings removes a layout built earlier.
        profileAdapter.setHideAds(!showAds);

        boolean showRecognition = settings.getRecognitionWidget() != null
                && Boolean.TRUE.equals(settings.getRecognitionWidget().getEnabled());
        if (showRecognition) {
            // Passes currentGroup, which is null if the group has not been set yet.
            profileAdapter.setRecognitionLayout(new LeaderBoardLayout(this, true,
                    groupMetaData.getSpotlightUserAccountId(), groupMetaData.getGroupRankType(), currentGroup));
        }
        profileAdapter.setHideRecognition(!showRecognition);
        // The adapter has no rows for the contest and trophy case widgets.
        profileAdapter.setHideContest(true);
        profileAdapter.setHideTrophyCase(true);
        // One refresh after all header flags change.
        profileAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupReferralUi(ReferralModel referralModel) {
        this.referralModel = referralModel;
    }

    @Override
    public void showProgressBar() {
        // Null-checked because presenter replies can come after the views are unbound.
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    //endregion

    //region Wall

    @Override
    public void showProfileActivities(List<ActivityItem> activityItems, boolean refresh, Boolean hasMoreResults) {
        if (profileAdapter == null || endlessRecyclerViewAdapter == null) return;
        refreshLayout.setRefreshing(false);
        // Refresh replaces the rows. A later page with no items appends nothing but still updates
        // the paging state.
        if (refresh) {
            profileAdapter.setDataSource(activityItems);
        } else if (activityItems != null && activityItems.size() > 0) {
            profileAdapter.appendItems(activityItems);
        }
        // A null hasMoreResults counts as false and stops further page requests. For example, a
        // page with 0 items and true still allows another request.
        endlessRecyclerViewAdapter.onDataReady(Boolean.TRUE.equals(hasMoreResults));
        // The wrapper is refreshed as a whole, because the rows and the load-more state can both
        // change.
        endlessRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showActivitiesUi(List<ActivityItem> activityItems, boolean refresh, boolean hasMoreResults) {
        // Same handling as showProfileActivities. The primitive flag is boxed on the way.
        showProfileActivities(activityItems, refresh, hasMoreResults);
    }

    @Override
    public void showLoadingProfileActivities() {
        // Reports no more data while a load runs, so the wrapper does not ask for another page
        // during it.
        if (endlessRecyclerViewAdapter != null) endlessRecyclerViewAdapter.onDataReady(false);
        if (refreshLayout != null) {
            // Posted to the view's queue, so the spinner turns on after any pending layout pass.
            refreshLayout.post(() -> {
                if (refreshLayout != null) refreshLayout.setRefreshing(true);
            });
        }
    }

    @Override
    public void showLoadingActivitiesUi() {
        showLoadingProfileActivities();
    }

    @Override
    public void showErrorProfileActivities(Throwable throwable) {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        // After an error no more pages are requested until a refresh or a tab change asks again.
        if (endlessRecyclerViewAdapter != null) endlessRecyclerViewAdapter.onDataReady(false);
    }

    @Override
    public void showErrorActivitiesUi(AltazoException e) {
        showErrorProfileActivities(e);
    }

    @Override
    public void hideActivitiesUi(boolean hasMoreItems) {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        // Ends the spinner and passes the presenter's more-items flag to the wrapper.
        if (endlessRecyclerViewAdapter != null) endlessRecyclerViewAdapter.onDataReady(hasMoreItems);
    }

    @Override
    public void hideLoading() {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }

    @Override
    public boolean isStackedEnabled() {
        // Always false here.
        return false;
    }

    @Override
    public void onRefresh() {
        if (profileGroupsPresenter != null) {
            // The group reloads with false, unlike onResume and edit results, which pass true. The
            // wall restarts at page one with the current tab's filter.
            profileGroupsPresenter.loadGroupsSelected(false);
            profileGroupsPresenter.loadProfileActivities(true, activityOwnerships);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (profileGroupsPresenter != null) {
            // false continues after the rows already shown, with the same filter.
            profileGroupsPresenter.loadProfileActivities(false, activityOwnerships);
        }
    }

    @Override
    public void deletedActivity() {
        // A deletion reloads both the group and the wall from page one.
        onRefresh();
    }

    @Override
    public void showErrorDeleteActivity() {
        Toast.makeText(this, getString(R.string.message_error_delete_activity), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteActivity(ActivityItem item) {
        // The delete is keyed by the group id in string form and the row's activity id.
        profileGroupsPresenter.deleteActivity(String.valueOf(groupId), item.activityId);
    }

    @Override
    public void reportActivity(ActivityItem item) {
        // Long.parseLong throws if the activity id is not numeric. Only success shows a toast;
        // failures are silent.
        AltazoApiHelper.set(this)
                .accountId(UserDBEntity.loggedInId())
                .flagApi()
                .performCreateFlag(ClassNameApiMap.ALBUM, Long.parseLong(item.activityId), null, (status, response, e, objects) -> {
                    if (status == AltazoApiCall.Status.Valid) {
                        ToastHelp.textShort("Reported.");
                    }
                });
    }

    @Override
    public void shareClicked(ActivityItem item) {
        // Kept in the base class's callbackManager field, replacing any earlier share callback.
        this.callbackManager = ShareHelp.shareActivity(this, getSupportFragmentManager(), item);
    }

    @Override
    public void showLoadingCommentUi(ActivityItem item) {
    }

    @Override
    public void loadAvatar(ImageView ivProfile, ActivityItem item) {
        // A new loader for each row fills that row's icon view.
        new ActionIconImageLoader(ivProfile, this).setImageInIconImageView(item);
    }

    @Override
    public ArrayList<Ownership> getSelectedFilters() {
        // A copy, so callers cannot change the filter that the next wall load will send.
        return new ArrayList<>(activityOwnerships);
    }

    @Override
    public void onUserAvatarClick(UserEntity item) {
        // Opens the tapped user's profile by their user_id.
        Navigator.openUserProfile(this, item.user_id);
    }

    @Override
    public void showBadge(Badge badge) {
        DialogFactory.showBadgeDetailDialog(badge, getSupportFragmentManager());
    }

    @Override
    public void onCTATrainingPublished(String trainingId, String levelId, String trainingName, String postId) {
        // The check goes to the presenter, which can answer through goToTraining, goToChannels or
        // showUnPublished.
        profileGroupsPresenter.checkTrainingPublished(trainingId, levelId, trainingName, postId);
    }

    @Override
    public void onCTAChannelPublished(String channelId, String channelName, String postId) {
        profileGroupsPresenter.checkChannelsPublished(channelId, channelName, postId);
    }

    @Override
    public void goToChannels(String channelId, String channelName, String postId) {
        Navigator.openChannelDetail(this, channelId, channelName, postId);
    }

    @Override
    public void goToTraining(String trainingId, String levelId, String trainingName, String postId) {
        Navigator.openTrainingPostDetail(this, trainingId, levelId, trainingName, postId);
    }

    @Override
    public void showUnPublished() {
        DialogFactory.createDialogUnPublished(this, getString(R.string.error_notification_goto_post));
    }

    //endregion

    //region Actions

    public Map<Long, Integer> getMapTasksCount() {
        // A copy, so callers cannot change the stored counts.
        return new HashMap<>(mapTasksCount);
    }

    public void setMapTasksCount(Map<Long, Integer> mapTasksCount) {
        // Stores the caller's map itself and gives the same object to the presenter, so later
        // changes to it are seen by both.
        this.mapTasksCount = mapTasksCount;
        if (profileGroupsPresenter != null) {
            profileGroupsPresenter.setMapTasksCount(mapTasksCount);
        }
    }

    /**
     * Opens the actions dashboard of the achievement with this id; nothing shows if none matches.
     */
    @Override
    public void onLinkTo(long linkToId, String nameActions) {
        // Cleared in the callback on every outcome, including an invalid or null response.
        showProgressBar();
        AltazoManager.getInstance().getAchievementFlatFile((status, response, altazoException, objects) -> {
            hideProgressBar();
            if (status != AltazoApiCall.Status.Valid || response == null) return;
            for (AchievementResponse item : response.getItems()) {
                // The first achievement whose id equals linkToId opens; the loop then stops. With
                // no match, nothing opens.
                if (item.getAchievementId().equals(linkToId)) {
                    Category category = AltazoProxy.achievementToCategory(item, true);
                    ActionsDashboardFragment dashboardFragment = ActionsDashboardFragment.newInstance(category, nameActions);
                    // The listener and this activity are set on the fragment right after show is
                    // called.
                    dashboardFragment.show(getSupportFragmentManager(), "fragment_dialog");
                    dashboardFragment.setListener(this);
                    dashboardFragment.setGroupsActivity(this);
                    break;
                }
            }
        });
    }

    @Override
    public void onUpdateTasks(List<String> taskList) {
        // The presenter updates the task list; this and the URL variant below differ only in the
        // presenter method they call.
        profileGroupsPresenter.updateTasks(taskList);
    }

    @Override
    public void onUpdateURLTasks(List<String> taskList) {
        profileGroupsPresenter.updateURLTasks(taskList);
    }

    @Override
    public void dismissAction() {
    }

    @Override
    public void showCameraModule(TaskTypeResponse parentTask, Category category, ArrayList<TaskTypeResponse> childrenTask, int currentProgress) {
        // The path is built before the permission check, so a denied permission still creates a
        // new URI.
        configPathImageURI();
        if (isStoragePermissionGranted()) {
            // The fixed "activity_post_type" and the current progress go to the camera module with
            // the whole child task list.
            Navigator.openCameraModule(this, imageURI, parentTask, category, childrenTask, "activity_post_type", currentProgress);
        } else {
            showStoragePermissionDialog();
        }
    }

    /**
     * photo_verify 1 or more opens the camera with this task only, 0 completes the task at once.
     * A null selection shows "coming soon".
     */
    public void showDataTaskTypeSelfie(TaskTypeResponse taskType, Category category, TaskTypeResponse taskTypeResponseSelected) {
        if (taskTypeResponseSelected == null) {
            DialogFactory.showSimpleDialog(this, getText(R.string.message_coming_soon).toString());
            return;
        }
        // The photo_verify value also stands in the progress slot. With 2, the camera opens for
        // this single task and receives 2.
        if (taskTypeResponseSelected.photo_verify >= 1) {
            configPathImageURI();
            if (isStoragePermissionGranted()) {
                Navigator.openCameraModule(this, imageURI, taskType, category,
                        new ArrayList<>(Collections.singletonList(taskTypeResponseSelected)), "activity_post_type", taskTypeResponseSelected.photo_verify);
            } else {
                showStoragePermissionDialog();
            }
        } else if (taskTypeResponseSelected.photo_verify == 0) {
            // Completes the task at once by its hashkey, without a photo.
            profileGroupsPresenter.updateTasks(Collections.singletonList(taskTypeResponseSelected.hashkey));
        }
    }

    private boolean isStoragePermissionGranted() {
        // Before API 23 storage permissions are granted at install time, so there is nothing to
        // check at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        // Both read and write storage must be granted; either one missing opens the permission
        // dialog.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void showStoragePermissionDialog() {
        // Does not request the permission itself. Allow sends the user to this app's system
        // settings.
        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.storage_permission_selfie_details))
                .setPositiveButton(getString(R.string.dialog_allow_button_title), (dialog, which) -> Navigator.openDeviceAppSetting(this))
                .setNegativeButton(getString(R.string.dialog_dont_allow_button_title), (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    private void configPathImageURI() {
        FileCache fileCache = new FileCache(this);
        // The file is named by the current time in milliseconds in the app cache. Two calls within
        // the same millisecond get the same path.
        imageURI = Uri.fromFile(new File(fileCache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis()));
    }

    @Override
    public void onSelfieClick(WhiteLabelSettingResponse.LinktoData linktoData) {
        // A null link is ignored. Otherwise its value and title open the matching actions
        // dashboard.
        if (linktoData != null) {
            onLinkTo(linktoData.value, linktoData.title);
        }
    }

    @Override
    public void onBodyViewClick() {
        // Body, nutrition, training, monthly, weekly, next lesson and interests all show only the
        // coming-soon dialog.
        onComingSoonClick();
    }

    @Override
    public void onNutritionViewClick() {
        onComingSoonClick();
    }

    @Override
    public void onTrainingViewClick() {
        onComingSoonClick();
    }

    @Override
    public void onMonthlyClick() {
        onComingSoonClick();
    }

    @Override
    public void onWeeklyClick() {
        onComingSoonClick();
    }

    @Override
    public void onNextAvailableLesson() {
        onComingSoonClick();
    }

    @Override
    public void onExternalUrlClick(String url, Map<String, String> headers) {
        // Without headers the plain overload is used; otherwise the headers go with the URL.
        if (headers == null) {
            Navigator.openWebExternalURL(getContext(), url);
        } else {
            Navigator.openWebExternalURL(getContext(), url, headers);
        }
    }

    @Override
    public void onSupportEmailClick(String email, String subject) {
        Navigator.openEmailActivity(this, email, subject);
    }

    @Override
    public void onInternalUrlClick(String url) {
        Navigator.openSkyLabWebView(getContext(), url);
    }

    @Override
    public void onComingSoonClick() {
        // Shown with an empty title.
        DialogFactory.showSimpleDialog(this, "", getString(R.string.message_coming_soon));
    }

    @Override
    public void onChatClick(String value) {
        // The value is ignored; the chat home opens.
        Navigator.openChatHome(this);
    }

    @Override
    public void onContactClick(String value) {
        Navigator.openContacts(this);
    }

    @Override
    public void onTagsClick(String value) {
        Navigator.openTagMenuSelectActivity(this);
    }

    @Override
    public void onChannelClick(String value) {
        openLink(value);
    }

    @Override
    public void onGroupsClick(String value) {
        // Opens the nearby screen on a group search, with the search type selector hidden and the
        // app bar shown.
        NearbyListConnectionsActivity.start(this,
                NearbyListConnectionsActivity.NearMeStartParameters.builder()
                        .start()
                        .showSearchTypeSelector(false)
                        .initialSearch(NearMeSearchType.GROUPS)
                        .showAppBar(true)
                        .setSearchTypesListener(null)
                        .build());
    }

    @Override
    public void onTrainingClick(String value) {
        openLink(value);
    }

    /**
     * Opens an in-app link; one the app cannot read shows "coming soon".
     */
    private void openLink(String value) {
        // The check stops after an empty value, so getDlObject only sees non-empty text.
        if (TextUtils.isEmpty(value) || NavigationDLHelper.getDlObject(value).type == NavigationDLHelper.DLType.UNDEFINED) {
            onComingSoonClick();
        } else {
            NavigationDLHelper.parseDLData(this, value, null);
        }
    }

    @Override
    public void onProfileClick() {
        // Opens the logged-in user's own profile.
        Navigator.openUserProfile(this, UserDBEntity.loggedInIdString());
    }

    @Override
    public void onInterestsClick() {
        onComingSoonClick();
    }

    @Override
    public void onNotificationCenter() {
        Navigator.openNotificationActivity(this);
    }

    @Override
    public void onShareClick() {
        // Does nothing until the group has loaded.
        shareGroup();
    }

    @Override
    public void onChallengeClick(WhiteLabelSettingResponse.LinktoData linktoData) {
        // The link data is ignored here and in onTournamentClick.
        Navigator.openChallengesDetailActivity(this);
    }

    @Override
    public void onTournamentClick(WhiteLabelSettingResponse.LinktoData linktoData) {
        Navigator.openTournamentsDetailActivity(this);
    }

    @Override
    public void onChangeEcosystems(WhiteLabelSettingResponse.LinktoData linktoData) {
        // A null link passes "".
        Navigator.openUserChangeEcosystems(this, linktoData != null ? linktoData.title : "");
    }

    //endregion

    //region Group menu

    @Override
    public void editGroup() {
        if (currentGroup == null) return;
        // Opens the editor in edit mode for this group. An OK result reloads it.
        startActivityForResult(CreateAffiliateGroupActivity.buildIntent(this, true, currentGroup), REQUEST_CODE_EDIT_GROUP);
    }

    /**
     * Removes me from the group's members and closes its profile.
     */
    @Override
    public void leaveGroup() {
        showProgressBar();
        // Removes only the logged-in account from this group's album permissions.
        AltazoApiHelper.set(this)
                .accountId(UserDBEntity.loggedInId())
                .userPermissionsApi()
                .performRemoveConnectionsFromPermissionable(PermissionableType.ALBUM, groupId, false,
                        Collections.singletonList(UserDBEntity.loggedInId()), (status, response, e, objects) -> {
                            hideProgressBar();
                            if (status == AltazoApiCall.Status.Valid) {
                                ToastHelp.textShort("You left the group.");
                                // After leaving, the profile closes instead of refreshing.
                                finish();
                            } else {
                                ToastHelp.textError("Failed to leave the group.");
                            }
                        });
    }

    @Override
    public void shareGroup() {
        if (currentGroup == null) return;
        // Stores the share callback in callbackManager, as shareClicked does.
        this.callbackManager = ShareHelp.shareGroup(this, getSupportFragmentManager(), groupId, currentGroup);
    }

    @Override
    public void flagGroup() {
        // Flags the group as an album by its id. Failures show nothing.
        AltazoApiHelper.set(this)
                .accountId(UserDBEntity.loggedInId())
                .flagApi()
                .performCreateFlag(ClassNameApiMap.ALBUM, groupId, null, (status, response, e, objects) -> {
                    if (status == AltazoApiCall.Status.Valid) {
                        ToastHelp.textShort("Group flagged.");
                    }
                });
    }

    @Override
    public void reportGroup() {
        // Reporting sends the same flag as flagGroup.
        flagGroup();
    }

    @Override
    public void broadcastMessage() {
        if (currentGroup == null) return;
        // Does nothing while the group is still loading.
        CreateChatMessageActivity.start(this, currentGroup, REQUEST_CODE_BROADCAST);
    }

    @Override
    public void broadcastMedia() {
        if (currentGroup == null) return;
        // No progress bar runs during this request, unlike onClickMessage.
        ChatManagerV3.getInstance().performCreateOrGetGroupBroadcastChatAlbum(this, currentGroup, (success, groupAlbum, broadcastAlbum) -> {
            if (success) {
                FileCache cache = new FileCache(this);
                // A fresh cache file named by the current time is passed as the output.
                Uri outputFileUri = Uri.fromFile(new File(cache.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis()));
                // Starts the post screen in chat mode for the broadcast album.
                IntentHelp.build(this, CreatePostActivity.class)
                        .setExtras(BundleHelp.build()
                                .putParcelable("output", outputFileUri)
                                .putString(CreatePostActivity.EXTRA_POST_TYPE, CreatePostActivity.TYPE_CHAT)
                                .putParcelable("extra_chat_album_response", broadcastAlbum)
                                .getBundle())
                        .startActivityForResult(REQUEST_CODE_BROADCAST);
            } else {
                ToastHelp.textError("Error creating or getting broadcast chat for group.");
            }
        });
    }

    //endregion

    //region Owner details (the group's owner stands where a user profile shows its user)

    @Override
    public void onStatusFriendListener(boolean isBlock, boolean isFriend) {
    }

    @Override
    public void onAddFriendListener() {
    }

    @Override
    public void onChatListener() {
        // The presenter opens a one-to-one chat, and its result arrives through openChatRoom.
        profileGroupsPresenter.openOneToOneChat();
    }

    @Override
    public void onTagListener() {
    }

    @Override
    public void onAdminOptionsListener() {
    }

    @Override
    public void onCallListener() {
        // Nothing happens without a loaded group and owner.
        if (currentGroup == null || currentGroup.getOwner() == null) return;
        UserEntity owner = AltazoProxy.toUserEntity(currentGroup.getOwner());
        if (owner != null && !TextUtils.isEmpty(owner.phone)) {
            // Only an owner with a phone number can be called. The number goes to the dispatcher's
            // permission-checked call.
            ProfileGroupsActivityPermissionsDispatcher.initiatePhoneCallWithPermissionCheck(this, owner.phone);
        }
    }

    protected void initiatePhoneCall(String phone) {
        // Reached through the dispatcher rather than called directly.
        Navigator.openCallNumber(this, phone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the dispatcher, which then can continue the pending call.
        ProfileGroupsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void openChatRoom(ChatRoomItem chatRoomItem) {
        if (chatRoomItem != null) {
            // A null room is ignored.
            Navigator.openConversation(this, chatRoomItem);
        }
    }

    @Override
    public void showSharesResponseUi(UserEntity shares) {
    }

    @Override
    public void showTagsStatus(int idId) {
    }

    @Override
    public void showFriendStatusUi(int idId) {
        // Shown only for the id user_details_friend; any other id hides it.
        ivBlocked.setVisibility(idId == R.id.user_details_friend ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProfileTagList(List<Tags> tagList) {
    }

    @Override
    public void showProfileTagList(List<Tags> tagList, String kindTag) {
    }

    @Override
    public void showProfileSegmentedTagsUi(boolean isShow) {
    }

    @Override
    public void onFilterTags(String tagsType) {
        profileGroupsPresenter.filterTags(tagsType);
    }

    @Override
    public void userAdminWorld(boolean isAdmin) {
    }

    @Override
    public void userAdminPlanet(boolean isAdmin) {
    }

    @Override
    public void giveOrRemoveAccessError() {
        // The same toast also covers deleteUserError.
        Toast.makeText(getContext(), getString(R.string.profile_user_security_not_authorization), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteUserError() {
        giveOrRemoveAccessError();
    }

    @Override
    public void deletedUser() {
        // Closes the profile; deactivatedUser does the same.
        finish();
    }

    @Override
    public void deactivatedUser() {
        finish();
    }

    @Override
    public void showStreakInformationUi(StreakProfileResponse.UserStreakInfo userStreakInfo) {
    }

    @Override
    public void showVirtualOfficeResponseUi(VirtualOfficeResponse virtualOfficeResponse) {
    }

    @Override
    public void showActionStatsUi(List<ActionStatsResponse.UserActionStat> actionStatList) {
    }

    @Override
    public void bindActionsStatsUi(List<ActionStatsResponse.UserActionStat> actionStats) {
    }

    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the switch.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_EDIT_GROUP:
                // Reloads the group after a successful edit.
                profileGroupsPresenter.loadGroupsSelected(true);
                break;
            case REQUEST_CODE_PRIVATE_TAGS:
                profileGroupsPresenter.getIntentData(data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the presenter's intent state before the base class handles back.
        profileGroupsPresenter.clearIntent();
        super.onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSuccess() {
        // Picasso finished the blurred cover.
    }

    @Override
    public void onError() {
    }

    @Override
    public boolean isAppBarCollapsed() {
        // Collapsed only when the bar's bottom edge, truncated to int, equals toolBarHeight
        // exactly. For example, y of -540 and height 700 give 160, which counts only if
        // toolBarHeight is 160.
        return (int) (app_bar_layout.getY() + app_bar_layout.getHeight()) == toolBarHeight;
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Animated, because true is passed.
        app_bar_layout.setExpanded(expanded, true);
    }

    /**
     * Fades the header out and the toolbar title in as the app bar collapses; pull-to-refresh
     * works only with the header fully open.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // How far the bar can move before only 70 dp plus the toolbar height remain. With a 800 px
        // bar, 70 dp as 210 px and a 190 px toolbar, that is 400.
        float maxVal = appBarLayout.getMeasuredHeight() - AppHelp.dpToPx(70) - toolBarHeight;
        // Guards the division below; a bar too short to fade is left unchanged.
        if (maxVal <= 0) return;
        // Maps the offset to an alpha. With maxVal 400, offset 0 gives 255, offset -200 gives
        // 127.5 and offset -400 gives 0.
        float percent = (maxVal + verticalOffset) / maxVal * 255;
        // Clamps to the range 0 to 255. An offset of -500 gives -63.75, which becomes 0.
        percent = Math.max(0, Math.min(255, percent));
        ivAvatar.setImageAlpha(Math.round(percent));
        // The pull-to-refresh gesture turns off as soon as the bar moves at all.
        refreshLayout.setEnabled(verticalOffset == 0);
        // Header name and summary stay white and fade with the same alpha as the avatar.
        txtName.setTextColor(Color.argb(Math.round(percent), 255, 255, 255));
        summaryTextView.setTextColor(Color.argb(Math.round(percent), 255, 255, 255));
        // Made visible on the first callback after showGroupsInformationUi hid it. Its alpha runs
        // opposite to the header's, so at 127.5 both round to 128.
        nameToolbarTextView.setVisibility(View.VISIBLE);
        nameToolbarTextView.setTextColor(Color.argb(Math.round(255 - percent), 255, 255, 255));
    }
}
