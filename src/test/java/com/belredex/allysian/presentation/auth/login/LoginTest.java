package com.belredex.allysian.presentation.auth.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.welcome.SignUpSignInActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 6, 7 and 8: log in with email and password, reset a forgotten password, the third-party SSO login. */
public class LoginTest extends AppTestBase {

    /** Job 6. */
    @Test
    public void logInWithEmailAndPasswordOpensMain() throws Exception {
        long id = AppHost.createAccount("ann@example.com", "secret1", "Ann Lee", true);
        Activity login = AppHost.logIn("Ann@example.com", "secret1");

        Intent next = AppHost.awaitNextStarted(20000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Long.valueOf(id), UserDBEntity.loggedInId());
        assertTrue(login.isFinishing());
    }

    /** Job 6: a wrong password is refused with the app's message and nobody is signed in. */
    @Test
    public void wrongPasswordShowsError() throws Exception {
        AppHost.createAccount("ann@example.com", "secret1", "Ann Lee", true);
        Activity login = AppHost.logIn("ann@example.com", "secret2");

        assertNull(AppHost.nextStarted());
        assertNull(UserDBEntity.loggedInId());
        View popup = ShadowToast.getLatestToast().getView();
        assertEquals(login.getString(R.string.message_password_not_match), ((TextView) popup.findViewById(R.id.text)).getText().toString());
    }

    /** Job 7: the forgot-password dialog asks the server to mail a reset link. */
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

    /**
     * Job 8, up to the outside service: with third-party login only, the login screen offers only the SSO
     * button; tapping it starts the sign-in with the SSO provider, whose challenge endpoint (a code constant,
     * https://auth.example/...) cannot be reached here.
     */
    @Test
    public void thirdPartyOnlyLoginOffersSsoButton() throws Exception {
        backend = AppHost.restartBackend("whitelabel", wl -> {
            wl.addProperty("third_party_login", "on");
            wl.addProperty("third_party_login_only", "on");
            wl.addProperty("third_party_login_url", "https://sso.example/authorize");
        });
        // The launch loads the white label from the server.
        AppHost.launch(AppHost.launcherIntent(), 20000);
        AppHost.awaitNextStarted(20000);

        Activity choice = AppHost.launch(new Intent(AppHost.app(), SignUpSignInActivity.class)
                .putExtra(SignUpSignInActivity.ARG_TYPE, SignUpSignInActivity.TYPE_LOG_IN), 20000);
        choice.findViewById(R.id.btEmail).performClick();
        Activity login = AppHost.launch(AppHost.awaitNextStarted(20000), 20000);
        assertEquals(View.GONE, login.findViewById(R.id.llCredentional).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.btnLogin).getVisibility());
        TextView sso = login.findViewById(R.id.btnLoginOauth);
        assertEquals(View.VISIBLE, sso.getVisibility());
        assertEquals("Login with Contoso", sso.getText().toString());

        sso.performClick();
        AppHost.settle(5000);
        assertTrue(AppHost.texts(login).contains(login.getString(R.string.message_wait_login)));
        assertNull(UserDBEntity.loggedInId());
    }
}
