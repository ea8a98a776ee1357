/*
 * Creates a tournament whose metadata sets the current round to 2 and holds one stage for round 2,
 * then enables the home voting contest feature for it. The test checks that the home widget shows
 * that stage's title, subtitle and button text. It also checks that the button starts the
 * tournament groups screen.
 */
package com.belredex.allysian.ui.home.contests.voting;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.tournament.TournamentGroupsActivity;

import org.junit.Test;

import java.net.URLEncoder;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home voting contest shows the contest's current round; its button leads to the contest's entries. */
public class VotingContestLayoutTest extends AppTestBase {

    @Test
    public void homeVotingContestShowsRoundAndOpensEntries() throws Exception {
        // roundOrder 2 matches currentRound 2 in the metadata below, so this stage's texts are the
        // ones shown.
        String stage = "{\"roundOrder\":2,\"roundHeaderTitle\":\"Round two\",\"roundSubTitle\":\"Vote for the best smile\",\"CTABtnText\":\"Vote now\"}";
        long contest = AppHost.api("/tournament/create", "accountId=1&title=Best+smile&startDate=" + (System.currentTimeMillis() - 60000)
                + "&secondsBetweenLevels=86400&metaData=" + URLEncoder.encode("{\"currentRound\":2,\"stages\":[" + stage + "]}", "UTF-8"))
                .getAsJsonObject("item").get("missionId").getAsLong();
        // The voting contest feature names its tournament in tournament_ids, where the challenge
        // feature uses challenges_ids.
        backend.setWhiteLabel("home_screen_feature", "{\"items\":[{\"id\":307,\"key\":\"home_screen_feature_voting_contest\",\"title\":\"Voting contest\","
                + "\"value\":\"on\",\"active\":true,\"order\":1,\"tournament_ids\":\"" + contest + "\"}]}");
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        Activity home = AppHost.launch(new Intent(AppHost.app(), HomeActivity.class), 20000);
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).containsAll(Arrays.asList("Round two", "Vote for the best smile", "Vote now")));
        home.findViewById(R.id.btnCTA).performClick();
        AppHost.settle(5000);
        Intent next = AppHost.nextStarted();
        // The button leads to the tournament groups screen rather than to a single post.
        assertEquals(TournamentGroupsActivity.class.getName(), next.getComponent().getClassName());
    }
}
