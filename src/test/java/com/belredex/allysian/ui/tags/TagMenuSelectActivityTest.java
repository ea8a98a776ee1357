/*
 * Signs Ann in and opens the audience tag chooser with the extra the navigator passes. It picks
 * Runners and saves, then reads Ann's profile from the server to check that the chosen tag reached
 * her account.
 */
package com.belredex.allysian.ui.tags;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choose my audience tags (the white label's curated audiences: Runners and Cyclists under Sports). */
public class TagMenuSelectActivityTest extends AppTestBase {

    @Test
    public void chosenAudienceTagIsAddedToMyAccount() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // Drains every start queued by login before the chooser opens.
        while (AppHost.nextStarted() != null) { }

        // as Navigator.openTagMenuSelectActivity(context) starts it
        Activity tags = AppHost.launch(new Intent(AppHost.app(), TagMenuSelectActivity.class).putExtra("name_tag", "ActionsFragment"), 20000);
        List<String> texts = AppHost.texts(tags);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Interests", "SPORTS", "Runners", "Cyclists")));

        AppHost.tap(tags, "Runners");
        AppHost.settle(1000);
        tags.findViewById(R.id.txtEdit).performClick();
        AppHost.settle(10000);

        // audienceIds comes back as the string "1", the id of Runners, with no other tag beside
        // it.
        assertEquals("1", AppHost.api("/account/profile/get", "accountId=" + ann).get("audienceIds").getAsString());
    }
}
