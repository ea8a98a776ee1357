/*
 * Covers the post reader. The first test builds a text asset, a post album that orders it, and a
 * channel holding the post. It opens the post from the channel detail, likes it and scrolls to the
 * end, then checks the results through the API. The second test launches the reader directly with
 * a post id that no album was created for, and expects the paid-post toast and the activity
 * finishing.
 */
package com.belredex.allysian.ui.channel.post;

import android.app.Activity;
import android.content.Intent;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.channel.details.ChannelDetailsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A channel post opens with its contents; recommending stores the like, reading to the end completes it; an unreadable post closes. */
public class ChannelPostDetailsTest extends AppTestBase {

    @Test
    public void readPostRecommendAndComplete() throws Exception {
        long me = AppHost.createAccount("reader@example.com", "secret12", "Rita Reader", true);
        AppHost.logIn("reader@example.com", "secret12");
        // new char[60] holds 60 null characters, and each is replaced by the follow-up sentence.
        // The story is therefore the opening sentence plus 60 copies, and the whole string must
        // appear as one text on screen.
        String story = "Markets opened higher today." + new String(new char[60]).replace("\0", " More on this story below.");
        long text = AppHost.ownerPhoto("{\"content_type_id\":1,\"text\":\"" + story + "\",\"order\":1,\"visibility_show\":true,\"active\":true}");
        // assetsOrder points the post at the text asset. leaderboardCompletedRankType names the
        // rank that reading to the end is counted under, and the ranking query below filters on
        // that same name.
        long post = AppHost.ownerAlbum("channel_post", "Today's headlines", "{\"is_published\":true,\"visibility_show\":true,\"assetsOrder\":\""
                + text + "\",\"leaderboardCompletedRankType\":\"BRIEF_READ\",\"likingAlbumTypeId\":1,\"completedAlbumTypeId\":2}", "");
        long channel = AppHost.ownerAlbum("channel", "Morning Brief",
                "{\"is_published\":true,\"visibility_show\":true,\"albumIds\":\"" + post + "\"}", "&categoryIds=9");

        // Navigator.openChannelDetail's intent; the post's row opens the post.
        Activity detail = AppHost.launch(new Intent(AppHost.app(), ChannelDetailsActivity.class).putExtra("channelid", String.valueOf(channel)), 20000);
        RecyclerView posts = detail.findViewById(R.id.rvChannelFollow);
        AppHost.row(posts, "Today's headlines").performClick();
        Intent open = AppHost.nextStarted();
        assertEquals(ChannelPostDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity reader = AppHost.launch(open, 20000);
        List<String> shown = AppHost.texts(reader);
        assertTrue(shown.toString(), shown.contains(story));

        reader.findViewById(R.id.btnLike).performClick();
        AppHost.settle(5000);
        assertTrue(AppHost.api("/album/get", "accountId=" + me + "&albumId=" + post).get("liked").getAsBoolean());

        AppHost.scrollToEnd((NestedScrollView) reader.findViewById(R.id.scrollMain));
        JsonObject ranks = AppHost.api("/ranking/search", "accountId=" + me + "&rankType=BRIEF_READ");
        // Exactly one completion is expected: the first ranking's countValue for this account
        // under BRIEF_READ is 1.
        assertEquals(1, ranks.getAsJsonArray("rankings").get(0).getAsJsonObject().getAsJsonObject("userRank").get("countValue").getAsInt());
    }

    @Test
    public void postThatCannotBeReadShowsPaidPostMessageAndCloses() throws Exception {
        AppHost.createAccount("reader@example.com", "secret12", "Rita Reader", true);
        AppHost.logIn("reader@example.com", "secret12");
        long channel = AppHost.ownerAlbum("channel", "Morning Brief", "{\"is_published\":true}", "");
        // Post id 999 belongs to no album created here, so the reader cannot load it.
        Activity reader = AppHost.launch(new Intent(AppHost.app(), ChannelPostDetailsActivity.class)
                .putExtra("channel_id", String.valueOf(channel)).putExtra("post_id", "999").putExtra("title", "Morning Brief"), 20000);
        assertEquals(reader.getString(R.string.message_error_paid_post), AppHost.toast());
        assertTrue(reader.isFinishing());
    }
}
