/*
 * Loads one type of contact connection from the Altazo connection API, 100 at a time, keeps the
 * loaded users in userList and sends them to the attached View with a total and a has-more flag.
 * Block, unblock and delete go through ContactsRepository on Rx, working on the io scheduler and
 * reporting on the main thread, and each subscription is added to subscriptions. setContactType,
 * and setUserId for types other than CONTACT, should be called before loading because getUserId
 * reads them. Name filtering runs locally over the pages already loaded, and two methods turn
 * result Intents into confirmation text.
 */
package com.belredex.allysian.ui.contacts;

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
import com.belredex.allysian.ui.white_label.AppInfoToShare;
import com.belredex.allysian.utils.CommonUtils;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ConnectionListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class AllContactsPresenter extends Presenter<AllContactsPresenter.View> {
    /**
     * Page size sent as the limit, and also used to turn a 1-based page number into an offset.
     */
    private final static int SIZE_PAGE = 100;
    /**
     * Users from every page loaded so far: page 1 replaces the list, and later pages append to it.
     */
    private List<UserEntity> userList = new ArrayList<>();
    /**
     * Copied from hasMoreResults of the most recent successful page.
     */
    private boolean isNext;
    /**
     * Total shown by the view; -1 means unknown, so the next non-empty response fills it in. After
     * that only setCount or a delete changes it.
     */
    private int count = -1;
    private ConnectionApiMap contactType;
    /**
     * Account whose connections are listed; getUserId ignores it for the CONTACT type.
     */
    private String userId;
    private ContactsRepository contactsRepository;
    /**
     * Taken from Dependencies rather than injected; used only for sharing content.
     */
    private ServerAPI serverAPI = Dependencies.getServerAPI();
    private ShareAppInfo shareAppInfo;

    @Inject
    public AllContactsPresenter(ShareAppInfo shareAppInfo, ContactsRepository repository) {
        this.contactsRepository = repository;
        this.shareAppInfo = shareAppInfo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void clearUserList() {
        // A CONTACT list is kept as is; other types are emptied so the next load starts fresh.
        if (this.userList != null && this.userList.size() > 0)
            if(contactType != ConnectionApiMap.CONTACT){
                this.userList.clear();
            }
    }

    public void checkExistRoom(String name, List<UserEntity> list) {
        // A chat opens only when exactly one user is given. The current Activity is passed when
        // the view's context is one, and null otherwise.
        if (list.size() == 1) {
            if (view().getContext() instanceof Activity) {
                ChatManagerV3.getInstance().openOneToOneChat((Activity) view().getContext(), list.get(0));
            } else {
                ChatManagerV3.getInstance().openOneToOneChat(null, list.get(0));
            }
        }
    }

    /*CALL ADDRESS BOOK DATA*/
    void callAddressBook(int currentPage) {
        View mvpView = view();
        if (mvpView == null) {
            // Presenter has been already detached
            return;
        }
        // Returns early without hiding any loader, for example for CONTACT when no logged-in user
        // is stored.
        String accId = getUserId();
        if (accId == null) {
            return;
        }
        if (CommonUtils.isNetworkOnline(mvpView.getContext())) {
            // The search key at request time is captured so the callback can detect a newer
            // search.
            String key = mvpView.getSearchKey();
            if (currentPage == 1) {
                mvpView.showLoadingUserUi();
            }
            // Page to offset: page 1 gives 0, page 3 gives 200, and page 0 or below is clamped to
            // 0.
            AltazoApiHelper.set(mvpView.getContext())
                    .accountId(Long.parseLong(accId))
                    .connectionApi().performGetConnections(null,
                    Collections.singletonList(contactType),
                    key,
                    ConnectionApiMap.ACCOUNT_DISPLAY,
                    false,
                    Math.max(0, currentPage - 1) * SIZE_PAGE,
                    SIZE_PAGE,
                    new IOnFinished<ConnectionListResponse>() {
                        @Override
                        public void onFinished(AltazoApiCall.Status status, ConnectionListResponse connectionListResponse, AltazoException e, Object... objects) {
                            switch (status) {
                                case Valid:
                                    // A response for an older search key is dropped, so a late
                                    // reply cannot overwrite newer results.
                                    if (!key.equals(mvpView.getSearchKey())) {
                                        return;
                                    }
                                    if (connectionListResponse == null) {
                                        return;
                                    }
                                    // With zero items page 1 empties the list and a later page
                                    // leaves it unchanged. The view is still updated with a total
                                    // of 0 and the new isNext.
                                    if (connectionListResponse.getItemCount() > 0) {
                                        // Only the first non-empty response sets the total, so
                                        // later pages keep the first figure.
                                        if (count == -1) {
                                            count = connectionListResponse.getItemCount();
                                        }
                                        if (currentPage == 1) {
                                            userList = AltazoProxy.connectionsToUsersList(connectionListResponse.getConnections());

                                        } else {
                                            userList.addAll(AltazoProxy.connectionsToUsersList(connectionListResponse.getConnections()));

                                        }
                                    } else if (currentPage == 1) {
                                        userList = new ArrayList<>();
                                    }
                                    isNext = connectionListResponse.hasMoreResults();
                                    // The size passed here is the item count of this response, not
                                    // the stored count.
                                    mvpView.showContentUsersUi(userList, connectionListResponse.getItemCount(), isNext);

                                    if (currentPage == 1) {
                                        mvpView.hideLoadingUserUi();
                                    }
                                    break;
                                default:
                                    // Failures hide the loader only for page 1, matching where it
                                    // was shown.
                                    if (currentPage == 1) {
                                        mvpView.hideLoadingUserUi();
                                    }
                                    Toast.makeText(mvpView.getContext(), R.string.error_get_addressbook,
                                            Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    }
            );
        } else {
            Toast.makeText(mvpView.getContext(),
                    mvpView.getContext().getString(R.string.errors_connection),
                    Toast.LENGTH_SHORT).show();
            // The loader is hidden even for later pages, where it was never shown.
            mvpView.hideLoadingUserUi();
        }
    }

    void callAddressBookNoSearch(int currentPage) {
        View mvpView = view();
        if (mvpView == null) {
            // Presenter has been already detached
            return;
        }
        if (!CommonUtils.isNetworkOnline(mvpView.getContext())) {
            Toast.makeText(mvpView.getContext(), mvpView.getContext().getString(R.string.errors_connection),
                    Toast.LENGTH_SHORT).show();
            mvpView.hideLoadingUserUi();
        }
    }

    /*BLOCK CONTACT*/
    void callBlockContacts(UserEntity userEntity) {
        // The view is read once here, and the callbacks below use that same reference.
        View mvpView = view();
        if (mvpView != null)
            mvpView.showLoadingUserUi();
        List<String> lockContactIds = new ArrayList<>();
        // The repository takes a list of ids, so a single contact is wrapped in a one-item list.
        lockContactIds.add(userEntity.user_id);
        subscriptions.add(contactsRepository.blockUserContact(getUserId(), new LockContactRequest(lockContactIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // The second argument tells the view the contact is now locked.
                            if (mvpView != null)
                                mvpView.showLockUsersUi(userEntity, true);
                        }, error -> {
                            if (mvpView != null) {
                                Toast.makeText(mvpView.getContext(), R.string.error_block_user, Toast.LENGTH_SHORT).show();
                            }
                        }
                ));
    }

    /*UNBLOCK CONTACT*/
    void callUnblockContacts(UserEntity userEntity) {
        View mvpView = view();
        if (mvpView != null)
            mvpView.showLoadingUserUi();
        // Unlike blocking, this call takes the one user id directly.
        subscriptions.add(contactsRepository.unblockUserContact(getUserId(), userEntity.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            if (mvpView != null)
                                mvpView.showLockUsersUi(userEntity, false);
                        }, error -> {
                            if (mvpView != null) {
                                Toast.makeText(mvpView.getContext(), R.string.error_unblock_user, Toast.LENGTH_SHORT).show();
                            }
                        }
                ));
    }

    /*DELETE CONTACT*/
    void callDeleteContacts(UserEntity userEntity) {
        View mvpView = view();
        if (mvpView != null)
            mvpView.showLoadingUserUi();
        List<String> deleteIds = new ArrayList<>();
        deleteIds.add(userEntity.user_id);
        subscriptions.add(contactsRepository.callDeleteTag(getUserId(), deleteIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(h -> {
                            // On success the local list and total shrink by one, and the list is
                            // redrawn without a new fetch. For example, a count of 40 becomes 39.
                            userList.remove(userEntity);
                            --count;
                            if (mvpView != null)
                                mvpView.showContentUsersUi(userList, count);
                        }, error -> {
                            if (mvpView != null) {
                                Toast.makeText(mvpView.getContext(), R.string.error_delete_user, Toast.LENGTH_SHORT).show();
                            }
                        }
                ));
    }

    /*SEARCH TAB UI*/
    public void searchTabs(CharSequence s) {
        List<UserEntity> searchList = new ArrayList<>();
        // Pattern.quote makes regex characters in the query literal, so "a.b" matches only that
        // exact text.
        String prefix = Pattern.quote(String.valueOf(s).toLowerCase());

        if (userList != null && userList.size() > 0) {
            for (UserEntity item : userList) {
                String firstName = String.format("%s", item.first_name);
                String lastName = String.format("%s", item.last_name);
                // Matching prefix + "(.*)" means the lowercased first or last name starts with the
                // query, so "an" matches "Anna" but not "Dan".
                if (firstName.toLowerCase().matches(prefix + "(.*)") || lastName.toLowerCase().matches(prefix + "(.*)")) {
                    searchList.add(item);
                }
            }
        }
        View mvpView = view();
        if (mvpView != null) {
            // The filtered list is sent with the full stored count, not the number of matches.
            mvpView.showContentUsersUi(searchList, count);
        }
    }

    void getIntentPrivateTags(Intent data) {
        View mvpView = view();
        if (mvpView == null) {
            return;
        }
        Bundle extras = data.getExtras();
        // Here "arg_user_obj" holds a single user, and the tags come from "arg_tag_obj". If either
        // is missing, nothing is shown.
        if (extras != null && extras.containsKey("arg_user_obj")) {
            UserEntity existingAccount = Parcels.unwrap(extras.getParcelable("arg_user_obj"));
            if (existingAccount == null) {
                return;
            }
            List<Tags> tags = Parcels.unwrap(extras.getParcelable("arg_tag_obj"));
            if (tags == null) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(mvpView.getContext().getString(R.string.all_contacts_txt_add_tags_success, existingAccount.first_name, existingAccount.last_name));
            int size = tags.size();
            // Tag summary: one tag gives "A", two give "A and B", and three give "A" followed by
            // "and", the number 2 and the others_tags text, since size - 1 counts the first tag's
            // companions.
            if (size > 0) {
                sb.append(tags.get(0).title);
                if (size > 1) {
                    sb.append(" ").append(mvpView.getContext().getString(R.string.and)).append(" ");
                    if (size > 2) {
                        sb.append(size - 1).append(" ").append(mvpView.getContext().getString(R.string.others_tags));
                    } else {
                        sb.append(tags.get(1).title);
                    }
                }
            }
            mvpView.showIntentUserAndTags(sb.toString());
        }
    }

    void getIntentExistingUser(Intent data) {
        View mvpView = view();
        if (mvpView != null) {
            Bundle extras = data.getExtras();
            // In this method the same key holds a list of users, and an empty or missing list
            // shows nothing.
            if (extras != null && extras.containsKey("arg_user_obj")) {
                List<UserEntity> existingAccount = Parcels.unwrap(extras.getParcelable("arg_user_obj"));
                if (existingAccount == null || existingAccount.size() < 1) {
                    return;
                }
                mvpView.showIntentUserAndTags(
                        mvpView.getContext().getString(R.string.all_contacts_txt_add_user_success,
                                existingAccount.size(),
                                (existingAccount.size() > 1) ? mvpView.getContext().getString(R.string.user_were) : mvpView.getContext().getString(R.string.user_was)));
            }
        }
    }

    public boolean isNext() {
        return isNext;
    }

    /**
     * CONTACT lists belong to the stored logged-in user, and other types use the id from
     * setUserId. Returns null when no user is stored.
     */
    private String getUserId() {
        if (contactType == ConnectionApiMap.CONTACT) {
            UserDBEntity userEntity = UserDBEntity.get();
            if (userEntity == null) {
                return null;
            }
            return userEntity.user_id;
        }
        return userId;
    }

    public void setContactType(ConnectionApiMap contactType) {
        this.contactType = contactType;
    }

    public void setUserId(String accId) {
        this.userId = accId;
    }

    //region Share Content
    public void setSharedContent(String input, int accID, String accName, String accUri) {
        // The parameters map in order to userId, shareNumber, shareType and destination. The
        // response and any error are ignored.
        ShareContentModel shareContentModel = new ShareContentModel.ShareContentBuilder()
                .userId(input)
                .shareNumber(accID)
                .shareType(accName)
                .destination(accUri)
                .build();
        subscriptions.add(serverAPI.shareContentModel(shareContentModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(h -> {
                }, error -> {
                }));
    }

    void getAppIconUrl() {
        // The view gets the app info only if it is still attached when onNext runs, and errors go
        // to DefaultSubscriber's handling.
        shareAppInfo.execute(new DefaultSubscriber<AppInfoToShare>() {
            @Override
            public void onNext(AppInfoToShare appNeedShareInfo) {
                super.onNext(appNeedShareInfo);
                AllContactsPresenter.View contextView = view();
                if (contextView != null) {
                    contextView.shareApp(appNeedShareInfo);
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
            }
        });
    }

    //endregion

    interface View extends MvpView,
            ContactsAdapter.Listener,
            ContactsAdapter.ContactListener,
            EndlessRecyclerAdapterContacts.RequestToLoadMoreListener {
        void showErrorMessage(Throwable error);

        /**
         * This overload carries no has-more flag; delete and local search use it.
         */
        void showContentUsersUi(List<UserEntity> response, int total);

        void showContentUsersUi(List<UserEntity> response, int total, boolean isNext);

        void showErrorUsersUi(Throwable error);

        void showLoadingUserUi();

        void hideLoadingUserUi();

        void showLockUsersUi(UserEntity userEntity, boolean isLock);

        void showIntentUserAndTags(String existingAccount);

        void openChatRoom(ChatRoomItem chatRoomItem);

        /**
         * Read both when a request is sent and when it returns, to decide whether the response is
         * stale.
         */
        String getSearchKey();

        void shareApp(AppInfoToShare appNeedShareInfo);
    }
}
