/*
 * Contract of the chat room data source. Every method returns an Observable of the server's
 * answer, and most take the user id first and the room id second. Room changes emit a
 * ChatRoomResponse holding the room afterwards. The exceptions are snoozing, which has its own
 * response, and locking, which emits the ChatRoomItem itself. Clearing counts, deleting messages
 * and removing participants emit Void.
 */
package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.CreateChatRoomRequest;
import com.belredex.allysian.data.api.models.EditChatRoomRequest;
import com.belredex.allysian.data.api.models.GetChatRoomsResponse;
import com.belredex.allysian.data.api.models.ParticipantRequest;
import com.belredex.allysian.data.api.models.SearchUserInContactsResponse;
import com.belredex.allysian.data.api.models.SendChatMessageRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomResponse;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.Title;
import com.belredex.allysian.domain.model.ChatHistoryResponse;
import com.belredex.allysian.domain.model.ChatMessageResponse;
import com.belredex.allysian.domain.model.ChatRoomResponse;
import com.belredex.allysian.domain.model.ChatRoomTagsResponse;
import com.belredex.allysian.domain.model.ChatUnreadCountResponse;

import rx.Observable;

/**
 * Chat rooms of the legacy server: listing, creating and changing rooms, their messages and
 * participants. userId is always the signed-in user.
 */
public interface ChatRoomsRepository {

    /**
     * Pages by a beforeTime string rather than a page number or offset. limit caps the page size,
     * and search and type are passed through as strings.
     */
    Observable<GetChatRoomsResponse> getChatRoomsPagging(String userId, int limit, String search, String type,
                                                         String beforeTime);

    Observable<ChatRoomResponse> createChatRoom(String userId, CreateChatRoomRequest request);

    Observable<ChatRoomResponse> getChatRoomDetail(String userId, String roomId);

    /**
     * Takes no request body, only the two ids.
     */
    Observable<ChatRoomResponse> updateChatRoom(String userId, String roomId);

    /**
     * A rename sends its new title as a Title object.
     */
    Observable<ChatRoomResponse> updateRoomTitle(String userId, String roomId, Title title);

    /**
     * Changes which tags a dynamic room targets. getListTagsChatRoom reads them back with their
     * operator and owner.
     */
    Observable<ChatRoomResponse> editTagsDynamicChatRoom(String userId, String roomId, EditChatRoomRequest request);

    Observable<ChatRoomTagsResponse> getListTagsChatRoom(String userId, String roomId);

    Observable<ChatRoomResponse> leaveChatRoom(String userId, String roomId);

    /**
     * Has the same parameters and result as leaveChatRoom. The interface alone does not tell them
     * apart, so check the implementation before swapping one for the other.
     */
    Observable<ChatRoomResponse> leaveRoom(String userId, String roomId);

    Observable<ChatRoomResponse> deleteChatRoom(String userId, String roomId);

    Observable<ChatRoomResponse> explodeChatRoom(String userId, String roomId);

    /**
     * Snoozing takes its settings in the request. unSnoozeChatRoom needs no body, yet both emit a
     * SnoozeChatRoomResponse.
     */
    Observable<SnoozeChatRoomResponse> snoozeChatRoom(String userId, String roomId, SnoozeChatRoomRequest request);

    Observable<SnoozeChatRoomResponse> unSnoozeChatRoom(String userId, String roomId);

    /**
     * Paired with undisturbChatroom. Both take only the ids and emit the changed room.
     */
    Observable<ChatRoomResponse> disturbChatroom(String userId, String roomId);

    Observable<ChatRoomResponse> undisturbChatroom(String userId, String roomId);

    /**
     * Lock and unlock emit the ChatRoomItem directly rather than a ChatRoomResponse wrapping it.
     */
    Observable<ChatRoomItem> lockChatRoom(String userId, String roomId);

    Observable<ChatRoomItem> unlockChatRoom(String userId, String roomId);

    /**
     * The count arrives in unseen_count, as the number of rooms with unread messages.
     */
    Observable<ChatUnreadCountResponse> getUnreadCount(String userId);

    /**
     * Emits Void, so the caller learns only completion or failure and must refresh any shown count
     * itself.
     */
    Observable<Void> clearCountChat(String userId);

    /**
     * Takes no paging arguments. The response's next field holds whatever the server returns for a
     * further page.
     */
    Observable<ChatHistoryResponse> getChatHistory(String userId, String roomId);

    /**
     * Sending and editing both take a SendChatMessageRequest and emit the message as the server
     * stored it.
     */
    Observable<ChatMessageResponse> sendChatMessage(String userId, String roomId, SendChatMessageRequest request);

    Observable<ChatMessageResponse> editMessage(String userId, String roomId, String messageId,
                                                SendChatMessageRequest request);

    /**
     * Emits Void, so no updated message or room comes back.
     */
    Observable<Void> deleteMessage(String userId, String roomId, String messageId);

    /**
     * Participants of a room, page by page.
     */
    Observable<SearchUserInContactsResponse> getListParticipant(String roomId, int limit, int page);

    /**
     * Participants of a room from an offset, as seen by the user.
     */
    Observable<SearchUserInContactsResponse> getListParticipant(String userId, String roomId, int limit, int offset);

    /**
     * The participants to remove travel in the request. The answer carries no body.
     */
    Observable<Void> removeParticipants(String userId, String roomId, ParticipantRequest request);
}
