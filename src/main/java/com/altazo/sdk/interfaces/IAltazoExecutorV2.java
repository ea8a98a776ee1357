package com.altazo.sdk.interfaces;

import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;

import java.util.Map;

/**
 * The body of a V2 api call; it runs on a background thread.
 */
public interface IAltazoExecutorV2<T> {
    T execute(AltazoTaskObjects taskObjects, Map<String, Object> params) throws AltazoException;
}
