/*
 * Loads the users who liked an album through the Altazo album API and pushes them to the bound
 * View, and starts one-to-one chats through ChatManagerV3. Each public method reads the currently
 * bound View once on entry and keeps using that reference, including inside asynchronous
 * callbacks. Every call on the View is skipped when no View is bound.
 */
package com.belredex.allysian.ui.common.liker;

import android.os.Bundle;

import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;

import java.util.List;

import javax.inject.Inject;

public class LikerPresenter extends Presenter<LikerPresenter.View> {

    private UserActivitiesRepository userActivitiesRepository;
    private ChatRoomsDataRepository chatRoomsRepository;

    @Inject
    public LikerPresenter(UserActivitiesRepository userActivitiesRepository, ChatRoomsDataRepository chatRoomsRepository) {
        this.userActivitiesRepository = userActivitiesRepository;
        this.chatRoomsRepository = chatRoomsRepository;
    }

    public void loadUsers(Bundle bundle) {
        final View view = view();
        // Both extras must be present; otherwise the else branch reports an error without showing
        // the loading state.
        if (bundle != null && bundle.containsKey("arg_user_id") && bundle.containsKey("arg_activity_id")) {
            // Values are read as strings and parsed. A non-numeric value, or one stored under
            // another type so that getString returns null, makes parseLong throw
            // NumberFormatException.
            final long userId = Long.parseLong(bundle.getString("arg_user_id"));
            final long activityId = Long.parseLong(bundle.getString("arg_activity_id"));
            if (view != null) {
                view.showLoadingUi();
            }
            // The request is made for userId's account and fetches album activityId; the result
            // arrives in onFinished.
            AltazoApiHelper.noContext().
                    accountId(userId).
                    albumApi().performGetAlbum(activityId, new IOnFinished<AlbumFullResponse>() {
                @Override
                public void onFinished(AltazoApiCall.Status status, AlbumFullResponse rs, AltazoException e, Object... userData) {
                    // Only Valid counts as success, and its likes are converted to UserEntity
                    // objects for the list; every other status shows the error toast instead.
                    switch (status) {
                        case Valid: {
                            if (view != null) {
                                view.showContentUi(AltazoProxy.toUsers(rs.getLikes()));
                            }
                            break;
                        }

                        default:
                            if (view != null) {
                                view.showErrorUi();
                            }
                            break;

                    }
                }
            });
        } else {
            if (view != null) {
                view.showErrorUi();
            }
        }
    }

    /**
     * users must hold at least one element, because only users.get(0) is used and an empty list
     * throws IndexOutOfBoundsException.
     */
    public void checkExistRoom(String mode, List<UserEntity> users) {
        final View view = view();
        if (view != null)
            view.showLoadingUserUi();

        ChatManagerV3.getInstance().openOneToOneChat(null, users.get(0));
    }

    /**
     * The callbacks the presenter drives; LikerActivity implements all of them, and LikerHolder
     * calls only onChatIconClick.
     */
    public interface View {

        void showLoadingUi();

        void showContentUi(List<UserEntity> mUserSessions);

        void showErrorUi();

        void openChatRoom(ChatRoomItem chatRoomItem);

        void showChatErrorMessage();

        void onChatIconClick(UserEntity data);

        void showLoadingUserUi();

        void hideLoadingUserUi();
    }

}
