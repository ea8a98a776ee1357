package com.belredex.allysian.ui.setting.language;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.setting.SettingActivity;
import com.belredex.allysian.ui.welcome.SplashActivity;
import com.belredex.allysian.utils.FileUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Settings → language: the user picks another language of the server's experiences; the app restarts in it
 * (moved to the experience in that language, whose language the restart applies).
 */
public class LanguageSelectorTest extends AppTestBase {

    @Test
    public void pickedLanguageIsKeptAndAppRestarts() throws Exception {
        // The server offers an experience in Spanish (the seed's ecosystem tag 6) besides the English one.
        backend = AppHost.restartBackend("seed", seed -> {
            JsonObject spanish = seed.getAsJsonArray("experiences").get(0).getAsJsonObject().deepCopy();
            spanish.addProperty("user_env_id", "2");
            spanish.addProperty("is_default", false);
            spanish.addProperty("tag_id", 6);
            spanish.getAsJsonObject("language").addProperty("code", "es");
            spanish.getAsJsonObject("language").addProperty("title", "Español");
            seed.getAsJsonArray("experiences").add(spanish);
        });
        AppHost.createAccount("ivy@example.com", "secret1", "Ivy Shaw", true);
        AppHost.logIn("ivy@example.com", "secret1");
        AppHost.awaitNextStarted(20000);
        Activity settings = AppHost.launch(new Intent(AppHost.app(), SettingActivity.class), 20000);
        assertTrue(AppHost.texts(settings).contains("English"));
        settings.findViewById(R.id.llChangeLanguage).performClick();

        Activity languages = AppHost.launch(AppHost.awaitNextStarted(20000), 20000);
        ViewGroup list = languages.findViewById(R.id.recyclerLangguage);
        AppHost.row(list, "Español").performClick();
        AppHost.settle(2000);
        Dialog restart = ShadowDialog.getLatestDialog();
        restart.findViewById(R.id.tv_accept_change_language).performClick();

        Intent splash = AppHost.awaitNextStarted(20000);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // the restart loads the white label of the user's experience, now the Spanish one, and its next screen opens in it
        AppHost.launch(splash, 20000);
        AppHost.launch(AppHost.awaitNextStarted(20000), 20000);
        assertEquals("es", FileUtils.getCurrentLanguageCode(languages));
        assertEquals("es", AppHost.app().getResources().getConfiguration().getLocales().get(0).getLanguage());
        Activity again = AppHost.launch(new Intent(AppHost.app(), SettingActivity.class), 20000);
        assertTrue(AppHost.texts(again).contains("Español"));
    }

    @Test
    public void defaultLanguageAfterAnotherBringsBackDefaultExperience() throws Exception {
        pickedLanguageIsKeptAndAppRestarts();
        AppHost.launch(new Intent(AppHost.app(), SettingActivity.class), 20000).findViewById(R.id.llChangeLanguage).performClick();
        ViewGroup list = AppHost.launch(AppHost.awaitNextStarted(20000), 20000).findViewById(R.id.recyclerLangguage);
        AppHost.row(list, "English").performClick();
        AppHost.settle(2000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept_change_language).performClick();
        AppHost.launch(AppHost.awaitNextStarted(20000), 20000);
        AppHost.launch(AppHost.awaitNextStarted(20000), 20000);
        // back in the default experience (its ecosystem tag 5), whose English the restart applies
        assertEquals("en", AppHost.app().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
