/*
 * Loads participant pages from ChatRoomsRepository on the io scheduler and delivers them on the
 * main thread to the bound View. It turns a missing result or an error into
 * showLoadingContactsError. A chat request opens a one-to-one chat through ChatManagerV3. Each
 * request's subscription is added to the inherited subscriptions. Every callback reads view() at
 * the moment it runs.
 */
package com.belredex.allysian.ui.chat.details.group;

import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.event_bus.broadcast.ListenerLockChat;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implement Presenter for participant list screen
 */

@ActivityScope
public class ParticipantListPresenter extends Presenter<ParticipantListPresenter.View> {
    /**
     * Source of participant pages, set once by the injected constructor.
     */
    private ChatRoomsRepository chatRoomsRepository;

    @Inject
    public ParticipantListPresenter(ChatRoomsRepository chatRoomsRepository) {
        this.chatRoomsRepository = chatRoomsRepository;
    }

    /**
     * The activity that implements this also receives the adapter's row events and the lock-chat
     * callback through the extended interfaces.
     */
    public interface View extends MvpView, ParticipantAdapterNew.ContactListener,ParticipantAdapterNew.Listener,ListenerLockChat.ListenerLock {

        void showLoadingProgress();

        void hideLoadingProgress();

        void showLoadingContactsError(Throwable cause);

        void updateParticipantList(List<UserEntity> contacts, boolean hasNext, int count);

        void openChatRoom(ChatRoomItem room);

        void showErrorMessage(Throwable cause);
    }

    void getListParticipant(String clientGroupId,int currentPage) {
        // The view is read again in each callback, so the null checks cover a view that is
        // absent when the callback runs.
        // Requests pages of 30 participants. Page numbers start at 1.
        subscriptions.add(chatRoomsRepository.getListParticipant(clientGroupId,30,currentPage)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    View view = view();
                    if (view != null) view.showLoadingProgress();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    View view = view();
                    // A null response or a null result list is reported as a load error with a
                    // null cause.
                    if (res != null && res.results != null) {
                        if (view != null) {
                            view.hideLoadingProgress();
                            // hasNext is true whenever the response carries a next value; count is
                            // passed through unchanged for the label.
                            view.updateParticipantList(res.results, res.next != null,res.count);
                        }
                    } else if (view != null) {
                        view.hideLoadingProgress();
                        view.showLoadingContactsError(null);
                    }
                }, ex -> {
                    View view = view();
                    if (view != null) {
                        view.hideLoadingProgress();
                        view.showLoadingContactsError(ex);
                    }
                }));
    }

    public void checkExistRoom(String value, List<UserEntity> userEntityList) {
        // Opens a chat with the first user only; value is not used, and an empty list throws
        // IndexOutOfBoundsException.
        ChatManagerV3.getInstance().openOneToOneChat(null,userEntityList.get(0));
    }

    public void getChannelInfo(Integer id) {
        View view = view();
    }

    public void removeUserFromGroup(UserEntity item, Integer organId, String roomId) {
    }
}
