/*
 * Each test logs in, launches a notification screen as the starting context, then feeds link
 * strings to NavigationDLHelper.parseDLData and reads each resulting intent back with
 * AppHost.nextStarted. A null target makes the helper start the screen itself. A supplied tab
 * intent only receives the extras, and nothing is started. Links of an unknown shape are classed
 * UNDEFINED, start nothing and leave the screen running.
 */
package com.belredex.allysian.utils;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.ui.groups.GroupMembersActivity;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsActivity;
import com.belredex.allysian.ui.nearby.NearbyListConnectionsActivity;
import com.belredex.allysian.ui.notification.NotificationActivity;
import com.belredex.allysian.ui.user.profile.friends.FriendsActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * A link tapped in the app (a dashboard item, an ad, a chat message) opens the screen it names; in a tab's
 * intent it only sets the extras; an unknown link opens nothing.
 */
public class DeepLinkTest extends AppTestBase {

    @Test
    public void linksOpenTheScreensTheyName() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // Takes the intent started by the login so that each later nextStarted returns only what a
        // link started.
        AppHost.nextStarted();
        Activity screen = AppHost.launch(new Intent(AppHost.app(), NotificationActivity.class), 20000);

        NavigationDLHelper.parseDLData(screen, "https://allysian.example/groups/12", null);
        Intent group = AppHost.nextStarted();
        assertEquals(ProfileGroupsActivity.class.getName(), group.getComponent().getClassName());
        // The number after /groups/ becomes a long extra, so /groups/12 gives 12L. The default 0
        // makes a missing extra fail the check.
        assertEquals(12L, group.getLongExtra(ProfileGroupsActivity.ARG_GROUP_ID, 0));

        NavigationDLHelper.parseDLData(screen, "https://allysian.example/groups/12/members/2", null);
        Intent members = AppHost.nextStarted();
        assertEquals(GroupMembersActivity.class.getName(), members.getComponent().getClassName());
        assertEquals(12L, members.getLongExtra(GroupMembersActivity.EXTRA_ALBUM_ID, 0));
        // For /groups/12/members/2, the group id 12 goes into the album-id extra and the starting
        // tab is PENDING. The default -1 differs from every ordinal.
        assertEquals(GroupMembersActivity.GroupMembersTabType.PENDING.ordinal(), members.getIntExtra(GroupMembersActivity.EXTRA_STARTING_TAB, -1));

        NavigationDLHelper.parseDLData(screen, "https://allysian.example/profile/" + ann, null);
        Intent profile = AppHost.nextStarted();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The user id travels as a string extra, so it is compared with String.valueOf of the
        // created account id.
        assertEquals(String.valueOf(ann), profile.getStringExtra(ProfileActivity.ARG_USER_ID));

        // A bare keyword with no scheme or host also resolves to a screen.
        NavigationDLHelper.parseDLData(screen, "near_me", null);
        assertEquals(NearbyListConnectionsActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        // A tab's content intent only gets the extras.
        Intent tab = new Intent(screen, ProfileGroupsActivity.class);
        NavigationDLHelper.parseDLData(screen, "https://allysian.example/groups/7", tab);
        // The extra is read under the literal key "groupId" on the supplied intent itself.
        assertEquals(7L, tab.getLongExtra("groupId", 0));
        // A null here shows that no activity was started for the tab case.
        assertNull(AppHost.nextStarted());

        assertEquals(NavigationDLHelper.DLType.UNDEFINED, NavigationDLHelper.getDlObject("https://allysian.example/unknown/3").type);
        NavigationDLHelper.parseDLData(screen, "https://allysian.example/unknown/3", null);
        assertNull(AppHost.nextStarted());
        // An unknown link must leave the current screen open as well as start nothing.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void pendingFriendsLinkOpensTheFriendRequestsTab() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();
        Activity screen = AppHost.launch(new Intent(AppHost.app(), NotificationActivity.class), 20000);

        NavigationDLHelper.parseDLData(screen, "https://allysian.example/pendingFriends/5", null);
        Intent friends = AppHost.nextStarted();
        // Checked first so that a missing intent fails here rather than with a null dereference on
        // getComponent.
        assertNotNull(friends);
        assertEquals(FriendsActivity.class.getName(), friends.getComponent().getClassName());
        // The friend-requests tab is index 1. The default -1 makes a missing extra fail.
        assertEquals(1, friends.getIntExtra(FriendsActivity.EXTRA_STARTING_TAB, -1));
    }
}
