/*
 * Exercises the friends screen on its pending and blocked tabs: accepting a request, unblocking a
 * user, and loading a second page of the blocked list. Each test seeds relations through the API,
 * logs Ann in, and launches FriendsActivity on the tab picked by a tab position constant. It then
 * acts on a row found by its shown name, waits with settle, and checks both the screen and the
 * server's connection list.
 */
package com.belredex.allysian.ui.user.profile.friends;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Manage friends (friends, pending, blocked). */
public class FriendsActivityTest extends AppTestBase {

    @Test
    public void acceptingAPendingRequestMakesUsFriends() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        // Bob asks Ann, so the request lands in Ann's pending tab.
        AppHost.api("/consumer/friend/request", "accountId=" + bob + "&friendAccountId=" + ann);
        AppHost.logIn("ann@example.com", "secret12");
        while (AppHost.nextStarted() != null) { }

        Activity friends = AppHost.launch(FriendsActivity.calling(AppHost.app(), FriendsActivity.TAB_POSITION_PENDING), 20000);
        // Finds the row of the pending list that shows Bob's name; a null row fails the next
        // check, with the screen's texts as the message.
        View row = AppHost.row((ViewGroup) friends.findViewById(R.id.rvPendingList), "Bob Ray");
        assertNotNull(AppHost.texts(friends).toString(), row);
        row.findViewById(R.id.tvAccept).performClick();
        AppHost.settle(10000);

        // The accepted request leaves the pending list.
        assertFalse(AppHost.texts(friends).contains("Bob Ray"));
        JsonObject mine = AppHost.api("/consumer/connection/get", "accountId=" + ann + "&filter=FRIENDS");
        assertEquals(bob, mine.getAsJsonArray("connections").get(0).getAsJsonObject().get("connectionAccountId").getAsLong());

        // Switching to the friends tab loads it, and that list must now show Bob.
        friends.findViewById(R.id.rbFriends).performClick();
        AppHost.settle(10000);
        assertTrue(AppHost.texts(friends).toString(), AppHost.texts(friends).contains("Bob Ray"));
    }

    @Test
    public void unblockingTakesTheUserOffMyBlockedList() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long cat = AppHost.createAccount("cat@example.com", "secret12", "Cat Kim", true);
        // A block made directly, without any earlier follow or friendship.
        AppHost.api("/consumer/connection/add", "accountId=" + ann + "&connectionAccountId=" + cat + "&isBlocked=true");
        AppHost.logIn("ann@example.com", "secret12");
        while (AppHost.nextStarted() != null) { }

        Activity friends = AppHost.launch(FriendsActivity.calling(AppHost.app(), FriendsActivity.TAB_POSITION_BLOCKED), 20000);
        View row = AppHost.row((ViewGroup) friends.findViewById(R.id.rvBlockedList), "Cat Kim");
        assertNotNull(AppHost.texts(friends).toString(), row);
        row.findViewById(R.id.tvUnblock).performClick();
        AppHost.settle(10000);

        assertFalse(AppHost.texts(friends).contains("Cat Kim"));
        JsonObject blocked = AppHost.api("/consumer/connection/get", "accountId=" + ann + "&filter=BLOCKED");
        // Zero entries confirm the unblock reached the server and not only the screen.
        assertEquals(0, blocked.getAsJsonArray("connections").size());
    }

    @Test
    public void scrollingToTheEndOfMyBlockedListAddsTheNextPage() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        // 101 blocked users, one more than the first page of 100 checked below, so exactly one row
        // is left for the second page.
        for (int i = 1; i <= 101; i++) {
            long user = AppHost.createAccount(String.format("u%03d@example.com", i), "secret12", String.format("User %03d", i), false);
            AppHost.api("/consumer/connection/add", "accountId=" + ann + "&connectionAccountId=" + user + "&isBlocked=true");
        }
        AppHost.logIn("ann@example.com", "secret12");
        while (AppHost.nextStarted() != null) { }

        Activity friends = AppHost.launch(FriendsActivity.calling(AppHost.app(), FriendsActivity.TAB_POSITION_BLOCKED), 20000);
        RecyclerView list = friends.findViewById(R.id.rvBlockedList);
        // Counts are taken from the adapter wrapped inside the endless adapter.
        RecyclerView.Adapter rows = ((EndlessRecyclerAdapterContacts) list.getAdapter()).getWrappedAdapter();
        assertEquals(100, rows.getItemCount());
        // Scrolling to the outer adapter's last position reaches the end of the list, which is
        // expected to load the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.settle(10000);

        // the first page stays and the second (User 101 only) follows it
        assertEquals(101, rows.getItemCount());
        assertNotNull(AppHost.row(list, "User 101"));
        // Scrolling back to the top checks that the first page was kept and not replaced by the
        // second.
        list.scrollToPosition(0);
        AppHost.settle(5000);
        assertNotNull(AppHost.row(list, "User 001"));
    }
}
