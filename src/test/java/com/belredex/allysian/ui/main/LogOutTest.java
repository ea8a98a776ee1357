package com.belredex.allysian.ui.main;

import android.app.Activity;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.welcome.WelcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Log out from the side menu: the session ends on the server and here, and the welcome screen opens. */
public class LogOutTest extends AppTestBase {

    @Test
    public void logOutEndsSessionAndOpensWelcome() throws Exception {
        AppHost.createAccount("nia@example.com", "secret1", "Nia Ford", true);
        AppHost.logIn("nia@example.com", "secret1");
        Activity main = AppHost.launch(AppHost.awaitNextStarted(20000), 20000);
        main.findViewById(R.id.btn_menu).performClick();
        AppHost.settle(2000);
        main.findViewById(R.id.btn_logout).performClick();
        AppHost.settle(10000);

        assertEquals(WelcomeActivity.class.getName(), AppHost.awaitNextStarted(20000).getComponent().getClassName());
        assertNull(UserDBEntity.get());
        // A later launch starts as a new user: the splash goes to the welcome screen again.
        AppHost.launch(AppHost.launcherIntent(), 20000);
        assertEquals(WelcomeActivity.class.getName(), AppHost.awaitNextStarted(20000).getComponent().getClassName());
    }
}
