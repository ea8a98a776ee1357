/*
 * UI tests of a chat screen, run against accounts and data set up through AppHost. openBobsChat
 * creates two accounts and a private chat album owned by `bob` with `ann` added, posts a photo
 * note and a text note, logs in as `ann` and opens the chat from the chat list. Each test then
 * works the screen and checks what reached the server through messages(), plus what the screen
 * shows. The @Config line installs DeviceRecorder in place of MediaRecorder for every test in the
 * class.
 */
package com.altazo.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.altazo.view.holder.SkylabOutgoingLocationMessageViewHolder;
import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.chat_v3.MainChatV3Activity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read a chat and send messages into it (text, location, file, audio). */
@Config(shadows = SkylabConversationV3FragmentTest.DeviceRecorder.class)
public class SkylabConversationV3FragmentTest extends AppTestBase {

    /**
     * Set by openBobsChat, so each test calls it before messages() or any use of these ids.
     */
    private long ann;
    private long bob;
    private long albumId;

    /** Bob's chat with Ann, opened by Ann from her chat list. */
    private Activity openBobsChat() throws Exception {
        ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        // The chat is an album owned by `bob`; adding `ann` as a connection is what puts it in her
        // chat list.
        albumId = AppHost.api("/album/create", "accountId=" + bob + "&title=Trip&albumType=chat_group&visibility=PRIVATE")
                .get("albumId").getAsLong();
        AppHost.api("/album/user/add", "accountId=" + bob + "&albumId=" + albumId + "&connections=" + ann);
        // This note carries an asset so the chat holds a photo message; the next note is posted
        // last, and the chat list row is later found by its text.
        AppHost.api("/note/create", "accountId=" + bob + "&notableType=ALBUM&notableId=" + albumId + "&comment=Look"
                + "&assetIds=" + AppHost.ownerPhoto("{}"));
        AppHost.api("/note/create", "accountId=" + bob + "&notableType=ALBUM&notableId=" + albumId + "&comment=Hello Ann");
        AppHost.logIn("ann@example.com", "secret12");
        Activity chats = AppHost.launch(new Intent(AppHost.app(), MainChatV3Activity.class), 20000);
        // Drains every activity started so far, so that the nextStarted call after the row click
        // returns the screen that click opened.
        while (AppHost.nextStarted() != null) {
            // the screens the login started are not part of this test
        }
        AppHost.row(chats.findViewById(R.id.main_chat_recycler_view), "Hello Ann").performClick();
        return AppHost.launch(AppHost.nextStarted(), 5000);
    }

    /** The chat's messages on the server, newest first. */
    private JsonArray messages() throws Exception {
        // Newest first, so index 0 is the message a test has just sent.
        return AppHost.api("/note/search", "accountId=" + bob + "&notableType=ALBUM&notableId=" + albumId).getAsJsonArray("items");
    }

    @Test
    public void readsTheChatAndSendsATextMessage() throws Exception {
        Activity conversation = openBobsChat();
        // The shown texts are used as the failure message, so a failing run lists what the screen
        // displayed.
        assertTrue(AppHost.texts(conversation).toString(), AppHost.texts(conversation).contains("Hello Ann"));
        // Bob's photo message shows its picture.
        View photo = AppHost.row(conversation.findViewById(R.id.messagesList), "Look");
        assertEquals(View.VISIBLE, photo.findViewById(R.id.ivBackgroundCover).getVisibility());

        EditText message = conversation.findViewById(R.id.edtMessage);
        message.setText("Hi Bob");
        conversation.findViewById(R.id.tvSend).performClick();
        // Lets the send finish before the server is queried.
        AppHost.settle(5000);

        JsonObject sent = messages().get(0).getAsJsonObject();
        assertEquals("Hi Bob", sent.get("comment").getAsString());
        assertEquals(ann, sent.getAsJsonObject("owner").get("accountId").getAsLong());
        assertTrue(AppHost.texts(conversation).contains("Hi Bob"));
        // After a successful send, the input field is empty.
        assertEquals("", message.getText().toString());
        // Ann has seen the chat: her "seen" mark is on the server.
        assertEquals("SEEN", AppHost.api("/album/get", "accountId=" + ann + "&albumId=" + albumId)
                .getAsJsonObject("completableAction").get("action").getAsString());
    }

    @Test
    public void showsNewMessagesWhenMoreThanAPageArriveAtOnce() throws Exception {
        // Posted on the server directly, so the open screen learns of them only through its
        // refresh.
        Activity conversation = openBobsChat();
        // Bob sends 21 messages before Ann's chat refreshes again: more than one page (20) of notes.
        for (int i = 1; i <= 21; i++) {
            AppHost.api("/note/create", "accountId=" + bob + "&notableType=ALBUM&notableId=" + albumId + "&comment=News " + i);
        }
        // the chat's auto-refresh, every 3 s, brings them into the list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppHost.settle(5000);

        assertTrue(AppHost.texts(conversation).toString(), AppHost.texts(conversation).contains("News 21"));
        // scrolling back through the chat shows the first of them too
        RecyclerView shown = conversation.findViewById(R.id.messagesList);
        // The item count is read again before the second scroll, so if the first scroll added rows
        // the list still reaches its new last position.
        shown.scrollToPosition(shown.getAdapter().getItemCount() - 1);
        AppHost.settle(5000);
        shown.scrollToPosition(shown.getAdapter().getItemCount() - 1);
        AppHost.settle(5000);
        assertTrue(AppHost.texts(conversation).toString(), AppHost.texts(conversation).contains("News 1"));
    }

