package com.belredex.allysian.presentation.auth.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.store.SkylabWebViewActivity;
import com.belredex.allysian.ui.welcome.SignUpSignInActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in with email and password, reset a forgotten password, the third-party SSO login. */
public class LoginTest extends AppTestBase {

    @Test
    public void logInWithEmailAndPasswordOpensMain() throws Exception {
        long id = AppHost.createAccount("ann@example.com", "secret1", "Ann Lee", true);
        Activity login = AppHost.logIn("Ann@example.com", "secret1");

        Intent next = AppHost.awaitNextStarted(20000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Long.valueOf(id), UserDBEntity.loggedInId());
        assertTrue(login.isFinishing());
        // The password is kept in the app's preferences, but not in clear.
        String stored = AppHost.app().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).getString("password_login", null);
        assertNotNull(stored);
        assertFalse(stored.contains("secret1"));
    }

    /** A wrong password is refused with the app's message and nobody is signed in. */
    @Test
    public void wrongPasswordShowsError() throws Exception {
        AppHost.createAccount("ann@example.com", "secret1", "Ann Lee", true);
        Activity login = AppHost.logIn("ann@example.com", "secret2");

        assertNull(AppHost.nextStarted());
        assertNull(UserDBEntity.loggedInId());
        View popup = ShadowToast.getLatestToast().getView();
        assertEquals(login.getString(R.string.message_password_not_match), ((TextView) popup.findViewById(R.id.text)).getText().toString());
    }

    /** The forgot-password dialog asks the server to mail a reset link. */
    @Test
    public void forgotPasswordMailsResetLink() throws Exception {
        AppHost.createAccount("ann@example.com", "secret1", "Ann Lee", true);
        Activity login = AppHost.launch(new Intent(AppHost.app(), LoginActivity.class), 20000);
        login.findViewById(R.id.tvForgotPassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtEmailForRecoverPassword)).setText("ann@example.com");
        dialog.findViewById(R.id.tv_recover_ok).performClick();
        AppHost.settle(10000);

        List<JsonObject> mails = backend.outbox();
        JsonObject last = mails.get(mails.size() - 1);
        assertEquals("ann@example.com", last.get("to").getAsString());
        assertEquals("Reset your password", last.get("subject").getAsString());
        assertEquals("Success. Please check your email to reset your password.", AppHost.toast());
    }

    /** The user signs in on the SSO provider's page and the app opens the main screen as that account. */
    @Test
    public void ssoLoginOpensMainAsProviderAccount() throws Exception {
        long id = ssoLogIn("secret1");

        Intent next = AppHost.awaitNextStarted(20000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Long.valueOf(id), UserDBEntity.loggedInId());
    }

    /** A wrong password on the provider's page signs nobody in. */
    @Test
    public void ssoWrongPasswordSignsNobodyIn() throws Exception {
        ssoLogIn("secret2");

        assertNull(AppHost.awaitNextStarted(5000));
        assertNull(UserDBEntity.loggedInId());
    }

    /**
     * With third-party login only, the login screen offers only the SSO button; its tap opens the provider's page
     * (the white label's third_party_login_url) in the web view, where the user submits the form with the account's
     * email and the password given (the browser's part, done here: Robolectric's web view loads no page).
     */
    private long ssoLogIn(String password) throws Exception {
        backend = AppHost.restartBackend("whitelabel", wl -> {
            wl.addProperty("third_party_login", "on");
            wl.addProperty("third_party_login_only", "on");
        });
        long id = AppHost.createAccount("ann@example.com", "secret1", "Ann Lee", true);
        // The launch loads the white label from the server.
        AppHost.launch(AppHost.launcherIntent(), 20000);
        AppHost.awaitNextStarted(20000);

        Activity choice = AppHost.launch(new Intent(AppHost.app(), SignUpSignInActivity.class)
                .putExtra(SignUpSignInActivity.ARG_TYPE, SignUpSignInActivity.TYPE_LOG_IN), 20000);
        choice.findViewById(R.id.btEmail).performClick();
        Activity login = AppHost.launch(AppHost.awaitNextStarted(20000), 20000);
        assertEquals(View.GONE, login.findViewById(R.id.llCredentional).getVisibility());
        TextView sso = login.findViewById(R.id.btnLoginOauth);
        assertEquals("Login with Contoso", sso.getText().toString());

        sso.performClick();
        Intent page = AppHost.awaitNextStarted(20000);
        assertEquals(SkylabWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith("http://localhost:8089/sso/authorize?"));
        HttpURLConnection form = (HttpURLConnection) new URL(url).openConnection();
        form.setDoOutput(true);
        form.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = form.getOutputStream()) {
            out.write(("email=ann%40example.com&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, form.getResponseCode());
        return id;
    }
}
