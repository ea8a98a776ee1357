/*
 * Declares the local chat cache in three access styles: plain methods that hand back an entity or
 * nothing straight to the caller, an RxJava Observable for the chat list, and LiveData streams
 * that lifecycle-aware screens observe for changes. Chats and users are keyed by String ids and
 * groups by Integer ids.
 */
package com.belredex.allysian.domain.repository;

import androidx.lifecycle.LiveData;

import com.belredex.allysian.data.db.ChatEntity;
import com.belredex.allysian.data.db.CometChatUser;
import com.belredex.allysian.data.db.MessageEntity;
import com.belredex.allysian.data.db.relation.ChatWithSender;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;

import java.util.List;

import rx.Observable;

/**
 * The local chat cache (Room database): chats, chat users and messages.
 */
public interface IChatRepository {

    void clearChatData();

    ChatEntity getChat(String chatId);

    void saveChat(ChatEntity chat);

    void saveChatsList(List<ChatEntity> chats);

    void deleteChat(String chatId);

    Observable<List<ChatEntity>> getChatsList();

    LiveData<List<ChatEntity>> getChatsListLiveData();

    LiveData<List<ChatWithSender>> getAllChats();

    void updateConversationReadStatus(String fromId, boolean selfCleared);

    void saveChatUsers(List<CometChatUser> chatUsers);

    void saveUser(CometChatUser chatUser);

    LiveData<List<CometChatUser>> getChatUsers();

    CometChatUser getCometChatUserById(String userId);

    void deleteConversationByGroupId(Integer groupId);

    void deleteListConversationByGroupId(List<Integer> groupIds);

    void deleteConversationWithUser(String userId, Integer groupId);

    void deleteGroupsByIds(List<Integer> groupIds);

    LiveData<List<MessageEntity>> getAllConversation();

    LiveData<List<SingleChatsInfo>> getAllMessagesWithContacts();

    /**
     * Despite its name, this yields a list of message entities, not a number.
     */
    LiveData<List<MessageEntity>> getUnreadMessagesCount();
}
