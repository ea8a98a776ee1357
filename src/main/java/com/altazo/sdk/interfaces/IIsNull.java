/*
 * Single-method isNull hook with the same signature as in the V1 and V2 callbacks.
 */
package com.altazo.sdk.interfaces;

public interface IIsNull {
    void isNull(Object... args);
}
