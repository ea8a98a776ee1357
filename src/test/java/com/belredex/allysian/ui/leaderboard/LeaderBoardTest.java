/*
 * Builds accounts and posts on the backend, then checks the home leaderboard against them. The
 * first test makes one account post twice and another once, and puts the second account in a
 * spotlight set through the white label. It then checks the top-users order, the spotlight texts
 * and the score on the spotlight detail screen. The second test sets no spotlight and checks that
 * its progress bar ends up gone.
 */
package com.belredex.allysian.ui.leaderboard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.top_user.TopUserAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home leaderboard shows the top posters and the spotlight of the day, which opens its detail screen. */
public class LeaderBoardTest extends AppTestBase {

    @Test
    public void homeLeaderboardShowsTopPostersAndSpotlight() throws Exception {
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Stone", true);
        long cid = AppHost.createAccount("cid@example.com", "secret12", "Cid Moss", true);
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        // Cid posts twice and Bob once, from their own devices; the admin puts Bob in the spotlight.
        for (long owner : new long[]{cid, cid, bob}) {
            // Each activity album counts as one post for its owner, so the second account created
            // ends with two posts and the first with one.
            AppHost.api("/album/create", "accountId=" + owner + "&albumType=activity&title=Morning+run");
        }
        // The spotlight is a photo whose metadata names the spotlighted account, and its returned
        // id is what spotlight_asset_id refers to below.
        long spotlight = AppHost.ownerPhoto("{\"spotlight_user_id\":" + bob + "}");
        // The spotlight ranks by posts, so the detail score checked below is the spotlighted
        // account's post count.
        backend.setWhiteLabel("spotlight_setting", "{\"spotlight_asset_id\":\"" + spotlight + "\",\"title\":\"Star of the week\","
                + "\"rankType\":\"POSTS\",\"sortField\":\"TOTAL\",\"spotlight_score_type\":\"Posts\",\"linkto\":{\"value\":\"none\"}}");
        AppHost.logIn("ann@example.com", "secret12");

        Activity home = AppHost.launch(new Intent(AppHost.app(), HomeActivity.class), 20000);
        RecyclerView topUsers = home.findViewById(R.id.leaderboard_rv);
        List<String> ids = new ArrayList<>();
        // The adapter's data, in order, is the ranking: the two-post account comes before the
        // one-post account, and the viewer, with no posts, is not listed.
        for (UserEntity user : ((TopUserAdapter) topUsers.getAdapter()).getDataSource()) {
            ids.add(user.user_id);
        }
        assertEquals(Arrays.asList(String.valueOf(cid), String.valueOf(bob)), ids);
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).containsAll(Arrays.asList("Star of the week", "Bob Stone")));

        // Tapping the spotlight must start a screen, which the test then launches itself.
        home.findViewById(R.id.leaderboard_spotlight_view).performClick();
        Intent next = AppHost.nextStarted();
        assertNotNull(next);
        Activity detail = AppHost.launch(next, 20000);
        assertTrue(detail instanceof SpotlightActivity);
        // The detail screen shows the person and their score of the spotlight's rank type.
        assertTrue(AppHost.texts(detail).containsAll(Arrays.asList("Star of the week", "Bob Stone")));
        // The spotlighted account posted once, hence "1".
        assertEquals("1", ((TextView) detail.findViewById(R.id.item_spotlight_stat_score)).getText().toString());
    }

    @Test
    public void homeLeaderboardWithoutASpotlightStopsItsSpinner() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");

        Activity home = AppHost.launch(new Intent(AppHost.app(), HomeActivity.class), 20000);
        // With no spotlight_setting in the white label, the spotlight spinner must end hidden with
        // GONE rather than being left running.
        assertEquals(View.GONE, home.findViewById(R.id.leaderboard_spotlight_progress_bar).getVisibility());
    }
}
