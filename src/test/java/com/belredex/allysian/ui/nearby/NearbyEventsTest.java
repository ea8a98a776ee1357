package com.belredex.allysian.ui.nearby;

import android.app.Activity;
import android.webkit.WebView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The events tab opens the landing site's event list, signed in with the app's third-party credential for
 * events (made on the first visit, reused later). The page itself is the outside landing site.
 */
public class NearbyEventsTest extends AppTestBase {

    @Test
    public void eventsTabOpensTheLandingEventsWithTheAppCredential() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();
        AppHost.setLocation(37.7937, -122.3965);

        Activity events = AppHost.launch(NearbyTabs.tab(NearMeSearchType.EVENTS), 20000);
        JsonArray credentials = AppHost.api("/thirdparty/credential/search", "accountId=" + ann).getAsJsonArray("items");
        assertEquals(1, credentials.size());
        JsonObject credential = credentials.get(0).getAsJsonObject();
        assertEquals(events.getString(R.string.app_name) + " TPC login for Events", credential.get("thirdPartyName").getAsString());
        String token = credential.get("thirdPartyToken").getAsString();
        String landing = AppHost.api("/application/get", "accountId=" + ann).get("landingPageUrl").getAsString();
        WebView page = events.findViewById(R.id.webViewStore);
        assertEquals(landing + "/events/viewall?token=" + token + "&keyword=", shadowOf(page).getLastLoadedUrl());

        // A second visit finds the saved credential instead of making another.
        AppHost.launch(NearbyTabs.tab(NearMeSearchType.EVENTS), 20000);
        assertEquals(1, AppHost.api("/thirdparty/credential/search", "accountId=" + ann).getAsJsonArray("items").size());
    }
}
