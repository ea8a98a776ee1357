/*
 * Checks search across content types with groups as the matched type. Another account creates four
 * public groups, three whose titles hold "bay"; the viewer signs in, opens search, opens the
 * search row and types the term. The test then checks that the Groups section previews two of the
 * matches and leaves the non-match out, that tapping a match starts the group profile, and that
 * "Explore more" starts SearchCategoryActivity listing every match and still no non-match.
 */
package com.belredex.allysian.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Searching shows the matches per content type; a match opens, and a type's section browses all its matches. */
public class SearchTest extends AppTestBase {

    @Test
    public void searchFindsGroupsOpensOneAndBrowsesTheType() throws Exception {
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Ray", true);
        // Creation order matters: the last two "Bay" groups made are the two the preview shows, so
        // "Bay Runners" appears only on the full list; "+" is a form-encoded space.
        for (String title : new String[]{"Bay+Runners", "Bay+Swimmers", "Bay+Cyclists", "Hill+Walkers"}) {
            AppHost.api("/album/create", "accountId=" + bob + "&title=" + title + "&albumType=GROUP&visibility=PUBLIC");
        }
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();

        Activity search = AppHost.launch(new Intent(AppHost.app(), SearchActivity.class), 20000);
        search.findViewById(R.id.lnSearch).performClick();
        ((EditText) search.findViewById(R.id.edtSearch)).setText("bay");
        // The search runs after typing; settling lets the results reach the list before reading.
        AppHost.settle(10000);
        List<String> texts = AppHost.texts(search);
        // The Groups section previews the two newest matches.
        assertTrue(texts.toString(), texts.contains("Groups") && texts.contains("Bay Cyclists") && texts.contains("Bay Swimmers"));
        // This group's title does not hold the term, so the match is on the title text.
        assertFalse(texts.contains("Hill Walkers"));

        AppHost.tap(search, "Bay Cyclists");
        Intent group = AppHost.nextStarted();
        assertEquals(ProfileGroupsActivity.class.getName(), group.getComponent().getClassName());

        // The earlier tap only recorded an intent, so the search screen is still the one being
        // tapped.
        AppHost.tap(search, "Explore more");
        Intent more = AppHost.nextStarted();
        assertEquals(SearchCategoryActivity.class.getName(), more.getComponent().getClassName());
        List<String> all = AppHost.texts(AppHost.launch(more, 20000));
        assertTrue(all.toString(), all.contains("Bay Runners") && all.contains("Bay Swimmers") && all.contains("Bay Cyclists"));
        // The full list must keep the same filter as the preview.
        assertFalse(all.contains("Hill Walkers"));
    }
}
