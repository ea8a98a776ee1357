/*
 * Loads a paged, searchable friends list for the logged-in account and carries out remove and
 * block actions, reporting each result to a bound View. getFriendsList requests pages of 100
 * through the connection API and keeps the accumulated list in userList. Each time, it hands the
 * whole list and a more-results flag to the view. Removing and blocking wrap the callback-style
 * API in an RxJava Observable that emits the user on success, on the main thread, where the view
 * drops that user from its list. Every entry point returns early when no view is bound and shows a
 * toast when the device is offline.
 */
package com.belredex.allysian.ui.user.profile.friends;

import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.contacts.ContactsAdapter;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.ui.user.profile.communicator.FragmentSearchCommunicator;
import com.belredex.allysian.utils.CommonUtils;
import com.altazo.common.api.ConnectionApiHelper;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ConnectionListResponse;
import com.altazo.sdk.responses.WrappedConnectionResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FriendFragmentPresenter extends Presenter<FriendFragmentPresenter.View> {

    /**
     * Friends accumulated across loaded pages. It is replaced on page one or on an empty response
     * and appended to on later pages, so later pages grow the same list object that was handed to
     * the view on page one.
     */
    private List<UserEntity> userList = new ArrayList<>();
    private boolean isNext;
    /**
     * Item count of the first non-empty response; -1 means none has arrived yet, and nothing in
     * this class resets it.
     */
    private int count = -1;


    /**
     * Pages are 1-based; callers pass 1 for a fresh load or search so the list is replaced and the
     * loading spinner is shown and later hidden.
     */
    public void getFriendsList(int currentPage) {
        View view = view();
        if (view == null) {
            return;
        }
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            view.hideLoadingUserUi();
            return;
        }
        // The search key is captured at request time so the callback can tell whether the results
        // still match what the user is searching for.
        final String key = view.getSearchKey();
        if (currentPage == 1) {
            view.showLoadingUserUi();
        }
        // The offset is (page - 1) * 100 with a limit of 100, so page 3 asks for items 200 to 299;
        // max(0, ...) keeps page 0 or below at offset 0.
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .connectionApi()
                .performGetConnections(null, Collections.singletonList(ConnectionApiMap.FRIENDS), key, ConnectionApiMap.ACCOUNT_DISPLAY, false, Math.max(0, currentPage - 1) * 100, 100, new IOnFinished<ConnectionListResponse>() {

                    @Override
                    public void onFinished(AltazoApiCall.Status status, ConnectionListResponse response, AltazoException e, Object... additionalData) {
                        switch (status) {
                            case Valid:
                                // Drops a response whose key no longer matches the view's current
                                // search, so a slow reply for an old query cannot overwrite newer
                                // results.
                                if (!key.equals(view.getSearchKey())) return;
                                if (response == null) return;
                                if (response.getItemCount() > 0) {
                                    if (count == -1) count = response.getItemCount();
                                    if (currentPage == 1) {
                                        userList = AltazoProxy.connectionsToUsersList(response.getConnections());
                                    } else {
                                        userList.addAll(AltazoProxy.connectionsToUsersList(response.getConnections()));
                                    }
                                } else {
                                    // Any response with zero items clears the list, even when it
                                    // answers a later page.
                                    userList = new ArrayList<>();
                                }
                                isNext = response.hasMoreResults();
                                FriendsSdkResponse friendsSdkResponse = new FriendsSdkResponse(userList, isNext, response.getItemCount());
                                // Only page one showed the spinner, so only page one hides it;
                                // load-more pages leave it untouched.
                                if (currentPage == 1) view.hideLoadingUserUi();
                                view.showContentUsersUi(friendsSdkResponse.userEntityList, friendsSdkResponse.userCount, friendsSdkResponse.isNext);
                                break;
                            default:
                                // Any status other than Valid only prints the exception, if there
                                // is one, and shows an error toast; the list and loading state
                                // stay as they were.
                                if (e != null) e.printStackTrace();
                                Toast.makeText(view.getContext(), R.string.error_get_addressbook, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
    }

    /**
     * Removes the friend connection for the entity's user_id and reports success to the view
     * through friendDeleted on the main thread.
     */
    public void callDeleteContacts(final UserEntity entity) {
        View boundView = view();
        if (boundView == null) return;
        if (!CommonUtils.isNetworkOnline(boundView.getContext())) {
            Toast.makeText(boundView.getContext(), boundView.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            boundView.hideLoadingUserUi();
            return;
        }

        // The API call starts inside subscribe on an io thread. Only a Valid status emits the
        // entity, and nothing calls onCompleted or onError, so an unsuccessful removal leaves the
        // view and spinner unchanged.
        Observable.create(new Observable.OnSubscribe<UserEntity>() {
            @Override
            public void call(final Subscriber<? super UserEntity> subscriber) {
                ConnectionApiHelper connectionApiHelper = AltazoApiHelper.set(boundView.getContext())
                        .accountId(UserDBEntity.loggedInId())
                        .connectionApi();
                connectionApiHelper.performRemoveConnection(Long.valueOf(entity.user_id), false, false, (status, response, e, additionalData) -> {
                    if (status == AltazoApiCall.Status.Valid) {
                        subscriber.onNext(entity);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(user -> {
            boundView.hideLoadingUserUi();
            boundView.friendDeleted(user);
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    /**
     * Blocks the user by adding a connection to their parsed user_id with the sixth argument set
     * to true. It then reuses friendDeleted so the blocked user disappears from the friends list.
     */
    public void performBlockUser(final UserEntity entity) {
        View boundView = view();
        if (boundView == null) return;
        if (!CommonUtils.isNetworkOnline(boundView.getContext())) {
            Toast.makeText(boundView.getContext(), boundView.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
            boundView.hideLoadingUserUi();
            return;
        }

        Observable.create(new Observable.OnSubscribe<UserEntity>() {
            @Override
            public void call(final Subscriber<? super UserEntity> subscriber) {
                AltazoApiHelper.set(boundView.getContext())
                        .accountId(UserDBEntity.loggedInId())
                        .connectionApi()
                        .performAddConnection(null, Long.parseLong(entity.user_id), null, null, null, true, null, null, new IOnFinished<WrappedConnectionResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, WrappedConnectionResponse response, AltazoException e, Object... additionalData) {
                                // Other statuses are only logged with the status name; nothing is
                                // emitted, so the view is not updated.
                                if (status == AltazoApiCall.Status.Valid) {
                                    subscriber.onNext(entity);
                                } else {
                                    Timber.e("followUser %s", status.name());
                                }
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(user -> {
            boundView.friendDeleted(user);
        }, throwable -> {
            throwable.printStackTrace();
        });
    }

    /**
     * Holder for one result: the accumulated list, whether more pages exist, and the item count of
     * that response.
     */
    public class FriendsSdkResponse {

        public List<UserEntity> userEntityList;
        public Boolean isNext;
        public int userCount;

        public FriendsSdkResponse(List<UserEntity> userEntityList, Boolean isNext, int userCount) {
            this.userEntityList = userEntityList;
            this.isNext = isNext;
            this.userCount = userCount;
        }
    }

    /**
     * Contract the friends fragment implements: adapter row callbacks, the endless adapter's
     * load-more request and search input, plus the loading, content and removal callbacks this
     * presenter drives.
     */
    public interface View extends MvpView, ContactsAdapter.Listener, ContactsAdapter.ContactListener, EndlessRecyclerAdapterContacts.RequestToLoadMoreListener, FragmentSearchCommunicator {

        void showLoadingUserUi();

        void hideLoadingUserUi();

        String getSearchKey();

        /**
         * Receives the full accumulated list each time, not just the newest page.
         */
        void showContentUsersUi(List<UserEntity> userEntityList, Integer userCount, boolean isNext);

        void friendDeleted(UserEntity userEntity);

    }
}
