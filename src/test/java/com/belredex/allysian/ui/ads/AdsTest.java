/*
 * Taps the home screen's ad and checks the intent it starts. By default that intent views the ad's
 * page URL on the backend. When the white label's ads feature has a link, its target screen opens
 * instead. The shared helper logs in and opens the home screen, then returns what the tap started.
 */
package com.belredex.allysian.ui.ads;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.rankings.view.RankingsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The home shows the ad of the white label's ad mission; a tap opens the ad's page, or the feature's deep link. */
public class AdsTest extends AppTestBase {

    private Intent tapAd() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // Takes the intent that login started so that the intent returned below is the tap's.
        AppHost.nextStarted();
        Activity home = AppHost.launch(new Intent(AppHost.app(), HomeActivity.class), 20000);
        home.findViewById(R.id.ivAltazoAd).performClick();
        AppHost.settle(5000);
        return AppHost.nextStarted();
    }

    @Test
    public void tappingTheAdOpensItsPage() throws Exception {
        Intent page = tapAd();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://localhost:" + backend.port() + "/legal/terms", page.getDataString());
    }

    @Test
    public void theFeaturesDeepLinkWinsOverTheAdsPage() throws Exception {
        // Sets an ads feature item that is active and links to "leaderboard"; the test expects the
        // rankings screen.
        backend.setWhiteLabel("home_screen_feature", "{\"items\":[{\"id\":900,\"key\":\"home_screen_feature_ads\",\"title\":\"News\","
                + "\"value\":\"on\",\"active\":true,\"order\":1,\"linkto\":{\"value\":\"leaderboard\"}}]}");
        assertEquals(RankingsActivity.class.getName(), tapAd().getComponent().getClassName());
    }
}
