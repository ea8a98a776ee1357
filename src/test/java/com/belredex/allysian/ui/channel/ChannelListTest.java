package com.belredex.allysian.ui.channel;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 43: the channel list shows the curated channels by category, a category opens its grid, search narrows the list. */
@Config(qualifiers = "h1000dp") // a tall screen shows both category rows
public class ChannelListTest extends AppTestBase {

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
        Intent category = AppHost.nextStarted();
        assertEquals(ChannelCategoryActivity.class.getName(), category.getComponent().getClassName());
        List<String> grid = AppHost.texts(AppHost.launch(category, 20000));
        assertTrue(grid.toString(), grid.contains("Morning Brief"));
        assertFalse(grid.contains("Cooking Basics"));

        channels.findViewById(R.id.lnSearch).performClick();
        ((EditText) channels.findViewById(R.id.edtSearch)).setText("cook");
        AppHost.settle(3000);
        shown = AppHost.texts(channels);
        assertTrue(shown.contains("Cooking Basics"));
        assertFalse(shown.contains("Morning Brief"));
    }
}
