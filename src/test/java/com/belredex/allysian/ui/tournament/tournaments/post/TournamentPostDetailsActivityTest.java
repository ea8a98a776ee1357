/*
 * Holds two cases for the post screen. In the first, two comments are made a little over a second
 * apart. The post is then launched with stderr captured, and the log must hold no ParseException.
 * The newer comment must come first, with the stage title, the Submit Entry action and the
 * countdown shown. In the second, an id that does not exist must give the paid-post error toast
 * and finish the activity.
 */
package com.belredex.allysian.ui.tournament.tournaments.post;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.tournament.ContestFixture;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A tournament post shows its content, the current stage, its actions and countdown; a missing one closes. */
public class TournamentPostDetailsActivityTest extends AppTestBase {

    @Test
    public void showsPostWithItsStage() throws Exception {
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_TOURNAMENTS, ContestFixture.TOURNAMENT_CATEGORY,
                "Summer photo cup", "Week 1: Sunrise", ContestFixture.SUBMISSION);
        // Ann writes both comments herself before logging in, so they are on the server when the
        // screen loads.
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.api("/note/create", "accountId=" + ann + "&notableType=ALBUM&notableId=" + f.postId + "&comment=First+light");
        // Waits just over a second so the two comments get creation times that differ by at least
        // one second.
        Thread.sleep(1100);
        AppHost.api("/note/create", "accountId=" + ann + "&notableType=ALBUM&notableId=" + f.postId + "&comment=Golden+hour");
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        // as Navigator.openTournamentPostDetail builds it from the tournament channel; the comments are sorted by date
        PrintStream err = System.err;
        // stderr is redirected only while the activity launches. The finally block restores it
        // even if the launch throws.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        Activity post;
        try {
            post = AppHost.launch(new Intent(AppHost.app(), TournamentPostDetailsActivity.class)
                    .putExtra("tournament_id", String.valueOf(f.channelId)).putExtra("post_id", String.valueOf(f.postId))
                    .putExtra("title", "Summer photo cup"), 20000);
        } finally {
            System.setErr(err);
        }
        // The captured log is the failure message, so a failing run prints what was written.
        assertFalse(log.toString(), log.toString().contains("ParseException"));
        List<String> texts = AppHost.texts(post);
        // The later "Golden hour" must come before "First light", so the comments are shown newest
        // first.
        assertTrue(texts.indexOf("Golden hour") < texts.indexOf("First light"));
        assertTrue(texts.contains("Week 1: Sunrise"));
        // the submission round: entries are sent now, voting opens when the tournament starts (tomorrow)
        assertTrue(texts.contains("Submit Entry"));
        // The countdown must appear as the text "23".
        assertTrue(texts.contains("23"));
    }

    @Test
    public void unknownPostShowsThePaidPostMessageAndCloses() throws Exception {
        // A real fixture is still created, so the tournament exists and only the post id is wrong.
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_TOURNAMENTS, ContestFixture.TOURNAMENT_CATEGORY,
                "Summer photo cup", "Week 1: Sunrise", ContestFixture.SUBMISSION);
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        // The fixture never creates post 9999, so the lookup finds nothing.
        Activity post = AppHost.launch(new Intent(AppHost.app(), TournamentPostDetailsActivity.class)
                .putExtra("tournament_id", String.valueOf(f.channelId)).putExtra("post_id", "9999")
                .putExtra("title", "Summer photo cup"), 20000);
        assertEquals(post.getString(R.string.message_error_paid_post), AppHost.toast());
        // isFinishing is true once the activity has called finish after the toast.
        assertTrue(post.isFinishing());
    }
}
