/*
 * Shows one album's members, sub-groups or pending join requests in a searchable list with
 * pull-to-refresh, and lets the user act on each entry. onCreate reads the album id, an optional
 * album response and the starting tab from the intent, then binds to an injected presenter.
 * onRefresh drives all loading and runs on every resume and every tab change: it clears the list,
 * fetches the album first if none was passed, then asks the presenter for page 1 and works out the
 * user's admin and owner rights. The presenter answers through the View callbacks, which sort the
 * users, fill the ContactsAdapter and keep requesting pages while isNext is true. Row actions from
 * the adapter go to the presenter or the album permission API, and several of them end in another
 * onRefresh.
 */
package com.belredex.allysian.ui.groups;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.contacts.ContactsAdapter;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.white_label.AppInfoToShare;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AudienceResponse;
import com.altazo.sdk.responses.UserPermissionsResponse;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Acts as both the presenter's View and the swipe-refresh listener, and the same instance is
 * handed to ContactsAdapter, so the adapter's row callbacks below (approve, delete, block, tag,
 * chat, load more) land here.
 */
public class GroupMembersActivity extends BaseActivity implements GroupMembersPresenter.View, SwipeRefreshLayout.OnRefreshListener {
    public static final String EXTRA_ALBUM_ID = "GROUP_ID";
    public static final String EXTRA_ALBUM_RESPONSE = "ALBUM_RESPONSE";
    /**
     * Holds the ordinal of a GroupMembersTabType, not its name. onCreate indexes values() with it,
     * so reordering the enum constants changes which tab an existing caller opens.
     */
    public static final String EXTRA_STARTING_TAB = "staring_tab";
    /**
     * Milliseconds that the success text stays up before imgAdd returns, since Handler.postDelayed
     * takes milliseconds: 5_000 is five seconds.
     */
    private static final int TEXT_SUCCESS_VISIBLE_TIME = 5_000;
    private static final String USER_REQUEST_TYPE = "USER_REQUEST_TYPE";
    private static final String USER_ID_TYPE = "USER_ID_TYPE";

