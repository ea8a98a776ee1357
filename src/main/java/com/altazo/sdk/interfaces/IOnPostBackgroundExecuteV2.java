/*
 * Single-method form of IAltazoCallbackV2.onPostBackgroundExecute, returning a boolean like the
 * full interface.
 */
package com.altazo.sdk.interfaces;

public interface IOnPostBackgroundExecuteV2<T> {
    boolean onPostBackgroundExecute(T response, Object... args);
}
