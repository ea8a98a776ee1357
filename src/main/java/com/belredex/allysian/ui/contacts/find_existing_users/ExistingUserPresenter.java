/*
 * Searches users remotely page by page, tracks which users have been picked, and sends connection
 * or friend requests for the checked users. searchAllUser fills userList, and collectionData marks
 * each fetched user from userListSelected, so picks carry over into new searches; isNext records
 * whether another page exists. callAddContact gathers the checked ids and walks them one request
 * at a time through performCreateConnection or performRequestFriends, then reports the outcome to
 * the View. Results arrive in IOnFinished callbacks, which call the View captured when the call
 * began.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.ui.tags.edit.UserAdapter;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ConnectionListResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedConnectionResponse;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

class ExistingUserPresenter extends Presenter<ExistingUserPresenter.View> {
    private ServerAPI serverAPI;
    /**
     * Search results gathered across pages; cleared on short queries and when page 1 arrives.
     */
    private List<UserEntity> userList = new ArrayList<>();
    private ContactsRepository contactsRepository;
    /**
     * Whether the last page reported more results; false after an empty page.
     */
    private boolean isNext;
    /**
     * Users picked across searches, created on the first pick; until then it is null, which
     * collectionData treats like an empty list.
     */
    private List<UserEntity> userListSelected;

    ExistingUserPresenter(ContactsRepository contactsRepository) {
        serverAPI = Dependencies.getServerAPI();
        this.contactsRepository = contactsRepository;
    }

    void searchAllUser(final CharSequence contains, final int page) {
        final View view = view();

        // Queries under two characters make no request: the list is emptied and shown with no next
        // page.
        if (contains.length() < 2) {
            userList.clear();
            if (view != null) {
                view.showContentUsersUi(userList, false);
            }
        } else {
            final String identifier = "existing_user_search";
            // Cancels the search started earlier under the same identifier before this one starts.
            AltazoApiHelper.cancel(identifier);
            // Pages hold 100 users and page counts from 1: page 3 asks for offset 200 and limit
            // 100, and page 0 or 1 both give offset 0.
            AltazoApiHelper
                    .noContext(identifier)
                    .connectionApi()
                    .performUserSearch(contains.toString(), Math.max(0, page - 1) * 100, 100, Altazo.getInstance().getAppKey(), new IOnFinished<ConnectionListResponse>() {
                        @Override
                        public void onFinished(AltazoApiCall.Status status, ConnectionListResponse result, AltazoException ex, Object... userData) {
                            switch (status) {
                                case Valid:
                                    // Page 1 replaces the results; later pages append to them.
                                    if (page == 1) {
                                        userList.clear();
                                    }
                                    // An empty page means there are no further pages.
                                    if (result.getConnections().size() > 0 && contains.length() >= 2) {
                                        isNext = result.hasMoreResults();
                                        collectionData(AltazoProxy.connectionsToUsersList(result.getConnections()));
                                    } else {
                                        isNext = false;
                                    }
                                    if (view != null) {
                                        view.showContentUsersUi(userList, isNext);
                                    }
                                    break;
                                // A status other than Valid leaves userList and isNext unchanged
                                // and only shows a toast.
                                default:
                                    if (view != null) {
                                        Toast.makeText(view.getContext(), R.string.error_search_user, Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Sets each fetched user's isSelected by List.contains on userListSelected, so the result
     * depends on UserEntity's equals. With no picks, every user comes back unchecked. The marked
     * users are then appended to userList.
     */
    private void collectionData(List<UserEntity> mList) {
        for (UserEntity user : mList) {
            if (userListSelected != null && userListSelected.size() > 0) {
                if (userListSelected.contains(user)) {
                    user.isSelected = true;
                } else {
                    user.isSelected = false;
                }
            } else {
                user.isSelected = false;
            }
        }
        userList.addAll(mList);
    }

    public List<UserEntity> getUserListSelected() {
        return userListSelected;
    }

    /**
     * A user already present, by equals, is not added twice.
     */
    void setUserListSelected(UserEntity userEntity) {
        if (userListSelected == null) {
            userListSelected = new ArrayList<>();
        }
        if (!userListSelected.contains(userEntity)) {
            userListSelected.add(userEntity);
        }
    }

    void unUserSelect(UserEntity userEntity) {
        if (userListSelected.size() > 0 && userListSelected.contains(userEntity)) {
            userListSelected.remove(userEntity);
        }
    }

    /**
     * Works on the given list, not userListSelected: only entries whose isSelected is true add
     * their user_id. A null list shows the empty-selection toast and returns before the loading
     * state.
     */
    void callAddContact(final List<UserEntity> userList) {
        final View view = view();
        if (userList == null) {
            if (view != null) {
                Toast.makeText(view.getContext(), R.string.empty_add_contacts, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        List<String> mUserIdList = new ArrayList<>();
        for (UserEntity userEntity : userList) {
            if (userEntity.isSelected) {
                mUserIdList.add(userEntity.user_id);
            }
        }
        if (view != null) {
            view.showLoadingAddContactUi();
        }

        // With no checked ids nothing is sent, and the list is reported as done at once.
        if (view != null && mUserIdList.size() == 0) {
            view.showAddContactsUi(userList);
        } else {
            // The View picks the endpoint by string; any value other than the two below sends
            // nothing and reports nothing.
            final String apiSelection = view.getApiSelection();
            if (apiSelection.equals("api_connection_add")) {
                // Requests start at index 0 and run one after another; the callback fires once,
                // after the last one succeeds or at the first failure.
                performCreateConnection(mUserIdList, 0, new IOnFinished<WrappedConnectionResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, WrappedConnectionResponse result, AltazoException ex, Object... userData) {
                        switch (status) {
                            case Valid:
                                view.showAddContactsUi(userList);
                                break;
                            default:
                                Toast.makeText(view.getContext(), R.string.error_add_contacts, Toast.LENGTH_SHORT).show();
                                view.showErrorAddContactUi(ex);
                                break;
                        }
                    }
                });
            } else if (apiSelection.equals("api_friend_request")) {
                performRequestFriends(mUserIdList, 0, new IOnFinished<AltazoResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AltazoResponse result, AltazoException ex, Object... userData) {
                        switch (status) {
                            case Valid:
                                view.showAddContactsUi(userList);
                                break;
                            default:
                                Toast.makeText(view.getContext(), R.string.user_error_add_friend, Toast.LENGTH_SHORT).show();
                                view.showErrorAddContactUi(ex);
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends a friend request for the id at index and, on success, recurses with index + 1. For ids
     * [a, b, c], success on all three calls finishedListener once with c's result; if b fails, c
     * is never sent and the listener gets b's failure. index must lie within the list, and
     * getUserId must return text that Long.parseLong accepts, or a NumberFormatException is
     * thrown.
     */
    private void performRequestFriends(List<String> mUserIdList, int index, IOnFinished<AltazoResponse> finishedListener) {
        AltazoApiHelper
                .noContext("request_user")
                .accountId(Long.parseLong(getUserId()))
                .connectionApi()
                .performRequestConnection(Long.parseLong(mUserIdList.get(index)), null, (status, result, exception, userData) -> {
                    if (status == AltazoApiCall.Status.Valid) {
                        int nextIndex = index + 1;
                        if (nextIndex >= mUserIdList.size()) {
                            if (finishedListener != null) {
                                finishedListener.onFinished(status, result, exception, userData);
                            }
                        } else {
                            performRequestFriends(mUserIdList, nextIndex, finishedListener);
                        }
                    } else {
                        if (finishedListener != null) {
                            finishedListener.onFinished(status, result, exception, userData);
                        }
                    }
                });
    }

    /**
     * Same chain as performRequestFriends, adding one connection per id. Adds that succeeded
     * before a failure stay in place, since nothing here undoes them.
     */
    private void performCreateConnection(List<String> mUserIdList, int i, IOnFinished<WrappedConnectionResponse> finishedListener) {
        AltazoApiHelper.noContext("add_user")
                .accountId(Long.parseLong(getUserId()))
                .connectionApi()
                .performAddConnection(null, Long.parseLong(mUserIdList.get(i)), null, null, null, null, null, true, new IOnFinished<WrappedConnectionResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, WrappedConnectionResponse result, AltazoException ex, Object... userData) {
                        switch (status) {
                            case Valid:
                                int index = i + 1;
                                if (index >= mUserIdList.size()) {
                                    if (finishedListener != null) {
                                        finishedListener.onFinished(status, result, ex, userData);
                                    }
                                } else {
                                    performCreateConnection(mUserIdList, index, finishedListener);
                                }
                                break;
                            default:
                                if (finishedListener != null) {
                                    finishedListener.onFinished(status, result, ex, userData);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Merges users handed back in the Intent: each incoming user replaces the equal entry of
     * userList at the same position, and users not already there are ignored. For example, [A, B,
     * C] with incoming [B', D], where B' equals B, becomes [A, B', C]. The list is then shown with
     * isNext false.
     */
    public void getIntentUsers(Intent intent) {
        View view = view();
        if (view != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("arg_user_obj")) {
                List<UserEntity> userNews = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
                if (userNews != null) {
                    for (UserEntity userNew : userNews) {
                        int position = userList.indexOf(userNew);
                        if (position != -1) {
                            userList.set(position, userNew);
                        }
                    }
                }
                if (userList != null) {
                    view.showContentUsersUi(userList, false);
                }
            }
        }
    }

    public boolean isNext() {
        return isNext;
    }

    /**
     * Filters the given list to users whose isSelected is true, in order; unlike the getter, it
     * neither reads nor changes userListSelected.
     */
    public List<UserEntity> getUserListSelected(List<UserEntity> data) {
        List<UserEntity> mList = new ArrayList<>();
        for (UserEntity user : data) {
            if (user.isSelected) {
                mList.add(user);
            }
        }
        return mList;
    }

    /**
     * Null when no user is stored; the request methods pass this value to Long.parseLong.
     */
    private String getUserId() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        return userDBEntity != null ? userDBEntity.user_id : null;
    }

    /**
     * Besides the screen callbacks, the View also acts as the row listener and the load-more
     * listener.
     */
    public interface View extends MvpView, UserAdapter.Listener, EndlessRecyclerAdapterContacts.RequestToLoadMoreListener {

        void showContentUsersUi(List<UserEntity> userList, boolean isNext);

        String getApiSelection();

        void showLoadingAddContactUi();

        void showAddContactsUi(List<UserEntity> userList);

        void showErrorAddContactUi(Throwable throwable);

    }
}
