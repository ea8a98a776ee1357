/*
 * Loads the members of an album-backed group for the group members screen and runs block, unblock,
 * remove and reject actions on them. The activity asks for pages through callGetUsers; results
 * collect in userList, which searchTabs filters locally and callDeleteContacts edits in place,
 * while count tracks the total shown. Album calls go through the Altazo user-permissions API with
 * callbacks. Block, unblock and share go through Rx observables that run on the io scheduler, are
 * observed on the main thread and are added to the inherited subscriptions. setTabType should come
 * before loading, since the tab picks the pending filter and whether an owner row is added.
 */
package com.belredex.allysian.ui.groups;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.LockContactRequest;
import com.belredex.allysian.data.api.models.ShareContentModel;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.ShareAppInfo;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;
import com.belredex.allysian.ui.contacts.ContactsAdapter;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.ui.white_label.AppInfoToShare;
import com.belredex.allysian.utils.CommonUtils;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.UserPermissionsSearchResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class GroupMembersPresenter extends Presenter<GroupMembersPresenter.View> {
    /**
     * Page size for permission searches; page n starts at offset (n - 1) * 100.
     */
    private static final int SIZE_PAGE = 100;
    private ServerAPI serverAPI;
    private ContactsRepository contactsRepository;
    private ShareAppInfo shareAppInfo;
    /**
     * Members loaded so far, in server order; page 1 replaces the list and later pages append to
     * it, and this same instance is passed to the view.
     */
    private List<UserEntity> userList = new ArrayList<>();
    private String userId;
    /**
     * Whether the last search response reported more results, exposed through isNext().
     */
    private boolean isNext;
    /**
     * A null tab matches none of the branches in callGetUsers, so the search then runs with no
     * pending filter.
     */
    private GroupMembersActivity.GroupMembersTabType tabType;
    /**
     * Total member count, where -1 means not yet known. It is set once from the first non-empty
     * response or through setCount, and lowered by one for each successful removal.
     */
    private int count = -1;

    @Inject
    public GroupMembersPresenter(ShareAppInfo shareAppInfo, ContactsRepository contactsRepository) {
        // serverAPI comes from the Dependencies locator, while the other two collaborators are
        // injected.
        serverAPI = Dependencies.getServerAPI();
        this.contactsRepository = contactsRepository;
        this.shareAppInfo = shareAppInfo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Contract the screen implements. It also extends the contacts adapter and paging listener
     * interfaces, so any implementation also serves as those listeners.
     */
    interface View extends MvpView, ContactsAdapter.Listener, ContactsAdapter.ContactListener,
            EndlessRecyclerAdapterContacts.RequestToLoadMoreListener {
        void showContentUsersUi(List<UserEntity> userEntityList, int count);

        void showLoadingUserUi();

        void hideLoadingUserUi();

        void showErrorUsersUi(Throwable error);

        String getSearchKey();

        void openChatRoom(ChatRoomItem chatRoomItem);

        void showContentUsersUi(List<UserEntity> userEntityList, int count, boolean isNext);

        void showErrorMessage(Throwable error);

        void shareApp(AppInfoToShare shareInfo);

        void showIntentUserAndTags(String message);

        void showLockUsersUi(UserEntity userEntity, boolean lock);

        void userRejected(List<Long> userEntity);
    }

    /**
     * Opens a one-to-one chat only when exactly one user is given, and any other list size does
     * nothing. When the view's context is not an Activity, null is passed in its place.
     */
    public void checkExistRoom(String displayName, List<UserEntity> list) {
        if (list.size() == 1) {
            if (view().getContext() instanceof Activity) {
                ChatManagerV3.getInstance().openOneToOneChat((Activity) view().getContext(), list.get(0));
            } else {
                ChatManagerV3.getInstance().openOneToOneChat(null, list.get(0));
            }
        }
    }

    /**
     * Example: page 3 on the MEMBERS tab asks for accepted members at offset 200, size 100, and
     * appends them to userList.
     */
    void callGetUsers(int page, AlbumFullResponse album) {
        View v = view();
        if (v == null || getUserId() == null) return;
        // null sends no pending filter. The GROUPS tab never sends a request and shows an empty
        // list with count 0 and no next page.
        Boolean isPending = null;
        if (tabType == GroupMembersActivity.GroupMembersTabType.GROUPS) {
            userList.clear();
            isNext = false;
            v.showContentUsersUi(userList, 0, false);
        } else {
            if (tabType == GroupMembersActivity.GroupMembersTabType.PENDING) {
                isPending = true;
            } else if (tabType == GroupMembersActivity.GroupMembersTabType.MEMBERS) {
                isPending = false;
            }
            if (CommonUtils.isNetworkOnline(v.getContext())) {
                // Only the first page shows the spinner; later pages are appended without it.
                if (page == 1) v.showLoadingUserUi();
                // Offset is max(0, page - 1) * SIZE_PAGE, so pages 0 and 1 both start at 0. The
                // account id is the stored user_id parsed as a long, which throws
                // NumberFormatException if it is not numeric.
                AltazoApiHelper.set(v.getContext()).accountId(Long.parseLong(getUserId())).userPermissionsApi().search(null,
                        PermissionableType.ALBUM, album.getAlbumId(),
                        null, (Math.max(0, page - 1) * SIZE_PAGE), SIZE_PAGE, null, isPending, new IOnFinished<UserPermissionsSearchResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, UserPermissionsSearchResponse response, AltazoException e, Object... objects) {
                                switch (status) {
                                    case Valid:
                                        // A Valid status with a null response updates nothing and
                                        // leaves the spinner as it is.
                                        if (response == null) return;
                                        if (response.getCount() > 0) {
                                            // Later pages keep the first total even if the
                                            // server's count changes, unless the view resets it
                                            // with setCount(-1).
                                            if (count == -1) {
                                                count = response.getCount();
                                            }
                                            // Page 1 assigns a new list object, so a list handed
                                            // to the view earlier is left unchanged.
                                            if (page == 1) {
                                                userList = AltazoProxy.userPermissionsToUsersList(response.getItems());
                                                // the album owner is listed first among the members
                                                if (tabType == GroupMembersActivity.GroupMembersTabType.MEMBERS) {
                                                    UserEntity userEntity = AltazoProxy.toUserEntity(album.getOwner());
                                                    userEntity.is_permission_admin = true;
                                                    userEntity.is_album_owner = true;
                                                    // The owner row comes from the album itself and is
                                                    // flagged as admin and owner. A first page of 100
                                                    // items therefore yields 101 rows.
                                                    userList.add(0, userEntity);
                                                }

                                            } else {
                                                userList.addAll(AltazoProxy.userPermissionsToUsersList(response.getItems()));
                                            }
                                        }
                                        // An empty result (count 0) leaves userList as it was, but
                                        // the view still receives it with the response's count.
                                        isNext = response.hasMoreResults();
                                        v.showContentUsersUi(userList, response.getCount(), isNext);
                                        if (page == 1) v.hideLoadingUserUi();
                                        break;
                                    // Every status other than Valid ends here with a generic load
                                    // error.
                                    default:
                                        if (page == 1) v.hideLoadingUserUi();
                                        Toast.makeText(v.getContext(), R.string.error_get_addressbook, Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }
                        });
            } else {
                // When offline, the spinner is hidden whatever the page.
                Toast.makeText(v.getContext(), v.getContext().getString(R.string.errors_connection),
                        Toast.LENGTH_SHORT).show();
                v.hideLoadingUserUi();
            }
        }
    }

    /**
     * When offline, shows the connection toast and hides the spinner.
     */
    void callAddressBookNoSearch(int page) {
        View v = view();
        if (v == null) return;
        if (!CommonUtils.isNetworkOnline(v.getContext())) {
            Toast.makeText(v.getContext(), v.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            v.hideLoadingUserUi();
        }
    }

    /**
     * The view is captured once, when the call starts, and the callbacks use that reference. The
     * request carries a one-element list with the user's string user_id. On success only
     * showLockUsersUi(user, true) runs; the spinner is hidden here only on error.
     */
    void callBlockContacts(final UserEntity user) {
        final View view = view();
        if (view != null) {
            view.showLoadingUserUi();
        }
        final List<String> blockIds = new ArrayList<>();
        blockIds.add(user.user_id);
        subscriptions.add(contactsRepository.blockUserContact(getUserId(), new LockContactRequest(blockIds))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    if (view != null) {
                        view.showLockUsersUi(user, true);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.hideLoadingUserUi();
                        Toast.makeText(view.getContext(), R.string.error_block_user, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Same flow as blocking, but sends the single user_id directly and reports lock as false.
     */
    void callUnblockContacts(final UserEntity user) {
        final View view = view();
        if (view != null) {
            view.showLoadingUserUi();
        }
        subscriptions.add(contactsRepository.unblockUserContact(getUserId(), user.user_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    if (view != null) {
                        view.showLockUsersUi(user, false);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.hideLoadingUserUi();
                        Toast.makeText(view.getContext(), R.string.error_unblock_user, Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Removes the user's permission on the album by numeric id, using the logged-in id from
     * UserDBEntity.loggedInId(). On success the user is removed from userList by equals and count
     * drops, for example from 12 to 11, before the list is redrawn.
     */
    void callDeleteContacts(UserEntity user, long albumId) {
        View v = view();
        if (v == null) return;
        v.showLoadingUserUi();
        List<Long> userIds = new ArrayList<>();
        userIds.add(user.id);
        AltazoApiHelper.set(v.getContext())
                .accountId(UserDBEntity.loggedInId())
                .userPermissionsApi()
                .performRemoveConnectionsFromPermissionable(PermissionableType.ALBUM,
                        albumId,
                        false,
                        userIds,
                        (status, response, exception, objects) -> {
                            if(status.equals(AltazoApiCall.Status.Valid)) {
                                userList.remove(user);
                                --count;
                                v.showContentUsersUi(userList, count);
                                v.hideLoadingUserUi();
                            } else {
                                v.hideLoadingUserUi();
                                Toast.makeText(v.getContext(), R.string.error_delete_user, Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * Filters the loaded list locally, with no request. A user matches when the lowercased first
     * or last name starts with the lowercased query, so "an" matches "Anna" or "Andrews" but not
     * "Joanne". An empty query matches everyone. The view gets the filtered list with the full
     * count, not the filtered size.
     */
    public void searchTabs(CharSequence charSequence) {
        List<UserEntity> userEntities = new ArrayList<>();
        if (this.userList != null && this.userList.size() > 0) {
            // Pattern.quote makes regex characters in the query match literally.
            String prefix = Pattern.quote(String.valueOf(charSequence).toLowerCase());
            for (UserEntity addressBookModel : this.userList) {
                // String.format turns a null name into the text "null", which is then compared
                // like any other name.
                String content_first_name = String.format("%s", addressBookModel.first_name);
                String content_last_name = String.format("%s", addressBookModel.last_name);
                if (content_first_name.toLowerCase().matches(prefix + "(.*)") ||
                        content_last_name.toLowerCase().matches(prefix + "(.*)")) {
                    userEntities.add(addressBookModel);
                }
            }
        }
        View v = view();
        if (v != null) {
            v.showContentUsersUi(userEntities, count);
        }
    }

    /**
     * Shows a message after tags were added to a contact. If either extra is missing or unwraps to
     * null, nothing is shown.
     */
    void getIntentPrivateTags(Intent intent) {
        View view = view();
        if (view == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // case for showing msg after success adding tags to contact
            if (bundle.containsKey("arg_user_obj")) {
                UserEntity userModel = Parcels.unwrap(bundle.getParcelable
                        ("arg_user_obj"));
                if (userModel == null) return;
                List<Tags> listTagModel = Parcels.unwrap(bundle.getParcelable("arg_tag_obj"));
                if (listTagModel == null) return;
                StringBuilder msg = new StringBuilder(view.getContext().getString(R.string
                        .all_contacts_txt_add_tags_success, userModel.first_name, userModel
                        .last_name));
                // Example with tags [Work, Gym, Club, Team]: the base text, then Work, a space,
                // the and string, a space, 3, a space and the others_tags string. With two tags it
                // ends in "Work", the and string and "Gym"; with one, just "Work".
                int tagSize = listTagModel.size();
                if (tagSize > 0) {
                    msg.append(listTagModel.get(0).title);
                    if (tagSize > 1) {
                        msg.append(" ").append(view.getContext().getString(R.string.and)).append
                                (" ");
                        if (tagSize > 2) {
                            msg.append(tagSize - 1).append(" ").append(view.getContext()
                                    .getString(R.string.others_tags));
                        } else {
                            msg.append(listTagModel.get(1).title);
                        }
                    }
                }
                view.showIntentUserAndTags(msg.toString());
            }
        }
    }

    /**
     * Reads the same key as getIntentPrivateTags, but here it holds a list of users. user_were is
     * used for more than one user and user_was for exactly one.
     */
    void getIntentExistingUser(Intent intent) {
        View view = view();
        if (view == null) return;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // case for showing msg after success adding users
            if (bundle.containsKey("arg_user_obj")) {
                List<UserEntity> userModels = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
                if (userModels == null || userModels.size() < 1) return;
                int numberOfUsersAdded = userModels.size();
                StringBuilder msg = new StringBuilder(view.getContext().getString(R.string.all_contacts_txt_add_user_success,
                        numberOfUsersAdded,
                        numberOfUsersAdded > 1 ? view.getContext().getString(R.string.user_were) : view.getContext().getString(R.string.user_was)));
                view.showIntentUserAndTags(msg.toString());
            }
        }
    }

    public boolean isNext() {
        return isNext;
    }

    /**
     * Reads the stored logged-in user. When none is stored it returns null, which makes
     * callGetUsers return early.
     */
    private String getUserId() {
        UserDBEntity userDBEntity;
        userDBEntity = UserDBEntity.get();
        if (userDBEntity == null) return null;
        return userDBEntity.user_id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Builds a share record and sends it. Neither the result nor an error is passed to the view.
     */
    public void setSharedContent(String userId, int contentID, String contentType, String contentSource) {
        ShareContentModel shareContentModel = new ShareContentModel.ShareContentBuilder()
                .userId(userId)
                .shareNumber(contentID)
                .shareType(contentType)
                .destination(contentSource)
                .build();
        subscriptions.add(serverAPI.shareContentModel(shareContentModel)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {

                }, throwable -> {
                }));
    }

    /**
     * Runs the ShareAppInfo interactor and passes its result to shareApp only if a view is still
     * attached. Errors go only to the default subscriber.
     */
    void getAppIconUrl() {
        shareAppInfo.execute(new DefaultSubscriber<AppInfoToShare>() {
            @Override
            public void onNext(AppInfoToShare appInfoToShare) {
                super.onNext(appInfoToShare);
                View view = view();
                if (view != null) {
                    view.shareApp(appInfoToShare);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    public void setTabType(GroupMembersActivity.GroupMembersTabType tabType) {
        this.tabType = tabType;
    }

    /**
     * Clears in place, so anything holding this same list instance also sees it empty.
     */
    public void clearUserList() {
        if (userList != null && userList.size() > 0) {
            userList.clear();
        }
    }

    public void performAcceptAllPending() {

    }

    /**
     * Removes the given ids from the album's permissions with the helper's own UI and error UI
     * turned off, so all feedback comes from this callback. The spinner is hidden first for every
     * status. Valid reports the same ids through userRejected, Invalid toasts the server's
     * message, and any other status toasts a generic error.
     */
    public void rejectPendingRequest(List<Long> userEntities, Long albumId) {
        View v = view();
        if (v == null) return;
        v.showLoadingUserUi();
        AltazoApiHelper.set(v.getContext())
                .displayUi(false)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId()).userPermissionsApi()
                .performRemoveConnectionsFromPermissionable(
                        PermissionableType.ALBUM,
                        albumId, false, userEntities, (status, response, e, objects) -> {
                            v.hideLoadingUserUi();
                            switch (status) {
                                case Valid:
                                    v.userRejected(userEntities);
                                    break;
                                case Invalid:
                                    ToastHelp.textError(response.getMessage());
                                    break;
                                default:
                                    Toast.makeText(v.getContext(), R.string.error_delete_user, Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        });
    }
}
