package com.belredex.allysian.utils.listener;

/**
 * A screen that re-applies the white-label settings when they change.
 */
public interface ListenerUpdateWL {

    void updateWL();
}
