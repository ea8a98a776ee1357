package com.belredex.allysian.data.repository;

import androidx.lifecycle.LiveData;

import com.belredex.allysian.data.db.ChatEntity;
import com.belredex.allysian.data.db.CometChatUser;
import com.belredex.allysian.data.db.MessageEntity;
import com.belredex.allysian.data.db.SkylabDatabase;
import com.belredex.allysian.data.db.relation.ChatWithSender;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;
import com.belredex.allysian.domain.repository.IChatRepository;

import java.util.List;

import rx.Observable;

/**
 * Chat cache kept in the Room database. Reads that return LiveData run on Room's executor; the
 * plain reads and the writes run on the caller's thread, which must not be the main thread.
 */
public class ChatRepository implements IChatRepository {

    private final SkylabDatabase database;

    public ChatRepository(SkylabDatabase database) {
        this.database = database;
    }

    @Override
    public void clearChatData() {
        database.chatEntityDao().deleteAll();
        database.messagesDao().deleteAll();
        database.cometChatUserDao().deleteAll();
        database.chatGroupDao().deleteAll();
    }

    /** The one-to-one chat with this id, or null. */
    @Override
    public ChatEntity getChat(String chatId) {
        List<ChatEntity> chats = database.chatEntityDao().loadById(chatId);
        return chats.isEmpty() ? null : chats.get(0);
    }

    @Override
    public void saveChat(ChatEntity chatEntity) {
        database.chatEntityDao().insertChat(chatEntity);
    }

    @Override
    public void saveChatsList(List<ChatEntity> chats) {
        database.chatEntityDao().insertChats(chats);
    }

    @Override
    public void deleteChat(String chatId) {
        database.chatEntityDao().deleteById(chatId);
    }

    /** Emits the stored chats once, read when subscribed. */
    @Override
    public Observable<List<ChatEntity>> getChatsList() {
        return Observable.fromCallable(() -> database.chatEntityDao().queryAll());
    }

    @Override
    public LiveData<List<ChatEntity>> getChatsListLiveData() {
        return database.chatEntityDao().queryAllLiveData();
    }

    @Override
    public LiveData<List<ChatWithSender>> getAllChats() {
        return database.chatEntityDao().queryAllChats();
    }

    @Override
    public void saveChatUsers(List<CometChatUser> users) {
        database.cometChatUserDao().insertUsers(users);
    }

    @Override
    public void saveUser(CometChatUser user) {
        database.cometChatUserDao().insertUser(user);
    }

    @Override
    public LiveData<List<CometChatUser>> getChatUsers() {
        return database.cometChatUserDao().queryAll();
    }

    @Override
    public CometChatUser getCometChatUserById(String id) {
        return database.cometChatUserDao().loadById(id);
    }

    /**
     * Marks the one-to-one conversation with this user as read, or as unread when selfCleared is
     * false. Nothing happens when there is no such conversation.
     */
    @Override
    public void updateConversationReadStatus(String fromId, boolean selfCleared) {
        MessageEntity message = database.messagesDao().queryOneToOneConversation(fromId);
        if (message != null) {
            message.setRead(selfCleared);
            database.messagesDao().insertMessage(message);
        }
    }

    @Override
    public void deleteConversationByGroupId(Integer groupId) {
        database.messagesDao().deleteMessageByChannelId(groupId);
    }

    @Override
    public void deleteListConversationByGroupId(List<Integer> groupIds) {
        database.messagesDao().deleteListMessagesByGroupId(groupIds);
    }

    @Override
    public LiveData<List<MessageEntity>> getAllConversation() {
        return database.messagesDao().queryAllMessages();
    }

    @Override
    public LiveData<List<SingleChatsInfo>> getAllMessagesWithContacts() {
        return database.messagesDao().queryAllMessagesWithContacts();
    }

    /**
     * Deletes the conversation with a user (groupId null or 0) or the conversation of a group.
     */
    @Override
    public void deleteConversationWithUser(String userId, Integer groupId) {
        if (groupId == null || groupId == 0) {
            database.messagesDao().deleteMessageByUserId(userId);
        } else {
            database.messagesDao().deleteMessageByChannelId(groupId);
        }
    }

    @Override
    public void deleteGroupsByIds(List<Integer> ids) {
        database.chatGroupDao().deleteByIds(ids);
        database.messagesDao().deleteListMessagesByGroupId(ids);
    }

    @Override
    public LiveData<List<MessageEntity>> getUnreadMessagesCount() {
        return database.messagesDao().getUnreadMessages();
    }
}
