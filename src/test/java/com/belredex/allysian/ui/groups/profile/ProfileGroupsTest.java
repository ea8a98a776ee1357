/*
 * Ann opens Bob's public group profile and sees its title, its description and a visible join
 * control. She taps it and gets a toast, after which the server shows her request as pending but
 * not yet as a member.
 */
package com.belredex.allysian.ui.groups.profile;

import android.app.Activity;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A group's profile shows the group, and Join asks to join it (a pending request until an admin lets me in). */
public class ProfileGroupsTest extends AppTestBase {

    @Test
    public void groupProfileShowsTheGroupAndJoinSendsARequest() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        // The description is set at creation, so the profile has a second text to show.
        long runners = AppHost.api("/album/create", "accountId=" + bob + "&title=Bay+Runners&albumType=GROUP&visibility=PUBLIC"
                + "&description=We+run+along+the+bay").get("albumId").getAsLong();
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        Activity group = AppHost.launch(ProfileGroupsActivity.calling(AppHost.app(), runners, false), 20000);
        List<String> texts = AppHost.texts(group);
        assertTrue(texts.toString(), texts.contains("Bay Runners") && texts.contains("We run along the bay"));
        // Ann is not a member, and the join control is visible to her.
        assertEquals(android.view.View.VISIBLE, group.findViewById(R.id.llGroupMenu).getVisibility());

        group.findViewById(R.id.llGroupMenu).performClick();
        AppHost.settle(10000);
        assertEquals("Group join request sent!", AppHost.toast());
        JsonObject seenByAnn = AppHost.api("/album/get", "accountId=" + ann + "&albumId=" + runners);
        assertTrue(seenByAnn.get("pendingAlbumMember").getAsBoolean());
        // Pending and member are separate flags, and a sent request sets only the first.
        assertFalse(seenByAnn.get("albumMember").getAsBoolean());
    }
}
