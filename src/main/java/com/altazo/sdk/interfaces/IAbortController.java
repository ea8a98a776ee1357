package com.altazo.sdk.interfaces;

/**
 * Lets a running SDK request be stopped: the transport checks {@link #isAborted()} before it
 * connects and while it moves data, and gives up once it turns true.
 */
public interface IAbortController {
    void abort();

    boolean isAborted();
}
