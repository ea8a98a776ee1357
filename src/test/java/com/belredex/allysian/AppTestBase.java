package com.belredex.allysian;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import backend.Backend;

/**
 * Base of the tests: the app runs under Robolectric from SkylabApplication with a fresh stand-in backend on
 * loopback (the port the app's settings name) and the manifest's content providers, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(Backend.DEFAULT_PORT);
        AppHost.installProviders();
        // A new process starts with ButterKnife's click debounce open. Robolectric keeps static state from test to
        // test and drops the main-looper task that reopens it when a test ends right after a click.
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // A new process has no AltazoManager yet: the one kept from an earlier test holds that test's Application
        // (its preferences), so saved settings would go there.
        for (String name : new String[]{"context", "editor", "INSTANCE"}) {
            Field field = com.belredex.allysian.altazo.AltazoManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void stopBackend() throws Exception {
        Backend.stop();
        // A new process builds its Dagger component from its own Application. Robolectric gives the next test a new
        // Application but keeps this static, whose injected Context (UserLogOut's, the presenters') would still be
        // this test's Application; dropped so the next test's Application builds its own.
        Field component = SkylabApplication.class.getDeclaredField("appComponent");
        component.setAccessible(true);
        component.set(null, null);
        // Likewise the white-label presenter the screens share: it keeps the white label this test's server served.
        com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity.whiteLabelSettingPresenter = null;
        // And the "ecosystem changed" marks (set by the interest/location screens): a new process starts without them,
        // else the next test's first home screen refreshes before its wall exists.
        com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity.isChangeUserEnv = false;
        com.belredex.allysian.ui.home.HomeActivity.isChangeUserEnv = false;
        // And the analytics queue: a new process opens it in its own Application's database, with nothing queued.
        Field batch = com.altazo.common.services.BatchAnalyticsManager.class.getDeclaredField("instance");
        batch.setAccessible(true);
        if (batch.get(null) != null) {
            com.altazo.common.services.BatchAnalyticsManager.cleanup();
        }
        Field queued = com.altazo.common.services.BatchAnalyticsDatabase.class.getDeclaredField("mQueuedAnalytics");
        queued.setAccessible(true);
        ((java.util.Map<?, ?>) queued.get(null)).clear();
        // And the selfie contests: a new process has loaded none (the next test's contest gets the same id).
        com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager contests =
                com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager.getsInstance();
        Field selfies = contests.getClass().getDeclaredField("selfies");
        selfies.setAccessible(true);
        ((java.util.Map<?, ?>) selfies.get(contests)).clear();
        // And the audio player: a new process starts with none playing (AudioFullScreenActivity sets the flag that
        // puts the player bar and its padding on every screen).
        com.belredex.allysian.ui.base.BaseActivity.isHideAudioPlayer = false;
        // And the YouTube event of the last broadcast started (YouTubeApi.event): a new process has none.
        com.belredex.allysian.live_stream.youtube_util.YouTubeApi.event = null;
        // And the API calls marked as running: a new process has none, while a call of this test whose answer never
        // came back would keep the next test's call with the same tag (the chat's note search) from starting.
        Field running = com.altazo.common.api.AltazoApiHelper.class.getDeclaredField("mCallMap");
        running.setAccessible(true);
        ((java.util.Set<?>) running.get(null)).clear();
        // And the windows: a new process has none, while Robolectric keeps this test's screens attached, where the next
        // test's configuration and layout passes would reach them (the home adapters share a static header count).
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            try {
                windows.removeView(windows.getRootView(name), true);
            } catch (RuntimeException ignored) {
                // a screen that fails to detach is gone all the same
            }
        }
    }
}
