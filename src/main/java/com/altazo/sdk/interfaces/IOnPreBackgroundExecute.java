package com.altazo.sdk.interfaces;

import java.util.Map;

/**
 * Runs on the background thread just before the request; it may still change the params.
 * Returning false skips the request.
 */
public interface IOnPreBackgroundExecute {
    boolean onPreBackgroundExecute(Map<String, Object> params, Object... args);
}
