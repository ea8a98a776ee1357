/*
 * Drives the profile screen against the test backend. It covers the shown name and counters,
 * follow, friend request and block, the view of one's own profile, and the admin dialogs that
 * grant planet admin and deactivate a user. Most tests build accounts through the API, log in,
 * launch ProfileActivity for the target, click views and wait with settle. They then query the
 * server to confirm the change. openBobsProfile sets the ann and bob fields, so the follow test
 * can read them only after calling it.
 */
package com.belredex.allysian.ui.user.profile;

import android.app.Activity;
import android.widget.TextView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** View a user's profile; follow, friend or block the user; admin actions on the user. */
public class ProfileActivityTest extends AppTestBase {

    /**
     * Set by openBobsProfile; until it runs, this and bob hold the default zero.
     */
    private long ann;
    private long bob;

    /** Ann, logged in, opens Bob's profile as Navigator.openUserProfile does. */
    private Activity openBobsProfile() throws Exception {
        ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        long cat = AppHost.createAccount("cat@example.com", "secret12", "Cat Kim", true);
        // Cat follows Bob, so Bob starts with one follower; the follow test expects 2 once Ann
        // follows too.
        AppHost.api("/consumer/connection/add", "accountId=" + cat + "&connectionAccountId=" + bob + "&isFollowing=true");
        // Two activity albums for Bob; the profile's action stat is expected to read 2 from these.
        for (int i = 0; i < 2; i++) {
            AppHost.api("/album/create", "accountId=" + bob + "&albumType=activity&title=Morning+run");
        }
        AppHost.logIn("ann@example.com", "secret12");
        // Drains the intents started by login so later nextStarted calls return only what the
        // profile starts.
        while (AppHost.nextStarted() != null) { }
        return AppHost.launch(ProfileActivity.calling(AppHost.app(), String.valueOf(bob), false), 20000);
    }

    /**
     * Scans the FOLLOWING connections the server returns for from, and reports whether any has to
     * as its connectionAccountId; an empty array gives false.
     */
    private static boolean following(long from, long to) throws Exception {
        for (com.google.gson.JsonElement c : AppHost.api("/consumer/connection/get", "accountId=" + from + "&filter=FOLLOWING").getAsJsonArray("connections")) {
            if (c.getAsJsonObject().get("connectionAccountId").getAsLong() == to) return true;
        }
        return false;
    }

    @Test
    public void profileShowsTheUserAndTheirFollowers() throws Exception {
        Activity profile = openBobsProfile();
        List<String> texts = AppHost.texts(profile);
        assertTrue(texts.toString(), texts.contains("Bob Ray"));
        assertEquals("1", ((TextView) profile.findViewById(R.id.followersCount)).getText().toString());
        // The action stats of the white label, filled from Bob's ranks: his 2 posts.
        assertEquals("2", ((TextView) profile.findViewById(R.id.txtActionsStatsBrain)).getText().toString());

        // Tapping the follower count is expected to open the contacts screen.
        profile.findViewById(R.id.followersCount).performClick();
        assertEquals("com.belredex.allysian.ui.contacts.ContactsActivity", AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void myOwnProfileIsNotShownAsBlocked() throws Exception {
        // A local ann hides the field here, since this test builds its own account and does not
        // call openBobsProfile.
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        while (AppHost.nextStarted() != null) { }
        // the server leaves the relation flags out of one's own profile
        Activity profile = AppHost.launch(ProfileActivity.calling(AppHost.app(), String.valueOf(ann), false), 20000);
        // The unblock button hidden and the navigation menu shown mark the profile as the user's
        // own and not blocked, even though the relation flags are absent.
        assertEquals(android.view.View.GONE, profile.findViewById(R.id.btnUnblock).getVisibility());
        assertEquals(android.view.View.VISIBLE, profile.findViewById(R.id.llNavigationMenu).getVisibility());
    }

    @Test
    public void followThenFriendRequestThenBlock() throws Exception {
        Activity profile = openBobsProfile();

        // Each action is followed by settle so its request finishes before the server is queried,
        // and the server state is then checked against the button text and counter.
        profile.findViewById(R.id.btnFollow).performClick();
        AppHost.settle(10000);
        assertTrue(following(ann, bob));
        assertEquals("FOLLOWING", ((TextView) profile.findViewById(R.id.btnFollow)).getText().toString());
        // One follower from Cat plus Ann's new follow.
        assertEquals("2", ((TextView) profile.findViewById(R.id.followersCount)).getText().toString());

        profile.findViewById(R.id.llFriendMenu).performClick();
        AppHost.settle(10000);
        // The request appears as pending on Bob's side with Ann as the connection, so only the
        // first entry is checked.
        JsonObject pending = AppHost.api("/consumer/connection/get", "accountId=" + bob + "&filter=PENDING");
        assertEquals(ann, pending.getAsJsonArray("connections").get(0).getAsJsonObject().get("connectionAccountId").getAsLong());

        profile.findViewById(R.id.llBlockUser).performClick();
        AppHost.settle(10000);
        JsonObject blocked = AppHost.api("/consumer/connection/get", "accountId=" + ann + "&filter=BLOCKED");
        assertEquals(bob, blocked.getAsJsonArray("connections").get(0).getAsJsonObject().get("connectionAccountId").getAsLong());
        // Blocking also ends Ann's follow of Bob.
        assertTrue(!following(ann, bob));
        assertEquals(android.view.View.VISIBLE, profile.findViewById(R.id.btnUnblock).getVisibility());
    }

    @Test
    public void adminGrantsPlanetAdminThenDeactivatesTheUser() throws Exception {
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        // the app owner (an executive account of the seed) sets a password through the reset mail, then logs in
        AppHost.api("/account/passwordreset/request", "email=team@allysian.example");
        // backend.outbox lists the mails the test backend has sent; the last one is the reset mail
        // just requested.
        List<JsonObject> mails = backend.outbox();
        String link = mails.get(mails.size() - 1).get("body").getAsString();
        // The link is cut from its first http, and its placeholder is replaced with owner123, so
        // opening it sets that password for the owner; the response body is not read.
        new java.net.URL(link.substring(link.indexOf("http")).replace("<new password>", "owner123")).openStream().close();
        AppHost.logIn("team@allysian.example", "owner123");
        while (AppHost.nextStarted() != null) { }
        Activity profile = AppHost.launch(ProfileActivity.calling(AppHost.app(), String.valueOf(bob), false), 20000);

        // Each admin action opens a dialog and then a confirmation dialog, so getLatestDialog is
        // read again after every click.
        profile.findViewById(R.id.user_details_admin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.user_admin_give_access_planet_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.give_access_give_access).performClick();
        AppHost.settle(10000);
        // The role is read back from the server API rather than from the screen.
        assertTrue(AppHost.serverApi("getAdminRole?user_id=" + bob, null).get("admin_planet").getAsBoolean());

        profile.findViewById(R.id.user_details_admin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.user_admin_deactivate_user_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deactivate_access_deactivate).performClick();
        AppHost.settle(10000);
        // Deactivation both closes the profile and leaves the account inactive on the server.
        assertTrue(profile.isFinishing());
        assertFalse(AppHost.api("/account/profile/get", "accountId=" + bob).get("active").getAsBoolean());
    }
}
