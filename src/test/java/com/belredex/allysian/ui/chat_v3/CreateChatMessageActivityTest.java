/*
 * Sends two messages as a group's owner from the group broadcast compose screen. It then checks
 * that both land in one broadcast chat that every member shares. The group is loaded through
 * ChatManagerV3 into an AtomicReference and passed to the screen as a parcelable extra. It is
 * reloaded after each send, so the next launch carries the updated metadata. The final reload's
 * metadata names the broadcast chat, which is then looked up on the server from Bob's and Cat's
 * accounts.
 */
package com.belredex.allysian.ui.chat_v3;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.altazo.common.help.BundleHelp;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Broadcast a message to the members of a group. */
public class CreateChatMessageActivityTest extends AppTestBase {

    @Test
    public void groupOwnerBroadcastsToTheGroupMembersThroughOneBroadcastChat() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        long cat = AppHost.createAccount("cat@example.com", "secret12", "Cat Kim", true);
        long groupId = AppHost.api("/album/create", "accountId=" + ann + "&title=Riders&albumType=GROUP&metaData={}")
                .get("albumId").getAsLong();
        // Bob and Cat are added as group members directly; no friendship is set up.
        AppHost.api("/album/user/add", "accountId=" + ann + "&albumId=" + groupId + "&connections=" + bob + "," + cat);
        AppHost.logIn("ann@example.com", "secret12");
        // The group as the group screens hold it.
        AtomicReference<AlbumFullResponse> group = new AtomicReference<>();
        // The callback sets the reference later; settle gives the load time to finish before the
        // reference is read.
        ChatManagerV3.getInstance().performGetFullAlbum(groupId, (status, album, e, more) -> group.set(album));
        AppHost.settle(5000);

        for (String text : new String[]{"Ride at six", "Bring lights"}) {
            // Each pass carries the most recently loaded group. The second send therefore gets
            // metadata that already names the broadcast chat the first send made.
            Intent intent = new Intent(AppHost.app(), CreateChatMessageActivity.class).putExtras(BundleHelp.build()
                    .putParcelable(CreateChatMessageActivity.EXTRA_GROUP_ALBUM, group.get()).getBundle());
            Activity compose = AppHost.launch(intent, 20000);
            ((EditText) compose.findViewById(R.id.etMessageInput)).setText(text);
            compose.findViewById(R.id.tvSendMessage).performClick();
            AppHost.settle(20000);
            // A successful send ends the screen with RESULT_OK.
            assertEquals(Activity.RESULT_OK, shadowOf(compose).getResultCode());
            assertTrue(compose.isFinishing());
            // Cleared before reloading, so a load that never calls back leaves null instead of the
            // previous group.
            group.set(null);
            ChatManagerV3.getInstance().performGetFullAlbum(groupId, (status, album, e, more) -> group.set(album));
            AppHost.settle(5000);
        }

        // The group remembers its one broadcast chat, which holds both messages and every member.
        long broadcastId = JsonParser.parseString(group.get().getMetaData()).getAsJsonObject().get("groupBroadcastAlbumId").getAsLong();
        JsonObject broadcast = AppHost.api("/album/get", "accountId=" + bob + "&albumId=" + broadcastId);
        assertEquals("chat_broadcast", broadcast.get("albumType").getAsString());
        for (long member : new long[]{bob, cat}) {
            JsonArray chats = AppHost.api("/album/collection/search", "accountId=" + member + "&filter=SHARED&albumType=chat_broadcast")
                    .getAsJsonArray("items");
            // One broadcast chat per member shows that both sends used the same chat.
            assertEquals(1, chats.size());
        }
        JsonArray notes = AppHost.api("/note/search", "accountId=" + bob + "&notableType=ALBUM&notableId=" + broadcastId).getAsJsonArray("items");
        assertEquals(2, notes.size());
        // The first note is the later message, so the search is expected to return the newest note
        // first.
        assertEquals("Bring lights", notes.get(0).getAsJsonObject().get("comment").getAsString());
    }
}
