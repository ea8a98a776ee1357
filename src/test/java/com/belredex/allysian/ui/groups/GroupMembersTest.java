/*
 * Drives GroupMembersActivity as the owner of a group whose members are set up through the
 * backend. Bob creates the group. An account added through permissions/add with only its own id
 * shows in the pending tab, while one that Bob adds with read, write and add rights is a member
 * outright. Tests approve, select and remove through row buttons found by row, and check
 * membership on the server with member.
 */
package com.belredex.allysian.ui.groups;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The group owner lets a pending member in and removes a member. */
public class GroupMembersTest extends AppTestBase {

    @Test
    public void ownerApprovesARequestAndRemovesAMember() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        long carl = AppHost.createAccount("carl@example.com", "secret12", "Carl Day", true);
        long runners = AppHost.api("/album/create", "accountId=" + bob + "&title=Bay+Runners&albumType=GROUP&visibility=PUBLIC")
                .get("albumId").getAsLong();
        // Ann adds herself with no rights, which the pending tab lists as a join request.
        AppHost.api("/permissions/add", "accountId=" + ann + "&permissionableType=ALBUM&permissionableId=" + runners);
        // Bob adds Carl as a connection with read, write and add, which makes Carl a member, so he
        // must not appear among the pending requests.
        AppHost.api("/permissions/add", "accountId=" + bob + "&permissionableType=ALBUM&permissionableId=" + runners
                + "&connectionAccountIds=" + carl + "&read=true&write=true&add=true");
        AppHost.logIn("bob@example.com", "secret12");
        AppHost.nextStarted();

        Activity members = AppHost.launch(GroupMembersActivity.calling(AppHost.app(), runners, null,
                GroupMembersActivity.GroupMembersTabType.PENDING), 20000);
        List<String> pending = AppHost.texts(members);
        assertTrue(pending.toString(), pending.contains("Ann Lee") && !pending.contains("Carl Day"));
        row(members, "Ann Lee").findViewById(R.id.btnApprove).performClick();
        AppHost.settle(10000);
        assertTrue(member(ann, runners));

        members.findViewById(R.id.rbMembers).performClick();
        AppHost.settle(10000);
        List<String> all = AppHost.texts(members);
        assertTrue(all.toString(), all.contains("Bob Ray") && all.contains("Ann Lee") && all.contains("Carl Day"));
        // The owner must be listed once, not repeated as a member entry.
        assertEquals(all.toString(), 1, java.util.Collections.frequency(all, "Bob Ray"));
        row(members, "Carl Day").findViewById(R.id.layoutDelete).performClick();
        AppHost.settle(10000);
        // Checked on the server first and then on the list, so both the stored membership and the
        // visible row must be gone.
        assertFalse(member(carl, runners));
        assertFalse(AppHost.texts(members).contains("Carl Day"));
    }

    @Test
    public void acceptAllApprovesOnlyTheSelectedRequests() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        long dan = AppHost.createAccount("dan@example.com", "secret12", "Dan Fox", true);
        long runners = AppHost.api("/album/create", "accountId=" + bob + "&title=Bay+Runners&albumType=GROUP&visibility=PUBLIC")
                .get("albumId").getAsLong();
        AppHost.api("/permissions/add", "accountId=" + ann + "&permissionableType=ALBUM&permissionableId=" + runners);
        AppHost.api("/permissions/add", "accountId=" + dan + "&permissionableType=ALBUM&permissionableId=" + runners);
        AppHost.logIn("bob@example.com", "secret12");
        AppHost.nextStarted();

        Activity members = AppHost.launch(GroupMembersActivity.calling(AppHost.app(), runners, null,
                GroupMembersActivity.GroupMembersTabType.PENDING), 20000);
        ((CompoundButton) row(members, "Ann Lee").findViewById(R.id.rbSelected)).setChecked(true);
        // Only Ann was ticked; Dan stays unticked, so accept-all must leave him pending.
        members.findViewById(R.id.tvAcceptAll).performClick();
        AppHost.settle(10000);
        assertTrue(member(ann, runners));
        assertFalse(member(dan, runners));
    }

    /**
     * Reads the albumMember flag from the album as the given account sees it.
     */
    private static boolean member(long account, long album) throws Exception {
        return AppHost.api("/album/get", "accountId=" + account + "&albumId=" + album).get("albumMember").getAsBoolean();
    }

    /**
     * Scans only the list's current child views, so a row scrolled out of view is not found. Names
     * are trimmed before comparing, and a missing row fails the test.
     */
    private static View row(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.recyclerUsers);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tvName = list.getChildAt(i).findViewById(R.id.tvName);
            if (tvName != null && tvName.getText().toString().trim().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row " + name);
    }
}
