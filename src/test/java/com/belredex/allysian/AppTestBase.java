package com.belredex.allysian;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * Base of the job tests: the app runs under Robolectric from SkylabApplication with a fresh stand-in backend on
 * loopback (the port the app's settings name) and the manifest's content providers, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(Backend.DEFAULT_PORT);
        AppHost.installProviders();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }
}
