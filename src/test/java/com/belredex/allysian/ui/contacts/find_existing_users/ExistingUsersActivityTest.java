/*
 * Drives the existing-users picker in its two modes, then checks the backend. pickBob logs Ann in,
 * opens the screen with an empty contacts list and the given mode, searches "Bob", ticks Bob Ray's
 * row and taps Done. Each test then asserts that the screen finished and asks the server for the
 * connection that mode should create. Any account other than Ann's must exist before pickBob runs,
 * because the search happens inside it.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Find existing users and add them as contacts or send them friend requests. */
public class ExistingUsersActivityTest extends AppTestBase {

    /**
     * Ann's account id, set by pickBob and read by the first test to query her contacts.
     */
    private long ann;

    /** Searches "Bob" on the screen opened in the given mode, ticks Bob and taps Done. */
    private Activity pickBob(String mode) throws Exception {
        ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // Pops every intent started so far (the login's), so nothing stale is queued when the
        // picker opens.
        while (AppHost.nextStarted() != null) { }
        // as Navigator.openExistingUser builds it (from the Contacts fab or the Friends add button)
        Activity screen = AppHost.launch(new Intent(AppHost.app(), ExistingUsersActivity.class)
                .putStringArrayListExtra("contacts", new ArrayList<>()).putExtra("extra_api_selection", mode), 20000);
        ((EditText) screen.findViewById(R.id.edtSearch)).setText("Bob");
        // The search result must be on screen before the row lookup below, so the test settles
        // first.
        AppHost.settle(10000);
        AppHost.row((ViewGroup) screen.findViewById(R.id.recyclerUsers), "Bob Ray").performClick();
        screen.findViewById(R.id.txtDone).performClick();
        // Done's server call and the screen's finish complete asynchronously, so the caller's
        // checks wait on this settle.
        AppHost.settle(10000);
        return screen;
    }

    @Test
    public void pickedUserBecomesMyContact() throws Exception {
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        // Cat Kim also exists but does not match "Bob", so the size check below shows that only
        // the ticked user became a contact.
        AppHost.createAccount("cat@example.com", "secret12", "Cat Kim", true);
        Activity screen = pickBob("api_connection_add");
        assertTrue(screen.isFinishing());

        JsonObject contacts = AppHost.api("/consumer/connection/get", "accountId=" + ann + "&filter=CONTACT");
        assertEquals(1, contacts.getAsJsonArray("connections").size());
        assertEquals(bob, contacts.getAsJsonArray("connections").get(0).getAsJsonObject().get("connectionAccountId").getAsLong());
    }

    @Test
    public void pickedUserGetsMyFriendRequest() throws Exception {
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        Activity screen = pickBob("api_friend_request");
        assertTrue(screen.isFinishing());
        assertEquals("Friend request sent!", AppHost.toast());

        // The request is pending on Bob's side, so it is queried with his account id, and its
        // display name is the sender's.
        JsonObject pending = AppHost.api("/consumer/connection/get", "accountId=" + bob + "&filter=PENDING");
        assertEquals(1, pending.getAsJsonArray("connections").size());
        assertEquals("Ann Lee", pending.getAsJsonArray("connections").get(0).getAsJsonObject().get("display").getAsString());
    }
}
