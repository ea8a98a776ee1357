/*
 * Ann is placed in one ecosystem through the server's self-tagging call. The change screen is
 * opened for her user id, and another ecosystem is picked from the flow layout and applied. The
 * screen must finish, and the server's tag list must show the new ecosystem as her only tagged
 * one.
 */
package com.belredex.allysian.ui.user.change_ecosystems;

import android.app.Activity;
import android.view.View;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Change my ecosystem (planet/experience). */
public class ChangeEcosystemsActivityTest extends AppTestBase {

    @Test
    public void pickingAnotherEcosystemMovesMeThere() throws Exception {
        // Ann's id is both the screen's user id and the id the server is asked about at the end.
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // Drains every intent started so far, so that nothing the login started is left queued.
        while (AppHost.nextStarted() != null) { }
        // Ann is in the "Allysian" ecosystem (tag 5 of the seed's ecosystem group 3)
        AppHost.serverApi("editAssignSelfTagging", "{\"add_tags\":[5],\"tag_group_ids\":[3]}");

        // as Navigator opens it: ChangeEcosystemsActivity.buildIntent(context, userId)
        Activity screen = AppHost.launch(ChangeEcosystemsActivity.buildIntent(AppHost.app(), String.valueOf(ann)), 20000);
        List<String> texts = AppHost.texts(screen);
        // Both the current ecosystem and the other choice must be listed before one is picked.
        assertTrue(texts.toString(), texts.contains("Allysian") && texts.contains("Allysian Trails"));

        View flow = screen.findViewById(R.id.fl_main);
        // The option is found by its title among the children of the flow layout inside fl_main.
        AppHost.row((android.view.ViewGroup) flow.findViewById(R.id.layoutFlow), "Allysian Trails").performClick();
        screen.findViewById(R.id.tvApplySelectedTag).performClick();
        // Applying waits on the server, so the test settles for a long time before checking.
        AppHost.settle(15000);

        assertTrue(screen.isFinishing());
        JsonObject mine = AppHost.serverApi("getTagsChangeEcosytems?user_id=" + ann, null);
        List<String> tagged = new ArrayList<>();
        for (JsonElement t : mine.getAsJsonArray("results")) {
            if (t.getAsJsonObject().get("tagged").getAsBoolean()) tagged.add(t.getAsJsonObject().get("title").getAsString());
        }
        // The list must be exactly "[Allysian Trails]", so the old "Allysian" tag is no longer
        // tagged.
        assertEquals("[Allysian Trails]", tagged.toString());
    }
}
