/*
 * Backs a group chat details screen. Each request method reads the signed-in user from
 * UserDBEntity, starts one RxJava call through the chat rooms repository or the server API on the
 * IO scheduler, and delivers the result to the View on the Android main thread. Each method
 * captures the attached View once, when it is called, so its callbacks report to that view, and
 * null checks skip UI work when none was attached. Each subscription is added to the inherited
 * subscriptions collection. The calls that change a room or load participants share one
 * ProgressDialog field: showing a dialog first dismisses the previous one, and their success and
 * failure paths close it again.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.app.ProgressDialog;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.EditChatRoomRequest;
import com.belredex.allysian.data.api.models.ExistChatRoomRequest;
import com.belredex.allysian.data.api.models.ParticipantRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.Title;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.chat.details.AudioAdapter;
import com.belredex.allysian.ui.chat.details.PhotoAdapter;
import com.belredex.allysian.ui.chat.details.VideoAdapter;
import com.belredex.allysian.utils.DataMapper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ChatInfoGroupPresenter extends Presenter<ChatInfoGroupPresenter.View> {

    private ChatRoomsRepository chatRoomsRepository;
    /**
     * Taken from Dependencies when the presenter is created rather than passed in; only
     * checkExistRoom and getAsset use it, while every other call goes through chatRoomsRepository.
     */
    private ServerAPI serverAPI = Dependencies.getServerAPI();
    /**
     * Holds the most recent tag list from loadListTag; it is written only there and passed
     * straight on to the view.
     */
    private List<Tags> listTag;
    /**
     * Null until the first showProgressDialog call and replaced by each later one, so at most one
     * dialog is referenced at a time.
     */
    private ProgressDialog progressDialog;

    ChatInfoGroupPresenter(ChatRoomsRepository chatRoomsRepository) {
        this.chatRoomsRepository = chatRoomsRepository;
    }

    /**
     * Dismissing first keeps dialogs from stacking when requests overlap. The dialog is not
     * cancelable, so it stays until a callback dismisses it. When no view is attached, nothing is
     * shown, but any earlier dialog is still closed.
     */
    private void showProgressDialog(String message) {
        dismissProgressDialog();
        View view = view();
        if (view != null) {
            progressDialog = new ProgressDialog(view.getContext());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    /**
     * Swallows every exception, including the NullPointerException thrown before any dialog
     * exists, so callers can dismiss unconditionally on both success and failure paths.
     */
    private void dismissProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * Does nothing when no user is stored. A failure is only printed to the log and the view is
     * never told, so the screen sees only the success callback.
     */
    void leaveRoom(String roomId) {
        final View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null) {

            subscriptions.add(chatRoomsRepository.leaveRoom(userDBEntity.user_id, roomId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseResponse -> {
                        if (view != null) {
                            view.leaveRoomSuccessFully();
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                    }));

        }
    }

    /**
     * Sends the room id and the ids of the given users. With no stored user, an empty string is
     * sent as the user id instead of null. A non-null response opens the server's room.
     */
    public void checkExistRoom(String roomId, final List<UserEntity> users) {
        final View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        String userId = userDBEntity == null ? "" : userDBEntity.user_id;
        subscriptions.add(serverAPI.checkRoomExist(userId, new ExistChatRoomRequest(roomId, DataMapper.getUserIds(users)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        if (response != null) {
                            view.openChatRoom(response.room);
                        } else {
                            // Fallback for a null response: with exactly one user, a room is built
                            // locally via ChatRoomItem.createRoomWith and opened. With two or more
                            // users and a null response, nothing is opened and no error is shown.
                            if (users.size() == 1) {
                                view.openChatRoom(ChatRoomItem.createRoomWith(users.get(0)));
                            }
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorMessage(throwable);
                    }
                }));
    }

    /**
     * Needs a stored user and a non-null item. Unlike explodeChatRoom, it still runs with no
     * attached view; it then just skips the dialog and the callbacks.
     */
    void deleteChatRoom(ChatRoomItem item) {
        final View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null && item != null) {
            subscriptions.add(chatRoomsRepository.deleteChatRoom(userDBEntity.user_id, item.room_id)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        if (view != null) {
                            showProgressDialog(view.getContext().getString(R.string.clear_history));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Dismissed before the view check so the dialog closes even when the view
                        // has gone.
                        dismissProgressDialog();
                        if (view != null) {
                            view.updateChatRoomsUIAfterDelete(response.room);
                        }
                    }, throwable -> {
                        dismissProgressDialog();
                        if (view != null) {
                            view.showLoadingChatRoomsError(throwable);
                        }
                    }));
        }
    }

    /**
     * getUserId may return null, and that null is passed to the repository unchanged. A missing
     * response or a missing room gets the same parameterless showErrorMessage as a failure.
     */
    void getChatRoomDetail(String roomId) {
        final View view = view();
        subscriptions.add(chatRoomsRepository.getChatRoomDetail(getUserId(), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.room != null) {
                        if (view != null) {
                            view.updateUIDetail(response.room);
                        }
                    } else {
                        if (view != null) {
                            view.showErrorMessage();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorMessage();
                    }
                }));
    }

    /**
     * The ids list must be non-null because isEmpty is called on it directly; an empty list sends
     * no request. The guard also requires a view, which is why the callbacks below use it without
     * null checks.
     */
    void removeParticipant(String roomId, List<String> ids) {
        final View view = view();
        final UserDBEntity userDBEntity = UserDBEntity.get();

        if (userDBEntity != null && view != null && !ids.isEmpty()) {
            subscriptions.add(chatRoomsRepository.removeParticipants(userDBEntity.user_id,
                    roomId,
                    new ParticipantRequest(ids))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((aVoid) -> {
                        view.showDeleteCompelete();
                    }, throwable -> {
                        throwable.printStackTrace();
                        view.showErrorMessage(throwable);
                    }));
        }
    }

    /**
     * Needs a stored user, an item and an attached view, so both the dialog lambda and the result
     * callbacks use view directly.
     */
    void explodeChatRoom(ChatRoomItem item) {
        final View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null && item != null && view != null) {
            subscriptions.add(chatRoomsRepository.explodeChatRoom(userDBEntity.user_id, item.room_id)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        showProgressDialog(view.getContext().getString(R.string.exploding_room));
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        dismissProgressDialog();
                        view.updateChatRoomsUIAfterExplode(response.room);
                    }, throwable -> {
                        dismissProgressDialog();
                        view.showLoadingChatRoomsError(throwable);
                    }));
        }
    }

    /**
     * Passes the original item along with the server's updated room so the view can replace the
     * old entry. Unlike unSnoozeChatRoom, it runs without a view, and the dialog and callbacks are
     * then skipped.
     */
    void snoozeChatRoom(final ChatRoomItem item) {
        final View view = view();
        final UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null && item != null) {
            // The request is always built with the constant 4; callers cannot choose another
            // value.
            SnoozeChatRoomRequest request = new SnoozeChatRoomRequest(4);
            subscriptions.add(chatRoomsRepository.snoozeChatRoom(userDBEntity.user_id, item.room_id, request)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        if (view != null) {
                            showProgressDialog(view.getContext().getString(R.string.snoozing_room));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        dismissProgressDialog();
                        if (view != null) {
                            view.updateChatRoomsUIAfterSnoozed(item, response.room);
                        }
                    }, throwable -> {
                        dismissProgressDialog();
                        if (view != null) {
                            view.showLoadingChatRoomsError(throwable);
                        }
                    }));
        }
    }

    /**
     * Requires an attached view, unlike snoozeChatRoom, so its lambdas call the view unguarded.
     */
    void unSnoozeChatRoom(final ChatRoomItem item) {
        final View view = view();
        final UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null && item != null && view != null) {
            subscriptions.add(chatRoomsRepository.unSnoozeChatRoom(userDBEntity.user_id, item.room_id)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        showProgressDialog(view.getContext().getString(R.string.unsnoozing_room));
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        dismissProgressDialog();
                        view.updateChatRoomsUIAfterUnSnoozed(item, response.room);
                    }, throwable -> {
                        dismissProgressDialog();
                        view.showLoadingChatRoomsError(throwable);
                    }));
        }
    }

    /**
     * The repository emits the ChatRoomItem itself rather than a response wrapper; a null item is
     * reported the same way as a failure.
     */
    void lockChatRoom(String roomId) {
        final View view = view();
        subscriptions.add(chatRoomsRepository.lockChatRoom(getUserId(), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatRoomItem -> {
                    if (chatRoomItem != null) {
                        if (view != null) {
                            view.updateChatRoomAfterLock(chatRoomItem);
                        }
                    } else {
                        if (view != null) {
                            view.showErrorMessage();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorMessage();
                    }
                }));
    }

    /**
     * Mirrors lockChatRoom: a null item and a thrown error both end in the parameterless
     * showErrorMessage.
     */
    void unLockChatRoom(String roomId) {
        final View view = view();
        subscriptions.add(chatRoomsRepository.unlockChatRoom(getUserId(), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatRoomItem -> {
                    if (chatRoomItem != null) {
                        if (view != null) {
                            view.updateChatRoomAfterUnLock(chatRoomItem);
                        }
                    } else {
                        if (view != null) {
                            view.showErrorMessage();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorMessage();
                    }
                }));
    }

    /**
     * Only a non-empty result list reaches updateAsset. A null response, null results or an empty
     * list leave the view untouched, and only failures call showErrorMessage.
     */
    void getAsset(String roomId) {
        final View view = view();
        subscriptions.add(serverAPI.getAssetGroupDetail(getUserId(), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.results != null && response.results.size() > 0) {
                        if (view != null) {
                            view.updateAsset(response.results);
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorMessage();
                    }
                }));
    }

    /**
     * The plain string is wrapped in a Title for the request body. The emitted value is ignored,
     * since success only tells the view to refresh its title UI.
     */
    void updateRoomTitle(String title, String roomId) {
        final View view = view();
        subscriptions.add(chatRoomsRepository.updateRoomTitle(getUserId(), roomId, new Title(title))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((a) -> {
                    if (view != null) {
                        view.showUpdatedRoomTitleUi();
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showUpdateTitleErrorUi(throwable);
                    }
                }));
    }

    void loadListTag(String roomId) {
        final View view = view();
        subscriptions.add(chatRoomsRepository.getListTagsChatRoom(getUserId(), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Stored before the view check, so the field holds the latest tags even when
                    // no view is attached; the operator and owner go only to the view.
                    listTag = response.tags;
                    if (view != null) {
                        view.showTagList(listTag, response.tag_operator, response.owner);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showLoadingChatRoomsError(throwable);
                    }
                }));
    }

    /**
     * Needs a stored user and a view. chatRoomItem must be non-null once those hold, because its
     * room_id is read directly when building the call.
     */
    void updateTagsDynamicRomChat(final ChatRoomItem chatRoomItem, final EditChatRoomRequest request) {
        final View view = view();
        final UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null && view != null) {
            subscriptions.add(chatRoomsRepository.editTagsDynamicChatRoom(userDBEntity.user_id, chatRoomItem.room_id, request)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        showProgressDialog(view.getContext().getString(R.string.update_room));
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(houseProfileItem -> {
                        dismissProgressDialog();
                        view.updateTagsDynamicRomChat(houseProfileItem.room);
                    }, throwable -> {
                        dismissProgressDialog();
                        view.showLoadingChatRoomsError(throwable);
                    }));
        }
    }

    /**
     * Needs a stored user and a view. The offset is passed through unchanged, so the caller tracks
     * which page to ask for next.
     */
    void getListParticipant(String roomId, int offset) {
        final View view = view();
        final UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null && view != null) {
            // Requests participants in pages of 30 starting at the given offset
            subscriptions.add(chatRoomsRepository.getListParticipant(userDBEntity.user_id, roomId, 30, offset)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        showProgressDialog(view.getContext().getString(R.string.show_mess_update_participant_success));
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The dialog is closed on both branches; a null response or a null result
                        // list only closes it and leaves the list as it is.
                        if (response != null && response.results != null) {
                            dismissProgressDialog();
                            view.updateParticipantList(response.results);
                        } else {
                            dismissProgressDialog();
                        }
                    }, throwable -> {
                        dismissProgressDialog();
                        view.showLoadingChatRoomsError(throwable);
                    }));
        }
    }

    /**
     * Returns null rather than an empty string when no user is stored; the methods that use it
     * pass that null on to their requests.
     */
    private String getUserId() {
        UserDBEntity dbEntity = UserDBEntity.get();
        return dbEntity != null ? dbEntity.user_id : null;
    }

    /**
     * Callbacks this presenter drives. The View also takes the participant, photo, audio and video
     * adapter listener roles, so one screen handles both the presenter's results and the list item
     * events. showErrorMessage comes in two forms: checkExistRoom and removeParticipant pass the
     * throwable, while the detail, lock, unlock and asset calls use the parameterless form.
     */
    public interface View extends MvpView, ParticipantAdapter.Listener,
            ParticipantAdapter.ContactListener, PhotoAdapter.ItemClickListener, AudioAdapter.ItemClickListener, VideoAdapter.ItemClickListener {

        void showDeleteCompelete();

        void deleteRoomSuccess();

        void leaveRoomSuccessFully();

        void updateChatRoomsUIAfterExplode(ChatRoomItem roomCreated);

        void showErrorMessage(Throwable throwable);

        void openChatRoom(ChatRoomItem room);

        /**
         * Receives the item as it was before the call together with the server's updated room, so
         * the screen can find and replace the old entry.
         */
        void updateChatRoomsUIAfterSnoozed(ChatRoomItem oldItem, SnoozeChatRoomResponse.Room newItem);

        void updateChatRoomsUIAfterUnSnoozed(ChatRoomItem oldItem, SnoozeChatRoomResponse.Room newItem);

        void showLoadingChatRoomsError(Throwable throwable);

        void updateChatRoomsUIAfterDelete(ChatRoomItem room);

        void updateTagsDynamicRomChat(ChatRoomItem room);

        void updateChatRoomAfterLock(ChatRoomItem room);

        void updateChatRoomAfterUnLock(ChatRoomItem room);

        void showNoAsset();

        void updateAsset(List<AssetData> data);

        void updateUIDetail(ChatRoomItem room);

        void showErrorMessage();

        void showUpdatedRoomTitleUi();

        void showUpdateTitleErrorUi(Throwable throwable);

        /**
         * tag_operator and owner come straight from the tag list response, unchanged.
         */
        void showTagList(List<Tags> listTag, String tag_operator, String owner);

        void showLoadingContactsError();

        void updateParticipantList(List<UserEntity> results);
    }

}
