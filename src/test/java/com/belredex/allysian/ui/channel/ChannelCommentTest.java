/*
 * Checks the comment screen of a channel post against the server's notes. The first test opens the
 * screen with openPostComment, which starts the comment writer. The text is typed there and the
 * writer's result is passed back, and the new comment then shows in the list and is stored with
 * the neighbour's. The second test reports a neighbour's comment and deletes Rita's own comment
 * through their dialogs. It then counts what the server still keeps.
 */
package com.belredex.allysian.ui.channel;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.common.comment.PostCommentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comments of a channel post are listed; a new comment is stored and shown; report and delete. */
public class ChannelCommentTest extends AppTestBase {

    @Test
    public void commentOnChannelPost() throws Exception {
        long me = AppHost.createAccount("reader@example.com", "secret12", "Rita Reader", true);
        long neighbour = AppHost.createAccount("nora@example.com", "secret12", "Nora Neighbour", true);
        AppHost.logIn("reader@example.com", "secret12");
        // The post is created first so that its id can be written into the channel's albumIds
        // metaData.
        long post = AppHost.ownerAlbum("channel_post", "Today's headlines", "{\"is_published\":true,\"visibility_show\":true}", "");
        long channel = AppHost.ownerAlbum("channel", "Morning Brief", "{\"is_published\":true,\"albumIds\":\"" + post + "\"}", "");
        // The neighbour's comment is stored through the API before the screen opens, so it is
        // already listed at launch.
        AppHost.api("/note/create", "accountId=" + neighbour + "&notableType=ALBUM&notableId=" + post + "&comment=Great+read");

        // The post screen's comment button: Navigator.openChannelComment(context, channelId, postId, true).
        Activity comments = AppHost.launch(new Intent(AppHost.app(), ChannelCommentActivity.class).putExtra("openPostComment", true)
                .putExtra("ChannelId", String.valueOf(channel)).putExtra("post_id", String.valueOf(post)), 20000);
        assertTrue(AppHost.texts(comments).contains("Great read"));

        // With openPostComment set, the screen starts the comment writer without a tap, so its
        // intent is read straight away.
        Intent write = AppHost.nextStarted();
        assertEquals(PostCommentActivity.class.getName(), write.getComponent().getClassName());
        Activity writer = AppHost.launch(write, 20000);
        ((EditText) writer.findViewById(R.id.et_comment)).setText("Thanks for the summary");
        writer.findViewById(R.id.txtPost).performClick();
        AppHost.settle(5000);
        assertTrue(writer.isFinishing());
        // The writer's result is handed back to the comment screen by hand, which then lists the
        // new comment.
        shadowOf(comments).receiveResult(write, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());
        AppHost.settle(2000);
        assertTrue(AppHost.texts(comments).contains("Thanks for the summary"));

        JsonObject stored = AppHost.api("/note/search", "accountId=" + me + "&notableType=ALBUM&notableId=" + post);
        // Two notes are expected: the neighbour's "Great read" and Rita's new comment.
        assertEquals(2, stored.get("count").getAsInt());
        assertTrue(stored.toString().contains("Thanks for the summary"));
    }

    @Test
    public void reportOthersCommentAndDeleteOwn() throws Exception {
        long me = AppHost.createAccount("reader@example.com", "secret12", "Rita Reader", true);
        long neighbour = AppHost.createAccount("nora@example.com", "secret12", "Nora Neighbour", true);
        AppHost.logIn("reader@example.com", "secret12");
        // This post belongs to no channel, so the screen is opened with ChannelId "0".
        long post = AppHost.ownerAlbum("channel_post", "Today's headlines", "{\"is_published\":true}", "");
        AppHost.api("/note/create", "accountId=" + neighbour + "&notableType=ALBUM&notableId=" + post + "&comment=Buy+cheap+watches");
        AppHost.api("/note/create", "accountId=" + me + "&notableType=ALBUM&notableId=" + post + "&comment=Typo+in+my+comment");
        Activity comments = AppHost.launch(new Intent(AppHost.app(), ChannelCommentActivity.class)
                .putExtra("ChannelId", "0").putExtra("post_id", String.valueOf(post)), 20000);
        RecyclerView list = comments.findViewById(R.id.recyclerView);

        // Another member's comment offers Report; the server takes the flag and the comment leaves the list.
        AppHost.row(list, "Buy cheap watches").findViewById(R.id.btn_report_cmt).performClick();
        // The report dialog's content option sends the flag to the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvReportContent).performClick();
        AppHost.settle(3000);
        // A success layout in the latest dialog confirms the report, and the reported comment
        // disappears from the list.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.layout_report_content_success));
        assertFalse(AppHost.texts(comments).contains("Buy cheap watches"));

        // My own comment offers Delete, confirmed twice; the server drops it.
        ShadowDialog.getLatestDialog().dismiss();
        AppHost.row(list, "Typo in my comment").findViewById(R.id.btn_delete_cmt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDeleteContent).performClick();
        // Deleting takes two steps: the option in the first dialog, then the button in the
        // confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_comment_delete_button).performClick();
        AppHost.settle(3000);
        JsonObject stored = AppHost.api("/note/search", "accountId=" + me + "&notableType=ALBUM&notableId=" + post);
        // Two notes were stored and one was deleted, leaving 1: the reported comment remains on
        // the server.
        assertEquals(1, stored.get("count").getAsInt());
        assertFalse(AppHost.texts(comments).contains("Typo in my comment"));
    }
}
