/*
 * Builds notifications for the viewer through the API, a follow and then being added to a group,
 * and opens the notification centre as that viewer. The first test checks that the group notice is
 * listed ahead of the earlier follow notice and that tapping it starts the conversation, a
 * SingleFragmentActivity whose fragment class comes in the "SFA_FragmentClass" extra. The second
 * test clicks the open button and checks that the view pager turns to its second page.
 */
package com.belredex.allysian.ui.notification;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.user.profile.ProfileActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The notification centre lists what happened to me, newest first; a group invitation opens the group's
 * conversation and a sender's picture opens their profile.
 */
public class NotificationCentreTest extends AppTestBase {

    @Test
    public void notificationCentreListsNewsAndOpensItems() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        // Another account follows the viewer, which yields the "follows you" notice.
        AppHost.api("/consumer/connection/add", "accountId=" + bob + "&connectionAccountId=" + ann + "&isFollowing=true");
        long runners = AppHost.api("/album/create", "accountId=" + bob + "&title=Bay+Runners&albumType=GROUP&visibility=PUBLIC")
                .get("albumId").getAsLong();
        // Adding the viewer to the group comes after the follow, so this notice is the newer of
        // the two.
        AppHost.api("/album/user/add", "accountId=" + bob + "&albumId=" + runners + "&connections=" + ann);
        AppHost.logIn("ann@example.com", "secret12");
        // Takes the login's started intent so that the tap's intent is the next one read.
        AppHost.nextStarted();

        Activity centre = AppHost.launch(new Intent(AppHost.app(), NotificationActivity.class), 20000);
        List<String> texts = AppHost.texts(centre);
        int invited = texts.indexOf("Bob Ray added you to Bay Runners");
        // If the follow notice were missing, indexOf would give -1 and invited < -1 would fail, so
        // both notices must be present.
        assertTrue(texts.toString(), invited >= 0 && invited < texts.indexOf("Bob Ray follows you"));

        AppHost.tap(centre, "Bob Ray added you to Bay Runners");
        // Waits for the work the tap starts before the started intent is read.
        AppHost.settle(10000);
        Intent chat = AppHost.nextStarted();
        assertEquals("com.altazo.common.app.SingleFragmentActivity", chat.getComponent().getClassName());
        // The conversation is identified by the fragment class name the host activity gets as an
        // extra.
        assertEquals("com.altazo.fragments.SkylabConversationV3Fragment", chat.getStringExtra("SFA_FragmentClass"));
    }

    @Test
    public void openedSegmentShowsItsPage() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        // A single follow gives the centre a notification to list.
        AppHost.api("/consumer/connection/add", "accountId=" + bob + "&connectionAccountId=" + ann + "&isFollowing=true");
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        Activity centre = AppHost.launch(new Intent(AppHost.app(), NotificationActivity.class), 20000);
        centre.findViewById(R.id.btOpen).performClick();
        AppHost.settle(3000);
        // Index 1 is the pager's second page.
        assertEquals(1, ((ViewPager) centre.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
