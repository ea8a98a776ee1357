/*
 * Loads pending friend requests and accepts one request at a time for the bound view. Each API
 * call is wrapped in an Observable that subscribes on the io scheduler and delivers on the main
 * thread, so the view's callbacks run on the UI thread. getPendingFriendsList turns a page number
 * into an offset, keeps only pending entries and hands back the list together with a has-more
 * flag. performAcceptFriend reports success by passing the accepted model to friendAccepted.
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
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.ArrayList;
import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Presenter class to make api call to get the pending friends list
 */
public class PendingFriendsPresenter extends Presenter<PendingFriendsPresenter.View> {

    public void performAcceptFriend(final PendingFriendsModel model) {
        // Returns without calling the API when view() gives null.
        View view = view();

        if (view == null) {
            return;
        }

        // Accepts the request for this model's id on behalf of the logged-in account.
        rx.Observable.<PendingFriendsModel>create(subscriber -> AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .connectionApi()
                .performAcceptConnection(model.id, true, "You are my friend...", new IOnFinished<AltazoResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, AltazoResponse altazoResponse, AltazoException e, Object... objects) {
                        // Only a Valid status emits the model, so friendAccepted runs only on
                        // success; any other status shows a toast and the row stays in the list.
                        if (status == AltazoApiCall.Status.Valid) {
                            subscriber.onNext(model);
                        } else {
                            Toast.makeText(view.getContext(), view.getContext().getString(R.string.user_error_add_friend), Toast.LENGTH_SHORT).show();
                        }
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::friendAccepted, Throwable::printStackTrace);
    }

    /**
     * Make Altazo api call to get pending friends list based on current user id
     */
    public void getPendingFriendsList(int index) {
        View view = view();

        if (view == null) {
            return;
        }

        // The key is read once here, so text typed while the request is running does not change
        // it.
        String key = view.getSearchKey();

        String finalKey = key;
        rx.Observable.create(subscriber -> AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .connectionApi()
                .performGetConnections(null, Collections.singletonList(ConnectionApiMap.PENDING), finalKey, ConnectionApiMap.DISPLAY, false, (Math.max(0, index - 1) * 100), 100, (status, connectionListResponse, e, objects) -> {
                    if (status == AltazoApiCall.Status.Valid) {

                        ArrayList<PendingFriendsModel> list = new ArrayList<>();

                        // Entries that are no longer pending requests are skipped, so a page may
                        // hold fewer than 100 rows while more results still exist.
                        for (ConnectionResponse response : connectionListResponse.getConnections()) {

                            //Connection response where pending friend
                            if (response.isFriendRequestPending()) {
                                list.add(
                                        new PendingFriendsModel(
                                                response.getDisplay(),
                                                response.getLocationDisplay(),
                                                response.getProfileImage(),
                                                response.getConnectionAccountId()));
                            }
                        }

                        // The has-more flag comes from the server, not from the size of the
                        // filtered list.
                        subscriber.onNext(new Pair<>(list, connectionListResponse.hasMoreResults()));
                    } else {
                        Timber.e("getConnectionsFollowInfo %s", status.name());
                        // On failure the presenter still emits an empty list with no more pages.
                        // The fragment therefore ends the loading state, and if this was the first
                        // page, the list is cleared.
                        subscriber.onNext(new Pair<>(new ArrayList<PendingFriendsModel>(), false));
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The Pair is raw, so both parts are cast back to the list and the flag that
                    // were stored above.
                    view.setPendingList((ArrayList<PendingFriendsModel>) ((Pair) list).first, (Boolean) ((Pair) list).second);
                }, Throwable::printStackTrace);
    }

    public void performAcceptAllFriend() {

    }

    /**
     * Methods the presenter calls on the Activity/Fragment it is bound to
     */
    public interface View extends MvpView, FragmentSearchCommunicator, PendingFriendsAdapter.FriendAcceptClickListener, EndlessRecyclerAdapterContacts.RequestToLoadMoreListener {
        void setPendingList(ArrayList<PendingFriendsModel> pendingFriendsList, boolean isNext);

        String getSearchKey();

        void friendAccepted(final PendingFriendsModel model);
    }
}
