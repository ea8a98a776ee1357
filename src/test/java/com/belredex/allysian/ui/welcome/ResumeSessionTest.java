package com.belredex.allysian.ui.welcome;

import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A later launch resumes the stored session and refreshes the stored profile from the server. */
public class ResumeSessionTest extends AppTestBase {

    @Test
    public void relaunchResumesSessionAndRefreshesProfile() throws Exception {
        long id = AppHost.createAccount("ann@example.com", "secret1", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret1");
        AppHost.awaitNextStarted(20000);
        // The profile changes on the server meanwhile (e.g. edited on another device).
        AppHost.api("/account/update", "accountId=" + id + "&firstName=Annie");

        AppHost.launch(AppHost.launcherIntent(), 20000);
        Intent next = AppHost.awaitNextStarted(20000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The refresh of the stored profile runs on after the main screen is opened.
        AppHost.settle(5000);
        assertEquals(Long.valueOf(id), UserDBEntity.loggedInId());
        assertEquals("Annie", UserDBEntity.get().first_name);
    }
}
