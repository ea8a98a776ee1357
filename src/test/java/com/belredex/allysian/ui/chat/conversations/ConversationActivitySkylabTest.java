package com.belredex.allysian.ui.chat.conversations;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 73: chat in a legacy room: the first message creates it, then send, edit and delete messages. */
public class ConversationActivitySkylabTest extends AppTestBase {

    private long bob;

    @Test
    public void firstMessageCreatesTheRoomThenMessagesAreSentEditedAndDeleted() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        AppHost.logIn("ann@example.com", "secret12");
        // The room a tap on Bob (a contact notification, a tag member) opens: not created yet.
        UserEntity partner = new UserEntity();
        partner.user_id = String.valueOf(bob);
        partner.first_name = "Bob";
        partner.last_name = "Ray";
        Activity room = AppHost.launch(new Intent(AppHost.app(), ConversationActivitySkylab.class)
                .putExtra("ARG_CHAT_ROM_ITEM_OBJ", Parcels.wrap(ChatRoomItem.createRoomWith(partner, "Bob Ray"))), 20000);

        send(room, "Hello Bob");
        send(room, "See you at six");
        assertEquals(List.of("Hello Bob", "See you at six"), bobsMessages());

        RecyclerView messages = room.findViewById(R.id.conversation_messages);
        option(messages, "See you at six", R.id.tooltip_chat_edit);
        ShadowActivity.IntentForResult edit = shadowOf(room).getNextStartedActivityForResult();
        Activity editor = AppHost.launch(edit.intent, 10000);
        ((EditText) editor.findViewById(R.id.edit_message_text_message)).setText("See you at seven");
        editor.findViewById(R.id.edit_message_save).performClick();
        shadowOf(room).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppHost.settle(5000);
        assertEquals(List.of("Hello Bob", "See you at seven"), bobsMessages());

        option(messages, "Hello Bob", R.id.tooltip_chat_delete);
        AppHost.settle(5000);
        assertEquals(List.of("See you at seven"), bobsMessages());
    }

    private static void send(Activity room, String text) {
        ((EditText) room.findViewById(R.id.edtNewMsg)).setText(text);
        room.findViewById(R.id.btn_send_message).performClick();
        AppHost.settle(10000);
    }

    /** Long-presses the message and taps the option of its tooltip. */
    private static void option(RecyclerView messages, String text, int option) {
        AppHost.row(messages, text).findViewById(R.id.item_message_content).performLongClick();
        PopupWindow tooltip = shadowOf(AppHost.app()).getLatestPopupWindow();
        tooltip.getContentView().findViewById(option).performClick();
    }

    /** Bob's view of the room: its messages, oldest first. */
    private List<String> bobsMessages() {
        String user = String.valueOf(bob);
        ChatRoomItem room = Dependencies.getServerAPI().getChatRoomsPaging(user, 20, null, null, null).toBlocking().first().rooms.get(0);
        List<String> out = new ArrayList<>();
        for (ChatMessage message : Dependencies.getServerAPI().getChatHistory(user, room.room_id).toBlocking().first().results) {
            out.add(0, message.message);
        }
        return out;
    }
}
