package com.altazo.sdk.helpers;

import com.altazo.sdk.interfaces.IAbortController;

/**
 * Abort flag shared by a call and its transport. Once aborted it stays aborted.
 */
public class AbortController implements IAbortController {

    private volatile boolean aborted;

    protected AbortController(boolean aborted) {
        this.aborted = aborted;
    }

    public static AbortController newInstance(boolean aborted) {
        return new AbortController(aborted);
    }

    @Override
    public void abort() {
        aborted = true;
    }

    @Override
    public boolean isAborted() {
        return aborted;
    }
}
