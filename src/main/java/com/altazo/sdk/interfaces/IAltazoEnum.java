package com.altazo.sdk.interfaces;

/**
 * Marks the SDK's server enums. Their toString() is the value sent to and read from the server.
 * An enum that has a NULL constant returns it from both methods.
 */
public interface IAltazoEnum {
    default IAltazoEnum getDefaultValue() {
        return null;
    }

    default IAltazoEnum getNullValue() {
        return null;
    }
}
