package com.belredex.allysian.ui.training;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The training tab shows a tab per level that has published tiers, with the level's tiers. */
@Config(qualifiers = "h1200dp") // a tall screen shows every tier row
public class TrainingLevelsTest extends AppTestBase {

    @Test
    public void trainingTabShowsLevelsWithTheirTiers() throws Exception {
        AppHost.createAccount("learner@example.com", "secret12", "Leo Learner", true);
        AppHost.logIn("learner@example.com", "secret12");
        long tier = AppHost.ownerAlbum("training_tier", "Mindful Mornings",
                "{\"is_published\":true,\"visibility_show\":true,\"albumIds\":\"\"}", "&categoryIds=7");
        long second = AppHost.ownerAlbum("training_tier", "Evening Calm", "{\"is_published\":true,\"visibility_show\":true}", "&categoryIds=7");
        long draft = AppHost.ownerAlbum("training_tier", "Unreleased Course", "{\"is_published\":false,\"visibility_show\":true}", "&categoryIds=7");
        AppHost.curate(4, tier, second, draft);

        // The training tab's intent (MainActivity: TrainingActivityNew with "home").
        Activity training = AppHost.launch(new Intent(AppHost.app(), TrainingActivityNew.class).putExtra("home", true), 20000);
        List<String> shown = AppHost.texts(training);
        assertTrue(shown.toString(), shown.contains("Wellbeing"));
        assertTrue(shown.contains("Mindful Mornings"));
        assertTrue(shown.contains("Evening Calm"));
        assertFalse(shown.contains("Leadership")); // a level without published tiers is left out
        assertFalse(shown.contains("Unreleased Course"));
    }
}
