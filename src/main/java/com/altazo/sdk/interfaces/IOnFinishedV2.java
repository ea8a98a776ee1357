/*
 * Final V2 hook; unlike IOnFinished it carries no status, only the response and the exception.
 */
package com.altazo.sdk.interfaces;

import com.altazo.sdk.exceptions.AltazoException;

public interface IOnFinishedV2<T> {
    void onFinished(T response, AltazoException exception, Object... args);
}
