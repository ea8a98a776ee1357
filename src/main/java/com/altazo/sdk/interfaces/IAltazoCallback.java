package com.altazo.sdk.interfaces;

import com.altazo.sdk.exceptions.AltazoException;

import java.util.Map;

/**
 * Life cycle of a V1 call run by {@link com.altazo.sdk.helpers.AltazoTask}. The boolean hooks
 * return false to stop the call at that point.
 */
public interface IAltazoCallback<T> {
    boolean onPreExecute(Map<String, Object> params, Object... args);

    boolean onPreBackgroundExecute(Map<String, Object> params, Object... args);

    boolean onPostBackgroundExecute(T response, Object... args);

    boolean onPostExecute(T response, Object... args);

    void isValid(T response, Object... args);

    void isInvalid(T response, Object... args);

    void isNull(Object... args);

    void onException(AltazoException e, Object... args);

    void onFinished(Object... args);
}
