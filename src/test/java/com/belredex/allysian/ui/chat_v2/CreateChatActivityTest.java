/*
 * Drives the chat creation screen through activities launched by AppHost, then checks the result
 * on the server with its album search API. Each test first builds Ann with two friends and logs
 * her in. It then picks contacts from the list, presses create and waits with settle before
 * reading chats back by album type. The ann, bob and cat fields are set by that setup and read
 * afterwards, so it must run first in each test. A created chat must be followed by its
 * conversation screen, which a shared helper checks.
 */
package com.belredex.allysian.ui.chat_v2;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.chat_v3.MainChatV3Activity;
import com.altazo.common.app.SingleFragmentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Start a chat with friends: a group, a one-to-one, or a broadcast to tags. */
public class CreateChatActivityTest extends AppTestBase {

    /**
     * Account ids returned by createAccount. They are assigned only in annWithTwoFriends, so they
     * keep their default value until that runs.
     */
    private long ann;
    private long bob;
    private long cat;

    /**
     * Creates three accounts and makes Bob and Cat Ann's friends with approvalNeeded=false, so no
     * acceptance step is needed. Then it logs in as Ann and drains every queued started intent, so
     * the next nextStarted call returns only what the test itself triggers.
     */
    private void annWithTwoFriends() throws Exception {
        ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        cat = AppHost.createAccount("cat@example.com", "secret12", "Cat Kim", true);
        AppHost.api("/consumer/friend/request", "accountId=" + ann + "&friendAccountId=" + bob + "&approvalNeeded=false");
        AppHost.api("/consumer/friend/request", "accountId=" + ann + "&friendAccountId=" + cat + "&approvalNeeded=false");
        AppHost.logIn("ann@example.com", "secret12");
        while (AppHost.nextStarted() != null) {
            // the screens the login started are not part of this test
        }
    }

    @Test
    public void groupChatNeedsANameThenIsCreatedWithThePickedFriendsAndOpens() throws Exception {
        annWithTwoFriends();
        // The chat list's add button takes a user who is no admin straight to a new group chat.
        Activity chats = AppHost.launch(new Intent(AppHost.app(), MainChatV3Activity.class), 20000);
        // The click only queues an intent. The create screen exists only once that intent is taken
        // from nextStarted and launched.
        chats.findViewById(R.id.imgAdd).performClick();
        Activity create = AppHost.launch(AppHost.nextStarted(), 20000);
        assertTrue(create instanceof CreateChatActivity);

        RecyclerView contacts = create.findViewById(R.id.rvContacts);
        AppHost.row(contacts, "Bob Ray").performClick();
        AppHost.row(contacts, "Cat Kim").performClick();
        // First attempt, with two contacts picked and no group name. It must be refused with the
        // message below, and no chat may be stored.
        create.findViewById(R.id.btn_create_chat).performClick();
        AppHost.settle(2000);
        assertTrue(AppHost.texts(create).contains("Before creating group, please enter group name."));
        // Zero chat_group albums on the server shows the refusal came before any create request.
        assertEquals(0, chats(ann, "chat_group").size());

        ((EditText) create.findViewById(R.id.edtGroupName)).setText("Weekend");
        create.findViewById(R.id.btn_create_chat).performClick();
        // A longer settle covers the server round trip that creates the chat and adds its members.
        AppHost.settle(20000);

        JsonObject chat = chats(ann, "chat_group").get(0).getAsJsonObject();
        assertEquals("Weekend", chat.get("title").getAsString());
        // A userCount of 3 is Ann plus the two picked friends.
        assertEquals(3, chat.get("userCount").getAsInt());
        assertConversationOpens("Weekend");
    }

    @Test
    public void oneToOneChatIsCreatedOnceAndReused() throws Exception {
        annWithTwoFriends();
        // The same pick runs twice. The second pass must open the existing chat instead of making
        // a new one, which the count after the loop checks.
        for (int i = 0; i < 2; i++) {
            // The mode extra is GROUP even here; the test expects a single picked contact to yield
            // a one-to-one chat.
            Activity create = AppHost.launch(new Intent(AppHost.app(), CreateChatActivity.class)
                    .putExtra("mode", RoomMode.GROUP.getValue()), 5000);
            AppHost.row(create.findViewById(R.id.rvContacts), "Bob Ray").performClick();
            create.findViewById(R.id.btn_create_chat).performClick();
            AppHost.settle(5000);
            assertConversationOpens("Bob Ray");
        }
        JsonArray single = chats(ann, "chat_single");
        assertEquals(1, single.size());
        // The one-to-one title is the two account ids, smaller first, joined by a hyphen. For
        // example, ids 4 and 2 give 2-4, whichever of the two created the chat.
        assertEquals(Math.min(ann, bob) + "-" + Math.max(ann, bob), single.get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void broadcastGoesToTheMembersOfThePickedTags() throws Exception {
        annWithTwoFriends();
        // Gives Bob audience tag 2, the tag the broadcast targets below. Cat gets no tag, so she
        // must not receive the broadcast.
        AppHost.api("/account/update", "accountId=" + bob + "&audienceIdsToAdd=2");
        // The intent the chat list builds once an admin has picked the tags for a broadcast.
        Activity create = AppHost.launch(new Intent(AppHost.app(), CreateChatActivity.class)
                .putExtra("mode", RoomMode.BROADCAST.getValue())
                .putExtra("extra_tags_list", new ArrayList<>(Collections.singletonList(2L))), 20000);
        ((EditText) create.findViewById(R.id.edtGroupName)).setText("Cyclists news");
        create.findViewById(R.id.btn_create_chat).performClick();
        AppHost.settle(20000);

        JsonObject broadcast = chats(ann, "chat_broadcast").get(0).getAsJsonObject();
        assertEquals("Cyclists news", broadcast.get("title").getAsString());
        // Bob has exactly one broadcast and Cat none, so delivery follows tag membership, not
        // friendship; both are Ann's friends.
        assertEquals(1, chats(bob, "chat_broadcast").size());
        assertEquals(0, chats(cat, "chat_broadcast").size());
        assertConversationOpens("Cyclists news");
    }

    /** The next screen is the conversation of the chat, with its title in the header. */
    private static void assertConversationOpens(String title) throws Exception {
        // Consumes the next queued intent, so this must be called right after the create flow,
        // before anything else reads nextStarted.
        Intent next = AppHost.nextStarted();
        // The conversation is hosted in SingleFragmentActivity, so only the class name is compared
        // here; the title check then shows which chat opened.
        assertEquals(SingleFragmentActivity.class.getName(), next.getComponent().getClassName());
        Activity conversation = AppHost.launch(next, 5000);
        assertTrue(AppHost.texts(conversation).toString(), AppHost.texts(conversation).contains(title));
    }

    /** The chats of this type the account owns or is a member of, as the server has them. */
    private static JsonArray chats(long account, String type) throws Exception {
        // filter=MINE,SHARED covers chats the account owns and chats it was added to. The type is
        // an albumType string such as chat_group, chat_single or chat_broadcast.
        return AppHost.api("/album/collection/search", "accountId=" + account + "&filter=MINE,SHARED&albumType=" + type)
                .getAsJsonArray("items");
    }
}
