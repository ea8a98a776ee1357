package com.altazo.support.unsigned;

/**
 * Helpers for the unsigned number types. Its callers use only its static hidden-string accessors.
 */
public final class Unsigned {

    private Unsigned() {
    }
}
