/*
 * Seeds three group chats between Ann and Bob, two with a message and one without. It checks that
 * Ann's chat list shows only the chats with a message, then leaves one and deletes the other.
 * Leaving and deleting are row actions, each confirmed in a dialog by the confirm helper.
 * Afterwards the list is empty, and the server still holds only the silent chat for Ann.
 */
package com.belredex.allysian.ui.chat_v3;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Browse my chats, leave one or delete one. */
public class MainChatV3ActivityTest extends AppTestBase {

    @Test
    public void listsChatsWithMessagesThenLeavesOneAndDeletesOwnOne() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        // Bob owns Hikers with Ann as member. Ann owns Plans and Silent with Bob, and Silent gets
        // no message.
        chat(bob, "Hikers", ann, "Sunday at nine?");
        chat(ann, "Plans", bob, "Who brings food?");
        chat(ann, "Silent", bob, null);
        AppHost.logIn("ann@example.com", "secret12");

        Activity chats = AppHost.launch(new Intent(AppHost.app(), MainChatV3Activity.class), 20000);
        List<String> shown = AppHost.texts(chats);
        assertTrue(shown.toString(), shown.contains("Hikers") && shown.contains("Sunday at nine?") && shown.contains("Who brings food?"));
        // A chat without any message is not listed.
        assertFalse(shown.contains("Silent"));

        // A member leaves Bob's chat; the owner explodes (deletes) her own one, each after confirming.
        RecyclerView list = chats.findViewById(R.id.main_chat_recycler_view);
        // Ann is only a member of Hikers, so its row's leave action is used.
        AppHost.row(list, "Hikers").findViewById(R.id.layoutLeave).performClick();
        confirm();
        // Plans is found by its last message, which its row shows.
        AppHost.row(list, "Who brings food?").findViewById(R.id.layoutExplode).performClick();
        confirm();

        assertEquals(0, list.getAdapter().getItemCount());
        // Silent remains on the server although it was never listed. Hikers is gone because Ann
        // left it, and Plans because she deleted it.
        assertEquals(List.of("Silent"), titles(ann));
    }

    private static void confirm() {
        // Confirms the latest dialog, then allows up to ten seconds for the resulting server call.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubscribe).performClick();
        AppHost.settle(10000);
    }

    /** The chats the account owns or shares, as the server has them. */
    private static List<String> titles(long account) throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonElement album : AppHost.api("/album/collection/search", "accountId=" + account + "&filter=MINE,SHARED"
                + "&albumType=chat_group").getAsJsonArray("items")) {
            out.add(album.getAsJsonObject().get("title").getAsString());
        }
        return out;
    }

    /**
     * Creates a private chat_group, adds one member and posts the message only when one is given;
     * null leaves the chat with no message.
     */
    private static void chat(long owner, String title, long member, String message) throws Exception {
        long albumId = AppHost.api("/album/create", "accountId=" + owner + "&title=" + title + "&albumType=chat_group"
                + "&visibility=PRIVATE").get("albumId").getAsLong();
        AppHost.api("/album/user/add", "accountId=" + owner + "&albumId=" + albumId + "&connections=" + member);
        if (message != null) {
            AppHost.api("/note/create", "accountId=" + owner + "&notableType=ALBUM&notableId=" + albumId + "&comment=" + message);
        }
    }
}
