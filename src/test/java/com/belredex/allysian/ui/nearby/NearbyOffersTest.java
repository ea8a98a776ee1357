/*
 * Tests the deals tab, built as MainActivity's bottom tab with OFFERS as its only search type. The
 * first test checks that the seeded vouchers are listed and the seeded event is not, taps a
 * voucher and launches the recorded details intent to see its title and text. The second builds
 * the screen through a Robolectric controller so it can be recreated, as turning the phone does,
 * and checks the vouchers are listed again afterwards.
 */
package com.belredex.allysian.ui.nearby;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.ui.offers.OfferDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The deals tab lists the offers around me and a deal opens its details. */
public class NearbyOffersTest extends AppTestBase {

    @Test
    public void dealsNearMeOpenTheOfferDetails() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // Takes the login's started intent so the next read belongs to the tapped deal.
        AppHost.nextStarted();
        AppHost.setLocation(37.7937, -122.3965);

        Activity deals = AppHost.launch(NearbyTabs.tab(NearMeSearchType.OFFERS), 20000);
        List<String> texts = AppHost.texts(deals);
        // The seed's vouchers are listed; its event (a community run) belongs to the events tab.
        assertTrue(texts.toString(), texts.contains("Second coffee free") && texts.contains("Free trial class"));
        // The event comes from the same seed, so its absence shows the list filters by type.
        assertFalse(texts.contains("Saturday community run"));

        AppHost.tap(deals, "Second coffee free");
        Intent next = AppHost.nextStarted();
        assertEquals(OfferDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric records a started activity without running it, so the details screen is
        // launched from the captured intent.
        Activity details = AppHost.launch(next, 20000);
        List<String> shown = AppHost.texts(details);
        assertTrue(shown.toString(), shown.contains("Second coffee free") && shown.contains("One per visit."));
    }

    @Test
    public void dealsStayListedAfterTurningThePhone() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();
        AppHost.setLocation(37.7937, -122.3965);

        // setup() takes the activity through create, start and resume; the controller is kept
        // because recreate() is only on it.
        ActivityController<NearbyListConnectionsActivity> deals =
                Robolectric.buildActivity(NearbyListConnectionsActivity.class, NearbyTabs.tab(NearMeSearchType.OFFERS)).setup();
        // Letting the first load finish before recreating makes the later check about the rebuilt
        // screen, not the original load.
        AppHost.settle(20000);
        deals.recreate();
        AppHost.settle(20000);
        // get() returns the instance recreate() built, not the one destroyed.
        List<String> texts = AppHost.texts(deals.get());
        assertTrue(texts.toString(), texts.contains("Second coffee free") && texts.contains("Free trial class"));
    }
}
