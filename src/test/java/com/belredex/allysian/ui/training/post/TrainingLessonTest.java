/*
 * Creates a text asset, a lesson that lists it in assetsOrder, and a tier that holds the lesson.
 * The lesson is then opened through TrainingPostDetailActivity.buildIntent. The text must be
 * shown. Liking must set the lesson album's liked flag on the server. Scrolling to the end must
 * raise the learner's count for the lesson's completed rank type to 1. The tier link then finishes
 * the reader and starts CongratulationActivity.
 */
package com.belredex.allysian.ui.training.post;

import android.app.Activity;

import androidx.core.widget.NestedScrollView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A lesson shows its contents; recommending stores the like; reading to the end completes it, then congratulations. */
public class TrainingLessonTest extends AppTestBase {

    @Test
    public void takeLessonRecommendAndComplete() throws Exception {
        long me = AppHost.createAccount("learner@example.com", "secret12", "Leo Learner", true);
        AppHost.logIn("learner@example.com", "secret12");
        AppHost.nextStarted(); // the main screen the login opened
        // new String(new char[60]) is 60 NUL characters, and replace turns each one into the
        // sentence. The text is therefore the first sentence followed by 60 copies of the second.
        String lessonText = "Breathe in for four counts." + new String(new char[60]).replace("\0", " Then breathe out slowly.");
        // The text is built into the JSON by concatenation, so it must hold no quote or backslash.
        long text = AppHost.ownerPhoto("{\"content_type_id\":1,\"text\":\"" + lessonText + "\",\"order\":1,\"visibility_show\":true,\"active\":true}");
        // The lesson names its asset by id in assetsOrder. leaderboardCompletedRankType names the
        // rank type queried after the scroll.
        long lesson = AppHost.ownerAlbum("training_lesson", "Breathing Basics", "{\"is_published\":true,\"visibility_show\":true,\"assetsOrder\":\""
                + text + "\",\"leaderboardCompletedRankType\":\"BREATHING_DONE\",\"likingAlbumTypeId\":1,\"completedAlbumTypeId\":2}", "");
        long tier = AppHost.ownerAlbum("training_tier", "Mindful Mornings",
                "{\"is_published\":true,\"visibility_show\":true,\"albumIds\":\"" + lesson + "\"}", "&categoryIds=7");

        // The intent a lesson row of the tier screen builds (Navigator.openTrainingPostDetail).
        Activity reader = AppHost.launch(TrainingPostDetailActivity.buildIntent(AppHost.app(), "7", String.valueOf(tier),
                "Mindful Mornings", String.valueOf(lesson), false), 20000);
        List<String> shown = AppHost.texts(reader);
        // The whole long text must appear as one shown string.
        assertTrue(shown.toString(), shown.contains(lessonText));

        reader.findViewById(R.id.btnLike).performClick();
        AppHost.settle(5000);
        // The recommend button stores a like, read back as the album's "liked" flag for the
        // learner.
        assertTrue(AppHost.api("/album/get", "accountId=" + me + "&albumId=" + lesson).get("liked").getAsBoolean());

        // Reaching the end of the scroll view is what completes the lesson. No button is tapped
        // for it.
        AppHost.scrollToEnd((NestedScrollView) reader.findViewById(R.id.scrollMain));
        JsonObject ranks = AppHost.api("/ranking/search", "accountId=" + me + "&rankType=BREATHING_DONE");
        // The first ranking's userRank countValue must be 1, one completed lesson.
        assertEquals(1, ranks.getAsJsonArray("rankings").get(0).getAsJsonObject().getAsJsonObject("userRank").get("countValue").getAsInt());

        reader.findViewById(R.id.tvAuthorName).performClick(); // the "... of <tier>" link back to the course
        assertTrue(reader.isFinishing());
        // Finishing the reader and starting CongratulationActivity both come from the author-name
        // tap.
        assertEquals(CongratulationActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
