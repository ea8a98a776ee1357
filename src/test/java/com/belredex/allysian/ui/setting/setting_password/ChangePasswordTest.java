/*
 * Opens the password screen from settings after a sign-in, then submits it twice on the same
 * screen instance. A wrong current password must leave the refusal message visible. The right one
 * must finish the screen with RESULT_OK, show the new password on settings once that result is
 * handed back, and let the server log in with it.
 */
package com.belredex.allysian.ui.setting.setting_password;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.setting.SettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings → password: the current password must match; the new one then signs in. */
public class ChangePasswordTest extends AppTestBase {

    /**
     * New and confirm always get the same value, so the two attempts differ only in the current
     * password.
     */
    private static void type(Activity screen, String current, String next) {
        ((EditText) screen.findViewById(R.id.edtCurrentPassword)).setText(current);
        ((EditText) screen.findViewById(R.id.edtNewPassword)).setText(next);
        ((EditText) screen.findViewById(R.id.edtConfirmPassword)).setText(next);
        screen.findViewById(R.id.txtDone).performClick();
        AppHost.settle(10000);
    }

    @Test
    public void changedPasswordSignsInAndWrongCurrentIsRefused() throws Exception {
        AppHost.createAccount("kim@example.com", "secret1", "Kim Ito", true);
        AppHost.logIn("kim@example.com", "secret1");
        // Consumes the start that follows login, so the next wait returns the intent the password
        // row starts.
        AppHost.awaitNextStarted(20000);
        Activity settings = AppHost.launch(new Intent(AppHost.app(), SettingActivity.class), 20000);
        settings.findViewById(R.id.layoutSettingPassword).performClick();
        Intent change = AppHost.awaitNextStarted(20000);
        Activity screen = AppHost.launch(change, 20000);

        type(screen, "wrong1", "secret99");
        assertTrue(AppHost.texts(screen).contains(screen.getString(R.string.message_enter_password_not_match_current_password)));

        type(screen, "secret1", "secret99");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Robolectric does not pass results between activities by itself, so the password screen's
        // result is delivered to settings here.
        shadowOf(settings).receiveResult(change, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertTrue(AppHost.texts(settings).contains("secret99"));
        // The server now takes the new password (api throws on a refusal).
        AppHost.api("/account/login", "username=kim%40example.com&password=secret99");
    }
}
