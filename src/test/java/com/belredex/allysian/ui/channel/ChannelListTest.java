/*
 * Drives the channel screens under Robolectric. Each test creates accounts and channel albums
 * through AppHost, launches the channel list or grid, taps its views, and reads back the visible
 * texts or rows. The first test covers category rows, the category grid and search. The second
 * follows a channel through the API before logging in, then checks the Following page after a
 * refresh. The third tears the grid down while a search is still pending.
 */
package com.belredex.allysian.ui.channel;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The channel list shows the curated channels by category, a category opens its grid, search narrows the list;
 * the Following page shows the channels I follow.
 */
@Config(qualifiers = "h1000dp") // a tall screen shows both category rows
public class ChannelListTest extends AppTestBase {

    /**
     * Settings shared by the channels that should appear. The draft in the first test differs only
     * in is_published being false, so its absence from the list shows that unpublished channels
     * are filtered out.
     */
    private static final String PUBLISHED = "{\"is_published\":true,\"visibility_show\":true}";

    @Test
    public void channelListShowsCuratedChannelsByCategoryAndSearchFilters() throws Exception {
        AppHost.createAccount("reader@example.com", "secret12", "Rita Reader", true);
        AppHost.logIn("reader@example.com", "secret12");
        long news = AppHost.ownerAlbum("channel", "Morning Brief", PUBLISHED, "&categoryIds=9");
        long course = AppHost.ownerAlbum("channel", "Cooking Basics", PUBLISHED, "&categoryIds=10");
        long draft = AppHost.ownerAlbum("channel", "Unfinished Draft", "{\"is_published\":false,\"visibility_show\":true}", "&categoryIds=9");
        AppHost.curate(3, news, course, draft);

        // The side menu's Channels item (ChannelActivity.start) opens the list with its search bar.
        Activity channels = AppHost.launch(new Intent(AppHost.app(), ChannelActivity.class), 20000);
        List<String> shown = AppHost.texts(channels);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("News", "Morning Brief", "Learning", "Cooking Basics")));
        assertFalse(shown.contains("Unfinished Draft"));

        // "Explore more" on the first row opens that category's grid.
        channels.findViewById(R.id.llExploreCategory).performClick();
        // The intent the click started is checked for its target class, and the test then launches
        // it itself to read the grid.
        Intent category = AppHost.nextStarted();
        assertEquals(ChannelCategoryActivity.class.getName(), category.getComponent().getClassName());
        List<String> grid = AppHost.texts(AppHost.launch(category, 20000));
        assertTrue(grid.toString(), grid.contains("Morning Brief"));
        assertFalse(grid.contains("Cooking Basics"));

        // The search bar is opened before typing. The settle call follows the text change so the
        // list is read only after the filter has had time to apply.
        channels.findViewById(R.id.lnSearch).performClick();
        ((EditText) channels.findViewById(R.id.edtSearch)).setText("cook");
        AppHost.settle(3000);
        shown = AppHost.texts(channels);
        assertTrue(shown.contains("Cooking Basics"));
        assertFalse(shown.contains("Morning Brief"));
    }

    @Test
    public void followingPageShowsTheChannelsIFollow() throws Exception {
        long rita = AppHost.createAccount("reader@example.com", "secret12", "Rita Reader", true);
        long news = AppHost.ownerAlbum("channel", "Morning Brief", PUBLISHED, "&categoryIds=9");
        AppHost.curate(3, news, AppHost.ownerAlbum("channel", "Cooking Basics", PUBLISHED, "&categoryIds=10"));
        // Rita followed Morning Brief in an earlier session (on another device).
        AppHost.api("/like/create", "accountId=" + rita + "&likableType=ALBUM&likableId=" + news);
        // Logging in comes after the like is created, so the Following page has to load a follow
        // that already exists on the server.
        AppHost.logIn("reader@example.com", "secret12");

        Activity channels = AppHost.launch(new Intent(AppHost.app(), ChannelActivity.class), 20000);
        channels.findViewById(R.id.rbFollowing).performClick();
        AppHost.settle(5000);
        // a pull to refresh of the Following page (its refresh layout calls the page)
        ViewPager pages = channels.findViewById(R.id.vpChannelList);
        // The adapter's second fragment is taken as the Following page, matching the rbFollowing
        // tab clicked above. onRefresh is called directly instead of through a swipe.
        ChannelTabsFragment page = (ChannelTabsFragment) ((ChannelFragmentPagerAdapter) pages.getAdapter()).getFragmentList().get(1);
        page.onRefresh();
        AppHost.settle(5000);
        ViewGroup following = page.getView().findViewById(R.id.rvChannels);
        assertNotNull(AppHost.row(following, "Morning Brief"));
        assertNull(AppHost.row(following, "Cooking Basics"));
    }

    @Test
    public void closingTheGridRightAfterTypingASearchDoesNotCrash() throws Exception {
        AppHost.createAccount("reader@example.com", "secret12", "Rita Reader", true);
        AppHost.logIn("reader@example.com", "secret12");
        AppHost.curate(3, AppHost.ownerAlbum("channel", "Morning Brief", PUBLISHED, "&categoryIds=9"));
        ActivityController<ChannelCategoryActivity> grid = Robolectric.buildActivity(ChannelCategoryActivity.class).setup();
        AppHost.settle(20000);

        // The user types and leaves within the 300 ms search debounce.
        ((EditText) grid.get().findViewById(R.id.edtSearch)).setText("brief");
        // Pause, stop and destroy run in that order straight after the text change, with no settle
        // between. The pending search therefore outlives the screen, and the test passes if the
        // settle that follows throws nothing.
        grid.pause().stop().destroy();
        AppHost.settle(2000);
    }
}
