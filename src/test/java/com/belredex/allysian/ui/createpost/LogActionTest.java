/*
 * Drives an action picked from the main screen's side menu through to the posted activity. Each
 * test first sets the mobile_secondary_navigation white-label setting to a single item linking to
 * "/task_type/4". openTheMenusAction then logs Ann in, sets the location, launches the main
 * screen, opens the menu, taps the first entry and returns the intent it started. One test posts
 * text through CreatePostActivity and finds the new activity on a fresh wall. The other blocks the
 * network thread pool to check that a late search result does not replace a newer one in the
 * tag-people list.
 */
package com.belredex.allysian.ui.createpost;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.ui.home.activitycard.ActivityViewHolder;
import com.belredex.allysian.ui.main.MainActivity;
import com.altazo.common.app.SingleFragmentActivity;
import com.altazo.utils.ThreadPooler;

import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log an action from the side menu: the post screen, a text post, and the activity it creates. */
public class LogActionTest extends AppTestBase {

    /** Ann logs in and taps the side menu's first action; returns the screen it starts. */
    private Intent openTheMenusAction() throws Exception {
        AppHost.logIn("ann@example.com", "secret12");
        // Set before the main screen launches, so the screen starts with this location.
        AppHost.setLocation(37.7955, -122.3937);
        // The intent consumed here is the one the login started.
        MainActivity main = (MainActivity) AppHost.launch(AppHost.nextStarted(), 20000);
        main.findViewById(R.id.btn_menu).performClick();
        AppHost.settle(2000);
        RecyclerView menu = main.findViewById(R.id.recyclerSecondNavigation);
        // Position 0 holds the only configured item, the one with order 1, and its button is the
        // tap target, not the row itself.
        menu.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSecondNavigation).performClick();
        AppHost.settle(5000);
        // The tap starts the action's screen instead of showing it in place, so the test receives
        // an intent and launches it itself.
        return AppHost.nextStarted();
    }

    @Test
    public void logAnActionWithATextPost() throws Exception {
        // The admin puts the "Contest entry" action (achievement tier 4) first in the side menu.
        backend.setWhiteLabel("mobile_secondary_navigation", "{\"items\":[{\"id\":301,\"order\":1,\"platform\":0,\"active\":true,"
                + "\"value\":\"on\",\"title\":\"Enter the contest\",\"linkto\":{\"title\":\"Enter the contest\",\"value\":\"/task_type/4\"}}]}");
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        Intent post = openTheMenusAction();
        assertEquals(CreatePostActivity.class.getName(), post.getComponent().getClassName());

        // The post screen: switch to a text post, write it, go on to the action's finishing page and post it.
        CreatePostActivity create = (CreatePostActivity) AppHost.launch(post, 20000);
        create.findViewById(R.id.textButton).performClick();
        AppHost.settle(2000);
        ((EditText) create.findViewById(R.id.descriptionEditText)).setText("Ran 5 km by the harbor");
        create.findViewById(R.id.btn_next).performClick();
        AppHost.settle(3000);
        assertTrue(AppHost.texts(create).contains("Contest entry"));
        create.findViewById(R.id.post_activity_button).performClick();
        AppHost.settle(10000);
        assertTrue(create.isFinishing());

        // The wall now has the activity, logged for the action, with the text post's picture.
        AppHost.logIn("ann@example.com", "secret12");
        // The fresh login queued a new main-screen intent, so this wall is loaded from the server
        // instead of reusing the first main screen.
        MainActivity main = (MainActivity) AppHost.launch(AppHost.nextStarted(), 20000);
        List<ActivityViewHolder> cards = AppHost.wallCards(main);
        assertEquals(1, cards.size());
        ActivityItem posted = cards.get(0).activityItem;
        assertEquals("Contest entry", posted.summary);
        // The tier 4 from the link "/task_type/4" comes back as the activity's album type id.
        assertEquals(Long.valueOf(4), posted.albumTypeId);
        assertFalse(TextUtils.isEmpty(posted.image_name));
    }

    @Test
    public void tagAFriendFoundBySearchOnASlowNetwork() throws Exception {
        backend.setWhiteLabel("mobile_secondary_navigation", "{\"items\":[{\"id\":301,\"order\":1,\"platform\":0,\"active\":true,"
                + "\"value\":\"on\",\"title\":\"Enter the contest\",\"linkto\":{\"title\":\"Enter the contest\",\"value\":\"/task_type/4\"}}]}");
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        for (String[] friend : new String[][]{{"bo@example.com", "Bo Park"}, {"cy@example.com", "Cy Diaz"}}) {
            long id = AppHost.createAccount(friend[0], "secret12", friend[1], true);
            // Sent with approvalNeeded=false, so both accounts end up in Ann's friends list
            // without a reply step.
            AppHost.api("/consumer/friend/request", "accountId=" + ann + "&friendAccountId=" + id + "&approvalNeeded=false");
        }
        CreatePostActivity create = (CreatePostActivity) AppHost.launch(openTheMenusAction(), 20000);
        create.findViewById(R.id.textButton).performClick();
        AppHost.settle(2000);
        ((EditText) create.findViewById(R.id.descriptionEditText)).setText("Ran 5 km with friends");
        create.findViewById(R.id.btn_next).performClick();
        AppHost.settle(3000);

        // Tag people: the friends list opens; on a slow network the search for "Bo" is still on its way when the
        // user has typed on to "Cy".
        create.findViewById(R.id.mentions_layout).performClick();
        Intent pick = AppHost.nextStarted();
        assertEquals(SingleFragmentActivity.class.getName(), pick.getComponent().getClassName());
        Activity people = AppHost.launch(pick, 20000);
        assertTrue(AppHost.texts(people).contains("Bo Park"));
        // The app's shared pool; the tasks submitted below hold its core threads, so the search
        // requests that follow cannot start on them.
        ThreadPoolExecutor network = ThreadPooler.getInstance().getThreadPoolExecutor();
        CountDownLatch slow = new CountDownLatch(1);
        // Submits one blocking task per core thread, each parked on the latch until countDown. An
        // interrupt ends the wait early and restores the thread's flag.
        for (int i = 0; i < network.getCorePoolSize(); i++) {
            network.execute(() -> {
                try {
                    slow.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        EditText search = people.findViewById(R.id.common_connection_list_search);
        search.setText("Bo");
        // Advances the main looper's clock by 400 ms and runs whatever becomes due, before the
        // next keystroke.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        search.setText("Cy");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Releases the blocked threads, so both searches can now run in whatever order the pool
        // gives them.
        slow.countDown();
        AppHost.settle(5000);

        List<String> shown = AppHost.texts(people);
        assertTrue(shown.toString(), shown.contains("Cy Diaz"));
        // Bo Park must be absent even though the "Bo" search also completed: only the latest
        // query's result may fill the list.
        assertFalse(shown.toString(), shown.contains("Bo Park"));
    }
}
