package com.belredex.allysian.altazo;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The analytics the app queues while it is used go up in one batch when it goes to the background. */
public class AnalyticsUploadTest extends AppTestBase {

    @Test
    public void queuedAnalyticsAreUploadedWhenTheAppGoesToTheBackground() throws Exception {
        long ann = AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        Activity main = AppHost.launch(AppHost.nextStarted(), 20000);
        String homeLoaded = AltazoManager.getInstance().createAnalyticsTag("Usage", "Home", null, "Loaded");
        // While the user is on the screen, the app files its queued events on the device every few seconds.
        for (long end = System.currentTimeMillis() + 15000; queued(ann, homeLoaded) == 0 && System.currentTimeMillis() < end; ) {
            AppHost.settle(1000);
        }
        assertEquals(1, queued(ann, homeLoaded));

        // The user leaves the app: its screen pauses and the batch goes out.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        AppHost.settle(5000);

        // The server counted Ann's event (its ranking of the tag), and the device's queue no longer holds it.
        JsonArray ranked = AppHost.api("/ranking/search", "accountId=" + ann + "&rankType=" + homeLoaded + "&sortField=TOTAL")
                .getAsJsonArray("rankings").get(0).getAsJsonObject().getAsJsonArray("items");
        JsonObject annRank = ranked.get(0).getAsJsonObject();
        assertEquals(ann, annRank.getAsJsonObject("owner").get("accountId").getAsLong());
        assertEquals(1, annRank.get("countValue").getAsLong());
        assertEquals(1, annRank.get("scoreValue").getAsLong());
        assertEquals(0, queued(ann, homeLoaded));
    }

    /** How many of the account's events with the tag wait in the app's analytics queue on the device. */
    private static int queued(long accountId, String tag) {
        if (!AppHost.app().getDatabasePath("batchAnalytics.db").exists()) {
            return 0;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(AppHost.app().getDatabasePath("batchAnalytics.db").getPath(), null, 0);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM analytics WHERE accountId = ? AND tag = ?", new String[]{String.valueOf(accountId), tag})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
