/*
 * Walks an owner through a group chat's details screen, reached from the chat list and the
 * conversation's info button, and checks each change on the server. Setup makes Bob, Cat and Dan
 * Ann's friends and creates a private chat_group with Bob and Cat. Bob posts a note with a photo,
 * so the media list has one item. The steps run in order on the same details screen: rename, add
 * Dan through a picker started for result, remove Cat after a confirm dialog, then delete the
 * chat, which finishes the screen. The members helper reads membership from the permissions
 * search.
 */
package com.belredex.allysian.ui.chat_v3;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage a group chat (rename, members, media, delete). */
public class GroupChatDetailsActivityTest extends AppTestBase {

    @Test
    public void ownerRenamesAddsAndRemovesMembersSeesMediaAndDeletes() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        long cat = AppHost.createAccount("cat@example.com", "secret12", "Cat Kim", true);
        long dan = AppHost.createAccount("dan@example.com", "secret12", "Dan Fox", true);
        // All three become friends without approval. Dan is the one picked later from the add
        // screen.
        for (long friend : new long[]{bob, cat, dan}) {
            AppHost.api("/consumer/friend/request", "accountId=" + ann + "&friendAccountId=" + friend + "&approvalNeeded=false");
        }
        long albumId = AppHost.api("/album/create", "accountId=" + ann + "&title=Weekend&albumType=chat_group&visibility=PRIVATE")
                .get("albumId").getAsLong();
        AppHost.api("/album/user/add", "accountId=" + ann + "&albumId=" + albumId + "&connections=" + bob + "," + cat);
        // Bob's note carries the photo made by ownerPhoto, which is the single item the media list
        // must show.
        AppHost.api("/note/create", "accountId=" + bob + "&notableType=ALBUM&notableId=" + albumId + "&comment=Beach"
                + "&assetIds=" + AppHost.ownerPhoto("{}"));
        AppHost.logIn("ann@example.com", "secret12");

        // From the chat list into the conversation, then its info button.
        Activity chats = AppHost.launch(new Intent(AppHost.app(), MainChatV3Activity.class), 20000);
        while (AppHost.nextStarted() != null) {
            // the screens the login started are not part of this test
        }
        // The row is found by the chat title. Clicking it queues the conversation's intent,
        // launched next.
        AppHost.row(chats.findViewById(R.id.main_chat_recycler_view), "Weekend").performClick();
        Activity conversation = AppHost.launch(AppHost.nextStarted(), 5000);
        conversation.findViewById(R.id.ivChatInfo).performClick();
        Activity details = AppHost.launch(AppHost.nextStarted(), 5000);
        assertTrue(details instanceof GroupChatDetailsActivity);
        List<String> shown = AppHost.texts(details);
        assertTrue(shown.toString(), shown.contains("Weekend") && shown.contains("Bob Ray") && shown.contains("Cat Kim"));
        // One media item: the single photo attached to Bob's note.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.rvMediaList)).getAdapter().getItemCount());

        EditText name = details.findViewById(R.id.edtGroupName);
        name.setText("Long weekend");
        // The rename is submitted by the keyboard's Done action, not by a button.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.settle(5000);
        assertEquals("Long weekend", album(ann, albumId).get("title").getAsString());

        details.findViewById(R.id.ibAddContact).performClick();
        // The picker is started for result. The test launches that intent itself and later hands
        // the picker's result back, as the system would.
        ShadowActivity.IntentForResult pick = shadowOf(details).getNextStartedActivityForResult();
        Activity add = AppHost.launch(pick.intent, 5000);
        AppHost.row(add.findViewById(R.id.recyclerUsers), "Dan Fox").performClick();
        add.findViewById(R.id.txtDone).performClick();
        // Passes the picker's result code and intent back to the details screen, which the member
        // count below depends on.
        shadowOf(details).receiveResult(pick.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppHost.settle(5000);
        // Expected in the order the permission search returns them, with the owner filtered out by
        // members.
        assertEquals(List.of(bob, cat, dan), members(ann, albumId));

        AppHost.row(details.findViewById(R.id.rvChatMembers), "Cat Kim").findViewById(R.id.layoutRemove).performClick();
        // btnSubscribe is the confirm button of the latest dialog, here the one confirming the
        // removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubscribe).performClick();
        AppHost.settle(5000);
        assertEquals(List.of(bob, dan), members(ann, albumId));
        // Cat's row must also leave the on-screen list, not only the server's member list.
        assertTrue(!AppHost.texts(details).contains("Cat Kim"));

        details.findViewById(R.id.llDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubscribe).performClick();
        AppHost.settle(5000);
        assertTrue(details.isFinishing());
        // The MINE chat_group count drops to zero once Ann's only group chat is deleted.
        assertEquals(0, AppHost.api("/album/collection/search", "accountId=" + ann + "&filter=MINE&albumType=chat_group")
                .get("count").getAsInt());
    }

    private static JsonObject album(long viewer, long albumId) throws Exception {
        return AppHost.api("/album/get", "accountId=" + viewer + "&albumId=" + albumId);
    }

    /**
     * Collects the connection account id of every permission on the album except the owner's, in
     * the order the server returns them.
     */
    private static List<Long> members(long owner, long albumId) throws Exception {
        List<Long> out = new ArrayList<>();
        for (JsonElement item : AppHost.api("/permissions/search", "accountId=" + owner + "&permissionableType=ALBUM&permissionableId="
                + albumId).getAsJsonArray("items")) {
            long id = item.getAsJsonObject().getAsJsonObject("connection").get("connectionAccountId").getAsLong();
            if (id != owner) {
                out.add(id);
            }
        }
        return out;
    }
}
