/*
 * Opens a tournament channel by id and checks its name and post title. Tapping the post row must
 * start TournamentPostDetailsActivity with the post id. Following must change the button label to
 * the following text. The server then reports the channel album as liked for Ann, which is how the
 * follow is checked.
 */
package com.belredex.allysian.ui.tournament.tournaments.details;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.tournament.ContestFixture;
import com.belredex.allysian.ui.tournament.tournaments.post.TournamentPostDetailsActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tournament channel shows its posts (a tap opens one), and Follow makes the user a follower on the server. */
public class TournamentDetailsActivityTest extends AppTestBase {

    @Test
    public void showsPostsAndFollows() throws Exception {
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_TOURNAMENTS, ContestFixture.TOURNAMENT_CATEGORY,
                "Summer photo cup", "Week 1: Sunrise", ContestFixture.SUBMISSION);
        // Ann's account id is kept to query the channel as her after the follow.
        long me = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        // as Navigator.openTournamentsDetail builds it from the tournament list
        Activity details = AppHost.launch(new Intent(AppHost.app(), TournamentDetailsActivity.class)
                .putExtra("tournamentid", String.valueOf(f.channelId)), 20000);
        List<String> texts = AppHost.texts(details);
        assertTrue(texts.contains("Summer photo cup"));
        assertTrue(texts.contains("Week 1: Sunrise"));

        // a tap on the post opens it
        RecyclerView posts = details.findViewById(R.id.rvChannelFollow);
        // The post is expected at adapter position 1. findViewHolderForAdapterPosition returns
        // null if that row is not laid out.
        posts.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(TournamentPostDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(f.postId), next.getStringExtra("post_id"));

        details.findViewById(R.id.txtFollow).performClick();
        // Gives the follow request time to complete before the label and the server are checked.
        AppHost.settle(10000);
        assertTrue(AppHost.texts(details).contains(details.getString(R.string.btn_following)));
        // A follow is stored as the "liked" flag of the channel album for Ann.
        assertTrue(AppHost.api("/album/get", "accountId=" + me + "&albumId=" + f.channelId).get("liked").getAsBoolean());
    }
}
