/*
 * Runs a voting round from start to end. A fixture builds an elimination-round contest with two
 * entries. Ann logs in, opens the post, and the left top button takes her to the stacked entries
 * screen, where she votes twice. The first vote must show the success toast and "1 vote". The
 * second, on the other entry, must show the server's refusal toast. The fixture's vote counts are
 * then read back, so the screen and the server are both checked.
 */
package com.belredex.allysian.ui.tournament;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.tournament.tournaments.post.TournamentPostDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** In a voting round, Vote Now lists the entries; a vote on one is counted by the server, a second is refused. */
public class SubmissionStackedDetailsActivityTest extends AppTestBase {

    @Test
    public void votesForAnEntry() throws Exception {
        // With ELIMINATION the left top button leads to the entries. In SubmitEntryTest the same
        // button in a SUBMISSION round opens CreatePostActivity instead.
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_TOURNAMENTS, ContestFixture.TOURNAMENT_CATEGORY,
                "Summer photo cup", "Week 1: Sunrise", ContestFixture.ELIMINATION);
        ContestFixture.Entry bo = f.entry("bo@example.com", "Bo Park");
        ContestFixture.Entry cy = f.entry("cy@example.com", "Cy Diaz");
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // Takes the intent the login started, so the next nextStarted call returns the one started
        // by the button tap.
        AppHost.nextStarted();

        // Both ids go in as strings through String.valueOf, under the same keys the other post
        // tests use.
        Activity post = AppHost.launch(new Intent(AppHost.app(), TournamentPostDetailsActivity.class)
                .putExtra("tournament_id", String.valueOf(f.channelId)).putExtra("post_id", String.valueOf(f.postId)), 20000);
        post.findViewById(R.id.txtLeftBtnTop).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(SubmissionStackedDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity entries = AppHost.launch(next, 20000);
        assertTrue(AppHost.texts(entries).contains("Bo Park"));

        entryCard(entries, "Bo Park").findViewById(R.id.tvVoteButton).performClick();
        // Gives the vote call time to finish before the toast and the count are read.
        AppHost.settle(10000);
        assertEquals("Vote submitted!", AppHost.toast());
        assertTrue(AppHost.texts(entries).contains("1 vote"));
        // one vote per member in this tournament: a second one is refused with the server's message
        entryCard(entries, "Cy Diaz").findViewById(R.id.tvVoteButton).performClick();
        AppHost.settle(10000);
        assertEquals("You have voted in this tournament already", AppHost.toast());

        // The server must hold one vote for Bo and none for Cy, because the second vote was
        // refused and not stored.
        assertEquals(1, f.votes(bo));
        assertEquals(0, f.votes(cy));
    }

    /** The card of the grid whose author is the given name. */
    private static View entryCard(Activity entries, String name) {
        // Only the children that are currently attached are searched, so a card scrolled out of
        // view is not found and the method throws.
        RecyclerView grid = entries.findViewById(R.id.stacked_activities_list);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView author = grid.getChildAt(i).findViewById(R.id.tvName);
            // Rows without a tvName view are skipped. contentEquals compares against the
            // CharSequence directly, so the text needs no conversion.
            if (author != null && name.contentEquals(author.getText())) {
                return grid.getChildAt(i);
            }
        }
        // Throwing AssertionError turns a missing card into a plain test failure, not a later
        // NullPointerException on the click.
        throw new AssertionError("No entry of " + name);
    }
}
