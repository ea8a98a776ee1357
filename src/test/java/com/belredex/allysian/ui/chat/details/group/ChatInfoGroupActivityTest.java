/*
 * Tests the group room's info screen. openInfo creates three accounts, creates the Crew room on
 * the server with ann or bob as owner, opens it as ann, and taps its info button. The fields ann,
 * bob and roomId are set by openInfo and read by the tests afterwards, so each test must call it
 * first. confirm taps the latest dialog's btnSubscribe button, which confirms the snooze, explode
 * and leave dialogs here. Results are read back from ServerAPI with blocking calls.
 */
package com.belredex.allysian.ui.chat.details.group;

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

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage a legacy group room from its info screen. */
public class ChatInfoGroupActivityTest extends AppTestBase {

    private final ServerAPI server = Dependencies.getServerAPI();
    private String ann;
    private String bob;
    private String roomId;

    /** Ann's info screen of the "Crew" room (owner: Ann when annOwns, else Bob), reached from the room. */
    private Activity openInfo(boolean annOwns) throws Exception {
        ann = String.valueOf(AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true));
        bob = String.valueOf(AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true));
        String cat = String.valueOf(AppHost.createAccount("cat@example.com", "secret12", "Cat Kim", true));
        AppHost.logIn("ann@example.com", "secret12");
        String owner = annOwns ? ann : bob;
        List<String> others = annOwns ? Arrays.asList(bob, cat) : Arrays.asList(ann, cat);
        // The owner creates the room with the other two as members, so the logged-in ann is the
        // owner only when annOwns is true.
        ChatRoomItem created = server.createChatRoom(owner, new CreateChatRoomRequest("Crew", RoomMode.GROUP.getValue(), others, "Welcome"))
                .toBlocking().first().room;
        roomId = created.room_id;
        // The room is fetched again as ann so the parcel handed to the conversation carries ann's
        // view of it rather than the owner's creation response.
        created = server.getChatRoomDetail(ann, roomId).toBlocking().first().room;
        Activity room = AppHost.launch(new Intent(AppHost.app(), ConversationActivitySkylab.class)
                .putExtra("ARG_CHAT_ROM_ITEM_OBJ", Parcels.wrap(created)), 20000);
        room.findViewById(R.id.conversation_info).performClick();
        return AppHost.launch(shadowOf(room).getNextStartedActivityForResult().intent, 20000);
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubscribe).performClick();
        AppHost.settle(5000);
    }

    @Test
    public void ownerLocksSnoozesAndExplodesTheRoom() throws Exception {
        Activity info = openInfo(true);
        assertTrue(AppHost.texts(info).containsAll(Arrays.asList("Crew", "Bob Ray", "Cat Kim", "Explode")));

        info.findViewById(R.id.swLockChat).performClick();
        AppHost.settle(5000);
        assertTrue(server.getChatRoomDetail(bob, roomId).toBlocking().first().room.locked);

        info.findViewById(R.id.swSnooze).performClick();
        confirm();
        // snoozed_until is multiplied by 1000 before the comparison, so it is in seconds while
        // currentTimeMillis is in milliseconds. The snooze must end in the future.
        assertTrue(server.getChatRoomDetail(ann, roomId).toBlocking().first().room.snoozed_until * 1000 > System.currentTimeMillis());

        info.findViewById(R.id.llExplode).performClick();
        confirm();
        // Once the owner explodes the room, even the member bob lists no rooms.
        assertEquals(0, server.getChatRoomsPaging(bob, 20, null, null, null).toBlocking().first().rooms.size());
    }

    @Test
    public void participantsListShowsTheRoomsMembers() throws Exception {
        Activity info = openInfo(false);
        info.findViewById(R.id.ivNumOfUsersSelected).performClick();
        Activity participants = AppHost.launch(shadowOf(info).getNextStartedActivityForResult().intent, 20000);
        assertTrue(AppHost.texts(participants).toString(), AppHost.texts(participants).containsAll(Arrays.asList("Bob Ray", "Cat Kim")));
    }

    @Test
    public void memberLeavesTheRoom() throws Exception {
        Activity info = openInfo(false);
        assertTrue(AppHost.texts(info).contains("Leave"));
        info.findViewById(R.id.llExplode).performClick();
        confirm();
        // Leaving removes the room from ann's list only. bob, the owner, still has exactly one
        // room.
        assertEquals(0, server.getChatRoomsPaging(ann, 20, null, null, null).toBlocking().first().rooms.size());
        assertEquals(1, server.getChatRoomsPaging(bob, 20, null, null, null).toBlocking().first().rooms.size());
    }
}
