/*
 * Tests the rankings list and its detail screens, where activity albums made through the API count
 * as posts and likes on them as liked. Each test creates three accounts, the viewer last, adds
 * posts and likes for the other two, and then has the viewer enter through the home screen's
 * leaderboard view by way of annOpensTheRankings. Rows are found by their text with AppHost.row
 * and clicked; a board's detail opens only when the click starts an intent. The tests cover the
 * board list with a detail's order and own row, a board counting only its own statistic, and each
 * card holding a single podium.
 */
package com.belredex.allysian.ui.rankings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.rankings.view.RankingsActivity;
import com.belredex.allysian.ui.rankings.view.RankingsDetailActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The rankings screen lists the configured boards; a board's detail shows its top users and my own row. */
public class RankingsTest extends AppTestBase {

    @Test
    public void rankingsListBoardsAndDetailShowsTopUsersAndMe() throws Exception {
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Stone", true);
        long cid = AppHost.createAccount("cid@example.com", "secret12", "Cid Moss", true);
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        // Two posts for one account and one for the other give the 2 and 1 the detail is expected
        // to show, in that order.
        for (long owner : new long[]{cid, cid, bob}) {
            AppHost.api("/album/create", "accountId=" + owner + "&albumType=activity&title=Morning+run");
        }
        // The viewer signs in only after every post exists, so the boards load with them.
        Activity rankings = annOpensTheRankings();
        List<String> boards = AppHost.texts(rankings);
        // Board titles and their time ranges appear as separate texts, so all four are checked by
        // label.
        assertTrue(boards.toString(), boards.containsAll(Arrays.asList("Most posts", "Today", "Most liked", "All time")));

        ViewGroup list = rankings.findViewById(R.id.rankings_rv);
        // No likes are made in this test, so this board has no scores.
        AppHost.row(list, "Most liked").performClick();
        // A board nobody scored on has no detail.
        assertEquals(null, AppHost.nextStarted());
        // The three posts were made during this run, so "Today" has scores and its click starts a
        // detail.
        AppHost.row(list, "Today").performClick();
        Intent next = AppHost.nextStarted();
        // Guards the launch below, which needs a started intent.
        assertNotNull(next);
        Activity detail = AppHost.launch(next, 20000);
        assertTrue(detail instanceof RankingsDetailActivity);
        List<String> texts = AppHost.texts(detail);
        // Podium and list: Cid first with 2 posts, then Bob with 1; Ann, with none, gets her own row.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Cid\nMoss", "2", "Bob\nStone", "1", detail.getString(R.string.you))));
        // Both names were found by the check above, so their positions compare real rows.
        assertTrue(texts.indexOf("Cid\nMoss") < texts.indexOf("Bob\nStone"));
    }

    @Test
    public void podiumOfOneStatisticCountsOnlyIt() throws Exception {
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Stone", true);
        long cid = AppHost.createAccount("cid@example.com", "secret12", "Cid Moss", true);
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        // The album id is kept because the like below needs it as its target.
        long run = AppHost.api("/album/create", "accountId=" + bob + "&albumType=activity&title=Morning+run").get("albumId").getAsLong();
        AppHost.api("/album/create", "accountId=" + cid + "&albumType=activity&title=Swim");
        AppHost.api("/album/create", "accountId=" + cid + "&albumType=activity&title=Walk");
        // The two-post account likes the single post, so the other account leads this board with
        // one like.
        AppHost.api("/like/create", "accountId=" + cid + "&likableType=ALBUM&likableId=" + run);
        Activity rankings = annOpensTheRankings();
        AppHost.row((ViewGroup) rankings.findViewById(R.id.rankings_rv), "Most liked").performClick();
        // The click's intent is launched straight away; no started intent would fail here.
        List<String> texts = AppHost.texts(AppHost.launch(AppHost.nextStarted(), 20000));
        // Bob's post got one like; Cid's posts count for nothing here.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Bob\nStone", "1")));
        // Its two posts lead on posts but count for nothing on likes, so its absence shows the
        // board counts only likes.
        assertFalse(texts.toString(), texts.contains("Cid\nMoss"));
    }

    @Test
    public void eachBoardInflatesItsPodiumOnce() throws Exception {
        // Only the viewer exists, so no one has scores; the podium is still inflated for the card.
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        Activity rankings = annOpensTheRankings();
        View row = AppHost.row((ViewGroup) rankings.findViewById(R.id.rankings_rv), "Today");
        // The podium comes from the card's layout: one copy of its places, the one that is bound.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.item_ranking_podium_view)).getChildCount());
    }

    /** Ann logs in and opens the rankings from the home's leaderboard. */
    private static Activity annOpensTheRankings() throws Exception {
        // Each test creates this account before calling, since the login needs it.
        AppHost.logIn("ann@example.com", "secret12");
        // Takes the login's started intent so the leaderboard click's intent is the next one read.
        AppHost.nextStarted();
        Activity home = AppHost.launch(new Intent(AppHost.app(), HomeActivity.class), 20000);
        home.findViewById(R.id.leaderboard_rankings_view).performClick();
        Intent next = AppHost.nextStarted();
        // Checks the home's click targets the rankings before it is launched and returned.
        assertEquals(RankingsActivity.class.getName(), next.getComponent().getClassName());
        return AppHost.launch(next, 20000);
    }
}
