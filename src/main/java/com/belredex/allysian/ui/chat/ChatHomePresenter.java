/*
 * Loads the chat-room list for the current tab and search key, page by page, and runs room actions
 * (leave, explode, snooze, unsnooze, delete, clear count, open-or-create) through the repositories
 * or the server API. Each result goes back to the View. Every request is subscribed on the io
 * scheduler, observed on the Android main thread, and added to the base Presenter's subscriptions.
 * Page loads run only after setVisible(true) and while a view is attached. Paging state is shared
 * in currentChatRooms, whose before-time is the next cursor, and chatRoomItemList, whose emptiness
 * decides whether getChatRoomsWithEmptyState first probes for any rooms through checkHaveChatRoom.
 */
package com.belredex.allysian.ui.chat;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ExistChatRoomRequest;
import com.belredex.allysian.data.api.models.GetChatRoomsResponse;
import com.belredex.allysian.data.api.models.SnoozeChatRoomRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.DataMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ChatHomePresenter extends Presenter<ChatHomePresenter.View> {
    /**
     * Filled only by checkHaveChatRoom and shrunk by leaveChatRoom; while it is empty,
     * getChatRoomsWithEmptyState probes through checkHaveChatRoom instead of plain paging.
     */
    List<ChatRoomItem> chatRoomItemList = new ArrayList<>();
    /**
     * Signed-in user, read once at construction; when it is null, the page loads and room actions
     * return without sending a request.
     */
    private UserDBEntity user = UserDBEntity.get();
    /**
     * Holds at most one dialog, because showProgressDialog dismisses the previous one before
     * replacing it.
     */
    private ProgressDialog progressDialog;
    /**
     * Last page response, overwritten by each page load; its getBeforeTime() is the cursor sent
     * for the next page when a call is not a refresh.
     */
    private GetChatRoomsResponse currentChatRooms;
    /**
     * Starts false; both page-loading methods return early until setVisible(true) is called.
     */
    private boolean isVisible;

    /**
     * Default page size used by the shorter overloads.
     */
    static final int LIMIT = 20;

    /**
     * Taken from Dependencies at construction; used for paging, the snoozed probe and
     * room-existence checks, while the other calls go through the repositories.
     */
    private ServerAPI serverAPI = Dependencies.getServerAPI();
    private ChatRoomsRepository chatRoomsRepository;
    private ContactsRepository contactsRepository;

    ChatHomePresenter(ChatRoomsRepository chatRoomsRepository, ContactsRepository contactsRepository) {
        this.contactsRepository = contactsRepository;
        this.chatRoomsRepository = chatRoomsRepository;
    }

    /**
     * Shortcut overloads fill isRefresh with true and limit with LIMIT, so a bare call reloads the
     * first page of 20.
     */
    void getChatRoomsWithEmptyState(boolean isShowLoading) {
        getChatRoomsWithEmptyState(isShowLoading, true);
    }

    void getChatRoomsNotEmptyState(boolean isShowLoading) {
        getChatRoomsNotEmptyState(isShowLoading, true);
    }

    void getChatRoomsWithEmptyState(boolean isShowLoading, boolean isRefresh) {
        getChatRoomsWithEmptyState(isShowLoading, isRefresh, LIMIT);
    }

    void getChatRoomsNotEmptyState(boolean isShowLoading, boolean isRefresh) {
        getChatRoomsNotEmptyState(isShowLoading, isRefresh, LIMIT);
    }

    /**
     * Loads one page without the empty-state probe. Unlike getChatRoomsWithEmptyState, it does not
     * check that the tab is unchanged and never shows the no-conversation state. On completion it
     * calls showEmptyUI("normal") even when the page is empty.
     */
    void getChatRoomsNotEmptyState(boolean isShowLoading, boolean isRefresh, int limit) {
        View v = view();
        if (!isVisible || v == null)
            return;
        // Offline: show a toast, report a null error, and send no request.
        if (!CommonUtils.isNetworkOnline(v.getContext())) {
            Toast.makeText(v.getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
            v.showLoadingChatRoomsError(null);
            return;
        }

        String type = v.getType();
        if (user == null)
            return;

        // Cursor rule: the first call or a refresh sends an empty before-time; otherwise it sends
        // the previous response's getBeforeTime(). So the first call, with currentChatRooms null,
        // sends "", and a later non-refresh call sends page one's before-time to get page two.
        subscriptions.add(
                serverAPI.getChatRoomsPaging(user.user_id
                        , limit, v.getSearchKey()
                        , type
                        , currentChatRooms != null && !isRefresh ? currentChatRooms.getBeforeTime() : "")
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                            // Runs at subscription, before the request; placed after subscribeOn,
                            // it runs on the thread that subscribes.
                            if (isShowLoading)
                                v.showLoadingView();

                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GetChatRoomsResponse>() {

                            @Override
                            public void onCompleted() {
                                v.showEmptyUI("normal");
                            }

                            @Override
                            public void onError(Throwable e) {
                                v.showLoadingChatRoomsError(e);
                            }

                            @Override
                            public void onNext(GetChatRoomsResponse response) {
                                // The stored response supplies the next cursor, and a non-null
                                // next turns load-more on.
                                currentChatRooms = response;
                                v.showChatRoomsUI(currentChatRooms.rooms, isRefresh);
                                v.onOffLoadMore(currentChatRooms.next != null);
                            }
                        }));
    }

    /**
     * Page load that also drives the empty state. With no rooms known yet it delegates to
     * checkHaveChatRoom; otherwise it pages the current tab and search key.
     */
    void getChatRoomsWithEmptyState(boolean isShowLoading, boolean isRefresh, int limit) {
        View v = view();
        if (v == null || !isVisible)
            return;
        if (!CommonUtils.isNetworkOnline(v.getContext())) {
            Toast.makeText(v.getContext(), R.string.errors_connection, Toast.LENGTH_SHORT).show();
            v.showLoadingChatRoomsError(null);
            return;
        }
        String type = v.getType();
        if (user == null)
            return;

        // Since only checkHaveChatRoom fills the list, every call probes again until a probe finds
        // rooms. The probe path ignores isShowLoading and always calls showLoadingUI.
        if (chatRoomItemList.size() <= 0)
            checkHaveChatRoom(user.user_id, isRefresh, limit, type);
        else
            subscriptions.add(
                    serverAPI.getChatRoomsPaging(user.user_id
                            , limit, v.getSearchKey()
                            , type
                            , currentChatRooms != null && !isRefresh ? currentChatRooms.getBeforeTime() : "")
                            .subscribeOn(Schedulers.io())
                            .doOnSubscribe(() -> {
                                if (isShowLoading)
                                    v.showLoadingView();
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<GetChatRoomsResponse>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    v.showLoadingChatRoomsError(e);
                                }

                                @Override
                                public void onNext(GetChatRoomsResponse response) {
                                    // ignore responses for a tab that is no longer selected
                                    if (type != null) {
                                        if (type.equals(v.getType())) {
                                            currentChatRooms = response;
                                            // A count above zero shows the rows and toggles
                                            // load-more; zero switches to the no-conversation
                                            // state without touching the rows or the load-more
                                            // flag.
                                            if (currentChatRooms.count > 0) {
                                                v.showEmptyUI("normal");
                                                v.showChatRoomsUI(currentChatRooms.rooms, isRefresh);
                                                v.onOffLoadMore(currentChatRooms.next != null);
                                            } else
                                                v.showEmptyUI("no-conversation");

                                        }
                                    }
                                }
                            }));

    }

    /**
     * Probes whether the user has any rooms: first an unfiltered page (empty search key and type)
     * from the repository, then, if nothing was collected, a snoozed page from the server. Found
     * rooms are appended to chatRoomItemList but drawn as rows only when the current tab's type
     * equals that query's type, "" for the first and "snoozed" for the second.
     */
    private void checkHaveChatRoom(String user_id, boolean isRefresh, int limit, String type) {
        View v = view();
        if (v == null)
            return;
        // Both queries use the isRefresh cursor rule. The snoozed query reads currentChatRooms
        // after the first response replaced it, so on a non-refresh call its cursor comes from the
        // unfiltered page.
        subscriptions.add(
                chatRoomsRepository.getChatRoomsPagging(user_id
                        , limit
                        , ""
                        , ""
                        , currentChatRooms != null && !isRefresh ? currentChatRooms.getBeforeTime() : "")
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(v::showLoadingUI)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<GetChatRoomsResponse>() {

                            @Override
                            public void onCompleted() {
                                // no regular rooms found, look for snoozed ones
                                if (chatRoomItemList.isEmpty()) {
                                    subscriptions.add(
                                            serverAPI.getChatRoomsPaging(user_id


                                                    , limit, ""
                                                    , "snoozed"
                                                    , currentChatRooms != null && !isRefresh ? currentChatRooms.getBeforeTime() : "")
                                                    .subscribeOn(Schedulers.io())
                                                    .doOnSubscribe(v::showLoadingUI)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Subscriber<GetChatRoomsResponse>() {

                                                        @Override
                                                        public void onCompleted() {
                                                            if (chatRoomItemList.isEmpty())
                                                                getContactsWithEmptyState(user_id);
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            v.showLoadingChatRoomsError(e);
                                                            v.hideLoadingUI();
                                                        }

                                                        @Override
                                                        public void onNext(GetChatRoomsResponse response) {
                                                            currentChatRooms = response;
                                                            // As with the first query, a zero count leaves the
                                                            // loading UI up; only found rooms or an error call
                                                            // hideLoadingUI.
                                                            if (currentChatRooms != null && currentChatRooms.count > 0) {
                                                                chatRoomItemList.addAll(response.rooms);
                                                                v.showEmptyUI("normal");
                                                                if ("snoozed".equals(type)) {
                                                                    v.showChatRoomsUI(response.rooms, isRefresh);
                                                                }
                                                                v.onOffLoadMore(currentChatRooms.next != null);
                                                                v.hideLoadingUI();
                                                            }
                                                        }
                                                    })
                                    );

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                v.showLoadingChatRoomsError(e);
                                v.hideLoadingUI();
                            }

                            @Override
                            public void onNext(GetChatRoomsResponse response) {
                                currentChatRooms = response;
                                // A zero-count response changes nothing here, so the loading UI
                                // stays shown while onCompleted moves on to the snoozed query.
                                if (currentChatRooms != null && currentChatRooms.count > 0) {
                                    chatRoomItemList.addAll(response.rooms);
                                    v.showEmptyUI("normal");
                                    // Rows are drawn only on the tab whose type is the empty
                                    // string; on other tabs the rooms are just recorded in the
                                    // list.
                                    if ("".equals(type)) {
                                        v.showChatRoomsUI(response.rooms, isRefresh);
                                    }
                                    v.onOffLoadMore(currentChatRooms.next != null);
                                    v.hideLoadingUI();
                                }
                            }
                        })
        );

    }

    private void getContactsWithEmptyState(String user_id) {
        View v = view();
        if (v == null)
            return;
    }

    /**
     * Must be set true before loading pages, since both page-loading methods check it first.
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Leaves the room on the server. On success it removes the returned room from chatRoomItemList
     * and updates the view; on failure it shows the error. The progress dialog is dismissed either
     * way.
     */
    void leaveChatRoom(ChatRoomItem item) {
        View v = view();
        if (v == null)
            return;
        if (user == null || item == null)
            return;
        showProgressDialog(v.getContext().getString(R.string.leaving_room));
        subscriptions.add(
                chatRoomsRepository.leaveChatRoom(user.user_id, item.room_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            dismissProgressDialog();
                            // List.remove uses equals, so the server's room must equal a stored
                            // item; with no match the list is unchanged.
                            chatRoomItemList.remove(response.room);
                            v.updateChatRoomsUIAfterLeave(response.room);
                        }, (e) -> {
                            dismissProgressDialog();
                            v.showLoadingChatRoomsError(e);
                        })
        );
    }

    /**
     * Fetches the unseen count for display; it opens no dialog itself, yet dismisses whichever
     * dialog is current when it finishes.
     */
    void getUnReadCount() {
        View v = view();
        if (v == null)
            return;
        if (user == null)
            return;
        subscriptions.add(
                chatRoomsRepository.getUnreadCount(user.user_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            dismissProgressDialog();
                            v.showUnReadCount(response.unseen_count);
                        }, (e) -> {
                            dismissProgressDialog();
                            v.showLoadingChatRoomsError(e);
                        })
        );
    }

    /**
     * Same flow as leaveChatRoom, but chatRoomItemList is left as is and only the view gets the
     * returned room.
     */
    void explodeChatRoom(ChatRoomItem item) {
        View v = view();
        if (v == null)
            return;
        if (user == null || item == null)
            return;
        showProgressDialog(v.getContext().getString(R.string.exploding_room));
        subscriptions.add(
                chatRoomsRepository.explodeChatRoom(user.user_id, item.room_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            dismissProgressDialog();
                            v.updateChatRoomsUIAfterExplode(response.room);
                        }, (e) -> {
                            dismissProgressDialog();
                            v.showLoadingChatRoomsError(e);
                        }));
    }

    /**
     * Snoozes through the repository and passes both the original item and the server's Room to
     * the view.
     */
    void snoozeChatRoom(ChatRoomItem item) {
        View v = view();
        if (v == null)
            return;
        if (user == null || item == null)
            return;
        showProgressDialog(v.getContext().getString(R.string.snoozing_room));
        // The request is built with the same fixed argument on every call.
        SnoozeChatRoomRequest request = new SnoozeChatRoomRequest(4);
        subscriptions.add(
                chatRoomsRepository.snoozeChatRoom(user.user_id, item.room_id, request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            dismissProgressDialog();
                            v.updateChatRoomsUIAfterSnoozed(item, response.room);
                        }, (e) -> {
                            dismissProgressDialog();
                            v.showLoadingChatRoomsError(e);
                        }));
    }

    /**
     * Same flow as snoozeChatRoom but with no request body; the view again gets the original item
     * alongside the returned room.
     */
    void unSnoozeChatRoom(ChatRoomItem item) {
        View v = view();
        if (v == null)
            return;
        if (user == null || item == null)
            return;
        showProgressDialog(v.getContext().getString(R.string.unsnoozing_room));
        subscriptions.add(
                chatRoomsRepository.unSnoozeChatRoom(user.user_id, item.room_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            dismissProgressDialog();
                            v.updateChatRoomsUIAfterUnSnoozed(item, response.room);
                        }, (e) -> {
                            dismissProgressDialog();
                            v.showLoadingChatRoomsError(e);
                        }));
    }

    /**
     * Resets the chat count on the server with no UI feedback; errors are only printed.
     */
    void clearCountChat() {
        View v = view();
        // Only an attached, offline view stops the call; with no view attached the request still
        // goes out.
        if (v != null && !CommonUtils.isNetworkOnline(v.getContext()))
            return;
        if (user == null)
            return;
        subscriptions.add(chatRoomsRepository.clearCountChat(user.user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {

                }, Throwable::printStackTrace));
    }

    /**
     * Shows the clear_history dialog text, deletes through the repository, and hands the returned
     * room to updateChatRoomsUIAfterDelete.
     */
    void deleteChatRoom(ChatRoomItem item) {
        View v = view();
        if (user == null || item == null || v == null)
            return;
        showProgressDialog(v.getContext().getString(R.string.clear_history));
        subscriptions.add(
                chatRoomsRepository.deleteChatRoom(user.user_id, item.room_id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            dismissProgressDialog();
                            v.updateChatRoomsUIAfterDelete(response.room);
                        }, (e) -> {
                            dismissProgressDialog();
                            v.showLoadingChatRoomsError(e);
                        })
        );
    }

    /**
     * Asks the server whether a room with these members, mode, groups and tag operator exists and
     * opens it, or opens a locally built room when the response is null. users must be non-null
     * because its size is read first. The view is captured once, so if none was attached, no
     * result is shown.
     */
    void checkExistRoomWith(final List<UserEntity> users, String roomMode, String roomName, List<Long> groupIds, String tagOperator) {
        View v = view();
        if (v != null)
            v.showLoadingUI();
        // Reads the stored user afresh rather than using the user field; with no stored user, the
        // id sent is empty.
        UserDBEntity entity = UserDBEntity.get();
        String user_id = "";
        if (entity != null)
            user_id = entity.user_id;
        if (users.size() > 0) {
            subscriptions.add(serverAPI.checkRoomExist(user_id, new ExistChatRoomRequest(roomMode, DataMapper.getUserIds(users), groupIds, tagOperator))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (v != null) {
                            v.hideLoadingUI();
                            // A null response falls through to a locally created room.
                            if (response != null) {
                                v.openChatRoom(response.room);
                            } else if (users.size() == 1 && roomMode.equals(RoomMode.ONE_TO_ONE.getValue())) {
                                // The one-to-one fallback names the room first name, space, last
                                // name: first_name "A" and last_name "B" give "A B".
                                v.openChatRoom(ChatRoomItem.createRoomWith(users.get(0), users.get(0).first_name + " " + users.get(0).last_name));
                            } else
                                v.openChatRoom(ChatRoomItem.createRoomWith(users, roomMode, roomName));

                        }
                    }, e -> {
                        if (v != null) {
                            v.hideLoadingUI();
                            v.showLoadingError();
                        }
                    }));
        } else {
            // Reached whenever users is empty. groupIds must be non-null to get here; with no
            // groupIds either, the room of all users is asked for.
            subscriptions.add(serverAPI.checkRoomExist(user_id, new ExistChatRoomRequest(roomMode, DataMapper.getUserIds(users), groupIds, tagOperator, groupIds.isEmpty() ? 1 : 0))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Same handling as the branch above, except the group fallback room is
                        // built without roomName.
                        if (v != null) {
                            v.hideLoadingUI();
                            if (response != null) {
                                v.openChatRoom(response.room);
                            } else if (users.size() == 1 && roomMode.equals(RoomMode.ONE_TO_ONE.getValue())) {
                                v.openChatRoom(ChatRoomItem.createRoomWith(users.get(0), users.get(0).first_name + " " + users.get(0).last_name));
                            } else
                                v.openChatRoom(ChatRoomItem.createRoomWith(users, roomMode));

                        }
                    }, e -> {
                        if (v != null) {
                            v.hideLoadingUI();
                            v.showLoadingError();
                        }
                    }));
        }
    }

    void getNumberContact(String user_id) {
        View v = view();
        if (v == null)
            return;
    }

    /**
     * Replaces any open dialog with a new non-cancelable one, so it stays until a result or error
     * handler dismisses it; with no view attached nothing is shown.
     */
    private void showProgressDialog(String message) {
        dismissProgressDialog();
        View v = view();
        if (v != null) {
            progressDialog = new ProgressDialog(v.getContext());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    /**
     * Tolerates a dialog that was never created: the null dereference or any dismiss failure is
     * caught and dropped, so result handlers can call it unconditionally.
     */
    private void dismissProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {

        }
    }

    /**
     * Contract the screen implements; through the interfaces it extends, it must also handle
     * pull-to-refresh, RoomChatAdapter events and load-more requests.
     */
    public interface View
            extends MvpView,
            SwipeRefreshLayout.OnRefreshListener,
            RoomChatAdapter.Listener,
            EndlessRecyclerViewAdapter.RequestToLoadMoreListener {

        /**
         * Receives "normal" when rooms are shown or a NotEmpty page completes, and
         * "no-conversation" when a page on the current tab has zero rooms.
         */
        void showEmptyUI(String type);

        void showLoadingChatRoomsError(Throwable throwable);

        void showLoadingError();

        void showLoadingView();

        void showLoadingUI();

        void hideLoadingUI();

        String getSearchKey();

        /**
         * Sent as the type filter; checkHaveChatRoom draws rows only when this returns "" or
         * "snoozed", matching its own queries.
         */
        String getType();

        /**
         * isRefresh carries the caller's flag; it is true when the page was fetched from the start
         * with no cursor.
         */
        void showChatRoomsUI(List<ChatRoomItem> chatRooms, boolean isRefresh);

        /**
         * Receives true when the last response had a non-null next.
         */
        void onOffLoadMore(boolean isLoadMore);

        void openChatRoom(ChatRoomItem chatRoom);

        void updateChatRoomsUIAfterLeave(ChatRoomItem chatRoom);

        void updateChatRoomsUIAfterDelete(ChatRoomItem chatRoom);

        void updateChatRoomsUIAfterExplode(ChatRoomItem chatRoom);

        void updateChatRoomsUIAfterSnoozed(ChatRoomItem chatRoom, SnoozeChatRoomResponse.Room snoozeRoom);

        void updateChatRoomsUIAfterUnSnoozed(ChatRoomItem chatRoom, SnoozeChatRoomResponse.Room room);

        void showNumberContact(int number);

        void showUnReadCount(int unSeenCount);
    }

}
