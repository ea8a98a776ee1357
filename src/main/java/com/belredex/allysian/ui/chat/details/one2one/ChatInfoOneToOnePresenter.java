/*
 * Loads the details, shared images and tags of a one-to-one chat room, and runs room actions
 * through ChatRoomsRepository or ServerAPI: delete, explode, snooze, unsnooze, do-not-disturb on
 * and off, and tag edits. Each call runs its request on the io scheduler, delivers the result on
 * the main thread and adds the subscription to the inherited subscriptions set. The view is read
 * once when a call starts and captured by its callbacks, and the user id is read from UserDBEntity
 * at that moment. Delete, explode, snooze, unsnooze and tag edits show a blocking progress dialog
 * that both their success and error paths dismiss.
 */
package com.belredex.allysian.ui.chat.details.one2one;

import android.app.ProgressDialog;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.EditChatRoomRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ChatInfoOneToOnePresenter extends Presenter<ChatInfoOneToOnePresenter.View> {

    /**
     * Every call here happens on the main thread. Failures go to showNoImages for images, to
     * showErrorMessage for details and do-not-disturb, and to showLoadingChatRoomsError for all
     * other actions.
     */
    public interface View extends MvpView {
        void showImageUI(List<AssetData> images);

        void showNoImages();

        void showDetailUI(ChatRoomItem roomItem);

        void showErrorMessage();

        void updateChatRoomsUIAfterDelete(ChatRoomItem roomItem);

        void deleteRoomSuccess();

        void showLoadingChatRoomsError(Throwable e);

        void updateChatRoomsUIAfterSnoozed(ChatRoomItem roomItem, SnoozeChatRoomResponse.Room room);

        void updateChatRoomsUIAfterUnSnoozed(ChatRoomItem roomItem, SnoozeChatRoomResponse.Room room);

        void updateChatRoomsUIAfterNotDisturbCheck();

        void updateChatRoomsUIAfterNotDisturbUnCheck();

        void updateChatRoomsUIAfterExplode(ChatRoomItem room);

        void showTagList(List<Tags> tags, String tag_operator, String ownerId);

        void updateTagsDynamicRomChat(ChatRoomItem room);
    }

    /**
     * Used only by getAssetPhoto; every other request goes through chatRoomsRepository.
     */
    private ServerAPI serverAPI = Dependencies.getServerAPI();
    private ChatRoomsRepository chatRoomsRepository;
    /**
     * Null until the first dialog is shown; showProgressDialog closes the previous dialog before
     * replacing it, so at most one is open at a time.
     */
    private ProgressDialog progressDialog;
    /**
     * Written only by a successful loadListTag, holding the tags from its latest response.
     */
    private List<Tags> listTag;

    ChatInfoOneToOnePresenter(ChatRoomsRepository chatRoomsRepository) {
        this.chatRoomsRepository = chatRoomsRepository;
    }

    private void showProgressDialog(String content) {
        // Closes any dialog still open so overlapping actions do not stack dialogs; the reference
        // is then overwritten below.
        dismissProgressDialog();
        View view = view();
        if (view != null) {
            progressDialog = new ProgressDialog(view.getContext());
            // Not cancelable, so back press or an outside touch cannot close it; only a result
            // callback's dismissProgressDialog does.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(content);
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        // Before the first show progressDialog is null, and the resulting NullPointerException is
        // caught here along with anything dismiss throws, so this can be called when no dialog
        // exists.
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    void getAssetPhoto(String roomID, int skip) {
        // Read once here; the callbacks use this captured value and check it for null rather than
        // calling view() again.
        View view = view();
        subscriptions.add(serverAPI.getAssetChatDetail(getUserId(), roomID, skip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null, missing or empty results list does nothing, because showNoImages
                    // runs only on error; a room with no images leaves the screen as it was.
                    if (response != null && response.results != null && response.results.size() > 0 && view != null) {
                        view.showImageUI(response.results);
                    }
                }, e -> {
                    if (view != null) {
                        view.showNoImages();
                    }
                }));
    }

    void deleteChatRoom(ChatRoomItem item) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        // Returns without sending a request or showing a dialog when no user is stored, no view is
        // attached or item is null. The callbacks below can therefore use view without null
        // checks.
        if (userDBEntity == null || view == null || item == null) return;
        showProgressDialog(view.getContext().getString(R.string.clear_history));
        subscriptions.add(chatRoomsRepository.deleteChatRoom(userDBEntity.user_id, item.room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteRoomResponse -> {
                    dismissProgressDialog();
                    // The view receives the room from the server response, not the item passed in.
                    view.updateChatRoomsUIAfterDelete(deleteRoomResponse.room);
                }, e -> {
                    dismissProgressDialog();
                    view.showLoadingChatRoomsError(e);
                }));
    }

    void explodeChatRoom(ChatRoomItem item) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null || view == null || item == null) return;
        showProgressDialog(view.getContext().getString(R.string.exploding_room));
        subscriptions.add(chatRoomsRepository.explodeChatRoom(userDBEntity.user_id, item.room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(explodeRoomResponse -> {
                    dismissProgressDialog();
                    view.updateChatRoomsUIAfterExplode(explodeRoomResponse.room);
                }, e -> {
                    dismissProgressDialog();
                    view.showLoadingChatRoomsError(e);
                }));
    }

    void snoozeChatRoom(ChatRoomItem item) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null || view == null || item == null) return;
        // Fixed value sent in every snooze request; the caller cannot choose it.
        final int snooze_digit = 4;
        showProgressDialog(view.getContext().getString(R.string.snoozing_room));
        SnoozeChatRoomRequest request = new SnoozeChatRoomRequest(snooze_digit);
        subscriptions.add(chatRoomsRepository.snoozeChatRoom(userDBEntity.user_id, item.room_id, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(snoozeChatRoomResponse -> {
                    dismissProgressDialog();
                    // Unlike delete and explode, the view gets the original item together with the
                    // room from the response.
                    view.updateChatRoomsUIAfterSnoozed(item, snoozeChatRoomResponse.room);
                }, e -> {
                    dismissProgressDialog();
                    view.showLoadingChatRoomsError(e);
                }));
    }

    void unSnoozeChatRoom(ChatRoomItem item) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null || view == null || item == null) return;
        showProgressDialog(view.getContext().getString(R.string.unsnoozing_room));
        subscriptions.add(chatRoomsRepository.unSnoozeChatRoom(userDBEntity.user_id, item.room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unSnoozeChatRoomResponse -> {
                    dismissProgressDialog();
                    view.updateChatRoomsUIAfterUnSnoozed(item, unSnoozeChatRoomResponse.room);
                }, e -> {
                    dismissProgressDialog();
                    view.showLoadingChatRoomsError(e);
                }));
    }

    /**
     * Sends the request even when no user is stored, with the null user id that getUserId returns
     * in that case.
     */
    void disturbChatroom(String roomID) {
        View view = view();
        subscriptions.add(chatRoomsRepository.disturbChatroom(getUserId(), roomID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null response is reported through showErrorMessage, the same as a failed
                    // request.
                    if (response != null) {
                        if (view != null) {
                            view.updateChatRoomsUIAfterNotDisturbCheck();
                        }
                    } else {
                        if (view != null) {
                            view.showErrorMessage();
                        }
                    }
                }, e -> {
                    if (view != null) {
                        view.showErrorMessage();
                    }
                }));
    }

    void unDisturbChatroom(String roomID) {
        View view = view();
        subscriptions.add(chatRoomsRepository.undisturbChatroom(getUserId(), roomID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null) {
                        if (view != null) {
                            view.updateChatRoomsUIAfterNotDisturbUnCheck();
                        }
                    } else {
                        if (view != null) {
                            view.showErrorMessage();
                        }
                    }
                }, e -> {
                    if (view != null) {
                        view.showErrorMessage();
                    }
                }));
    }

    void getChatRoomDetail(String roomID) {
        View view = view();
        subscriptions.add(chatRoomsRepository.getChatRoomDetail(getUserId(), roomID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A response without a room is reported the same way as a failed request.
                    if (response != null && response.room != null) {
                        if (view != null) {
                            view.showDetailUI(response.room);
                        }
                    } else {
                        if (view != null) {
                            view.showErrorMessage();
                        }
                    }
                }, e -> {
                    if (view != null) {
                        view.showErrorMessage();
                    }
                }));
    }

    void loadListTag(String roomId) {
        View view = view();
        subscriptions.add(chatRoomsRepository.getListTagsChatRoom(getUserId(), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tags -> {
                    // The list is stored before the view is notified; tag_operator and owner from
                    // the same response are passed through unchanged.
                    listTag = tags.tags;
                    if (view != null) {
                        view.showTagList(listTag, tags.tag_operator, tags.owner);
                    }
                }, e -> {
                    if (view != null) {
                        view.showLoadingChatRoomsError(e);
                    }
                }));
    }

    void updateTagsDynamicRomChat(ChatRoomItem item, EditChatRoomRequest request) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        // Unlike deleteChatRoom, item is not checked, so callers must pass a non-null item because
        // its room_id is read below.
        if (userDBEntity == null || view == null) return;

        // doOnSubscribe sits below subscribeOn, so the dialog is shown on the thread that
        // subscribes, before the request moves to the io scheduler. The other actions show their
        // dialog before building the chain.
        subscriptions.add(chatRoomsRepository.editTagsDynamicChatRoom(userDBEntity.user_id, item.room_id, request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() ->
                        showProgressDialog(view.getContext().getString(R.string.update_room))
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressDialog();
                    view.updateTagsDynamicRomChat(response.room);
                }, e -> {
                    dismissProgressDialog();
                    view.showLoadingChatRoomsError(e);
                }));
    }

    /**
     * Returns null when no user is stored; callers pass that null on to their request rather than
     * stopping.
     */
    private String getUserId() {
        UserDBEntity userDB = UserDBEntity.get();
        return userDB != null ? userDB.user_id : null;
    }


}
