/*
 * Creates three accounts and gives two of them activity albums just now. It signs in as the third
 * and opens the top users screen with an empty tag list and the AND filter, then checks ranks and
 * order in the screen's texts.
 */
package com.belredex.allysian.ui.top_user;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** The top users screen lists today's most active users, best first. */
public class TopUsersTest extends AppTestBase {

    @Test
    public void topUsersListsTodaysMostActiveFirst() throws Exception {
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Stone", true);
        long cid = AppHost.createAccount("cid@example.com", "secret12", "Cid Moss", true);
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        // Cid gets two activity albums and Bob one, so Cid ranks 1 and Bob 2; Ann has none.
        for (long owner : new long[]{cid, cid, bob}) {
            AppHost.api("/album/create", "accountId=" + owner + "&albumType=activity&title=Morning+run");
        }
        AppHost.logIn("ann@example.com", "secret12");
        // Discards the start the login queues.
        AppHost.nextStarted();

        // As the home's "see all" opens it (Navigator.openTopUser), with no tag filter.
        Intent intent = new Intent(AppHost.app(), TopUsersActivity.class)
                .putExtra("SelectingTagsActivity.SELECTED_TAGS_IDS", new ArrayList<Long>())
                .putExtra("SelectingTagsActivity.FILTER", "AND");
        Activity topUsers = AppHost.launch(intent, 20000);
        List<String> texts = AppHost.texts(topUsers);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("1", "Cid Moss", "2", "Bob Stone")));
        // The rank order is also the on-screen order: Cid's name comes before Bob's.
        assertTrue(texts.indexOf("Cid Moss") < texts.indexOf("Bob Stone"));
    }
}