    @Test
    public void sendsAPlacePickedNearby() throws Exception {
        // Set before the chat opens, so the place picker starts from this position.
        AppHost.setLocation(37.7937, -122.3965);
        Activity conversation = openBobsChat();
        conversation.findViewById(R.id.tvMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSendLocation).performClick();
        // Robolectric records started activities without running them, so the intent is launched
        // by hand here, and its result is delivered back to the chat further down.
        Intent pick = shadowOf(conversation).getNextStartedActivityForResult().intent;

        Activity places = AppHost.launch(pick, 5000);
        ListView list = places.findViewById(R.id.listView_locationSearch);
        // The position and id passed are 0 whatever row is clicked; only the row view is found by
        // its text.
        list.performItemClick(AppHost.row(list, "Harbor Park"), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(2000);
        // Hands the picker's result code and intent to the chat as its activity result, since
        // Robolectric does not deliver it between activities.
        shadowOf(conversation).receiveResult(pick, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        AppHost.settle(5000);

        // The message is stored as a comment string whose coordinates are not the device position
        // set at the start.
        assertEquals("location://maps.google.com/?q=37.7955,-122.3937", messages().get(0).getAsJsonObject().get("comment").getAsString());
        RecyclerView shown = conversation.findViewById(R.id.messagesList);
        // Adapter position 0 holds the newest message, and it must be shown with the outgoing
        // location holder.
        assertTrue(shown.findViewHolderForAdapterPosition(0) instanceof SkylabOutgoingLocationMessageViewHolder);
    }

    @Test
    public void sendsAFilePickedOnTheDevice() throws Exception {
        Activity conversation = openBobsChat();
        // The file lives in the cache directory and starts with a PDF header.
        File file = new File(conversation.getCacheDir(), "plan.pdf");
        Files.write(file.toPath(), "%PDF-1.4 plan".getBytes(StandardCharsets.UTF_8));
        conversation.findViewById(R.id.tvMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSendFile).performClick();
        Intent chooser = shadowOf(conversation).getNextStartedActivityForResult().intent;
        // The file picker hands back a content URI of the picked document (its bytes served as a provider would).
        Uri picked = FileProvider.getUriForFile(conversation, "com.skylab.newage2.provider", file);
        // Makes the shadow content resolver return the file's bytes when the chat opens this URI.
        shadowOf(conversation.getContentResolver()).registerInputStream(picked, new FileInputStream(file));
        // Delivered as a successful pick carrying the URI in its data, as a document picker
        // returns it.
        shadowOf(conversation).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        AppHost.settle(5000);
        // the chat's auto-refresh, every 3 s, brings the sent file into the list
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppHost.settle(5000);

        JsonObject sent = messages().get(0).getAsJsonObject();
        assertEquals("plan.pdf", sent.get("comment").getAsString());
        // The file is sent as one attached asset, with its name as the comment.
        assertEquals(1, sent.getAsJsonArray("attachedAssets").size());
        assertTrue(AppHost.texts(conversation).contains("plan.pdf"));
    }

    /** The device's recorder: prepare() creates the output file; stop() before any audio was captured throws. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        /**
         * Runs the shadow's prepare, then creates an empty file at the output path, so code that
         * expects the file after prepare finds it.
         */
        @Implementation
        protected void prepare() {
            super.prepare();
            try {
                new File(getOutputPath()).createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * stop always throws, so any stop in these tests runs the recorder's failure path.
         */
        @Implementation
        protected void stop() {
            throw new RuntimeException("stop failed.");
        }
    }

    @Test
    public void aRecordingStoppedAtOnceIsNotSent() throws Exception {
        Activity conversation = openBobsChat();
        // Granting the permission up front lets the record button go ahead without a permission
        // prompt.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        conversation.findViewById(R.id.ivRecordAudio).performClick();
        Activity audio = AppHost.launch(shadowOf(conversation).getNextStartedActivityForResult().intent, 5000);
        audio.findViewById(R.id.record_button).performClick();
        AppHost.settle(1000);
        // Presses button2 of the latest dialog on the recording screen.
        ShadowDialog.getLatestDialog().findViewById(com.altazo.common.R.id.button2).performClick();
        AppHost.settle(500);
        // stopped before the recorder captured anything
        audio.findViewById(R.id.record_button).performClick();
        AppHost.settle(500);
        // The delete button stays invisible because no recording was kept.
        assertEquals(View.INVISIBLE, audio.findViewById(R.id.delete_button).getVisibility());

        ((EditText) audio.findViewById(R.id.inputCaption)).setText("Listen");
        audio.findViewById(R.id.tvPost).performClick();
        // Polls up to 20 times at 500 ms, i.e. at most about 10 s, until the recording screen
        // finishes.
        for (int i = 0; i < 20 && !audio.isFinishing(); i++) {
            AppHost.settle(500);
        }
        JsonObject sent = messages().get(0).getAsJsonObject();
        assertEquals("Listen", sent.get("comment").getAsString());
        // The caption is still sent, but with no audio asset attached.
        assertEquals(0, sent.getAsJsonArray("attachedAssets").size());
    }
}
