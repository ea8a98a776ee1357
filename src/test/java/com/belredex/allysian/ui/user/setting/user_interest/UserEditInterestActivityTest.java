/*
 * Checks the interest screen. It lists the interest tags from the server with the user's current
 * ones shown as chosen, toggles a tag on tap, and stores the choice on Apply. The chosen state is
 * read from the text colour of each chip's title, so the test compares colours before and after a
 * tap. It then reads the server's tagged list to confirm what Apply stored.
 */
package com.belredex.allysian.ui.user.setting.user_interest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.google.gson.JsonElement;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Set my interests (the interest tags the server offers, mine shown as chosen; Apply stores them). */
public class UserEditInterestActivityTest extends AppTestBase {

    /**
     * Returns the text colour of a chip's title; a chosen chip and an unchosen one differ only in
     * this colour as far as the test sees.
     */
    private static int colorOf(View chip) {
        return ((TextView) chip.findViewById(R.id.txtTitle)).getCurrentTextColor();
    }

    @Test
    public void interestsShowMineChosenAndApplyStoresAnother() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // Drains the intents started by login before the screen is launched directly.
        while (AppHost.nextStarted() != null) { }
        // Ann picked Cycling earlier (the interest group is tag group 1 of the seed)
        AppHost.serverApi("editAssignSelfTagging", "{\"add_tags\":[2],\"tag_group_ids\":[1]}");

        // as Navigator.openEditInterestedTagsByMainActivity(activity, 1) starts it from the menu
        Activity screen = AppHost.launch(new Intent(AppHost.app(), UserEditInterestActivity.class)
                .putExtra("key_interests", "MainActivity"), 20000);
        // The texts hold the group heading and each tag title.
        List<String> texts = AppHost.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("INTERESTED", "Running", "Cycling", "Cooking")));
        // Staff is a tag outside the interest group and must not be listed here.
        assertTrue(texts.toString(), !texts.contains("Staff"));

        ViewGroup flow = screen.findViewById(R.id.layoutFlow);
        // Cycling was assigned on the server before launch, so its colour serves as the chosen
        // colour.
        int chosen = colorOf(AppHost.row(flow, "Cycling"));
        View running = AppHost.row(flow, "Running");
        assertNotEquals(chosen, colorOf(running));
        // A tap chooses Running, which then takes the same colour as Cycling.
        running.performClick();
        assertEquals(chosen, colorOf(running));

        // Apply stores the choice on the server and closes the screen
        screen.findViewById(R.id.tvApplySelectedTag).performClick();
        AppHost.settle(15000);
        assertTrue(screen.isFinishing());
        List<String> tagged = new ArrayList<>();
        // Collects the titles the server marks as tagged, in the server's order; both Running and
        // Cycling are expected.
        for (JsonElement t : AppHost.serverApi("getOnboardingSelfTaggingForEditProfile?user_id=" + ann, null).getAsJsonArray("results")) {
            if (t.getAsJsonObject().get("tagged").getAsBoolean()) tagged.add(t.getAsJsonObject().get("title").getAsString());
        }
        assertEquals("[Running, Cycling]", tagged.toString());
    }
}
