/*
 * Opens the contacts screen as Ann and checks what each tab lists, and that a search narrows the
 * list. Connections are set through the API: Bob follows Ann and Ann follows Cat in one test, and
 * Bob is Ann's contact in the other. The list reloads after the search box's debounce, so the
 * tests wait for the expected text, with awaitText or a polling loop, instead of a fixed settle.
 */
package com.belredex.allysian.ui.contacts;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Browse my contacts, followers or following. */
public class ContactsActivityTest extends AppTestBase {

    @Test
    public void followersAndFollowingTabsListWhoFollowsAndWhomIFollow() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        long cat = AppHost.createAccount("cat@example.com", "secret12", "Cat Kim", true);
        // Bob follows Ann, making him her follower; Ann follows Cat, putting Cat in her following.
        AppHost.api("/consumer/connection/add", "accountId=" + bob + "&connectionAccountId=" + ann + "&isFollowing=true");
        AppHost.api("/consumer/connection/add", "accountId=" + ann + "&connectionAccountId=" + cat + "&isFollowing=true");
        AppHost.logIn("ann@example.com", "secret12");
        // Drains the intents the login started.
        while (AppHost.nextStarted() != null) { }

        // as ProfileActivity's follower count starts it: ContactsActivity.start(this, "followers", userId)
        Activity contacts = AppHost.launch(new Intent(AppHost.app(), ContactsActivity.class)
                .putExtra("USER_REQUEST_TYPE", "followers").putExtra("USER_ID_TYPE", String.valueOf(ann)), 20000);
        // the list loads after the search box's debounce
        List<String> followers = AppHost.awaitText(contacts, "Bob Ray", 20000);
        // Cat must not appear: Ann follows her, but she does not follow Ann.
        assertTrue(followers.toString(), followers.contains("Bob Ray"));
        assertFalse(followers.toString(), followers.contains("Cat Kim"));

        // Switching tab reloads the list; awaitText waits for Cat to appear.
        contacts.findViewById(R.id.rbFollowing).performClick();
        List<String> following = AppHost.awaitText(contacts, "Cat Kim", 20000);
        assertTrue(following.toString(), following.contains("Cat Kim"));
        assertFalse(following.toString(), following.contains("Bob Ray"));
    }

    @Test
    public void contactsTabListsMyContactsAndASearchForNobodyEmptiesIt() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        // isContact makes Bob a contact with no follow relation.
        AppHost.api("/consumer/connection/add", "accountId=" + ann + "&connectionAccountId=" + bob + "&isContact=true");
        AppHost.logIn("ann@example.com", "secret12");
        while (AppHost.nextStarted() != null) { }

        // as Navigator opens the contacts screen
        Activity contacts = AppHost.launch(new Intent(AppHost.app(), ContactsActivity.class), 20000);
        List<String> texts = AppHost.awaitText(contacts, "Bob Ray", 20000); // after the search box's debounce
        assertTrue(texts.toString(), texts.contains("Bob Ray"));

        // a search that matches nobody empties the list, after the debounce and the answer
        ((EditText) contacts.findViewById(R.id.edtSearch)).setText("zzz");
        // Polls every half second, for up to twenty seconds, until Bob is gone. The assert after
        // the loop fails if the deadline passed with him still shown.
        long end = System.currentTimeMillis() + 20000;
        while (AppHost.texts(contacts).contains("Bob Ray") && System.currentTimeMillis() < end) {
            AppHost.settle(500);
        }
        texts = AppHost.texts(contacts);
        assertFalse(texts.toString(), texts.contains("Bob Ray"));
    }
}
