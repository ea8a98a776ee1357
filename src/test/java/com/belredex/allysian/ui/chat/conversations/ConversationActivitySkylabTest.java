package com.belredex.allysian.ui.chat.conversations;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import ul.helpers.imagepicker.MediaItem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Chat in a legacy room: the first message creates it, then send, edit and delete messages, and send a photo. */
public class ConversationActivitySkylabTest extends AppTestBase {

    private long bob;

    /** Ann logs in and opens the room a tap on Bob (a contact notification, a tag member) opens: not created yet. */
    private Activity annOpensRoomWithBob() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        AppHost.logIn("ann@example.com", "secret12");
        UserEntity partner = new UserEntity();
        partner.user_id = String.valueOf(bob);
        partner.first_name = "Bob";
        partner.last_name = "Ray";
        return AppHost.launch(new Intent(AppHost.app(), ConversationActivitySkylab.class)
                .putExtra("ARG_CHAT_ROM_ITEM_OBJ", Parcels.wrap(ChatRoomItem.createRoomWith(partner, "Bob Ray"))), 20000);
    }

    @Test
    public void firstMessageCreatesTheRoomThenMessagesAreSentEditedAndDeleted() throws Exception {
        Activity room = annOpensRoomWithBob();
        send(room, "Hello Bob");
        send(room, "See you at six");
        assertEquals(List.of("Hello Bob", "See you at six"), bobsMessages());

        RecyclerView messages = room.findViewById(R.id.conversation_messages);
        option(messages, "See you at six", R.id.tooltip_chat_edit);
        answer(room, R.id.edit_message_text_message, "See you at seven", R.id.edit_message_save);
        AppHost.settle(5000);
        assertEquals(List.of("Hello Bob", "See you at seven"), bobsMessages());

        option(messages, "Hello Bob", R.id.tooltip_chat_delete);
        AppHost.settle(5000);
        assertEquals(List.of("See you at seven"), bobsMessages());
    }

    @Test
    public void aPhotoPickedFromTheLibraryIsSentToTheRoom() throws Exception {
        Activity room = annOpensRoomWithBob();
        send(room, "Hello Bob");
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        room.findViewById(R.id.conversation_camera).performClick();
        AppHost.tapDialogItem(3);
        // The library picker hands back a photo of the device.
        ShadowActivity.IntentForResult picker = shadowOf(room).getNextStartedActivityForResult();
        File photo = new File(AppHost.app().getCacheDir(), "harbor.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<MediaItem> picked = new ArrayList<>(List.of(new MediaItem(photo.getPath())));
        shadowOf(room).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedMedia", picked));
        AppHost.settle(3000);

        // The photos manager: add a caption and send.
        answer(room, R.id.edtMsg, "The harbor", R.id.tvSend);
        AppHost.settle(10000);
        // Bob gets a photo message with the caption.
        ChatMessage sent = history().get(0);
        assertEquals(ChatMessage.IMAGE_TYPE, sent.type);
        assertEquals("The harbor", sent.data.caption);
        assertEquals(1, sent.data.assets.size());
    }

    /** On the screen the room opened for a result: types the text in the field, taps the button, and returns to the room. */
    private static void answer(Activity room, int field, String text, int button) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(room).getNextStartedActivityForResult();
        Activity screen = AppHost.launch(started.intent, 10000);
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(button).performClick();
        shadowOf(room).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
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

    /** Bob's view of the room: its messages, newest first. */
    private List<ChatMessage> history() {
        String user = String.valueOf(bob);
        ChatRoomItem room = Dependencies.getServerAPI().getChatRoomsPaging(user, 20, null, null, null).toBlocking().first().rooms.get(0);
        return Dependencies.getServerAPI().getChatHistory(user, room.room_id).toBlocking().first().results;
    }

    /** Bob's view of the room: its messages' texts, oldest first. */
    private List<String> bobsMessages() {
        List<String> out = new ArrayList<>();
        for (ChatMessage message : history()) {
            out.add(0, message.message);
        }
        return out;
    }
}
