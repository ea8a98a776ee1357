/*
 * Checks that the near-me people tab orders other users by distance from the set location and
 * opens a profile on click. Two accounts get stored coordinates through /account/update, one about
 * 0.8 miles from the viewer and one across the continent; the viewer signs in, sets a location and
 * launches the tab. The test reads the texts for order and the distance label, then clicks the
 * first list row and checks the profile intent.
 */
package com.belredex.allysian.ui.nearby;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.user.profile.ProfileActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The near-me people tab lists the users around me, nearest first, and a tap opens the profile. */
public class NearbyPeopleTest extends AppTestBase {

    @Test
    public void peopleNearMeAreListedNearestFirstAndOpenTheirProfile() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        long bob = AppHost.createAccount("bob@example.com", "secret12", "Bob Near", true);
        // 0.01 degrees north and east of the location set below, which puts this account under a
        // mile away.
        AppHost.api("/account/update", "accountId=" + bob + "&latitude=47.61&longitude=-122.31");
        long carl = AppHost.createAccount("carl@example.com", "secret12", "Carl Far", true);
        // These coordinates are thousands of miles from the viewer, so this account must sort
        // after the near one.
        AppHost.api("/account/update", "accountId=" + carl + "&latitude=40.7&longitude=-74.0");
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();
        AppHost.setLocation(47.6, -122.3);

        Activity nearby = AppHost.launch(NearbyTabs.tab(NearMeSearchType.PEOPLE), 20000);
        List<String> texts = AppHost.texts(nearby);
        // The indexOf >= 0 guard is needed because a missing name gives -1, which would pass the
        // order comparison.
        assertTrue(texts.toString(), texts.indexOf("Bob Near") >= 0 && texts.indexOf("Bob Near") < texts.indexOf("Carl Far"));
        // The label follows the name; 0.01° of latitude is about 0.69 mi and 0.01° of longitude at
        // 47.6° about 0.47 mi, so the straight line is about 0.83 mi, shown as 0.8.
        assertEquals("0.8 mi", texts.get(texts.indexOf("Bob Near") + 1));

        RecyclerView list = nearby.findViewById(R.id.rvNearbyPeople);
        // Child 0 is the nearest row, the near account.
        list.getChildAt(0).performClick();
        Intent profile = AppHost.nextStarted();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile takes the user id as a string, so the long is converted before comparing.
        assertEquals(String.valueOf(bob), profile.getStringExtra(ProfileActivity.ARG_USER_ID));
    }
}
