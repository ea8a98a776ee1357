/*
 * Fills the sign-up form and checks three results: a new account, an empty name, and an email that
 * is already taken. The helper types the same password into both password fields, taps the button
 * and waits. A success must open the email check screen with the lower-cased address and sign the
 * account in. It must also store the first name locally and leave a mail for that address in the
 * outbox. Each failure must start no screen and show its error text on the form.
 */
package com.belredex.allysian.presentation.auth.signup;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.ui.verification_email.VerificationEmailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign up with email and password. */
public class SignUpTest extends AppTestBase {

    /**
     * Returns the sign-up screen itself so that tests can read the messages it shows.
     */
    private static Activity signUp(String name, String email, String password) throws Exception {
        Activity screen = AppHost.launch(new Intent(AppHost.app(), SignUpActivity.class), 20000);
        ((EditText) screen.findViewById(R.id.sign_up_name)).setText(name);
        ((EditText) screen.findViewById(R.id.sign_up_email)).setText(email);
        ((EditText) screen.findViewById(R.id.sign_up_password)).setText(password);
        ((EditText) screen.findViewById(R.id.sign_up_confirm_password)).setText(password);
        screen.findViewById(R.id.sign_up_btn_sign_up).performClick();
        // The long wait covers the server calls that a sign-up makes before it starts the next
        // screen.
        AppHost.settle(30000);
        return screen;
    }

    @Test
    public void signUpCreatesAccountSignsInAndAsksToVerifyEmail() throws Exception {
        signUp("Bea Stone", "Bea@Example.com", "secret12");

        Intent next = AppHost.awaitNextStarted(20000);
        assertNotNull(next);
        assertEquals(VerificationEmailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bea@example.com", next.getStringExtra(VerificationEmailActivity.USER_MAIL_KEY));
        assertNotNull(UserDBEntity.loggedInId());
        // The full name "Bea Stone" is stored locally with "Bea" as its first name.
        assertEquals("Bea", UserDBEntity.get().first_name);
        List<JsonObject> mails = backend.outbox();
        assertEquals("bea@example.com", mails.get(mails.size() - 1).get("to").getAsString());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        Activity screen = signUp("", "bea@example.com", "secret12");
        // An empty name is refused before any screen is started.
        assertNull(AppHost.nextStarted());
        assertTrue(AppHost.texts(screen).contains("The name must be 1 to 255 characters long."));
    }

    @Test
    public void takenEmailIsRefused() throws Exception {
        // The email is taken first by another account, so this sign-up must fail on the server.
        AppHost.createAccount("bea@example.com", "secret12", "Bea Stone", true);
        Activity screen = signUp("Other Bea", "bea@example.com", "secret34");

        assertNull(AppHost.nextStarted());
        assertNull(UserDBEntity.loggedInId());
        assertTrue(AppHost.texts(screen).contains(screen.getString(R.string.message_error_signup)));
    }
}
