/*
 * Opens a challenge post with two entries from different members, as
 * Navigator.openChallengePostDetail does, and checks that the post's text and both entries' labels
 * are shown. It then votes with the first button and reads the server's vote counts for each
 * entry. The fixture owns the challenge, the post and the entries, and reports the votes.
 */
package com.belredex.allysian.ui.challenges.post;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.tournament.ContestFixture;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A challenge post shows its two submissions side by side, and a vote for one is counted by the server. */
public class ChallengePostDetailsActivityTest extends AppTestBase {

    @Test
    public void showsBothSubmissionsAndVotes() throws Exception {
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_CHALLENGES, ContestFixture.CHALLENGE_CATEGORY,
                "Step it up", "10k steps a day", ContestFixture.ELIMINATION);
        // Each entry call adds a member's submission to the fixture's post; the returned Entry is
        // later used to read that entry's votes.
        ContestFixture.Entry bo = f.entry("bo@example.com", "Bo Park");
        ContestFixture.Entry cy = f.entry("cy@example.com", "Cy Diaz");
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // The intent started by the login is read and dropped; the post screen is launched with a
        // hand-built intent.
        AppHost.nextStarted();

        // as Navigator.openChallengePostDetail builds it from the challenge
        Activity post = AppHost.launch(new Intent(AppHost.app(), ChallengePostDetailsActivity.class)
                .putExtra("challenge_id", String.valueOf(f.channelId)).putExtra("post_id", String.valueOf(f.postId))
                .putExtra("title", "Step it up"), 20000);
        List<String> texts = AppHost.texts(post);
        assertTrue(texts.contains("10k steps a day"));
        assertTrue(texts.contains("Bo Park's entry"));
        assertTrue(texts.contains("Cy Diaz's entry"));

        // The first vote button belongs to Bo's entry, so his count goes from 0 to 1 and Cy's
        // stays at 0.
        post.findViewById(R.id.tvVoteButton1).performClick();
        AppHost.settle(10000);
        assertEquals("Vote submitted!", AppHost.toast());
        assertEquals(1, f.votes(bo));
        assertEquals(0, f.votes(cy));
    }
}
