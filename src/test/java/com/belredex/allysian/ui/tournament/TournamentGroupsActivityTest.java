/*
 * Checks that the leaderboard of a voting round shows each entry's vote count. It also checks that
 * the header opens the stacked entries screen. Cy's vote for Bo is stored through the fixture
 * before Ann logs in, so the screen must read the count from the server.
 */
package com.belredex.allysian.ui.tournament;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.tournament.tournaments.post.TournamentPostDetailsActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** In a voting round the leaderboard lists the level's entries with their votes and opens the stacked entries. */
public class TournamentGroupsActivityTest extends AppTestBase {

    @Test
    public void leaderboardListsEntriesWithVotes() throws Exception {
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_TOURNAMENTS, ContestFixture.TOURNAMENT_CATEGORY,
                "Summer photo cup", "Week 1: Sunrise", ContestFixture.ELIMINATION);
        ContestFixture.Entry bo = f.entry("bo@example.com", "Bo Park");
        ContestFixture.Entry cy = f.entry("cy@example.com", "Cy Diaz");
        // Cy votes for Bo, so the expected counts are 1 for Bo and 0 for Cy.
        f.vote(cy.account, bo);
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        Activity post = AppHost.launch(new Intent(AppHost.app(), TournamentPostDetailsActivity.class)
                .putExtra("tournament_id", String.valueOf(f.channelId)).putExtra("post_id", String.valueOf(f.postId)), 20000);
        // The right top button, unlike the left one in SubmissionStackedDetailsActivityTest, leads
        // to TournamentGroupsActivity.
        post.findViewById(R.id.txtRightBtnTop).performClick();
        AppHost.settle(5000);
        Intent next = AppHost.nextStarted();
        assertEquals(TournamentGroupsActivity.class.getName(), next.getComponent().getClassName());
        Activity groups = AppHost.launch(next, 20000);
        List<String> texts = AppHost.texts(groups);
        // The count is expected as the text right after the author's name, in the order
        // AppHost.texts returns them.
        assertEquals("1", texts.get(texts.indexOf("Bo Park") + 1));
        assertEquals("0", texts.get(texts.indexOf("Cy Diaz") + 1));

        // The header tap starts SubmissionStackedDetailsActivity. That activity is not launched
        // here; only its class name is compared.
        groups.findViewById(R.id.rlSingleGroupHeader).performClick();
        assertEquals(SubmissionStackedDetailsActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
