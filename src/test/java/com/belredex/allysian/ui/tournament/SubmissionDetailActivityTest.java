package com.belredex.allysian.ui.tournament;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.tournament.tournaments.post.TournamentPostDetailsActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 60: an entry opens from the entries grid with its author and title, and the user can like it. */
public class SubmissionDetailActivityTest extends AppTestBase {

    @Test
    public void opensAnEntryAndLikesIt() throws Exception {
        ContestFixture f = ContestFixture.create(ContestFixture.CURATED_TOURNAMENTS, ContestFixture.TOURNAMENT_CATEGORY,
                "Summer photo cup", "Week 1: Sunrise", ContestFixture.ELIMINATION);
        ContestFixture.Entry bo = f.entry("bo@example.com", "Bo Park");
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();
        Activity post = AppHost.launch(new Intent(AppHost.app(), TournamentPostDetailsActivity.class)
                .putExtra("tournament_id", String.valueOf(f.channelId)).putExtra("post_id", String.valueOf(f.postId)), 20000);
        post.findViewById(R.id.txtLeftBtnTop).performClick();
        Activity entries = AppHost.launch(AppHost.nextStarted(), 20000);

        RecyclerView grid = entries.findViewById(R.id.stacked_activities_list);
        grid.getChildAt(0).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(SubmissionDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity entry = AppHost.launch(next, 20000);
        List<String> texts = AppHost.texts(entry);
        assertTrue(texts.contains("Bo Park"));
        assertTrue(texts.contains("Bo Park's entry"));

        entry.findViewById(R.id.card_detail_cbx_like).performClick();
        AppHost.settle(10000);
        assertTrue(AppHost.texts(entry).contains("1 like"));
        assertTrue(AppHost.api("/album/get", "accountId=" + ann + "&albumId=" + bo.album).get("liked").getAsBoolean());
    }
}
