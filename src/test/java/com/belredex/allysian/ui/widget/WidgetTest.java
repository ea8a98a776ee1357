/*
 * Checks that a home screen with the widget feature on shows the server's widget entries, and that
 * tapping the entry labelled "Community guide" starts a view intent for the backend's terms page
 * rather than an in-app screen.
 */
package com.belredex.allysian.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.home.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home web widget lists the server's widgets; an entry opens its page outside the app. */
public class WidgetTest extends AppTestBase {

    @Test
    public void widgetListsEntriesThatOpenTheirPage() throws Exception {
        AppHost.homeFeatures("widget");
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        // Takes the intent the login started, so that the one read after the tap is the widget
        // entry's own.
        AppHost.nextStarted();

        Activity home = AppHost.launch(new Intent(AppHost.app(), HomeActivity.class), 20000);
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).contains("Community guide:"));
        AppHost.row((ViewGroup) home.findViewById(R.id.rvList), "Community guide").performClick();
        Intent page = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The expected address is built from the running backend's port, because the page address
        // points at this backend's host and port.
        assertEquals("http://localhost:" + backend.port() + "/legal/terms", page.getDataString());
    }
}
