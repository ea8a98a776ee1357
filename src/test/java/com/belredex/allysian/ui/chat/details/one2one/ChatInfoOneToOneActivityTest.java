/*
 * Checks the one-to-one info screen. bob creates a room with ann through ServerAPI, and ann opens
 * it in the conversation screen and reaches the info screen through its button. Do not disturb is
 * then toggled and the room cleared, with each result read back from the server.
 */
package com.belredex.allysian.ui.chat.details.one2one;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CreateChatRoomRequest;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.chat.conversations.ConversationActivitySkylab;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage a legacy one-to-one room from its info screen (do not disturb, clear history). */
public class ChatInfoOneToOneActivityTest extends AppTestBase {

    @Test
    public void mutesThenClearsTheRoom() throws Exception {
        ServerAPI server = Dependencies.getServerAPI();
        String ann = String.valueOf(AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true));
        String bob = String.valueOf(AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true));
        AppHost.logIn("ann@example.com", "secret12");
        // The room is created by bob and then fetched as ann, so the parcel the conversation
        // receives holds ann's view of it.
        String roomId = server.createChatRoom(bob, new CreateChatRoomRequest(RoomMode.ONE_TO_ONE.getValue(), Collections.singletonList(ann), "Hi Ann"))
                .toBlocking().first().room.room_id;
        ChatRoomItem room = server.getChatRoomDetail(ann, roomId).toBlocking().first().room;
        Activity conversation = AppHost.launch(new Intent(AppHost.app(), ConversationActivitySkylab.class)
                .putExtra("ARG_CHAT_ROM_ITEM_OBJ", Parcels.wrap(room)), 10000);
        conversation.findViewById(R.id.conversation_info).performClick();
        Activity info = AppHost.launch(shadowOf(conversation).getNextStartedActivityForResult().intent, 10000);
        assertTrue(AppHost.texts(info).contains("Bob Ray"));

        info.findViewById(R.id.swDisturb).performClick();
        AppHost.settle(5000);
        assertTrue(server.getChatRoomDetail(ann, roomId).toBlocking().first().room.settings.notdisturb);
        // Do not disturb is stored per account: ann's switch sets it for ann and leaves bob's
        // false.
        assertFalse(server.getChatRoomDetail(bob, roomId).toBlocking().first().room.settings.notdisturb);

        info.findViewById(R.id.llDelete).performClick();
        // The dialog's btnSubscribe button acts as the confirm button of the clear dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubscribe).performClick();
        AppHost.settle(5000);
        // After clearing, the room no longer appears in ann's room list.
        assertEquals(0, server.getChatRoomsPaging(ann, 20, null, null, null).toBlocking().first().rooms.size());
    }
}
