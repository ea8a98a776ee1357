/*
 * Sets up a tournament in its elimination round with ContestFixture and adds one or two member
 * entries. It then signs Ann in and reaches the entries grid from the post screen's left button.
 * Entries are opened from the grid's cards and liked from their detail screen, and each like is
 * checked both on screen and through /album/get as Ann. The second test opens two entries in turn
 * and likes from the first, checking that the like lands on that screen's entry and not on the one
 * opened last.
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An entry opens from the entries grid with its author and title, and the user can like it. */
public class SubmissionDetailActivityTest extends AppTestBase {

    /**
     * Ann's account id, set by entriesSeenByAnn and used to read each album's liked flag as her.
     */
    private long ann;

    /** Ann, logged in, on the entries grid that the contest post's left button opens. */
    private Activity entriesSeenByAnn(ContestFixture f) throws Exception {
        ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // Discards the start that follows login, so the next one read is the entries grid's.
        AppHost.nextStarted();
        // tournament_id carries the channel album and post_id the post album, both as strings.
        Activity post = AppHost.launch(new Intent(AppHost.app(), TournamentPostDetailsActivity.class)
                .putExtra("tournament_id", String.valueOf(f.channelId)).putExtra("post_id", String.valueOf(f.postId)), 20000);
        post.findViewById(R.id.txtLeftBtnTop).performClick();
        return AppHost.launch(AppHost.nextStarted(), 20000);
    }

    @Test
    public void opensAnEntryAndLikesIt() throws Exception {
        // ELIMINATION makes the tournament start a minute ago rather than tomorrow.
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_TOURNAMENTS, ContestFixture.TOURNAMENT_CATEGORY,
                "Summer photo cup", "Week 1: Sunrise", ContestFixture.ELIMINATION);
        ContestFixture.Entry bo = f.entry("bo@example.com", "Bo Park");
        Activity entries = entriesSeenByAnn(f);

        RecyclerView grid = entries.findViewById(R.id.stacked_activities_list);
        // With Bo's as the only entry, the first card in the grid is his.
        grid.getChildAt(0).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(SubmissionDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity entry = AppHost.launch(next, 20000);
        List<String> texts = AppHost.texts(entry);
        assertTrue(texts.contains("Bo Park"));
        assertTrue(texts.contains("Bo Park's entry"));

        entry.findViewById(R.id.card_detail_cbx_like).performClick();
        AppHost.settle(10000);
        // The detail screen shows one like after the tap.
        assertTrue(AppHost.texts(entry).contains("1 like"));
        assertTrue(AppHost.api("/album/get", "accountId=" + ann + "&albumId=" + bo.album).get("liked").getAsBoolean());
    }

    @Test
    public void likesItsOwnEntryAfterASecondEntryWasOpened() throws Exception {
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_TOURNAMENTS, ContestFixture.TOURNAMENT_CATEGORY,
                "Summer photo cup", "Week 1: Sunrise", ContestFixture.ELIMINATION);
        ContestFixture.Entry bo = f.entry("bo@example.com", "Bo Park");
        ContestFixture.Entry cy = f.entry("cy@example.com", "Cy Diaz");
        Activity entries = entriesSeenByAnn(f);

        // Bo's entry is opened first and stays behind Cy's, as on the back stack.
        entryCard(entries, "Bo Park").performClick();
        Activity first = AppHost.launch(AppHost.nextStarted(), 20000);
        entryCard(entries, "Cy Diaz").performClick();
        Activity second = AppHost.launch(AppHost.nextStarted(), 20000);
        assertTrue(AppHost.texts(second).contains("Cy Diaz's entry"));

        // The like is tapped on the first, older screen, so only Bo's album may turn liked.
        first.findViewById(R.id.card_detail_cbx_like).performClick();
        AppHost.settle(10000);
        assertTrue(AppHost.api("/album/get", "accountId=" + ann + "&albumId=" + bo.album).get("liked").getAsBoolean());
        assertFalse(AppHost.api("/album/get", "accountId=" + ann + "&albumId=" + cy.album).get("liked").getAsBoolean());
    }

    /** The card of the grid whose author is the given name. */
    private static View entryCard(Activity entries, String name) {
        RecyclerView grid = entries.findViewById(R.id.stacked_activities_list);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView author = grid.getChildAt(i).findViewById(R.id.tvName);
            if (author != null && name.contentEquals(author.getText())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("No entry of " + name);
    }
}
