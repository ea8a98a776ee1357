/*
 * Opens the tournaments list through Navigator and checks that the category "Photo contests" and
 * the fixture's tournament are shown. A tap on the first channel layout must start
 * TournamentDetailsActivity with the channel id. Text typed in the search box must then filter the
 * tournament out of the list.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.tournament.ContestFixture;
import com.belredex.allysian.ui.tournament.tournaments.details.TournamentDetailsActivity;
import com.belredex.allysian.utils.Navigator;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The tournaments tab lists the curated tournaments by category; a tap opens one, search narrows the list. */
public class TournamentActivityTest extends AppTestBase {

    @Test
    public void listsCuratedTournamentsByCategoryAndOpensOne() throws Exception {
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_TOURNAMENTS, ContestFixture.TOURNAMENT_CATEGORY,
                "Summer photo cup", "Week 1: Sunrise", ContestFixture.SUBMISSION);
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        // Navigator starts the screen from the app context. The test picks up that intent with
        // nextStarted and launches it.
        Navigator.openTournamentsDetailActivity(AppHost.app());
        Activity tournaments = AppHost.launch(AppHost.nextStarted(), 20000);
        List<String> texts = AppHost.texts(tournaments);
        assertTrue(texts.contains("Photo contests"));
        assertTrue(texts.contains("Summer photo cup"));

        tournaments.findViewById(R.id.layoutChannelOne).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(TournamentDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The id travels under "tournamentid", the same key TournamentDetailsActivityTest passes.
        assertEquals(String.valueOf(f.channelId), next.getStringExtra("tournamentid"));

        // the search box narrows the list by tournament or category name
        ((EditText) tournaments.findViewById(R.id.edtSearch)).setText("chess");
        // Gives the filter time to run. "chess" is in neither "Summer photo cup" nor "Photo
        // contests", so the tournament must drop out.
        AppHost.settle(3000);
        assertFalse(AppHost.texts(tournaments).contains("Summer photo cup"));
    }
}
