/*
 * Runs the phone-code screen in each of its three modes, chosen by an extra: sign up, log in, and
 * change the number from Settings. Each test launches the screen, types the number, and reads the
 * code from the last message in the backend's outbox. It types the code back in with the same Next
 * button, then checks the screen the app starts next, the signed-in account and, through the
 * profile API, the phone stored on the account. A wrong code is tried first in the log-in test.
 */
package com.belredex.allysian.presentation.auth;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.presentation.auth.newsignup.whoareyou.UserProfileActivity;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.setting.SettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign up or log in by phone with a texted code; change the phone number from Settings. */
public class PhoneTwoFactorAuthTest extends AppTestBase {

    /**
     * The number in full international form. The screen gets only the ten national digits
     * "5551234567", so the check in sendCode passes only if the app or server adds the "+1"
     * prefix.
     */
    private static final String PHONE = "+15551234567";

    /**
     * The type extra selects the flow the screen runs; the tests pass the screen's own TYPE_
     * constants.
     */
    private static Activity phoneScreen(String type) throws Exception {
        return AppHost.launch(new Intent(AppHost.app(), PhoneTwoFactorAuthActivity.class).putExtra(PhoneTwoFactorAuthActivity.ARG_TYPE, type), 20000);
    }

    /** Types the number and asks for a code; returns the code the server texted. */
    private String sendCode(Activity screen) {
        ((EditText) screen.findViewById(R.id.inputPhone)).setText("5551234567");
        // The same Next button first asks for a code, then submits it, depending on the screen's
        // step.
        screen.findViewById(R.id.btnNext).performClick();
        AppHost.settle(10000);
        List<JsonObject> texts = backend.outbox();
        // Takes the newest message, so that codes sent earlier in the same test are ignored.
        JsonObject text = texts.get(texts.size() - 1);
        assertEquals(PHONE, text.get("to").getAsString());
        // The whole message body is taken as the code.
        return text.get("body").getAsString();
    }

    private static void enterCode(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.inputVerificaiton)).setText(code);
        screen.findViewById(R.id.btnNext).performClick();
        AppHost.settle(20000);
    }

    /**
     * Reads the account's contact block from the server, not from the app's local data.
     */
    private static JsonObject contact(long accountId) throws Exception {
        return AppHost.api("/account/profile/get", "accountId=" + accountId).getAsJsonObject("profileInfo").getAsJsonObject("contact");
    }

    /** A new number signs up: code, then a new account with the typed name, then onboarding. */
    @Test
    public void smsSignUpCreatesAccountWithNameAndPhone() throws Exception {
        // The name must be typed before the code is requested, because the account created later
        // takes this name.
        Activity screen = phoneScreen(PhoneTwoFactorAuthActivity.TYPE_SIGN_UP);
        ((EditText) screen.findViewById(R.id.sign_up_name)).setText("Cara Moss");
        enterCode(screen, sendCode(screen));

        // No account uses the number yet: the app offers to pick one or to create one.
        Intent accounts = AppHost.awaitNextStarted(20000);
        // No account has the number yet, so the app opens the account chooser rather than the main
        // screen.
        assertEquals(PhoneAssociatedAccountsActivity.class.getName(), accounts.getComponent().getClassName());
        Activity pick = AppHost.launch(accounts, 20000);
        // Picks the option to create a new account.
        pick.findViewById(R.id.switchText).performClick();
        AppHost.settle(20000);

        assertEquals(UserProfileActivity.class.getName(), AppHost.awaitNextStarted(20000).getComponent().getClassName());
        // A new account that has not finished onboarding is signed in; its id is read from the
        // local user table.
        Long id = UserDBEntity.loggedInId();
        assertNotNull(id);
        JsonObject contact = contact(id);
        assertEquals(PHONE, contact.getAsJsonObject("contactInfo").get("cellPhone").getAsString());
        assertEquals("Cara Moss", AppHost.api("/account/profile/get", "accountId=" + id).getAsJsonObject("profileInfo").get("display").getAsString());
    }

    /** The account that has the number logs in with its code; a wrong code is refused first. */
    @Test
    public void smsLogInWithCodeAndWrongCodeRefused() throws Exception {
        long id = AppHost.createAccount("dan@example.com", "secret1", "Dan Roe", true);
        // "+" is written as %2B, since a bare "+" in form data is read as a space.
        AppHost.api("/account/update", "accountId=" + id + "&cellPhone=" + PHONE.replace("+", "%2B"));

        Activity screen = phoneScreen(PhoneTwoFactorAuthActivity.TYPE_LOG_IN);
        String code = sendCode(screen);
        // Picks a code that is sure to differ from the real one: "11111" if the real one is
        // "00000", "00000" otherwise.
        enterCode(screen, code.equals("00000") ? "11111" : "00000");
        assertEquals("Error logging in", AppHost.toast());
        assertNull(UserDBEntity.loggedInId());

        // Asks for a new code and enters it on the same screen, so a refusal leaves the screen
        // usable.
        enterCode(screen, sendCode(screen));
        assertEquals(MainActivity.class.getName(), AppHost.awaitNextStarted(20000).getComponent().getClassName());
        assertEquals(Long.valueOf(id), UserDBEntity.loggedInId());
    }

    /** Settings → phone: the new number is set on the account once its code is confirmed. */
    @Test
    public void changePhoneFromSettings() throws Exception {
        long id = AppHost.createAccount("eve@example.com", "secret1", "Eve Park", true);
        AppHost.logIn("eve@example.com", "secret1");
        // Takes the intent that login started so that the next intent read is the one Settings
        // starts.
        AppHost.awaitNextStarted(20000);
        Activity settings = AppHost.launch(new Intent(AppHost.app(), SettingActivity.class), 20000);
        settings.findViewById(R.id.layoutSettingPhone).performClick();
        Intent phone = AppHost.awaitNextStarted(20000);
        // The intent from Settings must open the screen in its Settings mode.
        assertEquals(PhoneTwoFactorAuthActivity.TYPE_FROM_SETTINGS, phone.getStringExtra(PhoneTwoFactorAuthActivity.ARG_TYPE));

        Activity screen = AppHost.launch(phone, 20000);
        enterCode(screen, sendCode(screen));

        // In Settings mode a confirmed code closes the screen, and the account stays signed in.
        assertTrue(screen.isFinishing());
        assertEquals(PHONE, contact(id).getAsJsonObject("contactInfo").get("cellPhone").getAsString());
        assertEquals(Long.valueOf(id), UserDBEntity.loggedInId());
    }
}
