package com.belredex.allysian.ui.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.viewpager.widget.ViewPager;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch loads the white-label configuration and takes a new user to the welcome screen. */
public class LaunchTest extends AppTestBase {

    @Test
    public void launchLoadsConfigurationAndShowsWelcomeToNewUser() throws Exception {
        Activity splash = AppHost.launch(AppHost.launcherIntent(), 20000);
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());

        Intent next = AppHost.nextStarted();
        assertNotNull(next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        Activity welcome = AppHost.launch(next, 20000);
        // The intro pages are built only from the white-label record the backend served.
        ViewPager pager = welcome.findViewById(R.id.viewpager);
        assertNotNull(pager.getAdapter());
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(AppHost.texts(welcome).contains(welcome.getString(R.string.txt_login)));
    }

    /** Offline: without a network the launch still leaves the splash for the welcome screen. */
    @Test
    public void launchWithoutNetworkShowsWelcomeToNewUser() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity splash = AppHost.launch(AppHost.launcherIntent(), 20000);
        assertTrue(splash.isFinishing());
        Intent next = AppHost.nextStarted();
        assertNotNull(next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
