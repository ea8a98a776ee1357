/*
 * Tests two entries of Settings, the terms page and the admin's log mail. settingsOf restarts the
 * backend with a seed edit when an admin is asked for, then creates and signs in the account and
 * launches SettingActivity. The terms test follows the terms row and a dialog choice to the web
 * view activity, checks the loaded address against the running backend's port and fetches that
 * address over HTTP to read its text. The log test checks that an ordinary member's button is
 * hidden, writes two logcat files, and checks the chooser wraps a multi-file mail to one recipient
 * with both files.
 */
package com.belredex.allysian.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.store.SkylabWebViewActivity;

import org.junit.Test;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From Settings: read the terms in the app's web view; an admin mails the diagnostic logs. */
public class SettingTest extends AppTestBase {

    /**
     * Restarting before the account is created gives the new account the seed with the extra
     * employee entry.
     */
    private Activity settingsOf(String email, boolean admin) throws Exception {
        if (admin) {
            // The backend field is replaced, so later port and outbox reads use the restarted
            // server.
            backend = AppHost.restartBackend("seed", seed -> seed.getAsJsonArray("employees").add(2));
        }
        AppHost.createAccount(email, "secret1", "Lou Vance", true);
        AppHost.logIn(email, "secret1");
        // Waits up to 20 seconds for the screen the login starts and takes its intent.
        AppHost.awaitNextStarted(20000);
        return AppHost.launch(new Intent(AppHost.app(), SettingActivity.class), 20000);
    }

    /** The terms page is opened in the app's web view at the multitenant server's v3/terms/, which serves it. */
    @Test
    public void termsOpenInWebView() throws Exception {
        Activity settings = settingsOf("lou@example.com", false);
        settings.findViewById(R.id.tvTerm).performClick();
        // The terms row opens a dialog; its first item leads to the terms page.
        AppHost.tapDialogItem(0);
        Intent page = AppHost.awaitNextStarted(20000);
        assertEquals(SkylabWebViewActivity.class.getName(), page.getComponent().getClassName());

        Activity web = AppHost.launch(page, 10000);
        WebView view = web.findViewById(R.id.webViewStore);
        String url = shadowOf(view).getLastLoadedUrl();
        // The port comes from the backend running for this test, so the URL changes when the
        // backend is restarted.
        assertEquals("http://localhost:" + backend.port() + "/skylab/v3/terms/", url);
        // The shadow web view does not render, so the page's content is checked by fetching the
        // same URL directly.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("Terms of use"));
        assertTrue(AppHost.texts(web).contains(web.getString(R.string.setting_term_conditions)));
    }

    /** The log button is an admin's; it mails this and the last session's logcat files. */
    @Test
    public void adminSendsLogsByMailAndMemberHasNoButton() throws Exception {
        // The member's button is INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, settingsOf("mo@example.com", false).findViewById(R.id.log_send).getVisibility());

        // This second call restarts the backend with the admin seed before making the account.
        Activity settings = settingsOf("lou@example.com", true);
        // What the device's logcat wrote for this session and the last one.
        File dir = settings.getExternalFilesDir(null);
        // The files must exist before the click, since the send picks them up from this folder.
        Files.write(new File(dir, "logcat_last_session.txt").toPath(), "I/app: started".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "logcat_previous_session.txt").toPath(), "I/app: before".getBytes(StandardCharsets.UTF_8));
        View send = settings.findViewById(R.id.log_send);
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();

        Intent chooser = AppHost.awaitNextStarted(20000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("development@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
        // The last session's file comes first among the two attached.
        assertTrue(files.get(0).toString().endsWith("logcat_last_session.txt"));
    }
}
