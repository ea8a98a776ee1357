/*
 * Drives the blocked list screen over the connection API. getBlockedFriendsList runs a BLOCKED
 * query with the view's search key on the io scheduler and turns the results into
 * BlockedFriendModel objects. It then hands a (list, hasMore) pair to View.setBlockedList on the
 * main thread, and its subscription is added to subscriptions. performUnblock checks connectivity,
 * calls performAddConnection for the model's id and reports success through View.friendUnblocked.
 * Both methods return at once when no view is bound.
 */
package com.belredex.allysian.ui.user.profile.friends;

import android.util.Pair;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.ui.user.profile.communicator.FragmentSearchCommunicator;
import com.belredex.allysian.utils.CommonUtils;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.responses.ConnectionListResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.WrappedConnectionResponse;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Loads blocked connections page by page and unblocks single users through the Altazo connection
 * API.
 */
public class BlockedFriendsPresenter extends Presenter<BlockedFriendsPresenter.View> {

    /**
     * currentPage is 1-based. The key is read once here, so a later search does not change a
     * request already built.
     */
    public void getBlockedFriendsList(int currentPage) {
        View view = view();
        if (view == null) return;
        String key = view.getSearchKey();

        // The offset is max(0, currentPage - 1) * 100 with a page size of 100: page 1 gives 0,
        // page 3 gives 200, and page 0 or below also gives 0.
        subscriptions.add(Observable.create((Observable.OnSubscribe<Pair<ArrayList<BlockedFriendModel>, Boolean>>) subscriber -> AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .connectionApi()
                .performGetConnections(null, Collections.singletonList(ConnectionApiMap.BLOCKED), key, ConnectionApiMap.DISPLAY, false, Math.max(0, currentPage - 1) * 100, 100, (AltazoApiCall.Status status, ConnectionListResponse response, AltazoException exception, Object... rawResponse) -> {
                    if (status == AltazoApiCall.Status.Valid) {
                        ArrayList<BlockedFriendModel> list = new ArrayList<>();
                        for (ConnectionResponse connection : response.getConnections()) {
                            // Entries not flagged blocked are dropped, so a page can hold fewer
                            // than 100 models while more results are still reported.
                            if (!connection.isBlocked()) {
                                continue;
                            }
                            list.add(new BlockedFriendModel(connection.getDisplay(), connection.getLocationDisplay(), connection.getProfileImage(), connection.getConnectionAccountId()));
                        }
                        // pair.second carries hasMoreResults, which becomes the fragment's isNext.
                        subscriber.onNext(new Pair<>(list, response.hasMoreResults()));
                        subscriber.onCompleted();
                    } else {
                        // On a failed status an empty list with no further pages is emitted, so
                        // the view is told and its loading ends.
                        Timber.e("getConnectionsFollowInfo %s", status.name());
                        subscriber.onNext(new Pair<>(new ArrayList<BlockedFriendModel>(), false));
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // Delivered on the main thread, while the request itself was subscribed on io.
                    // Uses the currently attached view, if any.
                    View current = view();
                    if (current != null) current.setBlockedList(pair.first, pair.second);
                }, Throwable::printStackTrace));
    }

    public void performUnblock(BlockedFriendModel model) {
        View view = view();
        if (view == null) return;
        // When offline, only a toast is shown and no request is made.
        if (!CommonUtils.isNetworkOnline(view.getContext())) {
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
        } else
            Observable.create((Observable.OnSubscribe<BlockedFriendModel>) subscriber -> AltazoApiHelper.set(view.getContext()).accountId(UserDBEntity.loggedInId())
                    .connectionApi()
                    .performAddConnection(null, model.id, null, null, null,
                            false, null, null, (AltazoApiCall.Status status, WrappedConnectionResponse response, AltazoException exception, Object... rawResponse) -> {
                                if (status == AltazoApiCall.Status.Valid) {
                                    // The model is emitted only on a Valid status; other statuses
                                    // are just logged.
                                    subscriber.onNext(model);
                                } else {
                                    Timber.e("followUser %s", status.name());
                                }
                            }))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(view::friendUnblocked, Throwable::printStackTrace);
    }

    public void performUnblockAll() {
    }

    /**
     * One type joins MvpView, the search calls, the row listener and the load-more listener, so
     * the fragment implements them all at once.
     */
    public interface View extends MvpView, FragmentSearchCommunicator, BlockedFriendsAdapter.FriendBlockClickListener, EndlessRecyclerAdapterContacts.RequestToLoadMoreListener {
        String getSearchKey();

        void setBlockedList(ArrayList<BlockedFriendModel> blockedList, Boolean isNext);

        void friendUnblocked(BlockedFriendModel model);
    }
}
