/*
 * Launches the challenge details screen for a fixture challenge the way the challenge list does,
 * with the id as a String extra and an empty filter list. It then checks that both of the
 * fixture's strings appear among the screen's texts.
 */
package com.belredex.allysian.ui.challenges.details;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.ui.tournament.ContestFixture;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** A challenge shows its posts with the stage of each post's tournament. */
public class ChallengeDetailsActivityTest extends AppTestBase {

    @Test
    public void showsChallengeWithItsPosts() throws Exception {
        // "Step it up" and "10k steps a day" are the two strings looked for once the screen is
        // shown.
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_CHALLENGES, ContestFixture.CHALLENGE_CATEGORY,
                "Step it up", "10k steps a day", ContestFixture.SUBMISSION);
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // The intent started by the login is read and dropped; this test builds its own intent.
        AppHost.nextStarted();

        // as Navigator.openChallengesDetail builds it from the challenge list
        Activity details = AppHost.launch(new Intent(AppHost.app(), ChallengeDetailsActivity.class)
                .putExtra("challengeid", String.valueOf(f.channelId)).putParcelableArrayListExtra("extra_filters", new ArrayList<>()), 20000);
        // texts gathers every string shown on the screen, so the checks do not depend on which
        // view shows each string.
        List<String> texts = AppHost.texts(details);
        assertTrue(texts.contains("Step it up"));
        assertTrue(texts.contains("10k steps a day"));
    }
}
