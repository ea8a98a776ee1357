package com.belredex.allysian;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.Deque;

import backend.Backend;

/**
 * The start (README): starts the stand-in backend on loopback, lets Robolectric create SkylabApplication from the
 * manifest, launches the launcher activity and follows each activity the app starts itself, printing for each
 * screen its name and the texts it shows. Where no screen follows, the app waits for the user: it stops there.
 * Run by JUnitCore (its name keeps it out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private static final long SCREEN_TIMEOUT_MS = 30000;
    private static final int MAX_SCREENS = 20;

    @Test
    public void run() throws Exception {
        Backend.start(Backend.DEFAULT_PORT);
        try {
            AppHost.installProviders();
            Deque<Intent> next = new ArrayDeque<>();
            next.add(AppHost.launcherIntent());
            for (int shown = 0; !next.isEmpty() && shown < MAX_SCREENS; shown++) {
                Intent intent = next.poll();
                if (intent.getComponent() == null) {
                    System.out.println("[start] the app hands an intent to another app: " + intent);
                    continue;
                }
                Activity activity = AppHost.launch(intent, SCREEN_TIMEOUT_MS);
                System.out.println("[start] screen " + (shown + 1) + ": " + activity.getClass().getName()
                        + (activity.isFinishing() ? " (finished)" : ""));
                for (String text : AppHost.texts(activity)) {
                    System.out.println("[start]     " + text.replace('\n', ' '));
                }
                if (AppHost.toast() != null) {
                    System.out.println("[start]     toast: " + AppHost.toast());
                }
                for (Intent started = AppHost.nextStarted(); started != null; started = AppHost.nextStarted()) {
                    next.add(started);
                }
            }
            System.out.println("[start] no further screen: the app waits for the user here.");
        } finally {
            Backend.stop();
        }
    }
}
