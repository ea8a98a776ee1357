/*
 * Checks which groups the groups screen, opened the way the side menu opens it, shows for a
 * signed-in viewer. The test seeds three groups through the API (another account's public and
 * private groups and the viewer's own private one), signs in, sets a location and launches the
 * screen. It then reads the visible texts under the default filter, switches to "Mine" and back,
 * waiting after each switch for the reload, and taps a group to check that the started intent
 * targets the group profile with that group's id.
 */
package com.belredex.allysian.ui.nearby;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The groups screen (here as the side menu opens it) lists all groups I can see (public, mine, shared), "Mine" narrows them, a tap opens the group. */
public class NearbyGroupsTest extends AppTestBase {

    @Test
    public void groupsTabListsAllAndMineAndOpensAGroup() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        // The public group's album id is kept because the tapped row must pass exactly this id to
        // the profile.
        long runners = AppHost.api("/album/create", "accountId=" + bob + "&title=Bay+Runners&albumType=GROUP&visibility=PUBLIC"
                + "&latitude=37.79&longitude=-122.39").get("albumId").getAsLong();
        // Another account's private group, which the viewer is not in, so the list must leave it
        // out.
        AppHost.api("/album/create", "accountId=" + bob + "&title=Bob+Family&albumType=GROUP&visibility=PRIVATE"
                + "&latitude=37.79&longitude=-122.39");
        AppHost.api("/album/create", "accountId=" + ann + "&title=Book+Club&albumType=GROUP&visibility=PRIVATE"
                + "&latitude=37.78&longitude=-122.40");
        AppHost.logIn("ann@example.com", "secret12");
        // The intent the login started is taken here, so the later nextStarted reads the one the
        // tap starts.
        AppHost.nextStarted();
        AppHost.setLocation(37.7937, -122.3965);

        // The location is within about a mile of every group's coordinates.
        Activity groups = AppHost.launch(NearbyTabs.menu(NearMeSearchType.GROUPS), 20000);
        List<String> all = AppHost.texts(groups);
        assertTrue(all.toString(), all.contains("Bay Runners") && all.contains("Book Club"));
        assertFalse(all.contains("Bob Family"));

        groups.findViewById(R.id.rbMine).performClick();
        // Waits for the filtered reload before the texts are read; without it the old list would
        // still be shown.
        AppHost.settle(10000);
        List<String> mine = AppHost.texts(groups);
        assertTrue(mine.toString(), mine.contains("Book Club") && !mine.contains("Bay Runners"));

        // Back to "All" so the other account's public group is listed again and can be tapped.
        groups.findViewById(R.id.rbAll).performClick();
        AppHost.settle(10000);
        AppHost.tap(groups, "Bay Runners");
        Intent next = AppHost.nextStarted();
        assertEquals(ProfileGroupsActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to 0 when absent, which cannot equal a created id, so a missing extra
        // fails here.
        assertEquals(runners, next.getLongExtra(ProfileGroupsActivity.ARG_GROUP_ID, 0));
    }
}
