/*
 * Drives the create-chat screen. It loads the user's contacts page by page from the remote
 * connections API into a list kept across calls. It turns the user's selection into a one-to-one,
 * group, sharing or broadcast chat through the chat manager singleton. bindView must come before
 * the other calls, because all UI work goes through the bound view, and the screen is finished
 * once a chat request is made. Paging must begin at page 1, since later pages append to the list
 * that a page-1 load creates.
 */
package com.belredex.allysian.ui.chat_v2;

import android.text.TextUtils;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.ConnectionListResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CreateChatPresenter implements ICreateChatPresenter {

    /**
     * Screen being driven; null before bindView and after unbindView.
     */
    private ICreateChatView view;
    private ContactsRepository contactsRepository;
    /**
     * Contacts loaded so far. A page-1 result replaces it and each later page extends it, and the
     * whole list is handed to the view each time.
     */
    private List<UserEntity> contacts;

    @Inject
    public CreateChatPresenter(ContactsRepository contactsRepository) {
        this.contactsRepository = contactsRepository;
    }

    @Override
    public void bindView(ICreateChatView view) {
        this.view = view;
    }

    /**
     * Needs at least one user. With two or more users, a sharing group is made when sharing is
     * set; otherwise a named group chat is made, which needs a non-empty name. With one user, a
     * sharing one-to-one or a plain one-to-one chat is made. After a chat request the selection is
     * cleared and the activity finished. On an error the screen stays open and shows a message.
     */
    @Override
    public void createChatWithUUIDS(List<UserEntity> selectedUsers, String groupName,
                                    boolean sharing, ShareChatModel shareModel) {
        if (selectedUsers != null && !selectedUsers.isEmpty()) {
            if (selectedUsers.size() > 1) {
                // Sharing is checked before the group name, so a name typed while sharing is not
                // passed on.
                if (sharing) {
                    ChatManagerV3.getInstance().createSharingGroup(null, selectedUsers, shareModel);
                    view.showLoadingProgress();
                    view.clearSelectedUser();
                    view.getActivity().finish();
                    return;
                } else if (!TextUtils.isEmpty(groupName)) {
                    ChatManagerV3.getInstance().createGroupChat(null, groupName, selectedUsers);
                    view.showLoadingProgress();
                    view.clearSelectedUser();
                    view.getActivity().finish();
                    return;
                } else {
                    // A null or empty name stops here and nothing is created.
                    view.showErrorMessage("Before creating group, please enter group name.");
                    return;
                }
            } else {
                // This branch has exactly one user, so only the first entry is used.
                view.showLoadingProgress();
                if (sharing) {
                    ChatManagerV3.getInstance().createSharingOneToOne(null, selectedUsers.get(0), shareModel);
                } else {
                    ChatManagerV3.getInstance().openOneToOneChat(null, selectedUsers.get(0));
                }
                view.clearSelectedUser();
                view.getActivity().finish();
            }
        } else {
            view.showErrorMessage("To create a chat, select at least one contact");
        }
    }

    @Override
    public void unbindView() {
        view = null;
    }

    /**
     * Requests one page of 30 connections matching the view's search key and shows the accumulated
     * list when the answer arrives.
     */
    @Override
    public void getContacts(int page) {
        // Nothing is requested without a bound view and a stored user.
        UserDBEntity user = UserDBEntity.get();
        if (view == null || user == null) {
            return;
        }
        final String searchedName = view.getSearchKey();
        // The user count is disabled while a request is in flight. Both result branches enable it
        // again.
        view.enableUserCount(false);
        // Only the first page shows the loading indicator; later pages load behind the list
        // already shown.
        if (page == 1) {
            view.showLoadingProgress();
        }
        // All four criteria are sent with every page request.
        ArrayList<ConnectionApiMap> connectCriteria = new ArrayList<>();
        connectCriteria.add(ConnectionApiMap.EXCLUDE_THIRD_PARTY);
        connectCriteria.add(ConnectionApiMap.FRIENDS);
        connectCriteria.add(ConnectionApiMap.FOLLOWER);
        connectCriteria.add(ConnectionApiMap.FOLLOWING);
        // The offset is (page - 1) * 30, clamped at zero. Page 1 gives 0, page 3 gives 60, and
        // page 0 or below also gives 0. The stored user id must parse as a long.
        AltazoApiHelper.set(view.getContext(), "all_contact_search_chat")
                .accountId(Long.parseLong(user.user_id))
                .connectionApi().performGetConnections(null, connectCriteria,
                searchedName,
                ConnectionApiMap.ACCOUNT_DISPLAY, false,
                Math.max(0, page - 1) * 30, 30, new IOnFinished<ConnectionListResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, ConnectionListResponse response, AltazoException e, Object... optionalData) {
                        // Any status other than Valid is handled as a failure.
                        switch (status) {
                            case Valid:
                                // A first page replaces the list, so a new search starts over
                                // instead of mixing with old results.
                                if (page == 1) {
                                    contacts = AltazoProxy.connectionsToUsersList(response.getConnections());
                                } else {
                                    contacts.addAll(AltazoProxy.connectionsToUsersList(response.getConnections()));
                                }
                                boolean hasMoreResults = response.hasMoreResults();
                                view.hideLoadingProgress();
                                // The view gets the whole accumulated list, the total count from
                                // the response and whether more pages exist.
                                view.showContactsToUI(contacts, response.getItemCount(), hasMoreResults);
                                view.enableUserCount(true);
                                if (page == 1) {
                                    view.hideLoadingProgress();
                                }
                                break;
                            default:
                                if (page == 1) {
                                    view.hideLoadingProgress();
                                }
                                // An error is shown only when an exception came back. A failure
                                // without one just ends the loading state.
                                if (e != null) {
                                    view.showLoadingContactsError(e);
                                }
                                view.enableUserCount(true);
                                break;
                        }
                    }
                });
    }

    /**
     * Asks the chat manager for a public broadcast chat owned by the logged-in user, with the
     * given name and tag ids. A Valid result opens the new chat. With any status, the selection is
     * then cleared and the activity finished.
     */
    @Override
    public void createBroadcastChatWithTags(String name, ArrayList<Long> tags) {
        // Returns without a request when no view is bound, since the context comes from the view.
        if (view == null) {
            return;
        }

        ChatManagerV3.getInstance().createBroadcastChat(
                view.getContext(),
                UserDBEntity.loggedInId(),
                name,
                Visibility.PUBLIC,
                false,
                tags,
                (status, chat, e, optionalData) -> {
                    if (status.equals(AltazoApiCall.Status.Valid)) {
                        ChatManagerV3.getInstance().openChat(view.getContext(), chat);
                    }

                    view.showLoadingProgress();
                    view.clearSelectedUser();
                    view.getActivity().finish();
                }
        );
    }

}
