package com.belredex.allysian.ui.home.contests.badges;

import android.content.Intent;
import android.os.Looper;

import com.belredex.allysian.AppHost;
import com.belredex.allysian.AppTestBase;
import com.belredex.allysian.ui.rankings.view.RankingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A badge earned through what the user did (reported by the app's analytics) is announced in a popup. */
public class BadgePopupTest extends AppTestBase {

    @Test
    public void lookingAtTheRankingsEarnsTheRankedBadge() throws Exception {
        AppHost.createAccount("ann@example.com", "secret12", "Ann Lee", true);
        AppHost.logIn("ann@example.com", "secret12");
        AppHost.nextStarted();
        ActivityController<RankingsActivity> rankings = Robolectric.buildActivity(RankingsActivity.class,
                new Intent(AppHost.app(), RankingsActivity.class)).setup();
        AppHost.settle(20000);
        // Some seconds later the app has stored the analytics it recorded (it does so every five seconds); leaving the
        // screen then uploads them, and the server's answer names the badge they earned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AppHost.settle(5000);
        rankings.pause();
        AppHost.settle(10000);
        rankings.resume();
        AppHost.settle(5000);
        assertTrue(AppHost.texts(rankings.get()).toString(), AppHost.texts(rankings.get()).containsAll(Arrays.asList("Ranked", "Looked at the rankings.")));
    }
}
