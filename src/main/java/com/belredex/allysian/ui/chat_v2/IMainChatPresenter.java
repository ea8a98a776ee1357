package com.belredex.allysian.ui.chat_v2;

import com.belredex.allysian.data.db.MessageEntity;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;
import com.belredex.allysian.data.entities.UserEntity;

import java.util.List;

/**
 * Presenter of the chat list (MainChatActivity): loads the chats of the selected tab and acts on
 * one of them.
 */
public interface IMainChatPresenter {

    void bindView(IMainChatView view);

    void unbind();

    void processChatCreateClick();

    void processSmartChatCreate();

    void createBroadcastChat(List<UserEntity> users, String mode, String chatName, List<Long> tagIds, String message);

    /**
     * tabTag is the tag set on the selected tab.
     */
    void tabSelected(Object tabTag);

    void getContactsWithEmptyState();

    void getChatRoomsNotEmptyState(boolean selected);

    void refresh();

    void openChatDetails(MessageEntity chatItem);

    void deleteChatRoom(SingleChatsInfo singleChatsInfo);

    void leaveChatRoom(SingleChatsInfo singleChatsInfo);

    void explodeChatRoom(SingleChatsInfo singleChatsInfo);
}
