/*
 * Lambda-sized version of IAltazoCallbackV2.isValid, receiving the parsed T response.
 */
package com.altazo.sdk.interfaces;

public interface IIsValidV2<T> {
    void isValid(T response, Object... args);
}
