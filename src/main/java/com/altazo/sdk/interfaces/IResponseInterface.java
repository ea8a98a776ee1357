package com.altazo.sdk.interfaces;

/**
 * Marks the objects that a server reply is parsed into.
 */
public interface IResponseInterface {
}
