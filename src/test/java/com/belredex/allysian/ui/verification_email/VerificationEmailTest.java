/*
 * Covers a login by an unverified user. The app stops on the verification screen, the mail button
 * opens a mail app, and resend sends exactly one more mail. Following the link in the newest mail
 * lets the screen move on to profile setup. After the link is opened the test only waits for the
 * next started activity, so the screen itself must notice that the account is now verified.
 */
package com.belredex.allysian.ui.verification_email;

import android.app.Activity;
import android.content.Intent;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.newsignup.whoareyou.UserProfileActivity;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An unverified user is held on the verification screen, can resend the mail and open the mail app. */
public class VerificationEmailTest extends AppTestBase {

    @Test
    public void resendThenVerifiedLinkMovesOnToOnboarding() throws Exception {
        // Signed up earlier and never followed the link.
        AppHost.api("/account/create", "username=hal%40example.com&password=secret1&name=Hal+Poe&emailAddress=hal%40example.com"
                + "&sendValidation=true&acceptedTerms=true");
        AppHost.logIn("hal@example.com", "secret1");
        Intent verification = AppHost.awaitNextStarted(20000);
        // Login leads to the verification screen rather than onward, since the account has not
        // followed its link.
        assertEquals(VerificationEmailActivity.class.getName(), verification.getComponent().getClassName());
        Activity screen = AppHost.launch(verification, 10000);
        // The texts are joined so the address is found even inside a longer sentence.
        assertTrue(AppHost.texts(screen).toString(), String.join(" ", AppHost.texts(screen)).contains("hal@example.com"));

        screen.findViewById(R.id.ic_email_btn).performClick();
        // The mail button starts an intent in the app-email category.
        assertTrue(AppHost.awaitNextStarted(20000).hasCategory(Intent.CATEGORY_APP_EMAIL));
        AppHost.settle(500);

        // The outbox size before resending, so exactly one new mail is expected afterwards.
        int sent = backend.outbox().size();
        screen.findViewById(R.id.resend_email).performClick();
        AppHost.settle(5000);
        List<JsonObject> mails = backend.outbox();
        assertEquals(sent + 1, mails.size());
        assertEquals(screen.getString(R.string.toast_email_sent_successful), AppHost.toast());

        // The user follows the new link in the mail; the screen notices and moves on.
        String body = mails.get(mails.size() - 1).get("body").getAsString();
        // The link starts at the first http in the mail body; a 200 reply means the backend
        // accepted it.
        HttpURLConnection link = (HttpURLConnection) new URL(body.substring(body.indexOf("http"))).openConnection();
        assertEquals(200, link.getResponseCode());
        link.disconnect();

        assertEquals(UserProfileActivity.class.getName(), AppHost.awaitNextStarted(20000).getComponent().getClassName());
        // The screen finishes with RESULT_OK and stores the verified flag in preferences as the
        // string true.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("true", PreferencesManager.getPreferenceByKey(screen, "user_is_verified"));
    }
}