    /**
     * Builds the launch intent. The album response is added only when non-null; without it
     * onCreate reads null and the first refresh fetches the album by id. A null tab type falls
     * back to the MEMBERS ordinal. The Parcelable cast selects the putExtra(String, Parcelable)
     * overload.
     */
    public static Intent calling(Context context, Long albumId, AlbumFullResponse albumResponse, GroupMembersTabType tabType) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra(EXTRA_ALBUM_ID, albumId);
        if (albumResponse != null) {
            intent.putExtra(EXTRA_ALBUM_RESPONSE, (Parcelable) albumResponse);
        }
        intent.putExtra(EXTRA_STARTING_TAB, tabType != null ? tabType.ordinal() : GroupMembersTabType.MEMBERS.ordinal());
        return intent;
    }

    /**
     * Filled by the injection call in onCreate, which must run before bindView. onDestroy sets it
     * back to null.
     */
    @Inject
    protected GroupMembersPresenter groupMembersPresenter;

    @BindView(R.id.segmentedTabs)
    SegmentedGroup segmentedTabs;
    @BindView(R.id.rbMembers)
    RadioButton rbMembers;
    @BindView(R.id.rbGroups)
    RadioButton rbGroups;
    @BindView(R.id.rbPending)
    RadioButton rbPending;
    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.headerAllContacts)
    FrameLayout headerContacts;
    @BindView(R.id.pgUser)
    ProgressBar pgUser;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.txtSuccess)
    TextView txtSuccess;
    @BindView(R.id.lnContent)
    LinearLayout lnContent;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.llMultiSelectBar)
    LinearLayout llMultiSelectBar;
    @BindView(R.id.tvSelectAll)
    AppCompatTextView tvSelectAll;

    /**
     * Set in onResume from getParent(), so it is non-null only when this activity is embedded in a
     * parent. Both the header visibility and the list handling in the two-argument
     * showContentUsersUi depend on it.
     */
    private MainActivity mainActivity;
    private EndlessRecyclerAdapterContacts adapter;
    /**
     * Created once in setupRecyclerView. Its data source is the list that the callbacks below edit
     * in place: userRejected, Blocked and the select and reject-all actions.
     */
    private ContactsAdapter contactsAdapter;
    /**
     * Rebuilt after every load from the logged-in user's id plus each loaded user's id. The fab
     * options dialog passes it to Navigator.openExistingUser.
     */
    private List<String> currentUserIds = new ArrayList<>();
    /**
     * Set when a delete request is sent, so the next load updates the title even while search is
     * open. Each showContentUsersUi resets it to false.
     */
    private boolean isDelete = false;
    /**
     * True while the search bar is open. It blocks title updates in the load callbacks; cancel and
     * the fab both clear it.
     */
    private boolean clickSearch = false;
    private ImageLoader imageLoader;
    private int avatarSize;
    /**
     * -1 when the intent carries no album id.
     */
    private long albumId;
    private AlbumFullResponse albumResponse;
    private GroupMembersTabType tabType;
    /**
     * Written by getAdminStatus. When the user owns the album, both this and isOwner become true.
     * authorizedToSwipe, onApproveClick and the multi-select bar read it.
     */
    private boolean isAdmin;
    private boolean isOwner;
    /**
     * Copied from the last page result. onLoadMoreRequested asks for another page only while it is
     * true.
     */
    private boolean isNext;
    /**
     * Page numbers start at 1. onRefresh resets the value to 1, and it is pre-incremented before
     * each next-page request, so the first load asks for page 1 and the next one for page 2.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkylabApplication.getAppComponent().getGroupMembersComponent().inject(this);
        setContentView(R.layout.activity_group_members);

        // BundleHelp falls back to the given defaults when the extras or a key are absent. The
        // stored tab value must be a valid ordinal for the values() lookup two lines down.
        albumId = BundleHelp.getLong(getIntent().getExtras(), EXTRA_ALBUM_ID, -1L);
        albumResponse = BundleHelp.getParcelable(getIntent().getExtras(), EXTRA_ALBUM_RESPONSE, null);
        tabType = GroupMembersTabType.values()[BundleHelp.getInt(getIntent().getExtras(), EXTRA_STARTING_TAB, GroupMembersTabType.MEMBERS.ordinal())];

        // Binding precedes any load, because the presenter answers through this View.
        groupMembersPresenter.bindView(this);
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        // Converts 40 dp to pixels for the Glide override in showImage. At a density of 2.0 this
        // gives 80.0, and the int cast truncates any fraction.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        avatarSize = (int) px;
        // Must run before the search watcher is attached, since the watcher reads contactsAdapter.
        setupRecyclerView();
        imgAdd.setVisibility(View.GONE);
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String keyword) {
                // Filtering runs in the adapter over the rows already loaded; it does not call the
                // server.
                contactsAdapter.getFilter().filter(keyword);
            }
        });
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                UIUtils.hideSoftKeyboard(GroupMembersActivity.this);
            }
            // Returning false leaves the editor's default action handling in place after the
            // keyboard is hidden.
            return false;
        });
        // The radio button for the starting tab is checked before the change listener is attached,
        // so this initial check does not trigger a refresh. The first load comes from onResume.
        setupSegmentedControl();
    }

    @Override
    public void onRefresh() {
        // The presenter's list and the adapter rows are both cleared before the reload, so pages
        // from the previous tab or query do not mix with the new ones.
        groupMembersPresenter.clearUserList();
        contactsAdapter.getDataSource().clear();
        contactsAdapter.notifyDataSetChanged();
        // Tells the presenter which list to fetch before callGetUsers runs.
        groupMembersPresenter.setTabType(tabType);
        currentPage = 1;
        // Without an album response, paging, admin status and the title all wait for
        // performGetAlbum.
        if (albumResponse == null) {
            performGetAlbum();
        } else {
            groupMembersPresenter.callGetUsers(currentPage, albumResponse);
            getAdminStatus();
            updateTitle();
        }
    }

    private void performGetAlbum() {
        // Runs asynchronously. On Valid it caches the album and repeats the steps from the else
        // branch of onRefresh. On Invalid nothing happens and the list stays empty.
        AltazoApiHelper.set(this).albumApi().performGetAlbum(albumId, (status, response, error, extra) -> {
            switch (status) {
                case Valid:
                    albumResponse = response;
                    groupMembersPresenter.callGetUsers(currentPage, albumResponse);
                    getAdminStatus();
                    updateTitle();
                    break;
                case Invalid:
                    break;
            }
        });
    }

    private void getAdminStatus() {
        // The owner path needs no network call and sets both flags.
        if (albumResponse != null && albumResponse.getOwner().getAccountId().equals(UserDBEntity.loggedInId())) {
            isAdmin = true;
            isOwner = true;
            updateAdminStatus();
            return;
        }
        // Looks up the logged-in user's permissions on this album and searches the returned items
        // for the entry whose connection account is that user.
        AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).userPermissionsApi()
                .search(UserDBEntity.loggedInId(), PermissionableType.ALBUM, albumId, null, 0, 100, true, null, (status, response, error, extra) -> {
                    switch (status) {
                        case Valid:
                            for (UserPermissionsResponse item : response.getItems()) {
                                if (item.getConnection().getConnectionAccountId().equals(UserDBEntity.loggedInId())) {
                                    if (item.isAdmin()) {
                                        isAdmin = true;
                                        updateAdminStatus();
                                        // The return skips the false assignment below; it is
                                        // reached only for the caller's own admin entry.
                                        return;
                                    }
                                }
                            }
                            break;
                    }
                    // Reached when no admin entry matched or the status was not Valid, so any
                    // failure counts as not admin.
                    isAdmin = false;
                    updateAdminStatus();
                });
    }

    private void updateAdminStatus() {
        if (contactsAdapter != null) {
            contactsAdapter.setLoggedInUserIsAdmin(isAdmin);
            contactsAdapter.notifyDataSetChanged();
            // The multi-select bar, with select-all, accept-all and reject-all, shows only on the
            // PENDING tab and only for admins.
            llMultiSelectBar.setVisibility(tabType == GroupMembersTabType.PENDING && isAdmin ? View.VISIBLE : View.GONE);
        }
    }

    private void updateTitle() {
        if (albumResponse == null) return;
        tvTitle.setText(albumResponse.getTitle());
    }

    private void setupSegmentedControl() {
        // The tint comes from the white-label main colour when one is set. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        if (whiteLabelSettingPresenter != null && !TextUtils.isEmpty(whiteLabelSettingPresenter.colorMain())) {
            segmentedTabs.setTintColor(Color.parseColor(whiteLabelSettingPresenter.colorMain()));
        }
        if (tabType.equals(GroupMembersTabType.MEMBERS)) {
            rbMembers.setChecked(true);
        } else if (tabType.equals(GroupMembersTabType.GROUPS)) {
            rbGroups.setChecked(true);
        } else if (tabType.equals(GroupMembersTabType.PENDING)) {
            rbPending.setChecked(true);
        }
        segmentedTabs.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbMembers:
                    tabType = GroupMembersTabType.MEMBERS;
                    break;
                case R.id.rbGroups:
                    tabType = GroupMembersTabType.GROUPS;
                    break;
                case R.id.rbPending:
                    tabType = GroupMembersTabType.PENDING;
                    break;
            }
            // The adapter's sub-type is switched before the refresh so the new rows render in the
            // new tab's layout.
            contactsAdapter.setGroupViewSubType(mapTagType(tabType));
            onRefresh();
        });
    }

    private void setFollowScreen(int checked) {
        tvTitle.setText("Followers - Following");
        segmentedTabs.setVisibility(View.VISIBLE);
        segmentedTabs.check(checked);
    }

    /**
     * Treats the keyboard as open when root height minus visible frame height exceeds 400 px. For
     * example, a 2000 px root with a 1200 px visible frame gives 800, so imgAdd is hidden.
     */
    private void eventKeyBoard() {
        lnContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            lnContent.getWindowVisibleDisplayFrame(r);
            int screenHeight = lnContent.getRootView().getHeight();
            int keypadHeight = screenHeight - (r.bottom - r.top);
            if (keypadHeight > 400) {
                imgAdd.setVisibility(View.GONE);
            } else {
                imgAdd.setVisibility(View.VISIBLE);
            }
        });
    }

    private void reArrangeForVideoPlayer() {
        // isHideAudioPlayer is read from the base activity. When it is true, 120 px of bottom
        // padding is added to frameLayout.
        if (isHideAudioPlayer) {
            frameLayout.setPadding(0, 0, 0, 120);
        } else {
            frameLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Maps the activity's tab onto the adapter's row sub-type. The trailing return only satisfies
     * the compiler, because the switch covers all three constants.
     */
    private ContactsAdapter.GroupViewSubType mapTagType(GroupMembersTabType type) {
        switch (type) {
            case MEMBERS:
                return ContactsAdapter.GroupViewSubType.MEMBER_LIST;
            case GROUPS:
                return ContactsAdapter.GroupViewSubType.SUB_GROUP;
            case PENDING:
                return ContactsAdapter.GroupViewSubType.PENDING;
        }
        return ContactsAdapter.GroupViewSubType.MEMBER_LIST;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so returning from the tag, profile or conversation
        // screens shows current data.
        onRefresh();
        edtSearch.setText("");
        reArrangeForVideoPlayer();
        // getParent() returns null for a standalone activity, so the header is hidden only when
        // embedded.
        mainActivity = (MainActivity) getParent();
        if (mainActivity != null) {
            headerContacts.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        groupMembersPresenter.setCount(-1);
    }

    @Override
    protected void onDestroy() {
        // After unbinding, the field is cleared so the destroyed activity drops its reference to
        // the presenter.
        if (groupMembersPresenter != null) {
            groupMembersPresenter.unbindView(this);
            groupMembersPresenter = null;
        }
        Log.e("Contact", "Destroyed");
        super.onDestroy();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(layoutManager);
        // The adapter is built with the GROUP type, and this activity is passed in both listener
        // positions.
        contactsAdapter = new ContactsAdapter(getLayoutInflater(), this, this, ContactsAdapter.Type.GROUP);
        recyclerUsers.setAdapter(contactsAdapter);
        recyclerUsers.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(swipeRefreshLayout));
        // Pull-to-refresh calls onRefresh on this activity.
        swipeRefreshLayout.setOnRefreshListener(this);
        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick(R.id.btnMenu)
    public void onClickBack() {
        UIUtils.hideSoftKeyboard(this);
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.fab)
    public void onClickFab() {
        // Clearing the flag lets the next load update the title again.
        clickSearch = false;
        createOptionsDialog(currentUserIds).show();
    }

    private AlertDialog createOptionsDialog(List<String> userItems) {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        arrayAdapter.add(getString(R.string.dialog_options_items_1));
        arrayAdapter.add(getString(R.string.dialog_options_items_2));
        arrayAdapter.add(getString(R.string.dialog_options_items_3));
        return new AlertDialog.Builder(this)
                .setAdapter(arrayAdapter, (dialog, which) -> {
                    // Selection is matched on the item text against the same string resources, so
                    // the three resource strings must differ from each other.
                    if (Objects.requireNonNull(arrayAdapter.getItem(which)).equals(getString(R.string.dialog_options_items_1))) {
                        createShareOptionsDialog().show();
                    } else if (Objects.requireNonNull(arrayAdapter.getItem(which)).equals(getString(R.string.dialog_options_items_2))) {
                        Navigator.openExistingUser(GroupMembersActivity.this, userItems, "api_connection_add");
                    } else if (Objects.requireNonNull(arrayAdapter.getItem(which)).equals(getString(R.string.dialog_options_items_3))) {
                        dialog.cancel();
                    }
                })
                .create();
    }

    private AlertDialog createShareOptionsDialog() {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        arrayAdapter.add(getString(R.string.dialog_share_options_items_1));
        arrayAdapter.add(getString(R.string.dialog_share_options_items_2));
        arrayAdapter.add(getString(R.string.dialog_share_options_items_3));
        return new AlertDialog.Builder(this)
                .setAdapter(arrayAdapter, (dialog, which) -> {
                    // Matches the tapped text against English literals, not the string resources.
                    // If the resource text differs, the item falls through to default and the
                    // dialog closes.
                    switch (Objects.requireNonNull(arrayAdapter.getItem(which))) {
                        case "Share via SMS":
                            Navigator.openInviteFriends(GroupMembersActivity.this);
                            break;
                        case "More Options":
                            // loads the app info to share, see shareApp()
                            callMoreShareOptions();
                            break;
                        default:
                            dialog.cancel();
                            break;
                    }
                })
                .create();
    }

    private void callMoreShareOptions() {
        groupMembersPresenter.getAppIconUrl();
    }

    @Override
    public void shareApp(AppInfoToShare appInfoToShare) {
        // Without a logged-in user there is no referrer to attach, so nothing is shared.
        UserDBEntity currentUser = UserDBEntity.get();
        if (currentUser == null) {
            return;
        }
        // The link carries the logged-in user's id, name and image fields as referrer metadata,
        // plus the app icon and description from appInfoToShare.
        BranchUniversalObject buo = new BranchUniversalObject()
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setTitle(getString(R.string.app_name))
                .setContentImageUrl(appInfoToShare.getAppIconUrl())
                .setContentDescription(appInfoToShare.getDescription())
                .addContentMetadata("refer", currentUser.user_id)
                .addContentMetadata("refer_first_name", currentUser.first_name)
                .addContentMetadata("refer_last_name", currentUser.last_name)
                .addContentMetadata("refer_image_name", currentUser.image_name)
                .addContentMetadata("refer_image_path", currentUser.image_path);

        LinkProperties lp = new LinkProperties();
        // URL generation is asynchronous. On error the callback does nothing, so no share sheet
        // opens.
        buo.generateShortUrl(this, lp, (url, error) -> {
            if (error == null) {
                // The share is recorded through the presenter before the chooser opens with the
                // invite text, which includes the app name and the generated URL.
                groupMembersPresenter.setSharedContent(currentUser.user_id, 1, "contacts_share", "email");
                pgUser.setVisibility(View.GONE);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_friends_text_message_send, getString(R.string.app_name), url));
                startActivity(Intent.createChooser(shareIntent, getString(R.string.dialog_share_options_plain_text)));
            }
        });
    }

    @Override
    public void userRejected(List<Long> rejectedIds) {
        // Matches are collected first and then removed with removeAll, because removing from the
        // list while iterating over it would throw ConcurrentModificationException. A null id list
        // changes nothing.
        List<UserEntity> rejectedUser = new LinkedList<>();
        if (rejectedIds != null) {
            for (UserEntity item : this.contactsAdapter.getDataSource()) {
                if (rejectedIds.contains(item.id)) {
                    rejectedUser.add(item);
                }
            }
            this.contactsAdapter.getDataSource().removeAll(rejectedUser);
            contactsAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
        clickSearch = true;
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        // Clears the presenter's search term to match the emptied field.
        groupMembersPresenter.searchTabs("");
        clickSearch = false;
    }

    @OnClick(R.id.txtSend)
    public void onClickedMessageAll() {
        List<UserEntity> userSelected = new ArrayList<>();
        for (UserEntity data : contactsAdapter.getDataSource()) {
            // Blocked users and entries without a user_id are left out. The blank placeholder rows
            // appended by showContentUsersUi are among the entries this test can remove.
            if (!data.is_blocked && !TextUtils.isEmpty(data.user_id)) {
                userSelected.add(data);
            }
        }
        // Asks the presenter for a group room with all remaining users; openChatRoom receives the
        // result.
        groupMembersPresenter.checkExistRoom(RoomMode.GROUP.getValue(), userSelected);
    }

    @OnClick(R.id.llSelectAll)
    void onSelectAllClick() {
        // Toggles: selects all when not all are selected, otherwise deselects all.
        contactsAdapter.selectAll(!contactsAdapter.isSelectedAll());
    }

    @OnClick(R.id.tvRejectAll)
    void onRejectAllClick() {
        List<UserEntity> users = contactsAdapter.getAllSelectedUsers();
        // Null entries are skipped, and an empty selection sends no request.
        List<Long> userIds = new LinkedList<>();
        for (UserEntity user : users) {
            if (user != null) {
                userIds.add(user.id);
            }
        }
        if (userIds.size() > 0) {
            groupMembersPresenter.rejectPendingRequest(userIds, albumId);
        }
    }

    /**
     * Approves every selected user, sending one request per user. Null entries are skipped. Each
     * success triggers its own onRefresh.
     */
    @OnClick(R.id.tvAcceptAll)
    void onAcceptAllClick() {
        List<UserEntity> dataSource = contactsAdapter.getAllSelectedUsers();
        for (UserEntity data : dataSource) {
            if (data != null) {
                onApproveClick(data);
            }
        }
    }

    @Override
    public void showContentUsersUi(List<UserEntity> userEntities, int totalItem, boolean isNext) {
        // Stored for onLoadMoreRequested, which checks it before asking for a page.
        this.isNext = isNext;
        // The title is refreshed only when search is closed or a delete has just happened.
        if (!clickSearch || isDelete) {
            int size = userEntities.size();
            try {
                if (size > 0 && totalItem > 0) {
                    updateTitle();
                } else {
                    updateTitle();
                }
            } catch (NullPointerException e) {
            }
        }
        pgUser.setVisibility(View.GONE);
        // On the final page with more than three users, when the total matches the list size, a
        // blank UserEntity is appended and the adapter gets the total. For example, 10 users with
        // a total of 10 and no next page give 11 rows and setTotalItem(10); otherwise the total is
        // 0.
        if (!isNext && userEntities.size() > 3 && (totalItem == userEntities.size())) {
            userEntities.add(new UserEntity());
            contactsAdapter.setTotalItem(totalItem);
        } else {
            contactsAdapter.setTotalItem(0);
        }
        // Sorted with isPG8 false, so users with an empty last name come before named ones.
        sortUserList(userEntities, false);
        contactsAdapter.setIsNext(isNext);
        contactsAdapter.setGroupViewSubType(mapTagType(tabType));
        contactsAdapter.setDataSource(userEntities);
        // Reapplies the current search text, so a load that lands while the user is typing still
        // shows filtered rows.
        contactsAdapter.getFilter().filter(getSearchKey());
        // load next page
        if (isNext) {
            // While the server reports more, the next page is requested at once, so pages 1, 2, 3
            // and so on load one after another without scrolling.
            groupMembersPresenter.callGetUsers(++currentPage, albumResponse);
        }
        currentUserIds.clear();
        UserDBEntity currentUser = UserDBEntity.get();
        if (currentUser != null) {
            currentUserIds.add(currentUser.user_id);
        }
        for (UserEntity data : userEntities) {
            currentUserIds.add(data.user_id);
        }
        isDelete = false;
    }

    @Override
    public void showContentUsersUi(List<UserEntity> userEntities, int totalItem) {
        if (mainActivity != null) {
            if (userEntities.size() > 0) {
                // When the activity is embedded, the last element is dropped before counting and
                // before the placeholder is added.
                userEntities.remove(userEntities.size() - 1);
                if (!clickSearch || isDelete) {
                    if (totalItem > 0) {
                        updateTitle();
                    } else {
                        updateTitle();
                    }
                }
            } else {
                updateTitle();
            }
        }
        pgUser.setVisibility(View.GONE);
        if (!isNext && userEntities.size() > 3) {
            // The total excludes the appended blank row. For example, 5 users become 6 rows with
            // setTotalItem(5).
            userEntities.add(new UserEntity());
            contactsAdapter.setTotalItem(userEntities.size() - 1);
        } else {
            contactsAdapter.setTotalItem(0);
        }
        // isPG8 true reverses the empty-name and id ordering used by the other overload.
        sortUserList(userEntities, true);
        contactsAdapter.setIsNext(isNext);
        contactsAdapter.setDataSource(userEntities);
        contactsAdapter.getFilter().filter(getSearchKey());
        currentUserIds.clear();
        UserDBEntity currentUser = UserDBEntity.get();
        if (currentUser != null) {
            currentUserIds.add(currentUser.user_id);
        }
        for (UserEntity data : userEntities) {
            currentUserIds.add(data.user_id);
        }
        isDelete = false;
    }

    /**
     * Orders the list in place: album owner first, then last name, then first name, then id. A
     * null list is left alone.
     */
    private void sortUserList(List<UserEntity> items, boolean isPG8) {
        if (items != null) {
            Collections.sort(items, new Comparator<UserEntity>() {
                @Override
                public int compare(UserEntity userEntity, UserEntity userEntity2) {
                    // nếu là chủ sở hữu, lấy lên đầu tiên trong danh sách
                    // nếu không phải chủ sở hữu thì lấy last name rồi first name để sort
                    if (userEntity.is_album_owner) return -1;
                    if (userEntity2.is_album_owner) return 1;

                    Integer result;

                    result = compareLastNames(userEntity, userEntity2);
                    if (result != null) {
                        return result;
                    }

                    result = compareFirstNames(userEntity, userEntity2);
                    if (result != null) {
                        return result;
                    }

                    // Reached only when both names match or are both empty on each side.
                    return tieBreaker(userEntity, userEntity2);
                }

                Integer compareLastNames(UserEntity lhs, UserEntity rhs) {
                    String lhsValue = lhs.last_name;
                    String rhsValue = rhs.last_name;
                    // When both last names are empty, null moves the comparison on to first names.
                    if (TextUtils.isEmpty(lhsValue) && TextUtils.isEmpty(rhsValue)) return null;
                    // An empty lhs last name gives FALSE. Without isPG8 that puts lhs first (-1).
                    // With isPG8 it returns 1, which puts lhs last.
                    Boolean lhsNil = TextUtils.isEmpty(lhs.last_name) ? Boolean.FALSE : null;
                    Integer result;

                    result = convertOrderStateToResult(lhsNil, isPG8);
                    if (result != null) {
                        return result;
                    }

                    // An empty rhs last name gives TRUE, which puts rhs first without isPG8 and
                    // last with it. So, without isPG8, "Smith" against an empty name sorts after
                    // it.
                    Boolean rhsNil = TextUtils.isEmpty(rhs.last_name) ? Boolean.TRUE : null;
                    result = convertOrderStateToResult(rhsNil, isPG8);
                    if (result != null) {
                        return result;
                    }

                    // String.compareTo is case-sensitive and ordered by char value, so "Zed" sorts
                    // before "adams".
                    int nativeOrder = lhs.last_name.compareTo(rhs.last_name);
                    if (nativeOrder != 0) {
                        return nativeOrder;
                    }

                    return null;
                }

                Integer compareFirstNames(UserEntity lhs, UserEntity rhs) {
                    String lhsValue = lhs.first_name;
                    String rhsValue = rhs.first_name;
                    if (TextUtils.isEmpty(lhsValue) && TextUtils.isEmpty(rhsValue)) return null;
                    // First names follow the same rule as last names: an empty lhs gives FALSE and
                    // an empty rhs gives TRUE.
                    Boolean lhsNil = TextUtils.isEmpty(lhs.first_name) ? Boolean.FALSE : null;
                    Integer result;

                    result = convertOrderStateToResult(lhsNil, isPG8);
                    if (result != null) {
                        return result;
                    }

                    Boolean rhsNil = TextUtils.isEmpty(rhs.first_name) ? Boolean.TRUE : null;
                    result = convertOrderStateToResult(rhsNil, isPG8);
                    if (result != null) {
                        return result;
                    }

                    int nativeOrder = lhs.first_name.compareTo(rhs.first_name);
                    if (nativeOrder != 0) {
                        return nativeOrder;
                    }

                    return null;
                }

                Integer tieBreaker(UserEntity lhs, UserEntity rhs) {
                    if (lhs.id == rhs.id) {
                        return 0;
                    }

                    // For lhs.id < rhs.id the state is TRUE, which returns 1 without isPG8. With
                    // ids 3 and 7, 7 comes first without isPG8 and 3 comes first with it.
                    return convertOrderStateToResult(lhs.id < rhs.id, isPG8);
                }

                // Maps a state to a compare result. null means "not decided, keep comparing". TRUE
                // gives -1 when isPG8 is set and 1 otherwise. FALSE gives 1 when isPG8 is set and
                // -1 otherwise.
                Integer convertOrderStateToResult(Boolean state, boolean isPG8) {
                    if (state == null) {
                        return null;
                    }

                    if (state && isPG8) {
                        return -1;
                    }
                    if (state && !isPG8) {
                        return 1;
                    }
                    if (!state && isPG8) {
                        return 1;
                    }
                    if (!state && !isPG8) {
                        return -1;
                    }

                    return null;
                }
            });
        }
    }

    @Override
    public void showLoadingUserUi() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoadingUserUi() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorUsersUi(Throwable throwable) {
        pgUser.setVisibility(View.GONE);
    }

    @Override
    public void showLockUsersUi(UserEntity logParam, boolean isBlock) {
        pgUser.setVisibility(View.GONE);
        // The presenter reports the block or unblock result here, and the matching row is updated
        // in place.
        Blocked(logParam, isBlock);
    }

    @Override
    public void showIntentUserAndTags(String message) {
        txtSuccess.setVisibility(View.VISIBLE);
        txtSuccess.setText(message);
        imgAdd.setVisibility(View.GONE);
        // The Handler is created on the main thread, so the hide runs there after
        // TEXT_SUCCESS_VISIBLE_TIME. The null checks guard against the views being gone by then.
        new Handler().postDelayed(() -> {
            // This method will be executed once the timer is over
            if (txtSuccess != null && imgAdd != null) {
                txtSuccess.setVisibility(View.GONE);
                imgAdd.setVisibility(View.VISIBLE);
            }
        }, TEXT_SUCCESS_VISIBLE_TIME);
    }

    @Override
    public void openChatRoom(ChatRoomItem chatRoomItem) {
        if (chatRoomItem != null) {
            Navigator.openConversation(this, chatRoomItem);
        }
    }

    @Override
    public void showErrorMessage(Throwable throwable) {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getSearchKey() {
        // Trimmed, so a query of only spaces filters as empty.
        return edtSearch.getText().toString().trim();
    }

    @Override
    public void onTag(UserEntity userEntity) {
        // Sends only the name, id, location and image fields to the private-tag screen, not the
        // whole entity.
        UserEntity logParam = new UserEntity();
        logParam.first_name = userEntity.first_name;
        logParam.last_name = userEntity.last_name;
        logParam.user_id = userEntity.user_id;
        logParam.location = userEntity.location;
        logParam.location = userEntity.location;
        logParam.image_name = userEntity.image_name;
        logParam.image_path = userEntity.image_path;
        Navigator.openSelectPrivateTags(this, logParam);
    }

    @Override
    public void onBlock(UserEntity userEntity) {
        // Unblocking happens at once, while blocking needs confirmation. Only the dialog's
        // negative button confirms the block; any other button cancels.
        if (userEntity.getBlocked()) {
            groupMembersPresenter.callUnblockContacts(userEntity);
        } else {
            DialogFactory.createBlockContactDialog(this, userEntity.getBlocked(), (dialog, which) -> {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    groupMembersPresenter.callBlockContacts(userEntity);
                } else {
                    dialog.cancel();
                }
            }).show();
        }
    }

    private void Blocked(UserEntity userEntity, boolean isBlock) {
        // The entity is looked up with indexOf, which uses UserEntity's equals, so it must already
        // be in the adapter's data source.
        userEntity.setBlocked(isBlock ? 1 : 0);
        int indexItem = contactsAdapter.getDataSource().indexOf(userEntity);
        contactsAdapter.getDataSource().set(indexItem, userEntity);
        contactsAdapter.notifyItemChanged(indexItem);
    }

    @Override
    public void onDelete(UserEntity userEntity) {
        // Deletion follows the same permission rules as swiping. isDelete is set so the reload
        // after the delete updates the title.
        if (authorizedToSwipe(userEntity)) {
            groupMembersPresenter.callDeleteContacts(userEntity, albumId);
            isDelete = true;
        }
    }

    @Override
    public void onClickAvatar(Context context, UserEntity userEntity) {
        Navigator.openUserProfile(context, userEntity.user_id);
    }

    @Override
    public void isAllItemsSelected() {
        // The label follows the adapter's selection state after each change.
        tvSelectAll.setText(contactsAdapter.isItemsSelected() ? "Deselect All" : "Select All");
    }

    @Override
    public void onApproveClick(UserEntity data) {
        // Only admins or the album owner can approve. albumResponse must be loaded here, since its
        // owner is read whenever isAdmin is false.
        if (isAdmin || albumResponse.getOwner().getAccountId().equals(UserDBEntity.loggedInId())) {
            // Grants the user's connection id access to this album through the permissions API,
            // one request per call.
            AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).userPermissionsApi()
                    .performAddConnectionsToPermissionable(PermissionableType.ALBUM, albumId,
                            true, true,
                            false, true,
                            false, false,
                            Collections.singletonList(data.id), false, (status, response, error, extra) -> {
                        switch (status) {
                            case Valid:
                                // Without album metadata the list simply reloads. Otherwise the
                                // approved user is first given every non-null audience id of the
                                // album, and the list reloads after that succeeds.
                                if (albumResponse == null || albumResponse.getMetaData() == null) {
                                    onRefresh();
                                } else {
                                    ArrayList<Long> audienceIds = new ArrayList<>();
                                    for (AudienceResponse audienceResponse: albumResponse.getAudiences()) {
                                        if (audienceResponse != null && audienceResponse.getId() != null) {
                                            audienceIds.add(audienceResponse.getId());
                                        }
                                    }
                                    // The user_id must be numeric; Long.parseLong throws
                                    // NumberFormatException otherwise. A failed audience update
                                    // leaves the list unrefreshed.
                                    AltazoManager.getInstance().addOrRemoveAudienceIdsToAnotherUser(Long.parseLong(data.user_id), audienceIds, null, (status1, response1, error1, extra1) -> {
                                        switch (status1) {
                                            case Valid:
                                                onRefresh();
                                                break;
                                            default:
                                                break;
                                        }
                                    });
                                }
                                break;
                        }
                    });
        }
    }

    @Override
    public void showImage(String urlImage, ImageView imgPhoto, float size) {
        // Loads only when GlideHelp accepts this context. The size argument is not used; the image
        // is forced to the square avatarSize computed in onCreate and cropped to a circle.
        if (GlideHelp.isValidContextForGlide(this)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.user_image)
                    .error(R.drawable.user_image)
                    .centerCrop();
            Glide.with(this)
                    .load(urlImage)
                    .apply(requestOptions.override(avatarSize, avatarSize).apply(RequestOptions.circleCropTransform()))
                    .into(imgPhoto);
        }
    }

    @Override
    public boolean authorizedToSwipe(UserEntity userEntity) {
        // The user can never act on their own row. An owner may act on anyone who is not the album
        // owner, and a non-owner admin may act on anyone who is not an admin. For example, an
        // admin viewing another admin gets false.
        if (userEntity == null) return false;
        if (userEntity.id == UserDBEntity.loggedInId()) return false;
        if (isOwner && !userEntity.is_album_owner) return true;
        if (isAdmin && !userEntity.is_permission_admin) return true;
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Request 15 is handed to the presenter's private-tag
        // handler and 16 to its existing-user handler; other codes do nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 15) {
                groupMembersPresenter.getIntentPrivateTags(data);
            } else if (requestCode == 16) {
                groupMembersPresenter.getIntentExistingUser(data);
            }
        }
    }

    @Override
    public void onChatIconClick(UserEntity userEntity) {
        // Reuses the room lookup with a single user in one-to-one mode.
        groupMembersPresenter.checkExistRoom(RoomMode.ONE_TO_ONE.getValue(), Collections.singletonList(userEntity));
    }

    @Override
    public void onLoadMoreRequested() {
        if (isNext) {
            // Uses the same pre-increment as the automatic page chain in showContentUsersUi.
            groupMembersPresenter.callGetUsers(++currentPage, albumResponse);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The constant order is part of the intent contract, because calling and onCreate exchange
     * ordinals.
     */
    public enum GroupMembersTabType {MEMBERS, GROUPS, PENDING}
}
