/*
 * Shares a group into a one-to-one chat through the group screen's share sheet, then checks the
 * message that arrives on Bob's side of the server. The shared helper makes Ann and Bob friends
 * and opens the group as Ann. It then ticks the Chat target in the sheet and confirms, picks Bob
 * on the create screen, and returns the first note of the single chat Bob shares. The two tests
 * differ in whether the group has a cover, which decides whether the note carries an attached
 * asset.
 */
package com.belredex.allysian.ui.chat_v2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.altazo.common.app.SingleFragmentActivity;
import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Share content (here a group) into a chat with a friend. */
public class ShareChatTest extends AppTestBase {

    @Test
    public void sharesAGroupIntoAOneToOneChat() throws Exception {
        // ownerAlbum creates a group that has a cover. The cover's asset id is read back so the
        // shared note's attachment can be matched to it.
        long groupId = AppHost.ownerAlbum("GROUP", "Riders", "{}", "&visibility=PUBLIC");
        long cover = AppHost.api("/album/get", "accountId=1&albumId=" + groupId).getAsJsonObject("coverAsset").get("assetId").getAsLong();
        JsonObject note = annSharesTheGroupWithBob(groupId);
        // The note's text is the group's path: /groups/ followed by its id, for example
        // /groups/42.
        assertEquals("/groups/" + groupId, note.get("comment").getAsString());
        assertEquals(cover, note.getAsJsonArray("attachedAssets").get(0).getAsJsonObject().get("assetId").getAsLong());
        // After the share, the intent still queued is the conversation, hosted in
        // SingleFragmentActivity.
        assertEquals(SingleFragmentActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void sharesAGroupWithoutACover() throws Exception {
        // Created directly through the API with URL-encoded empty JSON metadata and no cover, so
        // the note must carry no attachment.
        long groupId = AppHost.api("/album/create", "accountId=1&albumType=GROUP&title=Walkers&metaData=%7B%7D&visibility=PUBLIC")
                .get("albumId").getAsLong();
        JsonObject note = annSharesTheGroupWithBob(groupId);
        assertEquals("/groups/" + groupId, note.get("comment").getAsString());
        assertEquals(0, note.getAsJsonArray("attachedAssets").size());
        // the bubble shows the group's title under the time
        Activity chat = AppHost.launch(AppHost.nextStarted(), 20000);
        // Uses endsWith, not equality, because the same text holds the time before the newline.
        assertTrue(AppHost.texts(chat).toString(), AppHost.texts(chat).stream().anyMatch(t -> t.endsWith("\nWalkers")));
    }

    /** Ann, Bob's friend, shares the group into a chat with him from the group's Share menu entry; returns Bob's message. */
    private static JsonObject annSharesTheGroupWithBob(long groupId) throws Exception {
        // Bob is made Ann's friend without approval so that he is listed as a contact on the
        // create screen.
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        AppHost.api("/consumer/friend/request", "accountId=" + ann + "&friendAccountId=" + bob + "&approvalNeeded=false");
        AppHost.logIn("ann@example.com", "secret12");

        // The group's Share menu entry, then the Chat target of the share sheet.
        ProfileGroupsActivity group = (ProfileGroupsActivity) AppHost.launch(ProfileGroupsActivity.calling(AppHost.app(), groupId, false), 20000);
        // Drained after the group screen launches, so the intent read once the sheet is confirmed
        // is the one the share started.
        while (AppHost.nextStarted() != null) {
            // the screens the login started are not part of this test
        }
        // shareGroup is called directly instead of through the menu. The sheet it shows is fetched
        // next as the latest dialog.
        group.shareGroup();
        AppHost.settle(5000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Ticks the switch labelled with the app's chat string, searching the whole view tree of
        // the sheet's window.
        check(sheet.getWindow().getDecorView(), group.getString(R.string.chat));
        sheet.findViewById(R.id.common_list_choice_positive).performClick();
        AppHost.settle(5000);

        Intent share = AppHost.nextStarted();
        Activity create = AppHost.launch(share, 20000);
        AppHost.row(create.findViewById(R.id.rvContacts), "Bob Ray").performClick();
        create.findViewById(R.id.btn_create_chat).performClick();
        AppHost.settle(20000);

        JsonArray chats = AppHost.api("/album/collection/search", "accountId=" + bob + "&filter=SHARED&albumType=chat_single")
                .getAsJsonArray("items");
        // Exactly one single chat is shared with Bob, so the share made no duplicate.
        assertEquals(1, chats.size());
        long chatId = chats.get(0).getAsJsonObject().get("albumId").getAsLong();
        // Takes the first note of that chat, the only message written in it here.
        return AppHost.api("/note/search", "accountId=" + bob + "&notableType=ALBUM&notableId=" + chatId)
                .getAsJsonArray("items").get(0).getAsJsonObject();
    }

    /** Turns on the switch with this label. */
    private static void check(View view, String label) {
        // contentEquals compares the String label with the button's CharSequence text. Every
        // matching switch is checked, not only the first. A CompoundButton whose text does not
        // match is not a ViewGroup, so the search stops at that view.
        if (view instanceof CompoundButton && label.contentEquals(((CompoundButton) view).getText())) {
            ((CompoundButton) view).setChecked(true);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                // Depth-first recursion into each child, in child order.
                check(((android.view.ViewGroup) view).getChildAt(i), label);
            }
        }
    }
}
