/*
 * Declares the full set of V2 call hooks, which the one-method interfaces IIsValidV2, IIsNull,
 * IOnException and similar each mirror singly.
 */
package com.altazo.sdk.interfaces;

import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

/**
 * Life cycle of a V2 call run by {@link com.altazo.sdk.helpers.AltazoTaskV2}.
 */
public interface IAltazoCallbackV2<T> {
    /**
     * Unlike V1, isInvalid receives the raw AltazoResponse rather than a parsed T.
     */
    void isInvalid(AltazoResponse response, Object... args);

    void isNull(Object... args);

    void isValid(T response, Object... args);

    void onException(AltazoException e, Object... args);

    void onFinished(Object... args);

    boolean onPostExecute(T response, Object... args);

    boolean onPreExecute(Map<String, Object> params, Object... args);

    boolean onPreBackgroundExecute(Map<String, Object> params, Object... args);

    boolean onPostBackgroundExecute(T response, Object... args);
}
