/*
 * Tests the home tab's wall on the main screen: cards for other users' posts, likes that persist
 * across a reload, and the card's options dialog. That dialog offers report on someone else's post
 * and delete on your own. The main field holds the screen that openWall opened and is read by
 * card, which finds a post's card on that wall or returns null when it is absent. Logging in again
 * and calling openWall gives a fresh wall, which shows what the server kept.
 */
package com.belredex.allysian.ui.home;

import android.app.Dialog;
import android.view.View;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.activitycard.ActivityViewHolder;
import com.belredex.allysian.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home tab's activity wall, liking, reporting and deleting its cards. */
public class HomeWallTest extends AppTestBase {

    private MainActivity main;

    /** Bob posts; Ann logs in and lands on the main screen, whose home tab shows the wall. Returns Bob's post id. */
    private long bobPostsAndAnnOpensTheWall() throws Exception {
        AppHost.createAccount("bob@example.com", "secret12", "Bob Stone", true);
        AppHost.logIn("bob@example.com", "secret12");
        // Discards Bob's main-screen intent, so the intent openWall takes after Ann's login is
        // hers.
        AppHost.nextStarted();
        // Posted while Bob is the logged-in user, so the post is his and Ann sees it as someone
        // else's.
        long post = AppHost.postActivity("Ran 5 km by the harbor", null, false);
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        openWall();
        return post;
    }

    private void openWall() throws Exception {
        main = (MainActivity) AppHost.launch(AppHost.nextStarted(), 20000);
    }

    private ActivityViewHolder card(long activityId) {
        return AppHost.wallCard(main, activityId);
    }

    @Test
    public void wallShowsOthersActivities() throws Exception {
        long post = bobPostsAndAnnOpensTheWall();
        assertTrue(main.getCurrentActivity() instanceof HomeActivity);
        assertNotNull(card(post));
        String shown = AppHost.texts(main).toString();
        assertTrue(shown, shown.contains("Bob Stone") && shown.contains("Ran 5 km by the harbor"));
    }

    @Test
    public void likeAndUnlikeAnActivity() throws Exception {
        long post = bobPostsAndAnnOpensTheWall();
        card(post).itemView.findViewById(R.id.cbxLikeCount).performClick();
        AppHost.settle(3000);
        // The count text uses the singular for one like and the plural for zero, as the later
        // check shows.
        assertEquals("1 like", ((android.widget.TextView) card(post).itemView.findViewById(R.id.txtLikesCount)).getText().toString());

        // The like is stored: a fresh wall shows it as Ann's.
        AppHost.logIn("ann@example.com", "secret12");
        openWall();
        // The box is checked on a wall loaded afresh, so the like came from the server.
        assertTrue(((android.widget.CompoundButton) card(post).itemView.findViewById(R.id.cbxLikeCount)).isChecked());
        card(post).itemView.findViewById(R.id.cbxLikeCount).performClick();
        AppHost.settle(3000);
        assertEquals("0 likes", ((android.widget.TextView) card(post).itemView.findViewById(R.id.txtLikesCount)).getText().toString());
    }

    @Test
    public void reportSomeoneElsesActivity() throws Exception {
        long post = bobPostsAndAnnOpensTheWall();
        card(post).itemView.findViewById(R.id.ivReportButton).performClick();
        AppHost.settle(1000);
        Dialog options = ShadowDialog.getLatestDialog();
        // On someone else's post the delete option is hidden.
        assertEquals(View.GONE, options.findViewById(R.id.tvDeleteContent).getVisibility());
        options.findViewById(R.id.tvReportContent).performClick();
        AppHost.settle(3000);
        // The card leaves the wall, and the reloaded wall no longer has it.
        assertNull(card(post));
        assertFalse(AppHost.texts(main).toString().contains("Ran 5 km by the harbor"));
    }

    @Test
    public void deleteMyActivity() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        long post = AppHost.postActivity("My first post", null, false);
        openWall();
        // On my own post the options offer delete instead of report.
        card(post).itemView.findViewById(R.id.ivReportButton).performClick();
        AppHost.settle(1000);
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, options.findViewById(R.id.tvReportContent).getVisibility());
        options.findViewById(R.id.tvDeleteContent).performClick();
        AppHost.settle(3000);
        assertNull(card(post));

        // It is gone on the server: a fresh wall does not show it.
        AppHost.logIn("ann@example.com", "secret12");
        openWall();
        // Checked on a fresh wall as well, so the delete reached the server instead of only
        // removing the card.
        assertNull(card(post));
        assertFalse(AppHost.texts(main).toString().contains("My first post"));
    }
}
