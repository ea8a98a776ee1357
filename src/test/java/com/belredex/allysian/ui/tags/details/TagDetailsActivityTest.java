/*
 * Builds Ann's tag on the server through createNewTag, mirrors it in a local Tags object, and
 * opens the details screen with it and a one-item list, as the tag menu would. From there the
 * tests rename the tag through the edit screen, delete it through the private-tags manager, refuse
 * an empty name, and add a contact from the contacts list. Each test checks the server with
 * getTagsWithMe between Ann and another account rather than checking the screen.
 */
package com.belredex.allysian.ui.tags.details;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.tags.manager.EditPrivateTagsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Manage a private contact tag (view who has it, rename it, delete it). The tag is one Ann made on the legacy
 * server; the app no longer lists such tags itself (TagsDataRepository.getTags answers an empty list), so the test
 * opens the tag screens with it as the tag menu does.
 */
public class TagDetailsActivityTest extends AppTestBase {

    /**
     * Set by bookClubOfAnn and read by each test for its server checks.
     */
    private long ann, bob;
    private Tags tag;

    /** Ann's private tag "Book club" holding Bob, opened as the tag menu opens a tag. */
    private Activity bookClubOfAnn() throws Exception {
        ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        AppHost.logIn("ann@example.com", "secret12");
        while (AppHost.nextStarted() != null) { }
        // The response's tag.tag_id becomes the local tag's id, which ties the screens to the
        // server record.
        JsonObject made = AppHost.serverApi("createNewTag?user_id=" + ann, "{\"title\":\"Book club\",\"users\":[" + bob + "]}");
        tag = new Tags();
        tag.tagId = made.getAsJsonObject("tag").get("tag_id").getAsLong();
        tag.title = "Book club";
        tag.type = "tag";
        tag.tag_category = new Tags.TagCategory();
        List<Tags> mine = new ArrayList<>(Collections.singletonList(tag));
        // Navigator.openTagDetails(activity, tag, privateTags, false)
        Activity details = AppHost.launch(new Intent(AppHost.app(), TagDetailsActivity.class)
                .putExtra("arg_tag_obj", Parcels.wrap(tag)).putExtra("arg_list_tag_obj", Parcels.wrap(mine)).putExtra("is_profile", false), 20000);
        // Confirms the screen has loaded the tag's member before any test acts on it.
        assertTrue(AppHost.texts(details).toString(), AppHost.texts(details).contains("Bob Ray"));
        return details;
    }

    @Test
    public void privateTagShowsItsContactsIsRenamedAndDeleted() throws Exception {
        Activity details = bookClubOfAnn();

        details.findViewById(R.id.txtEdit).performClick();
        // The details screen starts the edit screen for a result, so the intent is taken from
        // Robolectric and launched by hand.
        Activity edit = AppHost.launch(shadowOf(details).getNextStartedActivityForResult().intent, 20000);
        ((EditText) edit.findViewById(R.id.txtEditTag)).setText("Readers");
        AppHost.settle(1000);
        edit.findViewById(R.id.txtDone).performClick();
        AppHost.settle(10000);
        // The first tag shared between Ann and Bob now carries the new title.
        assertEquals("Readers", AppHost.serverApi("getTagsWithMe?user_id=" + ann + "&other_user_id=" + bob, null)
                .getAsJsonArray("results").get(0).getAsJsonObject().get("title").getAsString());

        // Edit on the tag menu: Navigator.openEditPrivateTags(activity, privateTags)
        tag.title = "Readers";
        Activity manager = AppHost.launch(new Intent(AppHost.app(), EditPrivateTagsActivity.class)
                .putExtra("arg_tag_obj", Parcels.wrap(new ArrayList<>(Collections.singletonList(tag)))), 20000);
        AppHost.tap(manager, "Readers");
        AppHost.settle(1000);
        manager.findViewById(R.id.txtDelete).performClick();
        // the confirmation dialog: its negative button deletes
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle(10000);
        // No shared tag is left between Ann and Bob.
        assertEquals(0, AppHost.serverApi("getTagsWithMe?user_id=" + ann + "&other_user_id=" + bob, null).getAsJsonArray("results").size());
    }

    @Test
    public void emptyTagNameKeepsTheEditScreenOpen() throws Exception {
        Activity details = bookClubOfAnn();

        details.findViewById(R.id.txtEdit).performClick();
        Activity edit = AppHost.launch(shadowOf(details).getNextStartedActivityForResult().intent, 20000);
        ((EditText) edit.findViewById(R.id.txtEditTag)).setText("");
        AppHost.settle(1000);
        edit.findViewById(R.id.txtDone).performClick();
        AppHost.settle(5000);

        // the name's error is shown and the screen stays for a valid name
        assertFalse(edit.isFinishing());
        assertEquals(edit.getString(R.string.add_new_tag_empty_name), String.valueOf(((EditText) edit.findViewById(R.id.txtEditTag)).getError()));
        // The server still holds the old title, so the empty name never took effect.
        assertEquals("Book club", AppHost.serverApi("getTagsWithMe?user_id=" + ann + "&other_user_id=" + bob, null)
                .getAsJsonArray("results").get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void contactIsAddedToTheTagFromItsContactList() throws Exception {
        Activity details = bookClubOfAnn();
        // Cat is created after the details screen is open, so she cannot be in the tag yet.
        long cat = AppHost.createAccount("cat@example.com", "secret12", "Cat Kim", true);
        // With approvalNeeded=false, Bob and Cat are Ann's contacts by the time the list loads.
        AppHost.api("/consumer/friend/request", "accountId=" + ann + "&friendAccountId=" + bob + "&approvalNeeded=false");
        AppHost.api("/consumer/friend/request", "accountId=" + ann + "&friendAccountId=" + cat + "&approvalNeeded=false");

        details.findViewById(R.id.fab).performClick();
        Activity contacts = AppHost.launch(shadowOf(details).getNextStartedActivityForResult().intent, 20000);
        // The contacts list loads after launch, so the test waits for Cat's name before tapping
        // it.
        AppHost.awaitText(contacts, "Cat Kim", 20000);
        AppHost.tap(contacts, "Cat Kim");
        contacts.findViewById(R.id.txtDone).performClick();
        AppHost.settle(10000);

        // Cat now shares "Book club" with Ann, so the picked contact was added.
        assertEquals("Book club", AppHost.serverApi("getTagsWithMe?user_id=" + ann + "&other_user_id=" + cat, null)
                .getAsJsonArray("results").get(0).getAsJsonObject().get("title").getAsString());
    }
}
