/*
 * Checks who can see a pending challenge post and its menu. In both tests, Bo's pending post is
 * created in an elimination challenge. An employee then logs in, finds the row, approves it from
 * the overflow dialog and the server record is checked; a plain member finds no such row and no
 * overflow button on the fixture's own post. open builds the details intent as the challenge list
 * does, and row looks up a post row by its title.
 */
package com.belredex.allysian.ui.challenges.details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.tournament.ContestFixture;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A moderator (an employee of the app) sees a member's pending challenge post and approves it from its menu;
 * a member who is neither moderator nor author sees neither the pending post nor the menu.
 */
public class ChallengeModerationTest extends AppTestBase {

    @Test
    public void moderatorApprovesAPendingPost() throws Exception {
        ContestFixture f = challenge();
        long bo = AppHost.createAccount("bo@example.com", "secret12", "Bo Park", true);
        // pendingPost stores Bo's post awaiting approval; its id is used afterwards to read the
        // approval from the server.
        long pending = f.pendingPost(bo, "Stairs only");
        long mia = AppHost.createAccount("mia@example.com", "secret12", "Mia Moss", true);
        // Mia is made an employee before she logs in.
        backend.addEmployee(mia);
        AppHost.logIn("mia@example.com", "secret12");
        AppHost.nextStarted();

        Activity details = open(f);
        assertNotNull(row(details, "Stairs only"));
        row(details, "Stairs only").findViewById(R.id.ibOverflow).performClick();
        // The overflow button opens a dialog, which getLatestDialog returns and which holds the
        // approve button.
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.btnApprove).performClick();
        AppHost.settle(10000);
        assertEquals("Success", AppHost.toast());

        // Approval is confirmed on the server: approvalStatus becomes APPROVED and metaData's
        // is_published is true.
        JsonObject post = AppHost.api("/album/get", "accountId=1&albumId=" + pending);
        assertEquals("APPROVED", post.get("approvalStatus").getAsString());
        assertTrue(JsonParser.parseString(post.get("metaData").getAsString()).getAsJsonObject().get("is_published").getAsBoolean());
    }

    @Test
    public void memberSeesNoPendingPostAndNoMenu() throws Exception {
        ContestFixture f = challenge();
        long bo = AppHost.createAccount("bo@example.com", "secret12", "Bo Park", true);
        f.pendingPost(bo, "Stairs only");
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        Activity details = open(f);
        // row returns null when no row matches, so the next check assumes the fixture's own post
        // is listed; otherwise it throws.
        assertNull(row(details, "Stairs only"));
        assertEquals(View.GONE, row(details, "10k steps a day").findViewById(R.id.ibOverflow).getVisibility());
    }

    private static ContestFixture challenge() throws Exception {
        // Both tests use an elimination challenge.
        return ContestFixture.create(ContestFixture.CURATED_CHALLENGES, ContestFixture.CHALLENGE_CATEGORY,
                "Step it up", "10k steps a day", ContestFixture.ELIMINATION);
    }

    /** The challenge screen as Navigator.openChallengesDetail opens it. */
    private static Activity open(ContestFixture f) throws Exception {
        return AppHost.launch(new Intent(AppHost.app(), ChallengeDetailsActivity.class)
                .putExtra("challengeid", String.valueOf(f.channelId)).putParcelableArrayListExtra("extra_filters", new ArrayList<>()), 20000);
    }

    /** The post row showing the given title, or null. */
    private static View row(Activity details, String title) {
        // Only rows that are laid out are searched, so a row off screen counts as absent. The
        // instanceof check also rejects a null result when a row has no txtTitleCDlist view.
        RecyclerView posts = details.findViewById(R.id.rvChannelFollow);
        for (int i = 0; i < posts.getChildCount(); i++) {
            View titleView = posts.getChildAt(i).findViewById(R.id.txtTitleCDlist);
            if (titleView instanceof TextView && title.contentEquals(((TextView) titleView).getText())) {
                return posts.getChildAt(i);
            }
        }
        return null;
    }
}
