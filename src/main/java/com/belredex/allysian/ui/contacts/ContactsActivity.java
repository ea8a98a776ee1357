/*
 * Shows a paged, searchable list of the user's contacts, or of followers and following, and passes
 * each load, block, delete, tag, share and chat action to AllContactsPresenter, which answers
 * through the View methods below. The list shown is fixed when the screen starts: with a request
 * type in the intent, the segmented tabs choose FOLLOWER or FOLLOWING; without one, CONTACT loads
 * at once. currentPage, isNext, clickSearch and isDelete are shared by the search watcher, the
 * refresh and load-more callbacks and showContentUsersUi. showContentUsersUi writes the title,
 * fills contactsAdapter and rebuilds currentUserIds for the add-contact dialog. The presenter is
 * injected and bound in onCreate, then unbound and nulled in onDestroy, so the search watcher and
 * the share callback check it for null.
 */
package com.belredex.allysian.ui.contacts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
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
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.white_label.AppInfoToShare;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.Listener;
import com.belredex.allysian.utils.listener.SearchTextWatcher;
import com.belredex.allysian.utils.listener.SwipeRefreshLayoutToggleScrollListener;
import com.altazo.common.help.GlideHelp;
import com.altazo.sdk.enums.ConnectionApiMap;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class ContactsActivity extends BaseActivity implements AllContactsPresenter.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Both extras are always put, even when null, and a key holding null still counts for
     * hasExtra. So a screen opened through this method always shows the follow tabs, never the
     * contact list. userId goes to allContactsPresenter.setUserId before the first load.
     */
    public static void start(Context context, String type_follow, String userId) {
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra(USER_REQUEST_TYPE, type_follow);
        intent.putExtra(USER_ID_TYPE, userId);
        context.startActivity(intent);
    }

    private static final String USER_ID_TYPE = "USER_ID_TYPE";
    private static final String USER_REQUEST_TYPE = "USER_REQUEST_TYPE";

    //presenter
    @Inject
    protected AllContactsPresenter allContactsPresenter;

    //view

    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.segmentedTabsFollower)
    SegmentedGroup segmentedTabsFollower;
    @BindView(R.id.rbFollowers)
    RadioButton rbFollowers;
    private EndlessRecyclerAdapterContacts adapter;
    private ContactsAdapter contactsAdapter;
    /*view*/
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.pgUser)
    ProgressBar pgUser;
    @BindView(R.id.txtSuccess)
    TextView txtSuccess;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.txtTitleAddressBook)
    TextView txtTitleAddressBook;
    @BindView(R.id.headerAllContacts)
    FrameLayout headerContacts;
    @BindView(R.id.lnContent)
    LinearLayout lnContent;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.rbFollowing)
    RadioButton rbFollowing;

    private ImageLoader imageLoader;

    /**
     * Rebuilt on every showContentUsersUi call: the signed-in user's id first, then the id of each
     * entry in the displayed list. The list is passed to Navigator.openExistingUser from the
     * add-contact dialog.
     */
    private List<String> currentUserIds = new ArrayList<>();
    /**
     * Set when a delete is confirmed, so the next result callback rewrites the title even while a
     * search is open; both showContentUsersUi overloads reset it to false.
     */
    private boolean isDelete = false;
    /**
     * True while the search field is open. While it is true, result callbacks leave the title
     * alone unless a delete is pending.
     */
    private boolean clickSearch = false;
    /**
     * 1-based page index sent to the presenter. Search, refresh, tab switches and onResume reset
     * it to 1; only onLoadMoreRequested increments it.
     */
    private int currentPage = 1;
    /**
     * Next-page flag from the last three-argument showContentUsersUi call. It gates
     * onLoadMoreRequested and is reused by the two-argument overload.
     */
    private boolean isNext;
    /**
     * Non-null only when this activity runs embedded in a MainActivity. In that case the own
     * header is hidden and title text is also pushed to the host.
     */
    private MainActivity mainActivity;
    /**
     * 40dp converted to pixels for the Glide override size; at density 3.0 that gives 120px.
     */
    private int avatarSize;
    private static final int TEXT_SUCCESS_VISIBLE_TIME = 5000;//5 second
    /**
     * Chooses which list the presenter loads and whether the title shows a contact count or the
     * fixed follow title.
     */
    private ConnectionApiMap contactType;//Contact, Following, Follower

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first, because every later step here calls allContactsPresenter.
        SkylabApplication.getAppComponent().getAllContactsComponent().inject(this);
        setContentView(R.layout.activity_all_contacts);

        AltazoManager.getInstance().sendAnalytics("Usage", "Contacts", "Loaded");

        // The view is bound before getContactType, which can start the first load whose results
        // come back through this activity.
        allContactsPresenter.bindView(this);

        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        // The adapters have to exist before getContactType runs: checking a tab fires the
        // segmented listener, and that listener clears contactsAdapter.
        setupRecyclerView();

        getContactType();

        eventKeyBoard();

        Log.e("Contact", "Create");
        // Each search starts over at page 1 and scrolls to the top. keyWord itself is not passed
        // on; getSearchKey exposes the trimmed field text to the presenter.
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String keyWord) {
                // Text changes can still arrive after onDestroy has nulled the presenter, so those
                // are dropped here.
                if (allContactsPresenter == null) {
                    return;
                }
                // The endless adapter gets false here. Once results arrive it gets the real
                // next-page flag through showContentUsersUi.
                adapter.onDataReady(false);
                currentPage = 1;
                allContactsPresenter.callAddressBook(currentPage);
                recyclerUsers.scrollToPosition(0);
            }
        });
        // DONE and NEXT only hide the keyboard. Returning false in every case keeps the editor's
        // default handling of the action.
        edtSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_NEXT) {
                UIUtils.hideSoftKeyboard(this);
                return false;
            }
            return false;
        });
    }

    /**
     * Sets contactType from the launch intent and starts the first load. Without USER_REQUEST_TYPE
     * the screen stays in CONTACT mode and loads page 1 directly. With it, the tabs are shown and
     * the first load comes from the tab listener.
     */
    private void getContactType() {
        contactType = ConnectionApiMap.CONTACT;
        Intent intent = getIntent();
        if (null != intent && intent.hasExtra(USER_ID_TYPE)) {
            allContactsPresenter.setUserId(intent.getStringExtra(USER_ID_TYPE));
        }
        if (intent != null && intent.hasExtra(USER_REQUEST_TYPE)) {
            // setupSegmentedControl has to run before setFollowScreen. Checking a tab fires the
            // listener installed there, and that listener sets the presenter's type and loads page
            // 1.
            setupSegmentedControl();
            frameLayout.setVisibility(View.GONE);
            // Only the exact value "followers" selects the followers tab. Any other value,
            // including null, selects following.
            if (("followers".equals(intent.getStringExtra(USER_REQUEST_TYPE)))) {
                contactType = ConnectionApiMap.FOLLOWER;
                setFollowScreen(R.id.rbFollowers);
            } else {
                contactType = ConnectionApiMap.FOLLOWING;
                setFollowScreen(R.id.rbFollowing);
            }
        } else {
            // The type is set here explicitly because in contact mode no tab listener ever sets
            // it.
            allContactsPresenter.setContactType(contactType);
            allContactsPresenter.callAddressBookNoSearch(currentPage);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 through callAddressBook, the same call used by search, tab switches and
        // load-more. Only the first contact load uses callAddressBookNoSearch.
        currentPage = 1;
        allContactsPresenter.callAddressBook(currentPage);
    }

    private void setupSegmentedControl() {
        // The tabs take the white-label main colour only when one is set; null or empty keeps the
        // default tint. Color.parseColor throws IllegalArgumentException on a string it cannot
        // parse.
        if (whiteLabelSettingPresenter != null && !TextUtils.isEmpty(whiteLabelSettingPresenter.colorMain())) {
            segmentedTabsFollower.setTintColor(Color.parseColor(whiteLabelSettingPresenter.colorMain()));
        }
        // Any other checked id leaves contactType unchanged but still clears and reloads. Both the
        // presenter's list and the adapter's list are emptied before loading, so rows from the
        // previous tab never mix with the new page.
        segmentedTabsFollower.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rbFollowers:
                    contactType = ConnectionApiMap.FOLLOWER;
                    break;
                case R.id.rbFollowing:
                    contactType = ConnectionApiMap.FOLLOWING;
                    break;
            }
            allContactsPresenter.clearUserList();
            contactsAdapter.getDataSource().clear();
            contactsAdapter.notifyDataSetChanged();
            callFollower();
        });
    }

    /**
     * setContactType has to come before the load so the request uses the tab just chosen.
     */
    private void callFollower() {
        currentPage = 1;
        allContactsPresenter.setContactType(contactType);
        allContactsPresenter.callAddressBook(currentPage);
    }

    private void setFollowScreen(int rbFollowScreen) {
        txtTitleAddressBook.setText("Followers - Following");
        segmentedTabsFollower.setVisibility(View.VISIBLE);
        segmentedTabsFollower.check(rbFollowScreen);
    }

    private void eventKeyBoard() {
        // Runs on every layout pass, so imgAdd follows the keyboard as it opens and closes.
        lnContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            lnContent.getWindowVisibleDisplayFrame(r);
            int screenHeight = lnContent.getRootView().getHeight();
            // Root height minus the height of the visible frame. For example, a 2000px root with a
            // visible frame from 0 to 1100 gives 900, which is over the 400px threshold, so imgAdd
            // is hidden.
            int keypadHeight = screenHeight - (r.bottom - r.top);
            if (keypadHeight > 400) { // keyboard is opened
                imgAdd.setVisibility(View.GONE);
            } else {
                imgAdd.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * When the inherited isHideAudioPlayer flag is set, frameLayout gets 120px (8 * 15) of bottom
     * padding; otherwise the padding is removed. onResume calls this each time, so the padding
     * follows the current flag.
     */
    private void reArrangeForVideoPlayer() {
        if (isHideAudioPlayer) {
            frameLayout.setPadding(0, 0, 0, 8 * 15);
        } else {
            frameLayout.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets the page and empties the search field.
        currentPage = 1;
        edtSearch.setText("");
        reArrangeForVideoPlayer();
        // getParent() is non-null only for an embedded activity, and the cast assumes that parent
        // is a MainActivity. When embedded, the screen's own header is hidden.
        mainActivity = (MainActivity) getParent();
        if (mainActivity != null) {
            headerContacts.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        allContactsPresenter.setCount(-1);
    }

    @Override
    protected void onDestroy() {
        // Nulling the presenter after unbinding lets the search watcher and the share-link
        // callback see that the screen is gone.
        if (allContactsPresenter != null) {
            allContactsPresenter.unbindView(this);
            allContactsPresenter = null;
        }
        Log.e("Contact", "Destroyed");
        super.onDestroy();
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerUsers.setLayoutManager(linearLayoutManager);
        contactsAdapter = new ContactsAdapter(getLayoutInflater(), this, this, ContactsAdapter.Type.CONTACT);
        // The endless adapter wraps contactsAdapter, on which results are set.
        adapter = new EndlessRecyclerAdapterContacts(this, contactsAdapter, this);
        recyclerUsers.setAdapter(adapter);

        recyclerUsers.addOnScrollListener(new SwipeRefreshLayoutToggleScrollListener(swipeRefreshLayout));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Hides the keyboard at startup so the list is visible first.
        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick(R.id.iconBack)
    public void onClickBack() {
        UIUtils.hideSoftKeyboard(this);
        super.onBackPressed();
    }

    /**
     * Resets clickSearch so that results arriving after an add update the title. Then shows the
     * options with the live currentUserIds list.
     */
    @OnClick(R.id.fabAddNewContact)
    public void onClickFab() {
        clickSearch = false;
        createOptionsDialog(currentUserIds).show();
    }

    /**
     * Each tapped item is matched by comparing its text with the three option strings. The first
     * opens the share dialog, the second opens the existing-user screen with userIds, and the
     * third cancels. userIds is the live list, so a reload before the tap changes what is passed.
     */
    private AlertDialog createOptionsDialog(List<String> userIds) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(ContactsActivity.this, android.R.layout.simple_list_item_1);
        arrayAdapter.add(getString(R.string.dialog_options_items_1));
        arrayAdapter.add(getString(R.string.dialog_options_items_2));
        arrayAdapter.add(getString(R.string.dialog_options_items_3));

        return new AlertDialog.Builder(this).setAdapter(arrayAdapter, (dialog, which) -> {
            String strName = arrayAdapter.getItem(which);
            if (Objects.requireNonNull(strName).equals(getString(R.string.dialog_options_items_1))) {
                createShareOptionsDialog().show();
            } else if (Objects.requireNonNull(arrayAdapter.getItem(which)).equals(getString(R.string.dialog_options_items_2))) {
                Navigator.openExistingUser(this, userIds, "api_connection_add");
            } else if (Objects.requireNonNull(arrayAdapter.getItem(which)).equals(getString(R.string.dialog_options_items_3))) {
                dialog.cancel();
            }
        }).create();
    }

    /**
     * Items are matched against the literal labels "Share via SMS" and "More Options". Those
     * actions run only when the resource text equals these literals exactly; every other item, the
     * third included, cancels the dialog.
     */
    private AlertDialog createShareOptionsDialog() {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(ContactsActivity.this, android.R.layout.simple_list_item_1);
        arrayAdapter.add(getString(R.string.dialog_share_options_items_1));
        arrayAdapter.add(getString(R.string.dialog_share_options_items_2));
        arrayAdapter.add(getString(R.string.dialog_share_options_items_3));

        return new AlertDialog.Builder(this).setAdapter(arrayAdapter, (dialog, which) -> {
            String strName = arrayAdapter.getItem(which);
            switch (Objects.requireNonNull(strName)) {
                case "Share via SMS":
                    Navigator.openInviteFriends(this);
                    break;
                case "More Options":
                    callMoreShareOptions();
                    break;
                default:
                    dialog.cancel();
                    break;
            }
        }).create();
    }

    /**
     * Starts the app-share flow. The link itself is built in shareApp, the view callback that
     * receives an AppInfoToShare.
     */
    private void callMoreShareOptions() {
        allContactsPresenter.getAppIconUrl();
    }

    @Override
    public void shareApp(AppInfoToShare appInfoToShare) {
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null) {
            return;
        }
        BranchUniversalObject branch = new BranchUniversalObject()
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setTitle(getString(R.string.app_name))
                .setContentImageUrl(appInfoToShare.getAppIconUrl())
                .setContentDescription(appInfoToShare.getDescription())
                .addContentMetadata("refer", userDBEntity.user_id)
                .addContentMetadata("refer_first_name", userDBEntity.first_name)
                .addContentMetadata("refer_last_name", userDBEntity.last_name)
                .addContentMetadata("refer_image_name", userDBEntity.image_name)
                .addContentMetadata("refer_image_path", userDBEntity.image_path);

        LinkProperties lp = new LinkProperties();

        branch.generateShortUrl(this, lp, (url, error) -> {
            // On error, or after onDestroy has nulled the presenter, nothing is recorded or shown.
            // On success the share is recorded, pgUser is hidden and a text/plain chooser opens
            // with an invite containing the app name and the link.
            if (error == null && allContactsPresenter != null) {
                allContactsPresenter.setSharedContent(userDBEntity.user_id, 1, "contacts_share", "email");
                pgUser.setVisibility(View.GONE);

                // Send the url
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_friends_text_message_send, getString(R.string.app_name), url));
                startActivity(Intent.createChooser(shareIntent, getString(R.string.dialog_share_options_plain_text)));
            }
        });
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
        adapter.onDataReady(allContactsPresenter.isNext());
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        allContactsPresenter.searchTabs("");
        clickSearch = false;
    }

    /**
     * Collects every entry now in the adapter that is not blocked, and asks the presenter to check
     * for a group room with those users.
     */
    @OnClick(2131364830)
    public void onClickedMessageAll() {
        List<UserEntity> users = new ArrayList<>();
        for (UserEntity user : contactsAdapter.getDataSource()) {
            if (!user.is_blocked) {
                users.add(user);
            }
        }
        allContactsPresenter.checkExistRoom(RoomMode.GROUP.getValue(), users);
    }

    @Override
    public void showContentUsersUi(List<UserEntity> users, int total, boolean isNext) {
        this.isNext = isNext;
        String title;
        String connectionsTitle = "Followers - Following";
        if (!clickSearch || isDelete) {
            int size = users.size();
            // A NullPointerException while setting the titles is dropped, so the list below still
            // updates.
            try {
                if (size > 0 && total > 0) {
                    // The plural string is used when total is above 1, the singular one at exactly
                    // 1.
                    int strId = total > 1 ? R.string.all_contacts_txt_count_contacts
                            : R.string.all_contacts_txt_count_contact;
                    title = getString(strId, total);
                    if (contactType == ConnectionApiMap.CONTACT) {
                        txtTitleAddressBook.setText(title);
                    } else {
                        txtTitleAddressBook.setText(connectionsTitle);
                    }
                    if (null != mainActivity) {
                        if (contactType == ConnectionApiMap.CONTACT) {
                            mainActivity.changeContactCount(getString(strId, total));
                        } else mainActivity.changeContactCount(connectionsTitle);
                    }
                } else {
                    if (contactType == ConnectionApiMap.CONTACT) {
                        txtTitleAddressBook.setText("Contacts");
                    } else {
                        txtTitleAddressBook.setText(connectionsTitle);
                    }
                    if (null != mainActivity) {
                        if (contactType == ConnectionApiMap.CONTACT) {
                            mainActivity.changeContactCount(getString(R.string.contacts));
                        } else {
                            mainActivity.changeContactCount(connectionsTitle);
                        }
                    }
                }
            } catch (NullPointerException ignored){}
        }
        pgUser.setVisibility(View.GONE);
        // This branch needs three things: no further page, more than 3 users, and every user
        // loaded. Then an empty UserEntity is appended as an extra row and total goes to
        // setTotalItem. For example, 5 users with total 5 and no next page give 6 rows and
        // setTotalItem(5). Otherwise setTotalItem gets 0.
        if (!isNext && users.size() > 3 && total == users.size()) {
            UserEntity userEntity = new UserEntity();
            users.add(userEntity);
            contactsAdapter.setTotalItem(total);
        } else {
            contactsAdapter.setTotalItem(0);
        }
        contactsAdapter.setIsNext(isNext);

        // The data is set before onDataReady, so the endless adapter sees the new rows together
        // with the new next-page flag.
        contactsAdapter.setDataSource(users);
        adapter.onDataReady(isNext);
        // Rebuilt after any appended row, so that row's id is in the list too.
        currentUserIds.clear();
        UserDBEntity user = UserDBEntity.get();
        if (user != null) {
            currentUserIds.add(user.user_id);
        }
        for (UserEntity userData : users) {
            currentUserIds.add(userData.user_id);
        }
        isDelete = false;
    }

    @Override
    public void showContentUsersUi(List<UserEntity> users, int total) {
        String strTitle;
        int strId;
        String title = "Followers - Following";
        if (null != mainActivity) {
            int size = users.size();
            if (size > 0) {
                users.remove(users.size() - 1);
                if (!clickSearch || isDelete) {
                    if (total > 0) {
                        strId = total > 1 ? R.string.all_contacts_txt_count_contacts
                                : R.string.all_contacts_txt_count_contact;
                        strTitle = getString(strId, total);
                        if (contactType == ConnectionApiMap.CONTACT) {
                            txtTitleAddressBook.setText(strTitle);
                        } else {
                            txtTitleAddressBook.setText(title);
                        }
                        if (null != mainActivity) {
                            if (contactType == ConnectionApiMap.CONTACT) {
                                mainActivity.changeContactCount(strTitle);
                            } else mainActivity.changeContactCount(title);
                        }
                    } else {
                        strId = R.string.contacts;
                        if (contactType == ConnectionApiMap.CONTACT) {
                            txtTitleAddressBook.setText(getString(strId));
                        } else {
                            txtTitleAddressBook.setText(title);
                        }
                        if (null != mainActivity) {
                            if (contactType == ConnectionApiMap.CONTACT) {
                                mainActivity.changeContactCount(getString(strId));
                            } else {
                                mainActivity.changeContactCount(title);
                            }
                        }
                    }
                }
            } else {
                strTitle = getString(R.string.contacts);
                if (contactType == ConnectionApiMap.CONTACT) {
                    txtTitleAddressBook.setText(strTitle);
                } else {
                    txtTitleAddressBook.setText(title);
                }
                if (null != mainActivity) {
                    if (contactType == ConnectionApiMap.CONTACT) {
                        mainActivity.changeContactCount(strTitle);
                    } else {
                        mainActivity.changeContactCount(title);
                    }
                }
            }
        }
        pgUser.setVisibility(View.GONE);
        // Here the count is taken from the list instead of a total. For example, hosted with 6
        // users: 5 remain after the removal, an empty row brings it back to 6, and
        // setTotalItem(5). Hosted with 4 users: 3 remain and no row is added.
        if (!isNext && users.size() > 3) {
            UserEntity userEntity = new UserEntity();
            users.add(userEntity);
            contactsAdapter.setTotalItem(users.size() - 1);
        } else {
            contactsAdapter.setTotalItem(0);
        }
        contactsAdapter.setIsNext(isNext);

        contactsAdapter.setDataSource(users);
        currentUserIds.clear();
        UserDBEntity user = UserDBEntity.get();
        if (user != null) {
            currentUserIds.add(user.user_id);
        }
        for (UserEntity userData : users) {
            currentUserIds.add(userData.user_id);
        }
        isDelete = false;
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
        // Failures only hide the progress bar; no message is shown.
        pgUser.setVisibility(View.GONE);
    }

    @Override
    public void showLockUsersUi(UserEntity userEntity, boolean isBlocked) {
        pgUser.setVisibility(View.GONE);
        Blocked(userEntity, isBlocked);
    }

    /**
     * Shows the given text in place of imgAdd for TEXT_SUCCESS_VISIBLE_TIME. The delayed task
     * checks both views for null before restoring them.
     */
    @Override
    public void showIntentUserAndTags(String userId) {
        txtSuccess.setVisibility(View.VISIBLE);
        txtSuccess.setText(userId);
        imgAdd.setVisibility(View.GONE);
        new Handler().postDelayed(() -> {
            if (txtSuccess != null && imgAdd != null) {
                txtSuccess.setVisibility(View.GONE);
                imgAdd.setVisibility(View.VISIBLE);
            }
        }, TEXT_SUCCESS_VISIBLE_TIME);
    }

    @Override
    public void openChatRoom(ChatRoomItem roomItem) {
        // A null room from the presenter is ignored.
        if (roomItem != null) {
            Navigator.openConversation(this, roomItem);
        }
    }

    @Override
    public void showErrorMessage(Throwable throwable) {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }


    @Override
    public String getSearchKey() {
        // Trimmed so that surrounding spaces do not change the query; for example "  ann " becomes
        // "ann".
        return edtSearch.getText().toString().trim();
    }


    @Override
    public void onTag(UserEntity userEntity) {
        UserEntity user = new UserEntity();
        user.first_name = userEntity.first_name;
        user.last_name = userEntity.last_name;
        user.user_id = userEntity.user_id;
        user.location = userEntity.location;
        user.location = userEntity.location;
        user.image_name = userEntity.image_name;
        user.image_path = userEntity.image_path;
        Navigator.openSelectPrivateTags(this, user);
    }

    @Override
    public void onBlock(UserEntity userEntity) {
        if (userEntity.getBlocked()) {
            allContactsPresenter.callUnblockContacts(userEntity);
        } else {
            AlertDialog dialog = DialogFactory.createBlockContactDialog(this, userEntity.getBlocked(), (dialog1, which) -> {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    allContactsPresenter.callBlockContacts(userEntity);
                } else {
                    dialog1.cancel();
                }
            });
            dialog.show();
        }
    }

    /**
     * Sets the flag on the passed entity and writes it back at the index List.indexOf finds by
     * equals. notifyItemChanged then redraws only that row.
     */
    private void Blocked(UserEntity userEntity, boolean isBlocked) {
        userEntity.setBlocked(isBlocked ? 1 : 0);
        int indexOf = contactsAdapter.getDataSource().indexOf(userEntity);
        contactsAdapter.getDataSource().set(indexOf, userEntity);
        contactsAdapter.notifyItemChanged(indexOf);
    }

    @Override
    public void onDelete(UserEntity user) {
        AlertDialog dialog =
                DialogFactory.createDeleteContactsDialog(this, new Listener() {
                    @Override
                    public void onNegativeButtonListener(DialogInterface dialogInterface) {
                        allContactsPresenter.callDeleteContacts(user);
                        isDelete = true;
                    }

                    @Override
                    public void onPositiveButtonListener(DialogInterface dialogInterface) {
                        dialogInterface.cancel();
                    }
                });

        dialog.show();
    }


    @Override
    public boolean authorizedToSwipe(UserEntity user) {
        return true;
    }

    @Override
    public void onClickAvatar(Context context, UserEntity userEntity) {
        Navigator.openUserProfile(context, userEntity.user_id);
    }


    @Override
    public void isAllItemsSelected() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showImage(String url, ImageView imageView, float thumbnailSize) {
        if (GlideHelp.isValidContextForGlide(this)) {
            Glide.with(this)
                    .load(url)
                    .apply(new RequestOptions().placeholder(R.drawable.user_image)
                            .error(R.drawable.user_image)
                            .centerCrop()
                            .override(avatarSize, avatarSize)
                            .apply(RequestOptions.circleCropTransform()))
                    .into(imageView);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 15) {
                allContactsPresenter.getIntentPrivateTags(data);
            } else if (requestCode == 16) {
                allContactsPresenter.getIntentExistingUser(data);
            }
        }
    }

    @Override
    public void onChatIconClick(UserEntity contact) {
        // A single contact is wrapped in an immutable one-element list for the one-to-one room
        // check.
        allContactsPresenter.checkExistRoom(RoomMode.ONE_TO_ONE.getValue(), Collections.singletonList(contact));
    }

    @Override
    public void onLoadMoreRequested() {
        if (isNext) {
            currentPage++;
            allContactsPresenter.callAddressBook(currentPage);
        }
    }

    @Override
    public void onApproveClick(UserEntity userEntity) {

    }
}
