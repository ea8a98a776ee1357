/*
 * Checks the channel detail screen. Channel and post albums are created through AppHost, and the
 * screen is opened either from the channel list's tile or from an intent carrying the channel id.
 * Assertions read the visible texts and the server's liked flag. The liked helper queries the
 * album through the API, so the follow state is checked on the server, not just on screen.
 */
package com.belredex.allysian.ui.channel.details;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.channel.ChannelActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A channel opens with its published posts; Follow / Following follows and unfollows it; a paid channel's post stays closed. */
public class ChannelDetailsTest extends AppTestBase {

    @Test
    public void openChannelShowsPostsAndFollowTogglesTheFollow() throws Exception {
        long me = AppHost.createAccount("reader@example.com", "secret12", "Rita Reader", true);
        AppHost.logIn("reader@example.com", "secret12");
        long post = AppHost.ownerAlbum("channel_post", "Today's headlines", "{\"is_published\":true,\"visibility_show\":true}", "");
        long hidden = AppHost.ownerAlbum("channel_post", "Tomorrow's draft", "{\"is_published\":false}", "");
        // albumIds lists both posts, so the draft's absence on screen shows that the detail
        // filters posts by is_published rather than by membership.
        long channel = AppHost.ownerAlbum("channel", "Morning Brief",
                "{\"is_published\":true,\"visibility_show\":true,\"albumIds\":\"" + post + "," + hidden + "\"}", "&categoryIds=9");

        AppHost.curate(3, channel);

        // The channel's tile in the channel list opens it.
        Activity channels = AppHost.launch(new Intent(AppHost.app(), ChannelActivity.class), 20000);
        channels.findViewById(R.id.layoutChannelOne).performClick();
        Activity detail = AppHost.launch(AppHost.nextStarted(), 20000);
        List<String> shown = AppHost.texts(detail);
        assertTrue(shown.toString(), shown.contains("Today's headlines"));
        assertFalse(shown.contains("Tomorrow's draft"));
        assertTrue(shown.contains(detail.getString(R.string.btn_follow)));

        // The same txtFollow view is tapped twice. Each tap flips both the server like and the
        // button label between follow and following.
        detail.findViewById(R.id.txtFollow).performClick();
        AppHost.settle(5000);
        assertTrue(liked(me, channel));
        assertTrue(AppHost.texts(detail).contains(detail.getString(R.string.btn_following)));

        detail.findViewById(R.id.txtFollow).performClick();
        AppHost.settle(5000);
        assertFalse(liked(me, channel));
        assertTrue(AppHost.texts(detail).contains(detail.getString(R.string.btn_follow)));
    }

    @Test
    public void paidChannelPostAsksToSubscribeFirst() throws Exception {
        AppHost.createAccount("reader@example.com", "secret12", "Rita Reader", true);
        AppHost.logIn("reader@example.com", "secret12");
        // Taking the intent the login started here keeps it out of the final nextStarted, which
        // must be null to show that the post click opened no screen.
        AppHost.nextStarted(); // the main screen the login opened
        long post = AppHost.ownerAlbum("channel_post", "Members' briefing", "{\"is_published\":true,\"visibility_show\":true}", "");
        // The price field makes this channel paid. Tapping its post should show the subscribe
        // confirmation text instead of opening the post.
        long channel = AppHost.ownerAlbum("channel", "Insider Club",
                "{\"is_published\":true,\"visibility_show\":true,\"price\":\"9.99\",\"albumIds\":\"" + post + "\"}", "&categoryIds=9");

        // Navigator.openChannelDetail's intent.
        Activity detail = AppHost.launch(new Intent(AppHost.app(), ChannelDetailsActivity.class).putExtra("channelid", String.valueOf(channel)), 20000);
        AppHost.row((RecyclerView) detail.findViewById(R.id.rvChannelFollow), "Members' briefing").performClick();
        AppHost.settle(1000);
        assertTrue(AppHost.texts(detail).contains(detail.getString(R.string.confirm_subscribe)));
        assertNull(AppHost.nextStarted());
    }

    /**
     * Reads the album's liked field as the given account sees it through /album/get.
     */
    private static boolean liked(long accountId, long albumId) throws Exception {
        return AppHost.api("/album/get", "accountId=" + accountId + "&albumId=" + albumId).get("liked").getAsBoolean();
    }
}
