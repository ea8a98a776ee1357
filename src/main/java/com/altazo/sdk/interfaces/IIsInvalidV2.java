/*
 * Single-method form of IAltazoCallbackV2.isInvalid, usable as a lambda and taking the raw
 * AltazoResponse.
 */
package com.altazo.sdk.interfaces;

import com.altazo.sdk.responses.AltazoResponse;

public interface IIsInvalidV2 {
    void isInvalid(AltazoResponse response, Object... args);
}
