/*
 * Creates a challenge-type tournament on the backend and turns on the home challenges feature for
 * it. The tournament's metadata holds one round stage and two album ids. The test then checks that
 * the home widget shows the stage's texts and that its button opens the challenge post screen,
 * with the two album ids as string extras.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.challenges.post.ChallengePostDetailsActivity;
import com.belredex.allysian.ui.home.HomeActivity;

import org.junit.Test;

import java.net.URLEncoder;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home challenge widget shows the challenge's current round; its button opens the challenge post. */
public class ChallengeContestLayoutTest extends AppTestBase {

    @Test
    public void homeChallengeShowsRoundAndOpensChallengePost() throws Exception {
        // currentRound 1 points at the stage with roundOrder 1, the only stage given, so its
        // title, subtitle and button text are what the widget should show.
        String metaData = "{\"currentRound\":1,\"challenge_album_id\":41,\"challenge_post_album_id\":42,\"stages\":[{\"roundOrder\":1,"
                + "\"roundHeaderTitle\":\"Ten thousand steps\",\"roundSubTitle\":\"Walk every day this week\",\"CTABtnText\":\"Join\"}]}";
        // Starting a minute in the past makes the tournament already running. The JSON metadata is
        // URL-encoded because it travels inside a form-style parameter string.
        long challenge = AppHost.api("/tournament/create", "accountId=1&title=Steps&missionType=CHALLENGE&startDate="
                + (System.currentTimeMillis() - 60000) + "&secondsBetweenLevels=86400&metaData=" + URLEncoder.encode(metaData, "UTF-8"))
                .getAsJsonObject("item").get("missionId").getAsLong();
        // The home feature names the tournament by id, as a string, in challenges_ids.
        backend.setWhiteLabel("home_screen_feature", "{\"items\":[{\"id\":306,\"key\":\"home_screen_feature_challenges\",\"title\":\"Challenges\","
                + "\"value\":\"on\",\"active\":true,\"order\":1,\"challenges_ids\":\"" + challenge + "\"}]}");
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        Activity home = AppHost.launch(new Intent(AppHost.app(), HomeActivity.class), 20000);
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).containsAll(Arrays.asList("Ten thousand steps", "Walk every day this week", "Join")));
        home.findViewById(R.id.btnCTA).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(ChallengePostDetailsActivity.class.getName(), next.getComponent().getClassName());
        // challenge_album_id 41 comes through as challenge_id "41", and challenge_post_album_id 42
        // comes through as post_id "42".
        assertEquals("41", next.getStringExtra("challenge_id"));
        assertEquals("42", next.getStringExtra("post_id"));
    }
}
