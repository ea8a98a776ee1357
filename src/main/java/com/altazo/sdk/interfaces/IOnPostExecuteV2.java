/*
 * Single-method form of IAltazoCallbackV2.onPostExecute, receiving the parsed response and
 * returning a boolean.
 */
package com.altazo.sdk.interfaces;

public interface IOnPostExecuteV2<T> {
    boolean onPostExecute(T response, Object... args);
}
