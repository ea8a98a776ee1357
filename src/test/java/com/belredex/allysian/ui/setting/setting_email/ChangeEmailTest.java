/*
 * Tests the Settings email entry from request to saved address, and a white-label switch that
 * hides it. The first test opens the change screen from Settings, enters a new address with the
 * current password, and expects a VerificationEmailActivity of the change-email type. It launches
 * that screen, takes the newest mail from the backend outbox, follows its link over HTTP, and
 * polls until the screen finishes. Since Robolectric does not pass results between activities, it
 * hands each result back by hand, verification to change screen and change screen to Settings,
 * then checks Settings and the profile API. The second test restarts with the lock flag on and
 * checks Settings shows its description instead.
 */
package com.belredex.allysian.ui.setting.setting_email;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.setting.SettingActivity;
import com.belredex.allysian.ui.verification_email.VerificationEmailActivity;
import com.belredex.allysian.ui.verification_email.VerificationType;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings → email: the new address is set once its verification link is followed. */
public class ChangeEmailTest extends AppTestBase {

    @Test
    public void newEmailIsVerifiedThenShownInSettings() throws Exception {
        // The account id is kept for the profile lookup at the end.
        long id = AppHost.createAccount("jo@example.com", "secret1", "Jo Beck", true);
        AppHost.logIn("jo@example.com", "secret1");
        AppHost.awaitNextStarted(20000);
        Activity settings = AppHost.launch(new Intent(AppHost.app(), SettingActivity.class), 20000);
        settings.findViewById(R.id.layoutSettingEmail).performClick();
        // The change intent is kept because receiveResult needs the request it answers.
        Intent change = AppHost.awaitNextStarted(20000);

        Activity screen = AppHost.launch(change, 20000);
        ((EditText) screen.findViewById(R.id.edt_change_email)).setText("jo.beck@example.com");
        ((EditText) screen.findViewById(R.id.change_email_fill_password)).setText("secret1");
        screen.findViewById(R.id.txtDone).performClick();
        // Waits for the request to reach the backend, which sends the mail.
        AppHost.settle(10000);

        Intent verify = AppHost.awaitNextStarted(20000);
        assertEquals(VerificationEmailActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(VerificationType.CHANGE_EMAIL_EMAIL_VERIFICATION.toString(), verify.getStringExtra(VerificationEmailActivity.VERIFICATION_TYPE_KEY));
        Activity verification = AppHost.launch(verify, 10000);
        // The outbox lists mails in order, so the last one is the verification mail just sent.
        List<JsonObject> mails = backend.outbox();
        JsonObject mail = mails.get(mails.size() - 1);
        assertEquals("jo.beck@example.com", mail.get("to").getAsString());
        String body = mail.get("body").getAsString();
        // The link runs from the first "http" to the end of the body; with no "http", indexOf
        // gives -1 and substring throws.
        HttpURLConnection link = (HttpURLConnection) new URL(body.substring(body.indexOf("http"))).openConnection();
        // A 200 means the server took the link and can mark the address verified.
        assertEquals(200, link.getResponseCode());
        link.disconnect();
        // Polls at most 20 times, one second each, stopping as soon as the screen finishes; if it
        // never does, its result is still read below.
        for (int i = 0; i < 20 && !verification.isFinishing(); i++) {
            AppHost.settle(1000);
        }

        // The verification screen hands OK back to the change screen, which hands the new email to Settings.
        shadowOf(screen).receiveResult(verify, shadowOf(verification).getResultCode(), shadowOf(verification).getResultIntent());
        // Settings receives the change screen's result under the change request, as it would when
        // that screen closes.
        shadowOf(settings).receiveResult(change, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(AppHost.texts(settings).contains("jo.beck@example.com"));
        // Checks the server stored the new address, not only that Settings shows it.
        JsonObject contact = AppHost.api("/account/profile/get", "accountId=" + id).getAsJsonObject("profileInfo").getAsJsonObject("contact");
        assertEquals("jo.beck@example.com", contact.getAsJsonObject("contactInfo").get("emailAddress").getAsString());
    }

    /** The white label can turn changing the email and password off: Settings then shows its message instead. */
    @Test
    public void whiteLabelCanLockEmailAndPasswordChange() throws Exception {
        // The white label is served from the restarted backend; its lock entry is switched on and
        // given the message Settings must show.
        backend = AppHost.restartBackend("whitelabel", wl -> {
            JsonObject lock = wl.getAsJsonObject("disable_ability_to_change_email_and_password");
            lock.addProperty("value", "on");
            lock.addProperty("description", "Your company manages your sign-in.");
        });
        AppHost.createAccount("jo@example.com", "secret1", "Jo Beck", true);
        AppHost.logIn("jo@example.com", "secret1");
        AppHost.awaitNextStarted(20000);
        Activity settings = AppHost.launch(new Intent(AppHost.app(), SettingActivity.class), 20000);

        // GONE hides the settings content and frees its space.
        assertEquals(View.GONE, settings.findViewById(R.id.llContent).getVisibility());
        assertTrue(AppHost.texts(settings).contains("Your company manages your sign-in."));
    }
}
