/*
 * Exercises the selfie contest screen end to end against the test backend. The helper builds the
 * setup every test starts from: two accounts, a running contest that allows many entries per user,
 * one entry photo, and the contest screen opened from a contest notification. It leaves the
 * contest id and the viewer's account id in fields. The tests then tap the vote icon, switch tabs
 * or scroll the leaderboard. They compare the count shown on screen with the count votesOnServer
 * reads back from the server.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.contests.voting.leaderboard.LeaderBoardFragment;
import com.belredex.allysian.ui.notification.ResourceNotificationActivity;
import com.belredex.allysian.utils.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A selfie contest notification opens the contest screen; its latest photo can be voted for and unvoted, and its
 * tabs show the entries.
 */
public class VotingContestActivityTest extends AppTestBase {

    /**
     * Set by openContestWithPhotoOf for the running test and read by the paging tests and
     * votesOnServer.
     */
    private long contest, ann;

    /**
     * A running contest (several entries per user allowed) with one photo of the given owner ("bob" or "ann"); Ann opens
     * it from a contest notification.
     */
    private Activity openContestWithPhotoOf(String owner) throws Exception {
        // Both accounts are made on every call, so the other account exists whichever owner is
        // asked for.
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Stone", true);
        ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        // enableMultipleEntries lets one account add many photos, which the paging tests rely on.
        // The start a minute ago makes the contest already open.
        contest = AppHost.api("/tournament/create", "accountId=1&title=Best+smile&startDate=" + (System.currentTimeMillis() - 60000)
                + "&secondsBetweenLevels=86400&enableMultipleEntries=true").getAsJsonObject("item").get("missionId").getAsLong();
        // An album of type tournament-<contest id> is an entry in that contest. Any owner other
        // than "ann" gives the photo to the other account.
        AppHost.api("/album/create", "accountId=" + ("ann".equals(owner) ? ann : bob) + "&albumType=tournament-" + contest + "&title=Smile");
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        // The notification screen is expected to forward this resource id and type to the contest
        // screen.
        Intent push = new Intent(AppHost.app(), ResourceNotificationActivity.class)
                .putExtra(ResourceNotificationActivity.RESOURCE_ID_KEY, String.valueOf(contest))
                .putExtra(ResourceNotificationActivity.RESOURCE_TYPE_KEY, "20");
        AppHost.launch(push, 20000);
        // The notification screen only forwards, and the contest screen is launched from the
        // intent it started.
        Intent next = AppHost.nextStarted();
        assertEquals(VotingContestActivity.class.getName(), next.getComponent().getClassName());
        return AppHost.launch(next, 20000);
    }

    private void tapVote(Activity screen) {
        screen.findViewById(R.id.iv_Vote).performClick();
        // Every tap is followed by a wait, so the count read next reflects the server's answer.
        AppHost.settle(5000);
    }

    @Test
    public void contestScreenVotesAndUnvotes() throws Exception {
        Activity screen = openContestWithPhotoOf("bob");
        assertTrue(AppHost.texts(screen).containsAll(Arrays.asList("Best smile", "Bob Stone", "0 votes")));
        TextView count = screen.findViewById(R.id.tv_Vote_Count);

        tapVote(screen);
        // The label is singular at one ("1 vote") and plural at zero ("0 votes").
        assertEquals("1 vote", count.getText().toString());
        assertEquals(1, votesOnServer());

        // A second tap on the same photo takes the vote back, both on screen and on the server.
        tapVote(screen);
        assertEquals("0 votes", count.getText().toString());
        assertEquals(0, votesOnServer());
    }

    @Test
    public void aVoteTheServerRefusesIsTakenBack() throws Exception {
        // Nobody may vote for their own photo.
        Activity screen = openContestWithPhotoOf("ann");
        // After the wait, the label and the server must both read zero.
        tapVote(screen);
        assertEquals("0 votes", ((TextView) screen.findViewById(R.id.tv_Vote_Count)).getText().toString());
        assertEquals(0, votesOnServer());
    }

    @Test
    public void myPhotosAndLeaderBoardTabsShowTheEntry() throws Exception {
        Activity screen = openContestWithPhotoOf("ann");
        // The viewer's own photo must appear, with no votes, in both the My photos tab and the
        // leaderboard tab.
        for (int tab : new int[]{R.id.radio_MyPhotos, R.id.radio_LeaderBoard}) {
            screen.findViewById(tab).performClick();
            AppHost.settle(5000);
            assertTrue(AppHost.texts(screen).containsAll(Arrays.asList("Ann Lee", "0 votes")));
        }
    }

    @Test
    public void tabsSwitchedBackAndForthPageAndShowVotes() throws Exception {
        Activity screen = openContestWithPhotoOf("bob");
        for (int i = 0; i < 21; i++) { // 22 entries: more than the first page of 20
            AppHost.api("/album/create", "accountId=" + ann + "&albumType=tournament-" + contest + "&title=Smile");
        }
        // Coming back to a tab already shown must still page and take votes.
        for (int tab : new int[]{R.id.radio_LeaderBoard, R.id.radio_MyPhotos, R.id.radio_LeaderBoard}) {
            screen.findViewById(tab).performClick();
            AppHost.settle(5000);
        }
        View board = null;
        // The board view comes from the last LeaderBoardFragment among the attached fragments,
        // because the ternary keeps the previous match when a fragment is of another type.
        for (Fragment tab : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            board = tab instanceof LeaderBoardFragment ? tab.getView() : board;
        }
        RecyclerView list = board.findViewById(R.id.recycler_Photo);
        // There are 22 entries in all, and the inner adapter holds 21 of them because the header
        // shows the leading photo. Reaching 21 proves the list loaded past the first page of 20.
        assertEquals(21, ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount());
        board.findViewById(R.id.iv_Vote).performClick(); // Bob's photo leads the board
        AppHost.settle(5000);
        assertEquals("1 vote", ((TextView) board.findViewById(R.id.tv_Vote_Count)).getText().toString());
    }

    @Test
    public void leaderBoardScrolledToItsEndLoadsEveryPage() throws Exception {
        Activity screen = openContestWithPhotoOf("bob");
        for (int i = 0; i < 44; i++) { // 45 entries: three pages of 20
            AppHost.api("/album/create", "accountId=" + ann + "&albumType=tournament-" + contest + "&title=Smile");
        }
        screen.findViewById(R.id.radio_LeaderBoard).performClick();
        AppHost.settle(5000);
        View board = null;
        for (Fragment tab : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            board = tab instanceof LeaderBoardFragment ? tab.getView() : board;
        }
        RecyclerView list = board.findViewById(R.id.recycler_Photo);
        RecyclerView.Adapter photos = ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        // shown starts at -1 so the loop runs at least once. The loop stops after a scroll and
        // wait that leave the item count unchanged, meaning no further page arrived.
        for (int shown = -1; shown != photos.getItemCount(); ) { // fling to the end until no more page loads
            shown = photos.getItemCount();
            list.smoothScrollBy(0, 100000);
            AppHost.settle(5000);
        }
        assertEquals(44, photos.getItemCount()); // the header shows the leading photo
    }

    private int votesOnServer() throws Exception {
        // Reads the first level of the first pack of the first game, where this contest's votes
        // are counted.
        JsonObject level = AppHost.api("/tournament/get", "accountId=1&missionId=" + contest).getAsJsonObject("item")
                .getAsJsonObject("games").getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("packs").getAsJsonArray("items")
                .get(0).getAsJsonObject().getAsJsonObject("levels").getAsJsonArray("items").get(0).getAsJsonObject();
        return level.getAsJsonObject("scores").get("count").getAsInt();
    }
}
