/*
 * Tests the sign-up and log-in choice screen and where each option leads: email sign-up through
 * the terms page, guest sign-in that creates a new account, and Facebook sign-in. The choice
 * helper launches SignUpSignInActivity with the given type. The Facebook test builds the login
 * result itself from the request in the started intent and feeds it back with receiveResult, so
 * the Facebook screen never runs.
 */
package com.belredex.allysian.ui.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.presentation.auth.newsignup.whoareyou.UserProfileActivity;
import com.belredex.allysian.presentation.auth.signup.SignUpActivity;
import com.facebook.AccessToken;
import com.facebook.login.LoginClient;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-up/log-in choice screen, the terms of service, Facebook and guest sign-in. */
public class SignUpSignInTest extends AppTestBase {

    /**
     * Launches the choice screen with ARG_TYPE set to the given type, such as TYPE_SIGN_UP or
     * TYPE_LOG_IN, and waits up to 20 seconds for it.
     */
    private static Activity choice(String type) throws Exception {
        Intent intent = new Intent(AppHost.app(), SignUpSignInActivity.class).putExtra(SignUpSignInActivity.ARG_TYPE, type);
        return AppHost.launch(intent, 20000);
    }

    /** Email sign-up goes through the terms of the white label; submitting needs the agree box. */
    @Test
    public void emailSignUpShowsTermsAndNeedsAgreement() throws Exception {
        Activity choice = choice(SignUpSignInActivity.TYPE_SIGN_UP);
        choice.findViewById(R.id.btEmail).performClick();
        Intent terms = AppHost.awaitNextStarted(20000);
        assertEquals(TermsOfServiceGDPRActivity.class.getName(), terms.getComponent().getClassName());

        Activity tos = AppHost.launch(terms, 20000);
        WebView page = tos.findViewById(R.id.webView);
        // The terms page is served by the test backend, so the expected address is built from
        // backend.port.
        assertEquals("http://localhost:" + backend.port() + "/legal/terms", shadowOf(page).getLastLoadedUrl());
        // Submit stays disabled until the agree box is checked.
        assertFalse(tos.findViewById(R.id.btnSubmit).isEnabled());

        ((CheckBox) tos.findViewById(R.id.checkAgree)).setChecked(true);
        assertTrue(tos.findViewById(R.id.btnSubmit).isEnabled());
        tos.findViewById(R.id.btnSubmit).performClick();
        assertEquals(SignUpActivity.class.getName(), AppHost.awaitNextStarted(20000).getComponent().getClassName());
        assertTrue(tos.isFinishing());
    }

    /** A guest accepts the terms and gets a new guest account, then onboarding. */
    @Test
    public void guestGetsNewAccountAfterTerms() throws Exception {
        Activity choice = choice(SignUpSignInActivity.TYPE_SIGN_UP);
        // switchText is the guest option, and it also goes through the terms screen.
        choice.findViewById(R.id.switchText).performClick();
        Activity tos = AppHost.launch(AppHost.awaitNextStarted(20000), 20000);
        ((CheckBox) tos.findViewById(R.id.checkAgree)).setChecked(true);
        tos.findViewById(R.id.btnSubmit).performClick();
        Intent splash = AppHost.awaitNextStarted(20000);
        // After the terms, the guest path starts the splash with the create-guest extra set.
        assertTrue(splash.getBooleanExtra(SplashActivity.EXTRA_CREATE_GUEST_ACCOUNT, false));

        AppHost.launch(splash, 30000);
        Intent next = AppHost.awaitNextStarted(20000);
        assertNotNull(next);
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        // A stored logged-in id and a login email in the guest domain show that a guest account
        // was made and signed in.
        assertNotNull(UserDBEntity.loggedInId());
        String email = AppHost.app().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).getString("email_login", "");
        assertTrue(email, email.endsWith("@altazo.com"));
    }

    /**
     * Up to the outside service: Facebook hands the app a token (its activity result, as Facebook's own
     * activity would return it); the app sends it to the server, which cannot verify Facebook tokens here and
     * refuses, so the user stays on the screen, not signed in, and sees the server's message.
     */
    @Test
    public void facebookTokenIsSentToServerAndItsRefusalShown() throws Exception {
        Activity choice = choice(SignUpSignInActivity.TYPE_LOG_IN);
        choice.findViewById(R.id.login_button).performClick();
        // The Facebook login screen is only started, never run; its intent carries the login
        // request.
        Intent facebook = shadowOf(choice).getNextStartedActivityForResult().intent;
        Bundle requestBundle = facebook.getBundleExtra("com.facebook.LoginFragment:Request");
        // Setting the class loader lets the bundle unparcel the request class.
        requestBundle.setClassLoader(LoginClient.Request.class.getClassLoader());
        LoginClient.Request request = requestBundle.getParcelable("request");
        // A token built from the request's app id and permissions, with a fixed token string and
        // user id; the remaining fields are left null.
        AccessToken token = new AccessToken("fb-token", request.getApplicationId(), "1001", request.getPermissions(),
                null, null, null, null, null, null, null);
        // The result is stored under the key the Facebook login fragment reads its result from.
        Intent result = new Intent().putExtra("com.facebook.LoginFragment:Result",
                LoginClient.Result.createTokenResult(request, token));

        shadowOf(choice).receiveResult(facebook, Activity.RESULT_OK, result);
        AppHost.settle(10000);

        // No stored user id, the screen still open, and the server's message shown as a toast
        // together show the refusal was handled.
        assertNull(UserDBEntity.loggedInId());
        assertFalse(choice.isFinishing());
        assertEquals("Facebook sign-in cannot be verified by this server", AppHost.toast());
    }
}
