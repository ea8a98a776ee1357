/*
 * Bo's comment is stored on the post through the note API. Ann then opens the tournament comment
 * screen, which must list it. The add button starts PostCommentActivity, and posting from there
 * must store a second note. The test checks the new note through a note search on the server, with
 * its text and Ann as its owner.
 */
package com.belredex.allysian.ui.tournament.tournaments;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.common.comment.PostCommentActivity;
import com.belredex.allysian.ui.tournament.ContestFixture;
import com.google.gson.JsonArray;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The comments of a tournament post are listed, and a new one is stored on the post. */
public class TournamentCommentActivityTest extends AppTestBase {

    @Test
    public void listsCommentsAndAddsOne() throws Exception {
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_TOURNAMENTS, ContestFixture.TOURNAMENT_CATEGORY,
                "Summer photo cup", "Week 1: Sunrise", ContestFixture.ELIMINATION);
        long bo = AppHost.createAccount("bo@example.com", "secret12", "Bo Park", true);
        // The post is stored as notableType ALBUM, so the comment is attached with that type and
        // the post id.
        AppHost.api("/note/create", "accountId=" + bo + "&notableType=ALBUM&notableId=" + f.postId + "&comment=Lovely+light");
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        // as Navigator.openTournamentComment builds it
        Activity comments = AppHost.launch(new Intent(AppHost.app(), TournamentCommentActivity.class)
                .putExtra("post_id", String.valueOf(f.postId)).putExtra("TournamentId", String.valueOf(f.channelId)), 20000);
        // The existing comment must be loaded from the server when the screen opens.
        List<String> texts = AppHost.texts(comments);
        assertTrue(texts.contains("Lovely light"));

        comments.findViewById(R.id.btnAddComment).performClick();
        Intent add = AppHost.nextStarted();
        assertEquals(PostCommentActivity.class.getName(), add.getComponent().getClassName());
        // The compose screen is launched separately. Its click on txtPost sends the note on its
        // own.
        Activity compose = AppHost.launch(add, 20000);
        ((EditText) compose.findViewById(R.id.et_comment)).setText("Great entries this week");
        compose.findViewById(R.id.txtPost).performClick();
        AppHost.settle(10000);
        // The search runs as Bo's account, yet returns every note on the post. Index 0 must hold
        // the new note, so the newest comes first.
        JsonArray notes = AppHost.api("/note/search", "accountId=" + bo + "&notableType=ALBUM&notableId=" + f.postId).getAsJsonArray("items");
        assertEquals(2, notes.size());
        assertEquals("Great entries this week", notes.get(0).getAsJsonObject().get("comment").getAsString());
        // The owner must be Ann, the logged-in user who posted, not Bo, whose account ran the
        // search.
        assertEquals("Ann Lee", notes.get(0).getAsJsonObject().getAsJsonObject("owner").get("display").getAsString());
    }
}
