/*
 * Creates a group from the groups list's create button, checks what the server stored, then edits
 * the group from its profile. A second test feeds the create form a GIF avatar. Field values are
 * read back through the backend API, where the group's metaData is a JSON string that needs a
 * second parse. The avatar test calls onActivityResult directly, then looks for the uploaded asset
 * and checks the state of the last dialog shown.
 */
package com.belredex.allysian.ui.groups;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsActivity;
import com.belredex.allysian.ui.nearby.NearMeSearchType;
import com.belredex.allysian.ui.nearby.NearbyListConnectionsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the groups screen's create button, a new group is saved with its own category, audience and activity
 * leaderboard in its metadata; its owner edits it from the group's profile.
 */
public class CreateAffiliateGroupTest extends AppTestBase {

    @Test
    public void createButtonSavesANewGroupWithItsCategoryAudienceAndLeaderboard() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // Consumes the intent the login started, so the next nextStarted call returns the create
        // button's intent.
        AppHost.nextStarted();
        Intent groupsMenu = new Intent(AppHost.app(), NearbyListConnectionsActivity.class);
        // Opens the nearby list in groups mode, without the search-type selector and with its app
        // bar.
        groupsMenu.putExtra(NearbyListConnectionsActivity.START_PARAMETERS, NearbyListConnectionsActivity.NearMeStartParameters
                .builder().start().showSearchTypeSelector(false).initialSearch(NearMeSearchType.GROUPS).showAppBar(true).build());
        Activity groups = AppHost.launch(groupsMenu, 20000);
        groups.findViewById(R.id.btnCreateGroups).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(CreateAffiliateGroupActivity.class.getName(), next.getComponent().getClassName());

        Activity create = AppHost.launch(next, 20000);
        ((EditText) create.findViewById(R.id.edtGroupName)).setText("Bay Runners");
        ((EditText) create.findViewById(R.id.edtDescription)).setText("We run along the bay");
        ((EditText) create.findViewById(R.id.edtTagline)).setText("Every Saturday");
        create.findViewById(R.id.tvShare).performClick();
        AppHost.settle(20000);
        assertTrue(create.isFinishing());
        // RESULT_OK tells the screen that opened the form that a group was saved.
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        // MINE with albumType=GROUP limits the search to groups Ann owns, so exactly the new group
        // is expected.
        JsonArray mine = AppHost.api("/album/collection/search", "accountId=" + ann + "&filter=MINE&albumType=GROUP").getAsJsonArray("items");
        assertEquals(1, mine.size());
        JsonObject group = mine.get(0).getAsJsonObject();
        assertEquals("Bay Runners", group.get("title").getAsString());
        assertEquals("We run along the bay", group.get("description").getAsString());
        // metaData arrives as a string holding JSON, so it is parsed into an object before its
        // keys are read.
        JsonObject meta = JsonParser.parseString(group.get("metaData").getAsString()).getAsJsonObject();
        long audienceId = meta.get("albumAudienceId").getAsLong();
        assertTrue(meta.get("groupCategoryId").getAsLong() > 0);
        assertTrue(meta.get("groupLeaderboardId").getAsLong() > 0);
        // The rank type embeds the album id: for albumId 42 it is "group_42_Usage_Detail_Loaded".
        assertEquals("group_" + group.get("albumId").getAsLong() + "_Usage_Detail_Loaded", meta.get("groupRankType").getAsString());

        // Edit: the owner's Edit on the group's profile opens the same form filled in; a new name is saved.
        long albumId = group.get("albumId").getAsLong();
        Activity profile = AppHost.launch(ProfileGroupsActivity.calling(AppHost.app(), albumId, false), 20000);
        // Ann created this group, so its profile offers her the edit control.
        profile.findViewById(R.id.user_details_edit).performClick();
        Activity edit = AppHost.launch(AppHost.nextStarted(), 20000);
        EditText name = edit.findViewById(R.id.edtGroupName);
        assertEquals("Bay Runners", name.getText().toString());
        name.setText("Bay Runners Club");
        edit.findViewById(R.id.tvShare).performClick();
        AppHost.settle(20000);
        assertTrue(edit.isFinishing());
        JsonObject edited = AppHost.api("/album/get", "accountId=" + ann + "&albumId=" + albumId);
        assertEquals("Bay Runners Club", edited.get("title").getAsString());
        // Saving the edit must keep the audience created with the group instead of making a new
        // one.
        assertEquals(audienceId, JsonParser.parseString(edited.get("metaData").getAsString()).getAsJsonObject().get("albumAudienceId").getAsLong());
    }

    @Test
    public void aGifAvatarPickedForANewGroupUploadsAndClosesTheProgress() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();
        CreateAffiliateGroupActivity create = (CreateAffiliateGroupActivity) AppHost.launch(
                CreateAffiliateGroupActivity.buildIntent(AppHost.app(), false, null), 20000);
        File gif = new File(AppHost.app().getCacheDir(), "avatar.gif");
        // Only the six-byte GIF89a header is written, since the test checks the upload by file
        // name, not by image content.
        Files.write(gif.toPath(), "GIF89a".getBytes(StandardCharsets.US_ASCII));

        // as ChooseAvatarActivity answers the avatar dialog's "choose avatar" (request 100) with a GIF
        create.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("selectedMedia", gif.getAbsolutePath()));
        // The checks below depend on work that the delivered result starts, so they wait on this
        // settle.
        AppHost.settle(20000);

        boolean uploaded = false;
        for (JsonElement item : AppHost.api("/asset/search", "accountId=" + ann).getAsJsonArray("items")) {
            JsonElement caption = item.getAsJsonObject().get("caption");
            // Sets the flag if any asset has a non-null caption ending in ".gif"; missing and
            // JSON-null captions are skipped.
            uploaded |= caption != null && !caption.isJsonNull() && caption.getAsString().endsWith(".gif");
        }
        assertTrue(uploaded);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(progress), progress instanceof ProgressDialog);
        // The latest dialog must be the upload's ProgressDialog, and it must be dismissed once the
        // upload has finished.
        assertFalse(progress.isShowing());
    }
}
