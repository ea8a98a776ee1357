package com.belredex.allysian.ui.home;

/**
 * A screen that reloads its home wall when told to (the force-reload broadcast).
 */
public interface ListenerReload {

    void reloadHomeWall();
}
