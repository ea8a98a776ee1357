package com.altazo.sdk.interfaces;

import java.util.Map;

/**
 * Runs on the calling thread before the call is queued. Returning false cancels the call.
 */
public interface IOnPreExecute {
    boolean onPreExecute(Map<String, Object> params, Object... args);
}
