package com.altazo.sdk.interfaces;

import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;

/**
 * Last callback of a V1 call, on the main thread. The status tells which of response and
 * exception to read.
 */
public interface IOnFinished<T> {
    void onFinished(AltazoApiCall.Status status, T response, AltazoException exception, Object... args);
}
