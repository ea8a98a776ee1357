/*
 * A coach's comment is stored on a lesson album. The lesson comment screen is opened with
 * add_comment set, which must start PostCommentActivity on its own. The test posts from that
 * writer and hands the writer's result back to the comment screen. The new comment must then be
 * shown there and counted on the server next to the coach's.
 */
package com.belredex.allysian.ui.training.comment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.common.comment.PostCommentActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A lesson's comments are listed, and a new comment is stored on the lesson and shown. */
public class TrainingCommentTest extends AppTestBase {

    @Test
    public void commentOnLesson() throws Exception {
        long me = AppHost.createAccount("learner@example.com", "secret12", "Leo Learner", true);
        // The coach account only writes the existing comment. The learner stays logged in.
        long coach = AppHost.createAccount("coach@example.com", "secret12", "Cora Coach", true);
        AppHost.logIn("learner@example.com", "secret12");
        long lesson = AppHost.ownerAlbum("training_lesson", "Breathing Basics", "{\"is_published\":true}", "");
        AppHost.api("/note/create", "accountId=" + coach + "&notableType=ALBUM&notableId=" + lesson + "&comment=Practise+daily");

        // The lesson screen's comment button: Navigator.openTrainningComment(context, levelId, tierId, postId, true).
        Activity comments = AppHost.launch(new Intent(AppHost.app(), TrainingCommentActivity.class).putExtra("POST_ID_KEY", String.valueOf(lesson))
                .putExtra("TIER_ID_KEY", "0").putExtra("LEVEL_ID_KEY", "7").putExtra("add_comment", true), 20000);
        // The coach's comment must be loaded when the screen opens.
        assertTrue(AppHost.texts(comments).contains("Practise daily"));

        // No tap happens before this. With "add_comment" true, the comment screen starts the
        // writer by itself.
        Intent write = AppHost.nextStarted();
        assertEquals(PostCommentActivity.class.getName(), write.getComponent().getClassName());
        Activity writer = AppHost.launch(write, 20000);
        ((EditText) writer.findViewById(R.id.et_comment)).setText("Done it three mornings in a row");
        writer.findViewById(R.id.txtPost).performClick();
        AppHost.settle(5000);
        // The writer finishes after posting. Its result code and intent are read below.
        assertTrue(writer.isFinishing());
        // The two activities were launched separately. So the writer's result is handed to the
        // comment screen through the Robolectric shadows, which triggers the refresh.
        shadowOf(comments).receiveResult(write, shadowOf(writer).getResultCode(), shadowOf(writer).getResultIntent());
        AppHost.settle(2000);
        assertTrue(AppHost.texts(comments).contains("Done it three mornings in a row"));

        JsonObject stored = AppHost.api("/note/search", "accountId=" + me + "&notableType=ALBUM&notableId=" + lesson);
        // The count of 2 is the coach's comment plus the new one.
        assertEquals(2, stored.get("count").getAsInt());
        assertTrue(stored.toString().contains("Done it three mornings in a row"));
    }
}
