/*
 * Covers two cases. In the first, a tier with one free and one priced lesson is opened from the
 * training tab. Both lessons are listed; tapping the priced one shows the locked message and
 * starts nothing, while the free one starts TrainingPostDetailActivity. In the second, a tier
 * deleted before it is opened must hide the progress bar and show the no-lesson text. The private
 * tap helper clicks a list row by its title and settles.
 */
package com.belredex.allysian.ui.training.details;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.training.TrainingActivityNew;
import com.belredex.allysian.ui.training.post.TrainingPostDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A tier opens with its published lessons; a free lesson opens, a priced unpaid one stays locked. */
@Config(qualifiers = "h1200dp") // a tall screen shows every row
public class TrainingDetailsTest extends AppTestBase {

    @Test
    public void tierListsLessonsAndPaidLessonStaysLocked() throws Exception {
        AppHost.createAccount("learner@example.com", "secret12", "Leo Learner", true);
        AppHost.logIn("learner@example.com", "secret12");
        AppHost.nextStarted(); // the main screen the login opened
        // The order values place the free lesson first, and only the second lesson has a price.
        long free = AppHost.ownerAlbum("training_lesson", "Breathing Basics", "{\"is_published\":true,\"order\":1}", "");
        long paid = AppHost.ownerAlbum("training_lesson", "Premium Retreat", "{\"is_published\":true,\"order\":2,\"price\":\"4.99\"}", "");
        // albumIds lists the tier's lessons as a comma-joined string of their album ids.
        long tier = AppHost.ownerAlbum("training_tier", "Mindful Mornings",
                "{\"is_published\":true,\"visibility_show\":true,\"albumIds\":\"" + free + "," + paid + "\"}", "&categoryIds=7");
        long other = AppHost.ownerAlbum("training_tier", "Evening Calm", "{\"is_published\":true,\"visibility_show\":true}", "&categoryIds=7");
        // A second tier is curated with the first, so the tab shows more than one row and the
        // right one must be picked by title.
        AppHost.curate(4, tier, other);

        Activity training = AppHost.launch(new Intent(AppHost.app(), TrainingActivityNew.class).putExtra("home", true), 20000);
        // AppHost.row finds the row by its text, so the test does not depend on the row's
        // position.
        AppHost.row((RecyclerView) training.findViewById(R.id.rvTraining), "Mindful Mornings").performClick();
        Intent open = AppHost.nextStarted();
        assertEquals(TrainingDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity lessons = AppHost.launch(open, 20000);
        List<String> shown = AppHost.texts(lessons);
        assertTrue(shown.toString(), shown.contains("Breathing Basics"));
        assertTrue(shown.contains("Premium Retreat"));

        ListView list = lessons.findViewById(R.id.listView);
        tap(list, "Premium Retreat");
        // The locked message comes from R.string.payment_currently_locked and is looked for among
        // the screen's texts.
        assertTrue(AppHost.texts(lessons).contains(lessons.getString(R.string.payment_currently_locked)));
        // Null means the tap on the unpaid lesson started no activity.
        assertNull(AppHost.nextStarted());

        // Tapping the free lesson must start TrainingPostDetailActivity instead.
        tap(list, "Breathing Basics");
        Intent lesson = AppHost.nextStarted();
        assertEquals(TrainingPostDetailActivity.class.getName(), lesson.getComponent().getClassName());
    }

    @Test
    public void removedTierStopsLoadingAndShowsNoLessons() throws Exception {
        AppHost.createAccount("learner@example.com", "secret12", "Leo Learner", true);
        AppHost.logIn("learner@example.com", "secret12");
        AppHost.nextStarted(); // the main screen the login opened
        long tier = AppHost.ownerAlbum("training_tier", "Mindful Mornings", "{\"is_published\":true,\"visibility_show\":true}", "&categoryIds=7");
        // The tier is deleted before the screen opens, so loading its lessons finds nothing.
        AppHost.api("/album/delete", "accountId=1&albumId=" + tier);

        // as a notification about the tier opens it (NotificationPresenter: Navigator.openTrainingDetailsActivity)
        Activity lessons = AppHost.launch(TrainingDetailsActivity.getCallingIntent(AppHost.app(), String.valueOf(tier), "7"), 20000);
        // The progress bar must be GONE, which shows loading stopped even though nothing was
        // found.
        assertEquals(View.GONE, lessons.findViewById(R.id.progressBar2).getVisibility());
        assertTrue(AppHost.texts(lessons).contains(lessons.getString(R.string.txt_no_lesson)));
    }

    private static void tap(ListView list, String title) {
        View row = AppHost.row(list, title);
        // The position comes from getPositionForView, so the item click goes to the list's
        // listener for that row. The id argument is 0.
        list.performItemClick(row, list.getPositionForView(row), 0);
        AppHost.settle(1000);
    }
}
