package com.belredex.allysian.ui.chat.compose.list_participant;

import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.chat.details.group.ParticipantAdapter;

import java.util.List;

/**
 * The list of users matching a tag selection, a page at a time, as ListParticipantOfTagPresenter
 * fills it.
 */
public interface ListParticipantOfTagView extends MvpView, ParticipantAdapter.Listener,
        ParticipantAdapter.ContactListener, EndlessRecyclerViewAdapter.RequestToLoadMoreListener {

    void showLoadingProgress();

    void hideLoadingProgress();

    void showParticipantListError(Throwable e);

    /**
     * One page of users; hasNext tells whether another page follows, isSearch whether the page
     * answers a text search.
     */
    void updateParticipantList(List<UserEntity> userList, boolean hasNext, boolean isSearch);

    void openChatRoom(ChatRoomItem chatRoomItem);

    void showErrorMessage(Throwable throwable);
}
