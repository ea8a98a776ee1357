/*
 * Checks that the challenges screen lists the category and the curated challenge that the fixture
 * seeds, and that tapping the first channel row starts the challenge details screen for that
 * challenge. The steps run in order: the fixture seeds the server, Ann signs up and logs in,
 * Navigator starts the challenges screen, and the test then launches each started intent itself.
 */
package com.belredex.allysian.ui.challenges;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.challenges.details.ChallengeDetailsActivity;
import com.belredex.allysian.ui.tournament.ContestFixture;
import com.belredex.allysian.utils.Navigator;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The challenges tab lists the curated challenges by category, and a tap opens one. */
public class ChallengeActivityTest extends AppTestBase {

    @Test
    public void listsCuratedChallengesAndOpensOne() throws Exception {
        // The fixture's channelId is the id the details intent must carry; "Step it up" is the
        // title checked on screen.
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_CHALLENGES, ContestFixture.CHALLENGE_CATEGORY,
                "Step it up", "10k steps a day", ContestFixture.SUBMISSION);
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // The intent started by the login is read and dropped here, so the next read is the one
        // Navigator starts.
        AppHost.nextStarted();

        Navigator.openChallengesDetailActivity(AppHost.app());
        Activity challenges = AppHost.launch(AppHost.nextStarted(), 20000);
        List<String> texts = AppHost.texts(challenges);
        assertTrue(texts.contains("Fitness challenges"));
        assertTrue(texts.contains("Step it up"));

        challenges.findViewById(R.id.layoutChannelOne).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(ChallengeDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The id travels as a String extra under "challengeid", so it is compared with
        // String.valueOf rather than as a number.
        assertEquals(String.valueOf(f.channelId), next.getStringExtra("challengeid"));
    }
}
