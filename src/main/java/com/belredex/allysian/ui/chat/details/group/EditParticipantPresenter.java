/*
 * Loads data for the participant editor and reports it through the View callbacks.
 * getListParticipant fetches one page of 30 participants and tells the view whether another page
 * exists. getContacts fetches the signed-in user's contact book. Both requests run on the io
 * scheduler and deliver on the Android main thread. Errors and empty replies go through showError,
 * which hides progress and reports the failure; each call reads view() once and its callbacks use
 * that reference.
 */
package com.belredex.allysian.ui.chat.details.group;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.event_bus.broadcast.ListenerLockChat;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@ActivityScope
public class EditParticipantPresenter extends Presenter<EditParticipantPresenter.View> {

    //region SIMPLE PROPERTIES
    private ServerAPI serverAPI = Dependencies.getServerAPI();

    private ContactsRepository contactsRepository;
    private ChatRoomsRepository chatRoomsRepository;
    //endregion

    public interface View extends MvpView, ListenerLockChat.ListenerLock {
        /**
         * Callbacks driven by the presenter; the view also takes the lock-chat listener callback.
         */
        void showLoadingProgress();

        void hideLoadingProgress();

        void showContactsToUI(List<UserEntity> contacts);

        void showLoadingContactsError(Throwable ex);

        void removeParticipantComplete();

        void addParticipantComplete();

        /**
         * isNextPage is true when the reply names a next page.
         */
        void updateParticipantList(List<UserEntity> users, boolean isNextPage);
    }

    //region LIFECYCLE

    @Inject
    public EditParticipantPresenter(ContactsRepository contactsRepository, ChatRoomsRepository chatRoomsRepository) {
        this.contactsRepository = contactsRepository;
        this.chatRoomsRepository = chatRoomsRepository;
    }

    //endregion

    //region PUBLIC METHODS
    public void getContacts() {
        View view = view();

        // Nothing happens without a signed-in user; contacts are keyed by that user's id.
        UserDBEntity user = UserDBEntity.get();

        if (user != null) {
            contactsRepository.getContacts(user.user_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(contactBook -> {
                        if (view != null) {
                            view.hideLoadingProgress();
                            view.showContactsToUI(contactBook.results);
                        }
                    }, e -> {
                        showError(view, e);
                    });
        }

    }

    public void removeParticipant(String conversationId, List<String> uids) {
        // Shows the loading indicator only when uids is non-empty.
        if (uids.size() > 0) {
            View view = view();

            if (view != null) {
                view.showLoadingProgress();
            }
        }
    }

    public void addParticipant(String conversationId, List<String> uids) {
        // Same guard as removeParticipant: empty uids leave the view untouched.
        if (uids.size() > 0) {
            View view = view();

            if (view != null) {
                view.showLoadingProgress();
            }
        }
    }

    public void getListParticipant(String conversationId, int page) {
        View view = view();

        if (view != null) {
            view.showLoadingProgress();
        }

        // Fetches 30 participants per page; a non-null next in the reply means more pages follow.
        chatRoomsRepository.getListParticipant(conversationId, 30, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.results != null) {
                        if (view != null) {
                            view.updateParticipantList(response.results, response.next != null);
                        }
                    } else {
                        // A null reply or null results counts as a failure with no throwable.
                        showError(view, null);
                    }
                }, e -> {
                    showError(view, e);
                });
    }

    private void showError(View view, Throwable error) {
        // Does nothing when the view is null.
        if (view != null) {
            view.hideLoadingProgress();
            view.showLoadingContactsError(error);
        }
    }
    //endregion
}
