/*
 * Loads the logged-in user's friends from the connections API in pages of 100, filtered by the
 * view's current search key. It keeps userList, which page 1 replaces and later pages extend. That
 * list and isNext are delivered to the view on the main thread. The fields isNext, userList and
 * count are shared between successive requests and their callbacks. A view must be bound before
 * any call. getSelectedFriends turns the user's selection into connection-id strings for the
 * activity's result.
 */
package com.belredex.allysian.ui.chat_v3;

import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.ui.tags.edit.UserAdapter;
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddContactsChatPresenter extends Presenter<AddContactsChatPresenter.View> {
    /**
     * Set from the last valid response just before emitting, then read by the main-thread
     * subscriber.
     */
    boolean isNext;
    /**
     * After a page-1 response the same instance is extended by later pages, so each delivery
     * carries every page loaded so far.
     */
    List<UserEntity> userList = new ArrayList<>();
    /**
     * -1 until a non-empty page arrives, then fixed at that page's item count; it is never reset.
     */
    int count = -1;
    private ContactsRepository contactsRepository;

    public void getFriendsList(int currentPage) {
        View view = view();
        if (view == null) {
            return;
        }

        // Offline: shows a toast and hides the loading UI without sending a request.
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            view.hideLoadingUserUi();
            return;
        }

        // Captured once so the response callback can tell whether the user has typed since the
        // request was made.
        String searchKey = view.getSearchKey();

        // The loading indicator appears only for page 1; later pages load while the list is
        // already shown.
        if (currentPage == 1) {
            view.showLoadingUserUi();
        }

        // Pages of 100 connections, first page is 1
        Observable.create(subscriber -> {
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .connectionApi()
                    .performGetConnections(null,
                            Collections.singletonList(ConnectionApiMap.FRIENDS),
                            searchKey,
                            ConnectionApiMap.ACCOUNT_DISPLAY,
                            false,
                            Math.max(0, currentPage - 1) * 100,
                            100,
                            new IOnFinished<ConnectionListResponse>() {
                                @Override
                                public void onFinished(AltazoApiCall.Status status, ConnectionListResponse result, AltazoException exception, Object... extra) {
                                    switch (status) {
                                        case Valid:
                                            // Ignore results for an outdated search key
                                            if (!searchKey.equals(view.getSearchKey())) {
                                                return;
                                            }

                                            // A Valid status with no result emits nothing.
                                            if (result == null) return;

                                            if (result.getItemCount() > 0) {
                                                if (count == -1)
                                                    count = result.getItemCount();
                                                if (currentPage == 1) {
                                                    // Page 1 swaps in a new list built from the returned
                                                    // connections.
                                                    userList = AltazoProxy.connectionsToUsersList(result.getConnections());
                                                } else {
                                                    // Appends to the instance already handed to the
                                                    // view, so that reference also sees the new items.
                                                    userList.addAll(AltazoProxy.connectionsToUsersList(result.getConnections()));
                                                }
                                            } else if (currentPage == 1) {
                                                // An empty first page replaces the list with an empty
                                                // one. Later empty pages keep the accumulated list.
                                                userList = new ArrayList<>();
                                            }
                                            isNext = result.hasMoreResults();
                                            subscriber.onNext(userList);
                                            break;
                                        // For any non-Valid status a toast is shown and nothing
                                        // is emitted. The loading UI is hidden for page 1.
                                        default:
                                            Toast.makeText(view.getContext(), R.string.error_get_addressbook, Toast.LENGTH_SHORT).show();
                                            if (currentPage == 1) {
                                                view.hideLoadingUserUi();
                                            }
                                            break;
                                    }
                                }
                            });
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entities -> {
                    if (currentPage == 1) {
                        view.hideLoadingUserUi();
                    }
                    // total is the accumulated list size, not a server-side total; e.g. two full
                    // pages give 200.
                    view.showContentUsersUi((List<UserEntity>) entities, ((List<UserEntity>) entities).size(), isNext);
                }, Throwable::printStackTrace);
    }

    public void searchAllUser(String text) {
    }

    /**
     * Collects connection_id for each entity with isSelected set, keeping list order; with no
     * selection it returns an empty list.
     */
    public ArrayList<String> getSelectedFriends(List<UserEntity> userEntities) {
        ArrayList<String> contacts = new ArrayList<>();
        for (UserEntity userEntity : userEntities) {
            if (userEntity.isSelected) {
                contacts.add(String.valueOf(userEntity.connection_id));
            }
        }
        return contacts;
    }

    /**
     * Contract the activity fulfils; through its parent interfaces it also receives row clicks and
     * load-more requests.
     */
    public interface View extends MvpView, UserAdapter.Listener, EndlessRecyclerAdapterContacts.RequestToLoadMoreListener {
        void showAddContactsUi(List<UserEntity> userEntities);

        void showLoadingAddContactUi();

        void showErrorAddContactUi(Throwable error);

        void showLoadingUserUi();

        void hideLoadingUserUi();

        String getSearchKey();

        void showContentUsersUi(List<UserEntity> userEntities, Integer total, boolean isNext);
    }
}
