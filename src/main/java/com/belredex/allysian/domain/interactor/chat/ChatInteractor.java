/*
 * Sits between callers and an IChatRepository: it turns chat domain objects into database entities
 * and forwards queries and deletes. Most methods pass straight through. The main exceptions are
 * saveOneToOneMessage, which updates or creates the conversation row for a message's sender, and
 * the two user-saving methods, which map User objects onto CometChatUser rows. Reads come back as
 * rx Observables or LiveData exactly as the repository returns them.
 */
package com.belredex.allysian.domain.interactor.chat;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.belredex.allysian.chat.models.Message;
import com.belredex.allysian.chat.models.User;
import com.belredex.allysian.data.api.models.chat.ChatUserResponse;
import com.belredex.allysian.data.db.ChatEntity;
import com.belredex.allysian.data.db.CometChatUser;
import com.belredex.allysian.data.db.MessageEntity;
import com.belredex.allysian.data.db.relation.ChatWithSender;
import com.belredex.allysian.data.db.relation.SingleChatsInfo;
import com.belredex.allysian.domain.repository.IChatRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class ChatInteractor {

    private IChatRepository chatRepository;
    private Context         context;

    public ChatInteractor(IChatRepository chatRepository, Context context) {
        this.chatRepository = chatRepository;
        this.context = context;
    }

    public void clearAllData() {
        chatRepository.clearChatData();
    }

    /**
     * Upserts the conversation keyed by the sender id from getFrom(): an existing row is reused,
     * otherwise a new non-group row is created with that id. The row is then overwritten with this
     * message's text, type and time, so it always reflects the latest message saved.
     */
    public void saveOneToOneMessage(Message message) {
        ChatEntity oneToOneMessage = chatRepository.getChat(message.getFrom());
        if (oneToOneMessage == null) {
            oneToOneMessage = new ChatEntity();
            oneToOneMessage.setChatId(message.getFrom());
            oneToOneMessage.setGroup(false);
        }

        oneToOneMessage.setLastMessage(message.getMessage());
        oneToOneMessage.setType(message.getType());
        // Invite fields are reset so values from an earlier invite stored on a reused row do not
        // carry over.
        oneToOneMessage.setInviteGroupPass(null);
        oneToOneMessage.setInviteGroupName(null);
        oneToOneMessage.setInviteGroupPass(null);
        // Stored as a decimal string of milliseconds, e.g. 1500 becomes "1500".
        oneToOneMessage.setLastTime(String.valueOf(message.getTimeInMs()));
        // Only a getSelf() of exactly 1 sets the sender flag; 0 or any other value clears it.
        oneToOneMessage.setSender(message.getSelf() == 1);
        chatRepository.saveChat(oneToOneMessage);
    }

    public void updateConversationReadStatus(String fromId, boolean selfCleared) {
        chatRepository.updateConversationReadStatus(fromId, selfCleared);
    }

    private void saveGroupInfoByMessage() {

    }

    /**
     * Collects each user's image URL in list order and serializes the list with Gson into a JSON
     * array string. For example, two users give ["a","b"], and an empty list gives [].
     */
    private String getAvatars(List<ChatUserResponse> chatUsers) {
        List<String> urls = new ArrayList<>();
        for (ChatUserResponse user : chatUsers) {
            urls.add(user.getImageUrl());
        }
        return new Gson().toJson(urls);
    }

    public void saveGroups() {

    }

    public void saveChats(List<ChatEntity> chats) {
        chatRepository.saveChatsList(chats);
    }

    public void deleteChat(String groupId) {
        // TextUtils.isEmpty is true for both null and "", so such ids never reach the repository.
        if (!TextUtils.isEmpty(groupId)) {
            chatRepository.deleteChat(groupId);
        }
    }

    public Observable<List<ChatEntity>> getAllChats() {
        return chatRepository.getChatsList();
    }

    public LiveData<List<ChatEntity>> getAllChatsLiveData() {
        return chatRepository.getChatsListLiveData();
    }

    public LiveData<List<ChatWithSender>> getAllChatsData() {
        return chatRepository.getAllChats();
    }

    /**
     * Map keys are not used: each CometChatUser takes its id, avatar and name from the User value,
     * and all rows go out in a single saveChatUsers call. An empty map still makes that call with
     * an empty list.
     */
    public void saveCometChatUsers(HashMap<String, User> jsonUsers) {
        List<CometChatUser> chatUsers = new ArrayList<>();
        User currentUserJSON;
        for (String key : jsonUsers.keySet()) {
            currentUserJSON = jsonUsers.get(key);
            CometChatUser chatUser = new CometChatUser();
            chatUser.setId(currentUserJSON.id);
            chatUser.setImage(currentUserJSON.avatar);
            chatUser.setName(currentUserJSON.name);
            chatUsers.add(chatUser);
        }
        chatRepository.saveChatUsers(chatUsers);
    }

    /**
     * Same field mapping as saveCometChatUsers for one user, saved through saveUser instead of the
     * batch call.
     */
    public void saveUser(User currentUserJSON) {
        CometChatUser chatUser = new CometChatUser();
        chatUser.setId(currentUserJSON.id);
        chatUser.setImage(currentUserJSON.avatar);
        chatUser.setName(currentUserJSON.name);
        chatRepository.saveUser(chatUser);
    }

    public LiveData<List<CometChatUser>> getChatUsers() {
        return chatRepository.getChatUsers();
    }

    public CometChatUser getCometChatUserById(String sender) {
        return chatRepository.getCometChatUserById(sender);
    }

    public void deleteConversation(Integer id) {
        chatRepository.deleteConversationByGroupId(id);
    }

    public void deleteConversationsByGroupsId(List<Integer> ids) {
        chatRepository.deleteListConversationByGroupId(ids);
    }

    public LiveData<List<MessageEntity>> getAllConversations() {
        return chatRepository.getAllConversation();
    }

    public LiveData<List<SingleChatsInfo>> getAllMessagesWithContacts() {
        return chatRepository.getAllMessagesWithContacts();
    }

    public void deleteConversationWithUser(String userId, Integer groupId) {
        chatRepository.deleteConversationWithUser(userId, groupId);
    }

    public void deleteGroupsByIds(List<Integer> ids) {
        chatRepository.deleteGroupsByIds(ids);
    }
}
